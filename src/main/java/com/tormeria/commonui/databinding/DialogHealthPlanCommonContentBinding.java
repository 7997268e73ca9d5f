/*
 * Binds R.layout.dialog_health_plan_common_content to typed fields: a ConstraintLayout root, a
 * seek bar, a nested ConstraintLayout holding three flag text views, and two more text views. The
 * inflate overloads inflate the layout and pass the result to bind. bind searches below the root
 * for seven ids in a fixed order. The first id not found ends the search with a
 * NullPointerException naming it; otherwise the private constructor stores all seven views. Every
 * field is final and non-null once the binding exists.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogHealthPlanCommonContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContentDescribeTv;

  @NonNull
  public final AppCompatTextView dialogCommonContentProgressFlag1;

  @NonNull
  public final AppCompatTextView dialogCommonContentProgressFlag2;

  @NonNull
  public final AppCompatTextView dialogCommonContentProgressFlag3;

  /**
   * A ConstraintLayout of its own inside the root, distinct from rootView even though both have
   * the same class.
   */
  @NonNull
  public final ConstraintLayout dialogCommonContentProgressFlagLayout;

  /**
   * Typed as AppCompatSeekBar, so the view under dialog_common_content_seek_bar must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar dialogCommonContentSeekBar;

  @NonNull
  public final AppCompatTextView dialogCommonContentTv;

  private DialogHealthPlanCommonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogCommonContentDescribeTv,
      @NonNull AppCompatTextView dialogCommonContentProgressFlag1,
      @NonNull AppCompatTextView dialogCommonContentProgressFlag2,
      @NonNull AppCompatTextView dialogCommonContentProgressFlag3,
      @NonNull ConstraintLayout dialogCommonContentProgressFlagLayout,
      @NonNull AppCompatSeekBar dialogCommonContentSeekBar,
      @NonNull AppCompatTextView dialogCommonContentTv) {
    this.rootView = rootView;
    this.dialogCommonContentDescribeTv = dialogCommonContentDescribeTv;
    this.dialogCommonContentProgressFlag1 = dialogCommonContentProgressFlag1;
    this.dialogCommonContentProgressFlag2 = dialogCommonContentProgressFlag2;
    this.dialogCommonContentProgressFlag3 = dialogCommonContentProgressFlag3;
    this.dialogCommonContentProgressFlagLayout = dialogCommonContentProgressFlagLayout;
    this.dialogCommonContentSeekBar = dialogCommonContentSeekBar;
    this.dialogCommonContentTv = dialogCommonContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthPlanCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthPlanCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root for bind; the parent only
    // supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.dialog_health_plan_common_content, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthPlanCommonContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path, with id
    // set to the id of the lookup that returned null.
    missingId: {
      id = R.id.dialog_common_content_describe_tv;
      // The generic lookup casts to AppCompatTextView at this assignment; a plain TextView under
      // this id throws ClassCastException here, not the missing-view exception.
      AppCompatTextView dialogCommonContentDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentDescribeTv == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_progress_flag_1;
      AppCompatTextView dialogCommonContentProgressFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentProgressFlag1 == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_progress_flag_2;
      AppCompatTextView dialogCommonContentProgressFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentProgressFlag2 == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_progress_flag_3;
      AppCompatTextView dialogCommonContentProgressFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentProgressFlag3 == null) {
        break missingId;
      }

      // The flag text views are looked up from the root, not from this layout, so the search finds
      // them wherever they sit below the root.
      id = R.id.dialog_common_content_progress_flag_layout;
      ConstraintLayout dialogCommonContentProgressFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentProgressFlagLayout == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_seek_bar;
      AppCompatSeekBar dialogCommonContentSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentSeekBar == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_tv;
      AppCompatTextView dialogCommonContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; a root of
      // another class throws ClassCastException.
      return new DialogHealthPlanCommonContentBinding((ConstraintLayout) rootView,
          dialogCommonContentDescribeTv, dialogCommonContentProgressFlag1,
          dialogCommonContentProgressFlag2, dialogCommonContentProgressFlag3,
          dialogCommonContentProgressFlagLayout, dialogCommonContentSeekBar, dialogCommonContentTv);
    }
    // Example: if the first three ids exist but dialog_common_content_progress_flag_3 does not,
    // the search stops there, and the message names progress_flag_3 rather than any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
