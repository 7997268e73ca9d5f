/*
 * Wraps the fragment_ring layout's root LinearLayout and five child views in typed final fields: a
 * SmartRefreshLayout, a RecyclerView, a delete-device text view and two device views. Both inflate
 * overloads end in bind, which looks up the five IDs in order and builds the object only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing ID. The IDs
 * refresh_layout, tv_delete_device, view_device_info and view_device_other are shared with
 * FragmentPhoneShellDeviceBinding, each layout declaring its own views under them.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceHomeInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;

public final class FragmentRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  /**
   * Read as DeviceHomeInfoView, whereas FragmentPhoneShellDeviceBinding reads the same ID as
   * DeviceInfoView, so this layout must hold a DeviceHomeInfoView there or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DeviceHomeInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  private FragmentRingBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvData,
      @NonNull AppCompatTextView tvDeleteDevice, @NonNull DeviceHomeInfoView viewDeviceInfo,
      @NonNull DeviceOtherView viewDeviceOther) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvData = rvData;
    this.tvDeleteDevice = tvDeleteDevice;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the attach step below stays under this method's control; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still set. If rv_data is absent, refresh_layout is found
    // first, the search stops at rv_data and the message names it.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      DeviceHomeInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentRingBinding((LinearLayout) rootView, refreshLayout, rvData, tvDeleteDevice,
          viewDeviceInfo, viewDeviceOther);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
