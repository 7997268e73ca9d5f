/*
 * Binds a device-info dialog whose plain LinearLayout root holds two divider views and four text
 * views. bind checks the six IDs in a fixed order and stops at the first one it cannot find.
 * Otherwise it passes all six into the private constructor. The inflate overloads only produce a
 * tree and delegate to bind.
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

public final class DialogDeviceInfoBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout rather than LinearLayoutCompat, so the layout root must be a
   * LinearLayout or a subclass for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any view class carrying this ID passes the lookup; no narrower type is
   * required.
   */
  @NonNull
  public final View blackLine1;

  @NonNull
  public final View blackLine2;

  @NonNull
  public final AppCompatTextView tvDeviceChangeName;

  @NonNull
  public final AppCompatTextView tvDeviceDelete;

  @NonNull
  public final AppCompatTextView tvDeviceInfo;

  @NonNull
  public final AppCompatTextView tvDeviceInfoCancel;

  private DialogDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull View blackLine1,
      @NonNull View blackLine2, @NonNull AppCompatTextView tvDeviceChangeName,
      @NonNull AppCompatTextView tvDeviceDelete, @NonNull AppCompatTextView tvDeviceInfo,
      @NonNull AppCompatTextView tvDeviceInfoCancel) {
    this.rootView = rootView;
    this.blackLine1 = blackLine1;
    this.blackLine2 = blackLine2;
    this.tvDeviceChangeName = tvDeviceChangeName;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceInfoCancel = tvDeviceInfoCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here affects only layout parameters; the view is not added unless
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run top to bottom. For example, if black_line1, black_line2 and
    // tv_device_change_name are found but tv_device_delete is missing, the block breaks with id
    // set to tv_device_delete. tv_device_info and tv_device_info_cancel are never searched, and
    // the exception names tv_device_delete.
    missingId: {
      id = R.id.black_line1;
      View blackLine1 = ViewBindings.findChildViewById(rootView, id);
      if (blackLine1 == null) {
        break missingId;
      }

      id = R.id.black_line2;
      View blackLine2 = ViewBindings.findChildViewById(rootView, id);
      if (blackLine2 == null) {
        break missingId;
      }

      id = R.id.tv_device_change_name;
      AppCompatTextView tvDeviceChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceChangeName == null) {
        break missingId;
      }

      id = R.id.tv_device_delete;
      AppCompatTextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      AppCompatTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_info_cancel;
      AppCompatTextView tvDeviceInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoCancel == null) {
        break missingId;
      }

      // This is the only success path; all six locals are non-null here.
      return new DialogDeviceInfoBinding((LinearLayout) rootView, blackLine1, blackLine2,
          tvDeviceChangeName, tvDeviceDelete, tvDeviceInfo, tvDeviceInfoCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
