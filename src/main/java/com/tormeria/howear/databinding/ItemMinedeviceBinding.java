/*
 * Holds typed references for the item_minedevice layout, a LinearLayout root with eleven required
 * children: four image views, a ConstraintLayout, two LinearLayouts and four text views. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks each child by ID in
 * a fixed order and constructs the instance only when all are found. A missing child stops binding
 * at that point with an exception naming its ID. Callers then read the public fields to fill and
 * update each list item.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemMinedeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image views ivBattery, ivBleStatus, ivDel and ivImage are required children of the root,
   * found by ID in bind.
   */
  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * llMain is a ConstraintLayout, while llRight and reconnectLayout below are LinearLayouts; each
   * field's type must match the view with that ID in the layout.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout reconnectLayout;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvBle;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked as non-null.
   */
  private ItemMinedeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivBleStatus,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout llMain, @NonNull LinearLayout llRight,
      @NonNull LinearLayout reconnectLayout, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvBle, @NonNull AppCompatTextView tvConnect,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBleStatus = ivBleStatus;
    this.ivDel = ivDel;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.llRight = llRight;
    this.reconnectLayout = reconnectLayout;
    this.tvBattery = tvBattery;
    this.tvBle = tvBle;
    this.tvConnect = tvConnect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinedeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without container layout
    // params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinedeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that only layout params come from the parent; the explicit addView
    // performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_minedevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinedeviceBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required view is missing.
    int id;
    // The eleven lookups run in the order the fields are declared, each assigning id first, so
    // after a break id names the earliest missing view. If iv_del and tv_ble are both absent, only
    // iv_del is reported.
    missingId: {
      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The IDs mix styles (iv_bleStatus here, tvName below), and each lookup depends on the exact
      // resource name.
      id = R.id.iv_bleStatus;
      AppCompatImageView ivBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatus == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // ll_main, ll_right and reconnect_layout are container children looked up the same way as
      // the leaf views; any one missing aborts binding.
      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.reconnect_layout;
      LinearLayout reconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (reconnectLayout == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      AppCompatTextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      // tvName is the last check, so it is reported only when all ten earlier views were found.
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type;
      // the arguments follow the constructor's parameter order.
      return new ItemMinedeviceBinding((LinearLayout) rootView, ivBattery, ivBleStatus, ivDel,
          ivImage, llMain, llRight, reconnectLayout, tvBattery, tvBle, tvConnect, tvName);
    }
    // getResourceName turns the failed ID into a name such as package:id/tv_battery for the
    // message; an ID unknown to the resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
