/*
 * Binds the add-device dialog layout: it inflates R.layout.dialog_add_device and resolves a
 * divider view plus three text views, for cancel, scan and a further option. Unlike the list item
 * bindings, its root is a LinearLayout, and getRoot returns that type. bind checks the four ids in
 * order and throws naming the first one absent, so a constructed binding always has every view
 * set.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blackLine;

  @NonNull
  public final AppCompatTextView tvAddDeviceCancel;

  @NonNull
  public final AppCompatTextView tvAddDeviceScan;

  @NonNull
  public final AppCompatTextView tvAddDeviceShoudong;

  /**
   * Private; bind is the only caller, and it runs only after all four lookups succeed.
   */
  private DialogAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull View blackLine,
      @NonNull AppCompatTextView tvAddDeviceCancel, @NonNull AppCompatTextView tvAddDeviceScan,
      @NonNull AppCompatTextView tvAddDeviceShoudong) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.tvAddDeviceCancel = tvAddDeviceCancel;
    this.tvAddDeviceScan = tvAddDeviceScan;
    this.tvAddDeviceShoudong = tvAddDeviceShoudong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, which suits a dialog content view that is set on the
    // dialog later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the dialog layout's own top view; attaching is left to
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // blackLine is a plain View, so the lookup accepts any widget type with this id.
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.tv_add_device_cancel;
      AppCompatTextView tvAddDeviceCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceCancel == null) {
        break missingId;
      }

      id = R.id.tv_add_device_scan;
      AppCompatTextView tvAddDeviceScan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceScan == null) {
        break missingId;
      }

      id = R.id.tv_add_device_shoudong;
      AppCompatTextView tvAddDeviceShoudong = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceShoudong == null) {
        break missingId;
      }

      // Requires the dialog layout's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new DialogAddDeviceBinding((LinearLayout) rootView, blackLine, tvAddDeviceCancel,
          tvAddDeviceScan, tvAddDeviceShoudong);
    }
    // For example, if black_line and tv_add_device_cancel resolve but tv_add_device_scan does not,
    // the message names tv_add_device_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
