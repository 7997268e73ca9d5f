/*
 * Holds typed references to the views of the device scan screen, so callers avoid repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods or passes an
 * already inflated tree to bind. Both paths end in bind, which looks up ten child views by id and
 * fails fast on the first one that is missing. Every view reference is final and is set once in
 * the private constructor.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.ScanAnimationView;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.view.DeviceProductListView;

public final class NewFragmentDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DeviceProductListView deviceProductListView;

  @NonNull
  public final LinearLayoutCompat llHeadsetTips;

  @NonNull
  public final RecyclerView rvScanDevice;

  @NonNull
  public final ScanAnimationView scanView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvHeadsetTip;

  @NonNull
  public final AppCompatTextView tvRestart;

  @NonNull
  public final AppCompatTextView tvScanTip;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvStateDesc;

  private NewFragmentDeviceScanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DeviceProductListView deviceProductListView,
      @NonNull LinearLayoutCompat llHeadsetTips, @NonNull RecyclerView rvScanDevice,
      @NonNull ScanAnimationView scanView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvHeadsetTip, @NonNull AppCompatTextView tvRestart,
      @NonNull AppCompatTextView tvScanTip, @NonNull AppCompatTextView tvState,
      @NonNull AppCompatTextView tvStateDesc) {
    this.rootView = rootView;
    this.deviceProductListView = deviceProductListView;
    this.llHeadsetTips = llHeadsetTips;
    this.rvScanDevice = rvScanDevice;
    this.scanView = scanView;
    this.scrollView = scrollView;
    this.tvHeadsetTip = tvHeadsetTip;
    this.tvRestart = tvRestart;
    this.tvScanTip = tvScanTip;
    this.tvState = tvState;
    this.tvStateDesc = tvStateDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_fragment_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentDeviceScanBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_product_list_view;
      DeviceProductListView deviceProductListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceProductListView == null) {
        break missingId;
      }

      id = R.id.ll_headset_tips;
      LinearLayoutCompat llHeadsetTips = ViewBindings.findChildViewById(rootView, id);
      if (llHeadsetTips == null) {
        break missingId;
      }

      id = R.id.rv_scan_device;
      RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvScanDevice == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanAnimationView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_headset_tip;
      TextView tvHeadsetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetTip == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      AppCompatTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      AppCompatTextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_desc;
      AppCompatTextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDesc == null) {
        break missingId;
      }

      return new NewFragmentDeviceScanBinding((LinearLayoutCompat) rootView,
          deviceProductListView, llHeadsetTips, rvScanDevice, scanView, scrollView, tvHeadsetTip,
          tvRestart, tvScanTip, tvState, tvStateDesc);
    }
    // Reached only through a break, never after the return above. The recorded id is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
