/*
 * Binds the item_device_mgr layout to nine typed child views under a FrameLayout root. It works
 * like the _ag binding but has one battery image and one battery text instead of left and right
 * pairs, and no flag texts. inflate always ends in bind, which resolves each id in order. bind
 * either builds a binding with all fields non-null or throws NullPointerException naming the first
 * id it could not find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.device.R;

public final class ItemDeviceMgrBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to FrameLayout only once all child
   * lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  /**
   * The only field typed as a LottieAnimationView; a different widget at iv_connecting makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivConnecting;

  @NonNull
  public final AppCompatImageView ivDeviceType;

  @NonNull
  public final ConstraintLayout layoutDeviceType;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvConnect;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  /**
   * Reachable only from bind, so no field can be null; arguments are stored unchanged.
   */
  private ItemDeviceMgrBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull AppCompatImageView ivBattery,
      @NonNull AppCompatImageView ivBleStatus, @NonNull LottieAnimationView ivConnecting,
      @NonNull AppCompatImageView ivDeviceType, @NonNull ConstraintLayout layoutDeviceType,
      @NonNull AppCompatTextView tvBattery, @NonNull AppCompatTextView tvConnect,
      @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.ivBattery = ivBattery;
    this.ivBleStatus = ivBleStatus;
    this.ivConnecting = ivConnecting;
    this.ivDeviceType = ivDeviceType;
    this.layoutDeviceType = layoutDeviceType;
    this.tvBattery = tvBattery;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means root layout params from item_device_mgr are not resolved against a parent;
   * prefer the three-argument form when one exists.
   */
  @NonNull
  public static ItemDeviceMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the inflated layout, not the parent. The parent is
    // still used to build layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_device_mgr, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMgrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched when a break happens. If cl_battery is found but
    // iv_battery is not, the block exits with id equal to R.id.iv_battery, and the remaining seven
    // lookups never run.
    missingId: {
      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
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

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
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

      // A non-FrameLayout root fails here with ClassCastException, after the id checks.
      return new ItemDeviceMgrBinding((FrameLayout) rootView, clBattery, ivBattery, ivBleStatus,
          ivConnecting, ivDeviceType, layoutDeviceType, tvBattery, tvConnect, tvDeviceName);
    }
    // Converts the numeric id into its package:id/entry name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
