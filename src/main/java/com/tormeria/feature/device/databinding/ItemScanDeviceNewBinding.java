/*
 * Binds the item_scan_device_new layout, a FrameLayout root holding a ConstraintLayout with an
 * icon and three text views. Both inflate overloads end in bind, and a view inflated elsewhere can
 * go to bind directly. bind looks up every child once, so the public fields need no later lookups,
 * and it stops with a NullPointerException naming the first id it cannot find.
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

import com.tormeria.feature.device.R;

public final class ItemScanDeviceNewBinding implements ViewBinding {
  /**
   * Outer frame of the row; getRoot returns it typed as FrameLayout, so bind must be given a
   * FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView deviceScanConnect;

  @NonNull
  public final AppCompatImageView deviceScanIcon;

  @NonNull
  public final ConstraintLayout deviceScanItemRoot;

  @NonNull
  public final AppCompatTextView deviceScanMac;

  @NonNull
  public final AppCompatTextView deviceScanName;

  private ItemScanDeviceNewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView deviceScanConnect, @NonNull AppCompatImageView deviceScanIcon,
      @NonNull ConstraintLayout deviceScanItemRoot, @NonNull AppCompatTextView deviceScanMac,
      @NonNull AppCompatTextView deviceScanName) {
    this.rootView = rootView;
    this.deviceScanConnect = deviceScanConnect;
    this.deviceScanIcon = deviceScanIcon;
    this.deviceScanItemRoot = deviceScanItemRoot;
    this.deviceScanMac = deviceScanMac;
    this.deviceScanName = deviceScanName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent instead
    // of the row, and bind would then search the wrong tree; passing parent still lets the
    // inflater build matching layout params.
    View root = inflater.inflate(R.layout.item_scan_device_new, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before any
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceNewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.device_scan_connect;
      // findChildViewById searches below rootView and skips rootView itself; lookups run in field
      // order.
      AppCompatTextView deviceScanConnect = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanConnect == null) {
        break missingId;
      }

      id = R.id.device_scan_icon;
      AppCompatImageView deviceScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanIcon == null) {
        break missingId;
      }

      id = R.id.device_scan_item_root;
      ConstraintLayout deviceScanItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanItemRoot == null) {
        break missingId;
      }

      id = R.id.device_scan_mac;
      AppCompatTextView deviceScanMac = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanMac == null) {
        break missingId;
      }

      id = R.id.device_scan_name;
      AppCompatTextView deviceScanName = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemScanDeviceNewBinding((FrameLayout) rootView, deviceScanConnect, deviceScanIcon,
          deviceScanItemRoot, deviceScanMac, deviceScanName);
    }
    // Example: if device_scan_icon is absent, id still holds R.id.device_scan_icon, so the message
    // names that resource and the item root, mac and name views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
