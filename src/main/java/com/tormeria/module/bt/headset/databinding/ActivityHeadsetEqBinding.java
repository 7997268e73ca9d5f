/*
 * Holds typed references to the views of the activity_headset_eq layout: a custom-entry
 * ConstraintLayout, a GridLayout, an image, a MyTitleBar and eight AppCompatTextView fields. Both
 * inflate overloads inflate that layout and pass the root to bind, which finds each of the twelve
 * views before calling the private constructor. The title bar is looked up under R.id.title_bar,
 * not the topBar id that the document's other layouts use. A missing view stops construction with
 * a NullPointerException naming the first id not found.
 */
package com.tormeria.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.bt.headset.R;

public final class ActivityHeadsetEqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEqCustom;

  @NonNull
  public final GridLayout glEq;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvEq1;

  @NonNull
  public final AppCompatTextView tvEq2;

  @NonNull
  public final AppCompatTextView tvEq3;

  @NonNull
  public final AppCompatTextView tvEq4;

  @NonNull
  public final AppCompatTextView tvEq5;

  @NonNull
  public final AppCompatTextView tvEq6;

  @NonNull
  public final AppCompatTextView tvHeadsetCustomEqDesc;

  @NonNull
  public final AppCompatTextView tvHeadsetCustomEqTitle;

  /**
   * All arguments after the root are positional, and eight of them are AppCompatTextView.
   * Reordering them still compiles but, for example, puts the tv_eq_2 view into tvEq1, so bind
   * must pass them in this order.
   */
  private ActivityHeadsetEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEqCustom, @NonNull GridLayout glEq,
      @NonNull AppCompatImageView ivFlag, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvEq1, @NonNull AppCompatTextView tvEq2,
      @NonNull AppCompatTextView tvEq3, @NonNull AppCompatTextView tvEq4,
      @NonNull AppCompatTextView tvEq5, @NonNull AppCompatTextView tvEq6,
      @NonNull AppCompatTextView tvHeadsetCustomEqDesc,
      @NonNull AppCompatTextView tvHeadsetCustomEqTitle) {
    this.rootView = rootView;
    this.clEqCustom = clEqCustom;
    this.glEq = glEq;
    this.ivFlag = ivFlag;
    this.titleBar = titleBar;
    this.tvEq1 = tvEq1;
    this.tvEq2 = tvEq2;
    this.tvEq3 = tvEq3;
    this.tvEq4 = tvEq4;
    this.tvEq5 = tvEq5;
    this.tvEq6 = tvEq6;
    this.tvHeadsetCustomEqDesc = tvHeadsetCustomEqDesc;
    this.tvHeadsetCustomEqTitle = tvHeadsetCustomEqTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetEqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and the false flag keeps
    // addView from being called on that null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so a given parent only supplies layout params. The next
    // step adds the root, and a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_headset_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetEqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, with
      // gl_eq and tv_eq_3 both missing, the block is left holding R.id.gl_eq.
      id = R.id.cl_eq_custom;
      ConstraintLayout clEqCustom = ViewBindings.findChildViewById(rootView, id);
      if (clEqCustom == null) {
        break missingId;
      }

      id = R.id.gl_eq;
      GridLayout glEq = ViewBindings.findChildViewById(rootView, id);
      if (glEq == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_eq_1;
      AppCompatTextView tvEq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEq1 == null) {
        break missingId;
      }

      id = R.id.tv_eq_2;
      AppCompatTextView tvEq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEq2 == null) {
        break missingId;
      }

      id = R.id.tv_eq_3;
      AppCompatTextView tvEq3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEq3 == null) {
        break missingId;
      }

      id = R.id.tv_eq_4;
      AppCompatTextView tvEq4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEq4 == null) {
        break missingId;
      }

      id = R.id.tv_eq_5;
      AppCompatTextView tvEq5 = ViewBindings.findChildViewById(rootView, id);
      if (tvEq5 == null) {
        break missingId;
      }

      id = R.id.tv_eq_6;
      AppCompatTextView tvEq6 = ViewBindings.findChildViewById(rootView, id);
      if (tvEq6 == null) {
        break missingId;
      }

      id = R.id.tv_headset_custom_eq_desc;
      AppCompatTextView tvHeadsetCustomEqDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetCustomEqDesc == null) {
        break missingId;
      }

      id = R.id.tv_headset_custom_eq_title;
      AppCompatTextView tvHeadsetCustomEqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetCustomEqTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new ActivityHeadsetEqBinding((ConstraintLayout) rootView, clEqCustom, glEq, ivFlag,
          titleBar, tvEq1, tvEq2, tvEq3, tvEq4, tvEq5, tvEq6, tvHeadsetCustomEqDesc,
          tvHeadsetCustomEqTitle);
    }
    // getResourceName gives the package:type/entry form of the id. For example, a missing iv_flag
    // yields a message ending in ":id/iv_flag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
