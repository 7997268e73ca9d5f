/*
 * Gives typed, non-null access to the views of the item_minedevice_glasses layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up eleven descendant views by id in a fixed order and hands them to the private
 * constructor. Callers then read the public final fields or getRoot. Every field is set once, and
 * bind is the only path to an instance.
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

public final class ItemMinedeviceGlassesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private; getRoot returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivImage;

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

  /**
   * Looked up by the camel-case id tvName, unlike the snake-case ids used for its siblings.
   */
  @NonNull
  public final AppCompatTextView tvName;

  private ItemMinedeviceGlassesBinding(@NonNull LinearLayout rootView,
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
  public static ItemMinedeviceGlassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout attributes are not resolved against any container
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinedeviceGlassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout params; the root is then added by hand before binding. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_minedevice_glasses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinedeviceGlassesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the id of the
    // first view not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; later views are never searched.
      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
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

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMinedeviceGlassesBinding((LinearLayout) rootView, ivBattery, ivBleStatus,
          ivDel, ivImage, llMain, llRight, reconnectLayout, tvBattery, tvBle, tvConnect, tvName);
    }
    // Reached only through a break. Example: if iv_battery and iv_bleStatus are found but iv_del
    // is not, id is R.id.iv_del and the message ends with its full resource name in
    // package:id/iv_del form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
