/*
 * Binds the dialog_paytype layout to typed fields covering its separator lines, its rows named
 * after payment methods, a dialog container and two text views. Callers either inflate through one
 * of the overloads or call bind on an already inflated view, and both paths end in bind, which
 * resolves every required id before building the binding. The fields are final and set once in the
 * private constructor, so a binding keeps pointing at the view tree it was made from.
 */
package com.tormeria.qiwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.qiwu.R;

/**
 * <pre>
 *     @description：付费方式
 * </pre>
 */
public final class DialogPaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout llGooglepay;

  @NonNull
  public final LinearLayout llPaypal;

  @NonNull
  public final LinearLayout llRedemptionCode;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DialogPaytypeBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View lineLast, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llDialog, @NonNull LinearLayout llGooglepay,
      @NonNull LinearLayout llPaypal, @NonNull LinearLayout llRedemptionCode,
      @NonNull LinearLayout llWechat, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.lineLast = lineLast;
    this.llAlipay = llAlipay;
    this.llDialog = llDialog;
    this.llGooglepay = llGooglepay;
    this.llPaypal = llPaypal;
    this.llRedemptionCode = llRedemptionCode;
    this.llWechat = llWechat;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent, and attaching, when requested, happens separately through addView.
    View root = inflater.inflate(R.layout.dialog_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaytypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss: if line1 and line2 are found
    // but line_last is not, id still holds R.id.line_last and the exception below names that
    // resource.
    missingId: {
      id = R.id.line1;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the root element would not satisfy any of these lookups.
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

      id = R.id.ll_googlepay;
      LinearLayout llGooglepay = ViewBindings.findChildViewById(rootView, id);
      if (llGooglepay == null) {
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

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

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

      // Reached only when all eleven child lookups succeeded; the root must be a LinearLayout or
      // this cast throws a ClassCastException.
      return new DialogPaytypeBinding((LinearLayout) rootView, line1, line2, lineLast, llAlipay,
          llDialog, llGooglepay, llPaypal, llRedemptionCode, llWechat, tv1, tv2);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the exception message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
