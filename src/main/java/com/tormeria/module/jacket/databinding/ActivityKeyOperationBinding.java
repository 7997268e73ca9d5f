/*
 * Holds typed references to the views of the activity_key_operation layout: a ConstraintLayout
 * root, three image views, two nested ConstraintLayouts and a MyTitleBar. inflate builds the tree
 * and hands it to bind. bind finds all six children by id and either returns a filled instance or
 * throws, so no field is null once an instance exists. Instances come only from bind, since the
 * constructor is private.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityKeyOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLongPress;

  @NonNull
  public final AppCompatImageView ivOperationBg;

  @NonNull
  public final AppCompatImageView ivThreeStrikes;

  @NonNull
  public final ConstraintLayout layoutLongPress;

  @NonNull
  public final ConstraintLayout layoutThreeStrikes;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityKeyOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLongPress, @NonNull AppCompatImageView ivOperationBg,
      @NonNull AppCompatImageView ivThreeStrikes, @NonNull ConstraintLayout layoutLongPress,
      @NonNull ConstraintLayout layoutThreeStrikes, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.ivLongPress = ivLongPress;
    this.ivOperationBg = ivOperationBg;
    this.ivThreeStrikes = ivThreeStrikes;
    this.layoutLongPress = layoutLongPress;
    this.layoutThreeStrikes = layoutThreeStrikes;
    this.myTitleBar = myTitleBar;
  }

  /**
   * The return type is narrowed from the interface's View to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent. The caller must add it
    // to a window or container, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root, not the parent. The
    // parent only supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_key_operation, parent, false);
    // Attaching afterwards needs a non-null parent. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyOperationBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out, the throw below reports
    // exactly the child that failed. Later children are not searched.
    missingId: {
      id = R.id.iv_long_press;
      AppCompatImageView ivLongPress = ViewBindings.findChildViewById(rootView, id);
      if (ivLongPress == null) {
        break missingId;
      }

      id = R.id.iv_operation_bg;
      AppCompatImageView ivOperationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationBg == null) {
        break missingId;
      }

      id = R.id.iv_three_strikes;
      AppCompatImageView ivThreeStrikes = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStrikes == null) {
        break missingId;
      }

      id = R.id.layout_long_press;
      ConstraintLayout layoutLongPress = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongPress == null) {
        break missingId;
      }

      id = R.id.layout_three_strikes;
      ConstraintLayout layoutThreeStrikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutThreeStrikes == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      return new ActivityKeyOperationBinding((ConstraintLayout) rootView, ivLongPress,
          ivOperationBg, ivThreeStrikes, layoutLongPress, layoutThreeStrikes, myTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
