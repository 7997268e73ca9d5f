/*
 * Holds typed references to the views of the device home info layout, so callers reach them
 * through fields instead of repeated ID searches. Both inflate overloads build the view tree and
 * pass it to bind. bind finds nine descendants by ID and packs them, with the ConstraintLayout
 * root, into one instance whose fields are all final. The constructor is private, so instances
 * come only from these static methods, and a layout lacking any of the nine IDs makes bind throw
 * rather than return a partly filled binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.device.R;

public final class LayoutDeviceHomeInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnected;

  @NonNull
  public final ConstraintLayout clConnecting;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final LottieAnimationView lavConning;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvRetryConnect;

  private LayoutDeviceHomeInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnected, @NonNull ConstraintLayout clConnecting,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivBleStatus,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull LottieAnimationView lavConning,
      @NonNull AppCompatTextView tvBattery, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvRetryConnect) {
    this.rootView = rootView;
    this.clConnected = clConnected;
    this.clConnecting = clConnecting;
    this.ivBattery = ivBattery;
    this.ivBleStatus = ivBleStatus;
    this.ivDeviceIcon = ivDeviceIcon;
    this.lavConning = lavConning;
    this.tvBattery = tvBattery;
    this.tvDeviceName = tvDeviceName;
    this.tvRetryConnect = tvRetryConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceHomeInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceHomeInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attach stays
    // false because LayoutInflater returns the parent instead of the new root when attaching, and
    // bind needs the new root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_device_home_info_view, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceHomeInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the first in this sequence is
      // reported. For example, with iv_battery and tv_battery both missing, id holds
      // R.id.iv_battery when the block is left.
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

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other type fails here
      // with ClassCastException, not the missing-view error.
      return new LayoutDeviceHomeInfoViewBinding((ConstraintLayout) rootView, clConnected,
          clConnecting, ivBattery, ivBleStatus, ivDeviceIcon, lavConning, tvBattery, tvDeviceName,
          tvRetryConnect);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into
    // the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
