package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.device.R;

/** Typed references to the views of item_dial_promo_step that its screen reads. */
public final class ItemDialPromoStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vStepLine;

  @NonNull
  public final FrameLayout flStepDot;

  @NonNull
  public final ImageView ivStepCheck;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvStepLabel;

  private ItemDialPromoStepBinding(@NonNull LinearLayout rootView, @NonNull View vStepLine, @NonNull FrameLayout flStepDot, @NonNull ImageView ivStepCheck, @NonNull TextView tvStepNum, @NonNull TextView tvStepLabel) {
    this.rootView = rootView;
    this.vStepLine = vStepLine;
    this.flStepDot = flStepDot;
    this.ivStepCheck = ivStepCheck;
    this.tvStepNum = tvStepNum;
    this.tvStepLabel = tvStepLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialPromoStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialPromoStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_promo_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialPromoStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_step_line;
      View vStepLine = ViewBindings.findChildViewById(rootView, id);
      if (vStepLine == null) {
        break missingId;
      }

      id = R.id.fl_step_dot;
      FrameLayout flStepDot = ViewBindings.findChildViewById(rootView, id);
      if (flStepDot == null) {
        break missingId;
      }

      id = R.id.iv_step_check;
      ImageView ivStepCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivStepCheck == null) {
        break missingId;
      }

      id = R.id.tv_step_num;
      TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_step_label;
      TextView tvStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLabel == null) {
        break missingId;
      }

      return new ItemDialPromoStepBinding((LinearLayout) rootView, vStepLine, flStepDot, ivStepCheck, tvStepNum, tvStepLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
