/*
 * Gives typed, non-null access to the views of the item_minedevice_headset layout, rooted at a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves sixteen descendant views by id in a fixed order and feeds them to the private
 * constructor. The battery views are clBattery plus head, left and right pairs of
 * LinearLayoutCompat and text view fields. Each field is set once, and bind is the only path to an
 * instance.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemMinedeviceHeadsetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and exposed only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout, so code that reads its layout params or swaps it for another container
   * must use that type.
   */
  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * llBatteryHead, llBatteryLeft and llBatteryRight are appcompat LinearLayoutCompat, not the
   * framework LinearLayout used for llRight and reconnectLayout. Casts or layout-param code on
   * them must use the matching class.
   */
  @NonNull
  public final LinearLayoutCompat llBatteryHead;

  @NonNull
  public final LinearLayoutCompat llBatteryLeft;

  @NonNull
  public final LinearLayoutCompat llBatteryRight;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout reconnectLayout;

  @NonNull
  public final AppCompatTextView tvBatteryHead;

  @NonNull
  public final AppCompatTextView tvBatteryLeft;

  @NonNull
  public final AppCompatTextView tvBatteryRight;

  @NonNull
  public final AppCompatTextView tvBle;

  @NonNull
  public final AppCompatTextView tvConnect;

  /**
   * Looked up by the camel-case id tvName, while every other view here uses a snake-case id.
   */
  @NonNull
  public final AppCompatTextView tvName;

  private ItemMinedeviceHeadsetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull AppCompatImageView ivBleStatus,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayoutCompat llBatteryHead, @NonNull LinearLayoutCompat llBatteryLeft,
      @NonNull LinearLayoutCompat llBatteryRight, @NonNull ConstraintLayout llMain,
      @NonNull LinearLayout llRight, @NonNull LinearLayout reconnectLayout,
      @NonNull AppCompatTextView tvBatteryHead, @NonNull AppCompatTextView tvBatteryLeft,
      @NonNull AppCompatTextView tvBatteryRight, @NonNull AppCompatTextView tvBle,
      @NonNull AppCompatTextView tvConnect, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.ivBleStatus = ivBleStatus;
    this.ivDel = ivDel;
    this.ivImage = ivImage;
    this.llBatteryHead = llBatteryHead;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llMain = llMain;
    this.llRight = llRight;
    this.reconnectLayout = reconnectLayout;
    this.tvBatteryHead = tvBatteryHead;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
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
  public static ItemMinedeviceHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are ignored and the view is never attached;
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinedeviceHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent can still supply layout params, then adds
    // the root itself when asked. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_minedevice_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinedeviceHeadsetBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, once a lookup breaks out, id names the view that was
    // missing.
    int id;
    missingId: {
      // Views are searched in this order and the first null ends the search; none after it is
      // looked up.
      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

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

      id = R.id.ll_battery_head;
      LinearLayoutCompat llBatteryHead = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryHead == null) {
        break missingId;
      }

      id = R.id.ll_battery_left;
      LinearLayoutCompat llBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryLeft == null) {
        break missingId;
      }

      id = R.id.ll_battery_right;
      LinearLayoutCompat llBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryRight == null) {
        break missingId;
      }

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

      id = R.id.tv_battery_head;
      AppCompatTextView tvBatteryHead = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryHead == null) {
        break missingId;
      }

      id = R.id.tv_battery_left;
      AppCompatTextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_right;
      AppCompatTextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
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

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one; otherwise
      // this throws ClassCastException before any instance exists.
      return new ItemMinedeviceHeadsetBinding((LinearLayout) rootView, clBattery, ivBleStatus,
          ivDel, ivImage, llBatteryHead, llBatteryLeft, llBatteryRight, llMain, llRight,
          reconnectLayout, tvBatteryHead, tvBatteryLeft, tvBatteryRight, tvBle, tvConnect, tvName);
    }
    // Only a break reaches here. Example: with cl_battery through ll_battery_left found but
    // ll_battery_right missing, id is R.id.ll_battery_right and the exception message ends with
    // that id's full name, as package:id/ll_battery_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
