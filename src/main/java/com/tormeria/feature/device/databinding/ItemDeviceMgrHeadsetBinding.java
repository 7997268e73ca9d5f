/*
 * Binds the item_device_mgr_headset layout to twelve typed child views under a FrameLayout root.
 * Battery display here uses three LinearLayoutCompat containers (head, left, right), each with its
 * own text view. There is no Bluetooth-status image, and the device-type image is a
 * ShapeableImageView. Both inflate overloads go through bind, which checks each id in order and
 * throws NullPointerException naming the first missing one. Otherwise it builds a binding whose
 * fields are all non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;

public final class ItemDeviceMgrHeadsetBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final LottieAnimationView ivConnecting;

  /**
   * A ShapeableImageView, not the AppCompatImageView used at the same id in the other device rows.
   * A plain image view at iv_device_type makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivDeviceType;

  @NonNull
  public final ConstraintLayout layoutDeviceType;

  /**
   * The three battery containers and their three text views are looked up independently from the
   * root. bind does not check that a text view actually sits inside the container of the same
   * side.
   */
  @NonNull
  public final LinearLayoutCompat llBatteryHead;

  @NonNull
  public final LinearLayoutCompat llBatteryLeft;

  @NonNull
  public final LinearLayoutCompat llBatteryRight;

  @NonNull
  public final AppCompatTextView tvBatteryHead;

  @NonNull
  public final AppCompatTextView tvBatteryLeft;

  @NonNull
  public final AppCompatTextView tvBatteryRight;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  /**
   * Private; only bind calls it, after confirming each view exists, and it stores each reference
   * as given.
   */
  private ItemDeviceMgrHeadsetBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull LottieAnimationView ivConnecting,
      @NonNull ShapeableImageView ivDeviceType, @NonNull ConstraintLayout layoutDeviceType,
      @NonNull LinearLayoutCompat llBatteryHead, @NonNull LinearLayoutCompat llBatteryLeft,
      @NonNull LinearLayoutCompat llBatteryRight, @NonNull AppCompatTextView tvBatteryHead,
      @NonNull AppCompatTextView tvBatteryLeft, @NonNull AppCompatTextView tvBatteryRight,
      @NonNull AppCompatTextView tvConnect, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.ivConnecting = ivConnecting;
    this.ivDeviceType = ivDeviceType;
    this.layoutDeviceType = layoutDeviceType;
    this.llBatteryHead = llBatteryHead;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.tvBatteryHead = tvBatteryHead;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent supplies layout params for the root element of
   * item_device_mgr_headset.
   */
  @NonNull
  public static ItemDeviceMgrHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMgrHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout rather than the parent, so bind
    // receives the correct root. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_device_mgr_headset, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMgrHeadsetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the failing view. For
    // example, if ll_battery_head is present but ll_battery_left is missing, id holds
    // R.id.ll_battery_left and no further ids are checked.
    missingId: {
      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.iv_connecting;
      LottieAnimationView ivConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivConnecting == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ShapeableImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.layout_device_type;
      ConstraintLayout layoutDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceType == null) {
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

      id = R.id.tv_connect;
      AppCompatTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twelve lookups pass; a different root type
      // throws ClassCastException here.
      return new ItemDeviceMgrHeadsetBinding((FrameLayout) rootView, clBattery, ivConnecting,
          ivDeviceType, layoutDeviceType, llBatteryHead, llBatteryLeft, llBatteryRight,
          tvBatteryHead, tvBatteryLeft, tvBatteryRight, tvConnect, tvDeviceName);
    }
    // Turns the id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
