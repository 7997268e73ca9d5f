/*
 * Gives typed access to the views of the dialog_ai_energy_paytype resource: a root LinearLayout
 * and fourteen child views, among them the checkboxes cbSelectedAli, cbSelectedStripe and
 * cbSelectedWx. inflate builds the view tree from that resource and forwards the root to bind,
 * which can also be called by itself on a view inflated elsewhere from the same layout. bind
 * resolves every child by ID in a fixed order. It either returns a complete instance or throws a
 * NullPointerException naming the first ID it could not find. All view fields are final and set
 * once in the private constructor.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogAiEnergyPaytypeBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot; it is the same view object passed
   * to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectedAli;

  @NonNull
  public final AppCompatCheckBox cbSelectedStripe;

  @NonNull
  public final AppCompatCheckBox cbSelectedWx;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llStripe;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private DialogAiEnergyPaytypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectedAli, @NonNull AppCompatCheckBox cbSelectedStripe,
      @NonNull AppCompatCheckBox cbSelectedWx, @NonNull AppCompatImageView ivClose,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llDialog, @NonNull LinearLayout llStripe,
      @NonNull LinearLayout llWechat, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.cbSelectedAli = cbSelectedAli;
    this.cbSelectedStripe = cbSelectedStripe;
    this.cbSelectedWx = cbSelectedWx;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llAlipay = llAlipay;
    this.llDialog = llDialog;
    this.llStripe = llStripe;
    this.llWechat = llWechat;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the view that bind received; every public field is a descendant of it, found by
   * findChildViewById.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiEnergyPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiEnergyPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. A non-null parent is
    // used only to generate layout params for it, and adding to the parent is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.dialog_ai_energy_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiEnergyPaytypeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run top to bottom and stop at the first null, so only one missing ID is ever
    // reported. If both line2 and tv1 were absent, the break happens at line2 and the message
    // names R.id.line2.
    missingId: {
      id = R.id.cb_selected_ali;
      AppCompatCheckBox cbSelectedAli = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedAli == null) {
        break missingId;
      }

      id = R.id.cb_selected_stripe;
      AppCompatCheckBox cbSelectedStripe = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedStripe == null) {
        break missingId;
      }

      id = R.id.cb_selected_wx;
      AppCompatCheckBox cbSelectedWx = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectedWx == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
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

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout, since bind does not check its type.
      return new DialogAiEnergyPaytypeBinding((LinearLayout) rootView, cbSelectedAli,
          cbSelectedStripe, cbSelectedWx, ivClose, line1, line2, line3, llAlipay, llDialog,
          llStripe, llWechat, tv1, tv2, tvSubmit);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
