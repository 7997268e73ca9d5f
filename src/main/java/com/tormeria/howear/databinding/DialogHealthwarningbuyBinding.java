/*
 * Binds the dialog_healthwarningbuy layout, a LinearLayout root, to fourteen typed fields: three
 * image views, two relative layouts and nine text views. The inflate methods build the tree and
 * pass its root to bind, while bind can also be called directly on a tree inflated elsewhere. bind
 * resolves the fourteen IDs one after another in field order and builds the binding only when all
 * of them are found. Otherwise it stops at the first gap and throws NullPointerException naming
 * that ID. Most views come in pairs whose second member ends in 1, and every one of them is
 * required.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogHealthwarningbuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectPay;

  @NonNull
  public final ImageView ivSelectPay1;

  @NonNull
  public final RelativeLayout rlGeneral;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvBuyNow1;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvFrequency1;

  @NonNull
  public final TextView tvGeneralUser;

  @NonNull
  public final TextView tvVipUser;

  /**
   * The constructor is private, so the only way to obtain an instance is through bind, which
   * guarantees every argument is a non-null view from the same tree.
   */
  private DialogHealthwarningbuyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectPay, @NonNull ImageView ivSelectPay1,
      @NonNull RelativeLayout rlGeneral, @NonNull RelativeLayout rlVip, @NonNull TextView tv1,
      @NonNull TextView tvAmount, @NonNull TextView tvAmount1, @NonNull TextView tvBuyNow,
      @NonNull TextView tvBuyNow1, @NonNull TextView tvFrequency, @NonNull TextView tvFrequency1,
      @NonNull TextView tvGeneralUser, @NonNull TextView tvVipUser) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelectPay = ivSelectPay;
    this.ivSelectPay1 = ivSelectPay1;
    this.rlGeneral = rlGeneral;
    this.rlVip = rlVip;
    this.tv1 = tv1;
    this.tvAmount = tvAmount;
    this.tvAmount1 = tvAmount1;
    this.tvBuyNow = tvBuyNow;
    this.tvBuyNow1 = tvBuyNow1;
    this.tvFrequency = tvFrequency;
    this.tvFrequency1 = tvFrequency1;
    this.tvGeneralUser = tvGeneralUser;
    this.tvVipUser = tvVipUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthwarningbuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so no layout parameters from a container apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthwarningbuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the call returns the layout root, which bind needs; passing
    // parent still lets the root get layout parameters suited to it.
    View root = inflater.inflate(R.layout.dialog_healthwarningbuy, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthwarningbuyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order, and the first null result breaks to the throw with id set
    // to that view. If, say, tvAmount and tvVipUser are both missing, only tvAmount is reported,
    // because the lookups stop there.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelectPay;
      ImageView ivSelectPay = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPay == null) {
        break missingId;
      }

      id = R.id.ivSelectPay1;
      ImageView ivSelectPay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPay1 == null) {
        break missingId;
      }

      // The relative layouts are found the same way as the leaf views, because findChildViewById
      // searches everything below the root's direct children, not only the children themselves.
      id = R.id.rlGeneral;
      RelativeLayout rlGeneral = ViewBindings.findChildViewById(rootView, id);
      if (rlGeneral == null) {
        break missingId;
      }

      id = R.id.rlVip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv1;
      // findChildViewById casts its result to the declared type, so a view with this ID that is
      // not a TextView fails with ClassCastException rather than a missing-view error.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount1;
      TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvBuyNow1;
      TextView tvBuyNow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow1 == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvFrequency1;
      TextView tvFrequency1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency1 == null) {
        break missingId;
      }

      id = R.id.tvGeneralUser;
      TextView tvGeneralUser = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralUser == null) {
        break missingId;
      }

      id = R.id.tvVipUser;
      TextView tvVipUser = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUser == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; it runs only after all fourteen lookups have
      // succeeded.
      return new DialogHealthwarningbuyBinding((LinearLayout) rootView, ivClose, ivSelectPay,
          ivSelectPay1, rlGeneral, rlVip, tv1, tvAmount, tvAmount1, tvBuyNow, tvBuyNow1,
          tvFrequency, tvFrequency1, tvGeneralUser, tvVipUser);
    }
    // Reached only through a break, so id is always the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
