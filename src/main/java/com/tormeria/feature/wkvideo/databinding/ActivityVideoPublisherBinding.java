/*
 * Binds the activity_video_publisher layout, whose root is a CoordinatorLayout, to eighteen typed
 * final fields covering its app bar, collapsing toolbar, tabs, pager, image views and text views.
 * The two inflate overloads inflate the layout, optionally add it to a parent, and hand it to
 * bind; bind is also the entry point when the view already exists. bind resolves each view in the
 * same order as the fields and either builds the instance with all eighteen or throws
 * NullPointerException naming the first missing id. Nothing is cached or shared between instances;
 * each call returns a new object holding references to the views it found.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tormeria.feature.wkvideo.R;

public final class ActivityVideoPublisherBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final CardView cardViewIcon;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * contentLayout and toolbarLayout are both ConstraintLayout fields, but they are separate views
   * found by different ids, content_layout and toolbar_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView reportBlacklist;

  @NonNull
  public final LinearLayoutCompat tabAllLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvLikes;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Only bind calls this constructor, and only after all eighteen lookups have returned views; its
   * parameter order must line up with the argument list at the end of bind.
   */
  private ActivityVideoPublisherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView back,
      @NonNull CardView cardViewIcon, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView reportBlacklist, @NonNull LinearLayoutCompat tabAllLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatImageView topBg,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvLikes,
      @NonNull AppCompatTextView tvName, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.cardViewIcon = cardViewIcon;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.ivIcon = ivIcon;
    this.reportBlacklist = reportBlacklist;
    this.tabAllLayout = tabAllLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.topBg = topBg;
    this.tvDesc = tvDesc;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is always the layout's own
    // CoordinatorLayout root; a non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_video_publisher, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPublisherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id at the view that
    // was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The ids mix naming styles, such as cardView_icon, collapsingToolbarLayout and
      // content_layout, so each R.id constant must match the spelling declared in the layout, not
      // the field name.
      id = R.id.cardView_icon;
      CardView cardViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIcon == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.report_blacklist;
      AppCompatImageView reportBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (reportBlacklist == null) {
        break missingId;
      }

      id = R.id.tab_all_layout;
      LinearLayoutCompat tabAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAllLayout == null) {
        break missingId;
      }

      // Example: if tab_all_layout exists but tabLayout does not, the block breaks here with id
      // equal to R.id.tabLayout, and the lookups from title through viewPage are skipped.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topBg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      AppCompatTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast requires the passed view to be a CoordinatorLayout; any other root type fails
      // with ClassCastException even after every lookup succeeded.
      return new ActivityVideoPublisherBinding((CoordinatorLayout) rootView, appBarLayout, back,
          cardViewIcon, collapsingToolbarLayout, contentLayout, ivIcon, reportBlacklist,
          tabAllLayout, tabLayout, title, toolbarLayout, topBg, tvDesc, tvFans, tvFollow, tvLikes,
          tvName, viewPage);
    }
    // getResourceName maps id back to its package-qualified name for the exception text, for
    // example naming viewPage when only the ViewPager2 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
