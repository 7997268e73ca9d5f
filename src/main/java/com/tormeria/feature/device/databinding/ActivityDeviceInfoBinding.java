/*
 * Binds the device info screen layout, whose root is a LinearLayoutCompat, to ten typed child
 * views: four ConstraintLayout containers, a title bar and five text views. inflate builds that
 * layout and passes its root to bind. bind resolves the ten ids in a fixed order and calls the
 * private constructor only when every one is found. If a view is missing, it throws a
 * NullPointerException with that view's resource name and returns no binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The four ConstraintLayout fields and the five text view fields are looked up separately, so
   * each refers to its own view.
   */
  @NonNull
  public final ConstraintLayout llCode;

  @NonNull
  public final ConstraintLayout llFn;

  @NonNull
  public final ConstraintLayout llMac;

  @NonNull
  public final ConstraintLayout llSn;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDeviceCode;

  @NonNull
  public final AppCompatTextView tvDeviceFn;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceSn;

  /**
   * Called only from bind after all ten lookups have succeeded, so no public field of an instance
   * is null.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout llCode, @NonNull ConstraintLayout llFn,
      @NonNull ConstraintLayout llMac, @NonNull ConstraintLayout llSn,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvDeviceCode,
      @NonNull AppCompatTextView tvDeviceFn, @NonNull AppCompatTextView tvDeviceMac,
      @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvDeviceSn) {
    this.rootView = rootView;
    this.llCode = llCode;
    this.llFn = llFn;
    this.llMac = llMac;
    this.llSn = llSn;
    this.titleBar = titleBar;
    this.tvDeviceCode = tvDeviceCode;
    this.tvDeviceFn = tvDeviceFn;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSn = tvDeviceSn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater without attaching lets it shape the root's layout parameters;
    // attaching is decided below.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      // Lookup order sets which id is reported; for example, with the four containers and
      // title_bar present but tv_device_fn and tv_device_sn missing, the block is left at
      // tv_device_fn, and only that id is named.
      id = R.id.ll_code;
      ConstraintLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_fn;
      ConstraintLayout llFn = ViewBindings.findChildViewById(rootView, id);
      if (llFn == null) {
        break missingId;
      }

      id = R.id.ll_mac;
      ConstraintLayout llMac = ViewBindings.findChildViewById(rootView, id);
      if (llMac == null) {
        break missingId;
      }

      id = R.id.ll_sn;
      ConstraintLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_code;
      AppCompatTextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      id = R.id.tv_device_fn;
      AppCompatTextView tvDeviceFn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFn == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      AppCompatTextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      AppCompatTextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; any other root type throws ClassCastException.
      return new ActivityDeviceInfoBinding((LinearLayoutCompat) rootView, llCode, llFn, llMac, llSn,
          titleBar, tvDeviceCode, tvDeviceFn, tvDeviceMac, tvDeviceName, tvDeviceSn);
    }
    // Converts the id of the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
