/*
 * Holds typed references to ten views of the activity_headlines_topic_menu layout, among them a
 * NestedScrollView, a RecyclerView, two ImageViews and several text views, plus a nested
 * LayoutHeadlinesPlayBinding. inflate creates the layout and passes its root to bind. bind looks
 * the children up one by one in a fixed order and builds the instance only when all are present,
 * so every public field is non-null once construction succeeds.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ActivityHeadlinesTopicMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LayoutHeadlinesPlayBinding llPlayControl;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleMenu;

  /**
   * Typed as plain View, so any widget carrying the view_place id satisfies the lookup.
   */
  @NonNull
  public final View viewPlace;

  private ActivityHeadlinesTopicMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull LayoutHeadlinesPlayBinding llPlayControl, @NonNull ConstraintLayout llTitle,
      @NonNull RecyclerView rvArticle, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDec, @NonNull TextView tvTitle, @NonNull AppCompatTextView tvTitleMenu,
      @NonNull View viewPlace) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.llPlayControl = llPlayControl;
    this.llTitle = llTitle;
    this.rvArticle = rvArticle;
    this.scrollView = scrollView;
    this.tvDec = tvDec;
    this.tvTitle = tvTitle;
    this.tvTitleMenu = tvTitleMenu;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadlinesTopicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for inflating without a container; the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadlinesTopicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done afterwards, so root stays
    // the layout's own top view, which bind casts. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_headlines_topic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadlinesTopicMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first gap. If both tv_dec and view_place
    // are missing, only tv_dec is reported, because id still holds R.id.tv_dec when the block is
    // left.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_play_control;
      View llPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayControl == null) {
        break missingId;
      }
      // The nested binding is built only after its view is found, so a missing ll_play_control is
      // reported under its own id rather than failing inside the nested bind.
      LayoutHeadlinesPlayBinding binding_llPlayControl = LayoutHeadlinesPlayBinding.bind(llPlayControl);

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_menu;
      AppCompatTextView tvTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenu == null) {
        break missingId;
      }

      id = R.id.view_place;
      View viewPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPlace == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityHeadlinesTopicMenuBinding((ConstraintLayout) rootView, ivBack, ivCover,
          binding_llPlayControl, llTitle, rvArticle, scrollView, tvDec, tvTitle, tvTitleMenu,
          viewPlace);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // layout element directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
