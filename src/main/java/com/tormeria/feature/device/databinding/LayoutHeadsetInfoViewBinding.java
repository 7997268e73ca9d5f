/*
 * Inflates the headset info layout and resolves thirteen required child views by ID into public
 * final fields. These include three ConstraintLayout containers, three LinearLayoutCompat groups
 * and five text views. Both inflate overloads hand the fresh root to bind, the only caller of the
 * private constructor. bind stops at the first view it cannot find and throws with that view's
 * resource name. No binding is ever partly populated.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.device.R;

/**
 * Constructed solely by bind, so holding an instance means all thirteen views and the
 * ConstraintLayout root were present.
 */
public final class LayoutHeadsetInfoViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind received, cast to ConstraintLayout once
   * every child lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clConnected;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final LottieAnimationView lavConning;

  @NonNull
  public final LinearLayoutCompat llBattery2;

  @NonNull
  public final LinearLayoutCompat llBatteryLeft;

  @NonNull
  public final LinearLayoutCompat llBatteryRight;

  @NonNull
  public final AppCompatTextView tvBatteryLeft;

  @NonNull
  public final AppCompatTextView tvBatteryRight;

  @NonNull
  public final AppCompatTextView tvBatterySingle;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvRetryConnect;

  /**
   * Copies the references into final fields without validation; bind has already rejected any
   * null.
   */
  private LayoutHeadsetInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull ConstraintLayout clConnected,
      @NonNull ConstraintLayout clConnecting, @NonNull AppCompatImageView ivDeviceIcon,
      @NonNull LottieAnimationView lavConning, @NonNull LinearLayoutCompat llBattery2,
      @NonNull LinearLayoutCompat llBatteryLeft, @NonNull LinearLayoutCompat llBatteryRight,
      @NonNull AppCompatTextView tvBatteryLeft, @NonNull AppCompatTextView tvBatteryRight,
      @NonNull AppCompatTextView tvBatterySingle, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvRetryConnect) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.clConnected = clConnected;
    this.clConnecting = clConnecting;
    this.ivDeviceIcon = ivDeviceIcon;
    this.lavConning = lavConning;
    this.llBattery2 = llBattery2;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvBatterySingle = tvBatterySingle;
    this.tvDeviceName = tvDeviceName;
    this.tvRetryConnect = tvRetryConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is created detached and without parent
   * layout params.
   */
  @NonNull
  public static LayoutHeadsetInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadsetInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent. A
    // non-null parent still shapes the root's layout params, and the view is added to it
    // afterwards if requested.
    View root = inflater.inflate(R.layout.layout_headset_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each required view in a fixed order and exits the labeled block at the first
   * miss, skipping the constructor call.
   */
  @NonNull
  public static LayoutHeadsetInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first missing view's ID.
    int id;
    missingId: {
      // id is updated before every lookup. After a break it therefore names the missing view, for
      // example cl_connected when cl_battery was found but cl_connected was not.
      id = R.id.cl_battery;
      // findChildViewById returns null for an ID that no view below rootView carries.
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.cl_connected;
      ConstraintLayout clConnected = ViewBindings.findChildViewById(rootView, id);
      if (clConnected == null) {
        break missingId;
      }

      id = R.id.cl_connecting;
      ConstraintLayout clConnecting = ViewBindings.findChildViewById(rootView, id);
      if (clConnecting == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.lav_conning;
      LottieAnimationView lavConning = ViewBindings.findChildViewById(rootView, id);
      if (lavConning == null) {
        break missingId;
      }

      id = R.id.ll_battery2;
      LinearLayoutCompat llBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (llBattery2 == null) {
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

      // Three text views are resolved next, and each of them is required just like the others.
      id = R.id.tv_battery_single;
      AppCompatTextView tvBatterySingle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatterySingle == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_retry_connect;
      AppCompatTextView tvRetryConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryConnect == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root whose top element is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new LayoutHeadsetInfoViewBinding((ConstraintLayout) rootView, clBattery, clConnected,
          clConnecting, ivDeviceIcon, lavConning, llBattery2, llBatteryLeft, llBatteryRight,
          tvBatteryLeft, tvBatteryRight, tvBatterySingle, tvDeviceName, tvRetryConnect);
    }
    // The resource name, in package:type/entry form, makes the message readable.
    // Resources.NotFoundException is thrown instead if the ID is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
