/*
 * Binds the views of the fragment_watch4g_device layout to typed final fields. Either inflate
 * overload creates the layout and passes its root to bind. bind checks eight required ids in a
 * fixed order and builds the object only when all are found. If one is absent, it throws with the
 * resource name of the first missing id.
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
import com.tormeria.howear.view.device.view.DeviceFeatureView;
import com.tormeria.howear.view.device.view.DeviceInfo4GView;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.DeviceThemeView;

public final class FragmentWatch4gDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a LinearLayout and fills it by casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final DeviceFeatureView viewDeviceFeature;

  @NonNull
  public final DeviceInfo4GView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  @NonNull
  public final DeviceThemeView viewDeviceTheme;

  private FragmentWatch4gDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvActivity,
      @NonNull AppCompatTextView tvActivity, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull DeviceFeatureView viewDeviceFeature, @NonNull DeviceInfo4GView viewDeviceInfo,
      @NonNull DeviceOtherView viewDeviceOther, @NonNull DeviceThemeView viewDeviceTheme) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvActivity = rvActivity;
    this.tvActivity = tvActivity;
    this.tvDeleteDevice = tvDeleteDevice;
    this.viewDeviceFeature = viewDeviceFeature;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
    this.viewDeviceTheme = viewDeviceTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatch4gDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatch4gDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watch4g_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatch4gDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.view_device_feature;
      DeviceFeatureView viewDeviceFeature = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceFeature == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      DeviceInfo4GView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      id = R.id.view_device_theme;
      DeviceThemeView viewDeviceTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceTheme == null) {
        break missingId;
      }

      // Every field is non-null here. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FragmentWatch4gDeviceBinding((LinearLayout) rootView, refreshLayout, rvActivity,
          tvActivity, tvDeleteDevice, viewDeviceFeature, viewDeviceInfo, viewDeviceOther,
          viewDeviceTheme);
    }
    // id holds the id whose lookup broke out of the block; it is turned into its resource name for
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
