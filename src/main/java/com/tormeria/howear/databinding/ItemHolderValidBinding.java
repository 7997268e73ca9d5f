/*
 * Holds typed references to the eight child views of the item_holder_valid layout, so callers look
 * each one up only once. The two inflate overloads build the view tree from the layout and hand
 * its root to bind. bind looks each id up in turn, stops at the first one that is absent and
 * throws with its resource name. Only when every view is found does bind call the private
 * constructor. Callers can also call bind directly on a view already inflated from this layout,
 * then read the public fields and getRoot.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.view.StepBarView;
import com.tormeria.howear.R;

/**
 * Every field is final and set only by the private constructor, so an instance exists only after
 * bind has found all eight views and none of the public references can be null.
 */
public final class ItemHolderValidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icTitle;

  @NonNull
  public final ShapeableImageView ivHolderIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final StepBarView mStepBarView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  private ItemHolderValidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icTitle, @NonNull ShapeableImageView ivHolderIcon,
      @NonNull LinearLayout llBottom, @NonNull StepBarView mStepBarView, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull AppCompatTextView tvTitle, @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivHolderIcon = ivHolderIcon;
    this.llBottom = llBottom;
    this.mStepBarView = mStepBarView;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderValidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params for the root while the attach decision
    // is made in the next step. Calling with attachToParent true and a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_holder_valid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderValidBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if both tv_tip and tv_title are absent the error names
    // tv_tip, which is checked fifth, before tv_title at seventh.
    missingId: {
      id = R.id.ic_title;
      AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }

      id = R.id.iv_holder_icon;
      ShapeableImageView ivHolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mStepBarView;
      StepBarView mStepBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStepBarView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type passes all eight
      // lookups and then throws ClassCastException here.
      return new ItemHolderValidBinding((ConstraintLayout) rootView, icTitle, ivHolderIcon, llBottom,
          mStepBarView, tvTip, tvTip1, tvTitle, tvValue1);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the full package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
