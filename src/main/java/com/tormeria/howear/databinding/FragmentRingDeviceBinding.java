/*
 * Holds typed references to the five child views of the inflated fragment_ring_device layout, so
 * callers reach them without repeated lookups. Both inflate overloads inflate the layout,
 * optionally attach it, and then pass the root to bind. bind resolves each child by ID in a fixed
 * order and builds the binding only once all five are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The layout's root must be a LinearLayout,
 * because bind casts it to one.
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
import com.tormeria.howear.view.device.view.DeviceInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;

public final class FragmentRingDeviceBinding implements ViewBinding {
  /**
   * Reachable from outside only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final DeviceInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentRingDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvData,
      @NonNull AppCompatTextView tvDeleteDevice, @NonNull DeviceInfoView viewDeviceInfo,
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
  public static FragmentRingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build matching layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_ring_device, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID that was not
    // found, and the code after the block reports that ID.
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
      DeviceInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws a ClassCastException here, even when all
      // five children exist.
      return new FragmentRingDeviceBinding((LinearLayout) rootView, refreshLayout, rvData,
          tvDeleteDevice, viewDeviceInfo, viewDeviceOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
