/*
 * Holds typed references to the root ConstraintLayout of R.layout.activity_plan_share and to ten
 * views inside it: image views, text views, a MaterialButton, a NestedScrollView, a FrameLayout
 * and a MyTitleBar. Callers get an instance from inflate or from bind on an existing tree. Either
 * way, bind resolves all ten ids in declaration order before the private constructor assigns the
 * final fields. A layout lacking any of them cannot produce a binding at all.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityPlanShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel case while some layout ids are not: this field comes from
   * R.id.avatar_layout, and shareLogo comes from R.id.share_logo.
   */
  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final MaterialButton goShare;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvUserName;

  private ActivityPlanShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull MaterialButton goShare,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivChart, @NonNull ImageView ivQr,
      @NonNull NestedScrollView mScrollView, @NonNull MyTitleBar mTopBar,
      @NonNull ImageView shareLogo, @NonNull TextView time, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.goShare = goShare;
    this.ivAvatar = ivAvatar;
    this.ivChart = ivChart;
    this.ivQr = ivQr;
    this.mScrollView = mScrollView;
    this.mTopBar = mTopBar;
    this.shareLogo = shareLogo;
    this.time = time;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching. It also keeps root
    // as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_plan_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanShareBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      // A missing view reports the resource id's own name, so this failure message ends with
      // avatar_layout, not avatarLayout.
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.goShare;
      MaterialButton goShare = ViewBindings.findChildViewById(rootView, id);
      if (goShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivChart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      // mTopBar is the seventh of ten lookups, so it runs only when the six before it succeeded.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root must also be a
      // ConstraintLayout, or this cast throws.
      return new ActivityPlanShareBinding((ConstraintLayout) rootView, avatarLayout, goShare,
          ivAvatar, ivChart, ivQr, mScrollView, mTopBar, shareLogo, time, tvUserName);
    }
    // Callers that want to handle a missing view must catch NullPointerException, the type thrown
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
