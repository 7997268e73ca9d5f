/*
 * Finds the nine required children of a layout whose root is a ConstraintLayout and stores them as
 * typed public fields. Callers either inflate, which creates the tree and then binds it, or call
 * bind on a tree they already hold. Both paths fail with NullPointerException naming the first id
 * absent from the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.ScanAnimationView;
import com.tormeria.feature.device.R;

/**
 * 设备扫描
 */
public final class FragmentDeviceScanBinding implements ViewBinding {
  /**
   * The only view not found by id; bind receives it directly and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llHeadsetTips;

  @NonNull
  public final RecyclerView rvScanDevice;

  @NonNull
  public final ScanAnimationView scanView;

  /**
   * Declared as a plain TextView while its neighbours are AppCompatTextView. bind uses the same
   * declared type, so the layout may hold any TextView subclass under this id.
   */
  @NonNull
  public final TextView tvHeadsetTip;

  @NonNull
  public final AppCompatTextView tvQr;

  @NonNull
  public final AppCompatTextView tvRestart;

  @NonNull
  public final AppCompatTextView tvScanTip;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvStateDesc;

  private FragmentDeviceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llHeadsetTips, @NonNull RecyclerView rvScanDevice,
      @NonNull ScanAnimationView scanView, @NonNull TextView tvHeadsetTip,
      @NonNull AppCompatTextView tvQr, @NonNull AppCompatTextView tvRestart,
      @NonNull AppCompatTextView tvScanTip, @NonNull AppCompatTextView tvState,
      @NonNull AppCompatTextView tvStateDesc) {
    this.rootView = rootView;
    this.llHeadsetTips = llHeadsetTips;
    this.rvScanDevice = rvScanDevice;
    this.scanView = scanView;
    this.tvHeadsetTip = tvHeadsetTip;
    this.tvQr = tvQr;
    this.tvRestart = tvRestart;
    this.tvScanTip = tvScanTip;
    this.tvState = tvState;
    this.tvStateDesc = tvStateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation: null parent, never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root; the optional
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_device_scan, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a lookup fails the exception leaves the root already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceScanBinding bind(@NonNull View rootView) {
    // Carries the most recent id tried, which is what the error path reports.
    int id;
    missingId: {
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
      // Looked up with the same generic call as the stock widgets; a view under scan_view that is
      // not a ScanAnimationView throws ClassCastException at this assignment.
      ScanAnimationView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tv_headset_tip;
      TextView tvHeadsetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetTip == null) {
        break missingId;
      }

      id = R.id.tv_qr;
      AppCompatTextView tvQr = ViewBindings.findChildViewById(rootView, id);
      if (tvQr == null) {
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

      // Reached only when all nine lookups succeeded. Argument order must match the constructor's
      // parameter order, since several share the AppCompatTextView type and a swap would still
      // compile.
      return new FragmentDeviceScanBinding((ConstraintLayout) rootView, llHeadsetTips, rvScanDevice,
          scanView, tvHeadsetTip, tvQr, tvRestart, tvScanTip, tvState, tvStateDesc);
    }
    // If tv_qr were the first missing id, id would equal it here and the exception text would end
    // with the resource name for tv_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
