/*
 * Binds the item_glasses_scan_device layout, a FrameLayout root with one image view and three text
 * views beneath it. inflate inflates the layout unattached, attaches it to parent only on request,
 * and passes the root to bind. bind finds each of the four children by ID in order and builds the
 * binding only when none is missing. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID.
 */
package com.tormeria.module.glasses.databinding;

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

import com.tormeria.module.glasses.R;

public final class ItemGlassesScanDeviceBinding implements ViewBinding {
  /**
   * FrameLayout root, which getRoot returns with that type.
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
   * Called only from bind, once all four children have been resolved.
   */
  private ItemGlassesScanDeviceBinding(@NonNull FrameLayout rootView,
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
  public static ItemGlassesScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root, not parent, is passed on to bind.
    View root = inflater.inflate(R.layout.item_glasses_scan_device, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesScanDeviceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Lookups stop at the first null. For example, if device_scan_mac were absent, id would hold
    // R.id.device_scan_mac and device_scan_name would never be checked.
    missingId: {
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemGlassesScanDeviceBinding((FrameLayout) rootView, deviceScanConnect,
          deviceScanIcon, deviceScanMac, deviceScanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
