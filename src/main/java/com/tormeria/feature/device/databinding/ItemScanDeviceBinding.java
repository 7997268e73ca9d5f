/*
 * Binds the scan-device item layout, with a connect text view, an icon, and deviceScanMac and
 * deviceScanName text views under a FrameLayout root. inflate produces the tree and passes it to
 * bind. bind looks up the four children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. When all are found it constructs the binding, so every
 * field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemScanDeviceBinding implements ViewBinding {
  /**
   * Root FrameLayout of the item, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView deviceScanConnect;

  @NonNull
  public final AppCompatImageView deviceScanIcon;

  @NonNull
  public final AppCompatTextView deviceScanMac;

  @NonNull
  public final AppCompatTextView deviceScanName;

  /**
   * Private, so each instance comes from bind after all four children were found.
   */
  private ItemScanDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView deviceScanConnect, @NonNull AppCompatImageView deviceScanIcon,
      @NonNull AppCompatTextView deviceScanMac, @NonNull AppCompatTextView deviceScanName) {
    this.rootView = rootView;
    this.deviceScanConnect = deviceScanConnect;
    this.deviceScanIcon = deviceScanIcon;
    this.deviceScanMac = deviceScanMac;
    this.deviceScanName = deviceScanName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned and can be cast to FrameLayout in
    // bind.
    View root = inflater.inflate(R.layout.item_scan_device, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Checks run connect, icon, mac, then name. If device_scan_icon and device_scan_name are
      // both missing, the exception names device_scan_icon.
      id = R.id.device_scan_connect;
      AppCompatTextView deviceScanConnect = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanConnect == null) {
        break missingId;
      }

      id = R.id.device_scan_icon;
      AppCompatImageView deviceScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceScanIcon == null) {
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

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups passed.
      return new ItemScanDeviceBinding((FrameLayout) rootView, deviceScanConnect, deviceScanIcon,
          deviceScanMac, deviceScanName);
    }
    // Reached only through break, so id is the first child that was not found, given here by its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
