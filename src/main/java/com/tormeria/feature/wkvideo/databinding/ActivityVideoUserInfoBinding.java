/*
 * Binds the views of the activity_video_user_info layout to typed final fields, so callers reach
 * each view without repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds seventeen required children by id and stops at the first one that is absent,
 * throwing an exception that names it. When all are present it builds the binding through the
 * private constructor. The binding keeps no state beyond these view references, and getRoot
 * returns the CoordinatorLayout root for the caller to attach or display.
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

/**
 * Each public field is set once in the constructor and is never null, because bind refuses to
 * build an instance while any of them is missing.
 */
public final class ActivityVideoUserInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the inflated layout root itself, not one of
   * the children found by id.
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

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivVideoHistory;

  @NonNull
  public final AppCompatImageView ivVideoSet;

  @NonNull
  public final LinearLayoutCompat llPublish;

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
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so the only way to get an instance is bind, after it has checked every argument for
   * null.
   */
  private ActivityVideoUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView back,
      @NonNull CardView cardViewIcon, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivVideoHistory, @NonNull AppCompatImageView ivVideoSet,
      @NonNull LinearLayoutCompat llPublish, @NonNull LinearLayoutCompat tabAllLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout toolbarLayout,
      @NonNull AppCompatImageView topBg, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvName, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.cardViewIcon = cardViewIcon;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.ivIcon = ivIcon;
    this.ivVideoHistory = ivVideoHistory;
    this.ivVideoSet = ivVideoSet;
    this.llPublish = llPublish;
    this.tabAllLayout = tabAllLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.topBg = topBg;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to derive the root's layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here: the parent supplies layout params,
    // and inflate returns the layout root itself rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_video_user_info, parent, false);
    // A true attachToParent needs a non-null parent; with null, this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoUserInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in a fixed order, and the first null breaks out, so this order decides which id
    // is reported when several are missing.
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

      id = R.id.iv_video_history;
      AppCompatImageView ivVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoHistory == null) {
        break missingId;
      }

      id = R.id.iv_video_set;
      AppCompatImageView ivVideoSet = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSet == null) {
        break missingId;
      }

      id = R.id.ll_publish;
      LinearLayoutCompat llPublish = ViewBindings.findChildViewById(rootView, id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.tab_all_layout;
      LinearLayoutCompat tabAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAllLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_fans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast requires the given root to be
      // a CoordinatorLayout, otherwise a ClassCastException is thrown instead.
      return new ActivityVideoUserInfoBinding((CoordinatorLayout) rootView, appBarLayout, back,
          cardViewIcon, collapsingToolbarLayout, contentLayout, ivIcon, ivVideoHistory, ivVideoSet,
          llPublish, tabAllLayout, tabLayout, title, toolbarLayout, topBg, tvFans, tvName, viewPage);
    }
    // Example: suppose every view up to ivVideoSet exists but no view has id ll_publish. The block
    // breaks with id set to R.id.ll_publish, and the message ends in id/ll_publish; later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
