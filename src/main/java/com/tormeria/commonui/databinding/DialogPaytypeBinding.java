/*
 * Binds the dialog_paytype layout, rooted in a LinearLayout, to eleven child views: three plain
 * View fields, six LinearLayout fields and two TextView fields. Both inflate overloads route the
 * inflated root into bind. bind looks up all eleven IDs in a fixed order and stops at the first
 * one that is absent. Only when every lookup succeeds does the private constructor run, so a
 * returned binding never holds a null field. A failed lookup surfaces as a NullPointerException
 * carrying the missing view's resource name.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

/**
 * Pay type select dialog ViewBinding.
 */
public final class DialogPaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget class under this ID in the layout satisfies the binding;
   * callers get no subtype methods without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineLast;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llPaypal;

  @NonNull
  public final LinearLayout llRedemptionCode;

  @NonNull
  public final LinearLayout llStripe;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Argument order matches both the lookup order in bind and the field order, which is
   * alphabetical by field name; adding a view means updating all three places together.
   */
  private DialogPaytypeBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View lineLast, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llDialog, @NonNull LinearLayout llPaypal,
      @NonNull LinearLayout llRedemptionCode, @NonNull LinearLayout llStripe,
      @NonNull LinearLayout llWechat, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.lineLast = lineLast;
    this.llAlipay = llAlipay;
    this.llDialog = llDialog;
    this.llPaypal = llPaypal;
    this.llRedemptionCode = llRedemptionCode;
    this.llStripe = llStripe;
    this.llWechat = llWechat;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static DialogPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent with addView, which requires parent
   * to be non-null.
   */
  @NonNull
  public static DialogPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaytypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both line2 and ll_wechat are absent, the
      // break at line2 fires first and the message names line2, since nothing after it is
      // searched.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_last;
      View lineLast = ViewBindings.findChildViewById(rootView, id);
      if (lineLast == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.ll_paypal;
      LinearLayout llPaypal = ViewBindings.findChildViewById(rootView, id);
      if (llPaypal == null) {
        break missingId;
      }

      id = R.id.ll_redemption_code;
      LinearLayout llRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (llRedemptionCode == null) {
        break missingId;
      }

      id = R.id.ll_stripe;
      LinearLayout llStripe = ViewBindings.findChildViewById(rootView, id);
      if (llStripe == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // R.id.tv1 is also looked up by the pay-fail binding. Each lookup stays within its own
      // rootView, so the two never share a view.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // All eleven non-null views reach the constructor here; the cast to LinearLayout throws
      // ClassCastException if the layout's root is some other type.
      return new DialogPaytypeBinding((LinearLayout) rootView, line1, line2, lineLast, llAlipay,
          llDialog, llPaypal, llRedemptionCode, llStripe, llWechat, tv1, tv2);
    }
    // getResourceName resolves the last assigned id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
