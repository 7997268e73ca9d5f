/*
 * Binds the item_device_mgr_ag layout to typed references for its fifteen child views plus a
 * FrameLayout root, so callers never call findViewById themselves. Both inflate overloads end in
 * bind, which looks up each child id in a fixed order and passes the results to the private
 * constructor. Every instance therefore holds only non-null views. If any id is absent, bind
 * throws NullPointerException naming that id instead of returning a partial binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.device.R;

public final class ItemDeviceMgrAgBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot. It is the same View handed to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clBatteryL;

  @NonNull
  public final ConstraintLayout clBatteryR;

  @NonNull
  public final AppCompatImageView ivBatteryL;

  @NonNull
  public final AppCompatImageView ivBatteryR;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  /**
   * Typed as a LottieAnimationView, unlike the other iv-prefixed fields, and found under id
   * iv_connecting.
   */
  @NonNull
  public final LottieAnimationView ivConnecting;

  @NonNull
  public final AppCompatImageView ivDeviceType;

  @NonNull
  public final ConstraintLayout layoutDeviceType;

  @NonNull
  public final AppCompatTextView tvBatteryL;

  @NonNull
  public final AppCompatTextView tvBatteryR;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  /**
   * tvFlagL and tvFlagR are plain TextView fields. If the layout's widget at tv_flag_l or
   * tv_flag_r is not a TextView, bind throws ClassCastException where it assigns the lookup
   * result.
   */
  @NonNull
  public final TextView tvFlagL;

  @NonNull
  public final TextView tvFlagR;

  /**
   * Private, so every instance comes from bind, which has already null-checked each view; each
   * argument is stored as given.
   */
  private ItemDeviceMgrAgBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull ConstraintLayout clBatteryL,
      @NonNull ConstraintLayout clBatteryR, @NonNull AppCompatImageView ivBatteryL,
      @NonNull AppCompatImageView ivBatteryR, @NonNull AppCompatImageView ivBleStatus,
      @NonNull LottieAnimationView ivConnecting, @NonNull AppCompatImageView ivDeviceType,
      @NonNull ConstraintLayout layoutDeviceType, @NonNull AppCompatTextView tvBatteryL,
      @NonNull AppCompatTextView tvBatteryR, @NonNull AppCompatTextView tvConnect,
      @NonNull AppCompatTextView tvDeviceName, @NonNull TextView tvFlagL,
      @NonNull TextView tvFlagR) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.clBatteryL = clBatteryL;
    this.clBatteryR = clBatteryR;
    this.ivBatteryL = ivBatteryL;
    this.ivBatteryR = ivBatteryR;
    this.ivBleStatus = ivBleStatus;
    this.ivConnecting = ivConnecting;
    this.ivDeviceType = ivDeviceType;
    this.layoutDeviceType = layoutDeviceType;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvFlagL = tvFlagL;
    this.tvFlagR = tvFlagR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater does not resolve layout params for the root
   * element against any parent. Use the three-argument overload when the eventual parent is known.
   */
  @NonNull
  public static ItemDeviceMgrAgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMgrAgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. The parent then only supplies layout
    // params, and the inflater returns the inflated layout itself rather than the parent, which is
    // what bind needs as its root.
    View root = inflater.inflate(R.layout.item_device_mgr_ag, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMgrAgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a null result breaks out with id still
    // naming the first missing view, and the later lookups are skipped. For example, if cl_battery
    // and cl_battery_l exist but cl_battery_r does not, id holds R.id.cl_battery_r when the
    // exception is built.
    missingId: {
      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.cl_battery_l;
      ConstraintLayout clBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryL == null) {
        break missingId;
      }

      id = R.id.cl_battery_r;
      ConstraintLayout clBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryR == null) {
        break missingId;
      }

      id = R.id.iv_battery_l;
      AppCompatImageView ivBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryL == null) {
        break missingId;
      }

      id = R.id.iv_battery_r;
      AppCompatImageView ivBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryR == null) {
        break missingId;
      }

      id = R.id.iv_bleStatus;
      AppCompatImageView ivBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatus == null) {
        break missingId;
      }

      id = R.id.iv_connecting;
      LottieAnimationView ivConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivConnecting == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      AppCompatImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.layout_device_type;
      ConstraintLayout layoutDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_battery_l;
      AppCompatTextView tvBatteryL = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryL == null) {
        break missingId;
      }

      id = R.id.tv_battery_r;
      AppCompatTextView tvBatteryR = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryR == null) {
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

      id = R.id.tv_flag_l;
      TextView tvFlagL = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagL == null) {
        break missingId;
      }

      id = R.id.tv_flag_r;
      TextView tvFlagR = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagR == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-id exception.
      return new ItemDeviceMgrAgBinding((FrameLayout) rootView, clBattery, clBatteryL, clBatteryR,
          ivBatteryL, ivBatteryR, ivBleStatus, ivConnecting, ivDeviceType, layoutDeviceType,
          tvBatteryL, tvBatteryR, tvConnect, tvDeviceName, tvFlagL, tvFlagR);
    }
    // getResourceName gives the package:type/entry form, so the message reads "Missing required
    // view with ID: <package>:id/cl_battery_r".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
