/*
 * Binds the twelve required children of one layout to public final fields, once, at creation.
 * inflate creates the tree and hands its root to bind. bind checks each id in turn, stops at the
 * first one that is absent and reports it, and otherwise passes all twelve views to the private
 * constructor. Every field is final, so a binding stays tied to the one tree it was built from.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * 设备连接
 */
public final class FragmentDeviceConnectBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deviceConnectBleName;

  @NonNull
  public final AppCompatTextView deviceConnectCancel;

  @NonNull
  public final ConstraintLayout deviceConnectFailBtnLayout;

  @NonNull
  public final AppCompatTextView deviceConnectFailTip;

  @NonNull
  public final AppCompatTextView deviceConnectRetry;

  @NonNull
  public final AppCompatTextView deviceConnectState;

  @NonNull
  public final AppCompatTextView deviceConnectStateDesc;

  @NonNull
  public final AppCompatImageView deviceConnectStateImg;

  @NonNull
  public final AppCompatTextView deviceConnectSuccess;

  @NonNull
  public final AppCompatImageView deviceConnectTypeIv;

  @NonNull
  public final AppCompatTextView deviceConnectWatchTip;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Private, so that bind is the only caller; this guarantees every field was found under the root
   * before the object exists.
   */
  private FragmentDeviceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deviceConnectBleName,
      @NonNull AppCompatTextView deviceConnectCancel,
      @NonNull ConstraintLayout deviceConnectFailBtnLayout,
      @NonNull AppCompatTextView deviceConnectFailTip,
      @NonNull AppCompatTextView deviceConnectRetry, @NonNull AppCompatTextView deviceConnectState,
      @NonNull AppCompatTextView deviceConnectStateDesc,
      @NonNull AppCompatImageView deviceConnectStateImg,
      @NonNull AppCompatTextView deviceConnectSuccess,
      @NonNull AppCompatImageView deviceConnectTypeIv,
      @NonNull AppCompatTextView deviceConnectWatchTip,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.deviceConnectBleName = deviceConnectBleName;
    this.deviceConnectCancel = deviceConnectCancel;
    this.deviceConnectFailBtnLayout = deviceConnectFailBtnLayout;
    this.deviceConnectFailTip = deviceConnectFailTip;
    this.deviceConnectRetry = deviceConnectRetry;
    this.deviceConnectState = deviceConnectState;
    this.deviceConnectStateDesc = deviceConnectStateDesc;
    this.deviceConnectStateImg = deviceConnectStateImg;
    this.deviceConnectSuccess = deviceConnectSuccess;
    this.deviceConnectTypeIv = deviceConnectTypeIv;
    this.deviceConnectWatchTip = deviceConnectWatchTip;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without parent-derived layout params,
    // so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, because asking the inflater to attach would make it
    // return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_device_connect, parent, false);
    // A true flag requires a non-null parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it names the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first failure ends the search, so when several ids
      // are missing only the earliest in this sequence is reported.
      id = R.id.device_connect_ble_name;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the variable's type, so a view of another class under the same id throws
      // ClassCastException rather than reaching the null check.
      AppCompatTextView deviceConnectBleName = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectBleName == null) {
        break missingId;
      }

      id = R.id.device_connect_cancel;
      AppCompatTextView deviceConnectCancel = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectCancel == null) {
        break missingId;
      }

      id = R.id.device_connect_fail_btn_layout;
      ConstraintLayout deviceConnectFailBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectFailBtnLayout == null) {
        break missingId;
      }

      id = R.id.device_connect_fail_tip;
      AppCompatTextView deviceConnectFailTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectFailTip == null) {
        break missingId;
      }

      id = R.id.device_connect_retry;
      AppCompatTextView deviceConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectRetry == null) {
        break missingId;
      }

      id = R.id.device_connect_state;
      AppCompatTextView deviceConnectState = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectState == null) {
        break missingId;
      }

      id = R.id.device_connect_state_desc;
      AppCompatTextView deviceConnectStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectStateDesc == null) {
        break missingId;
      }

      id = R.id.device_connect_state_img;
      AppCompatImageView deviceConnectStateImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectStateImg == null) {
        break missingId;
      }

      id = R.id.device_connect_success;
      AppCompatTextView deviceConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectSuccess == null) {
        break missingId;
      }

      id = R.id.device_connect_type_iv;
      AppCompatImageView deviceConnectTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectTypeIv == null) {
        break missingId;
      }

      id = R.id.device_connect_watch_tip;
      AppCompatTextView deviceConnectWatchTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectWatchTip == null) {
        break missingId;
      }

      // top_layout is a nested ConstraintLayout looked up like any other child; bind never looks
      // the root up by id and only casts it below.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // By this point every local is non-null, matching the @NonNull fields. The root cast throws
      // ClassCastException if the layout root is another type.
      return new FragmentDeviceConnectBinding((ConstraintLayout) rootView, deviceConnectBleName,
          deviceConnectCancel, deviceConnectFailBtnLayout, deviceConnectFailTip, deviceConnectRetry,
          deviceConnectState, deviceConnectStateDesc, deviceConnectStateImg, deviceConnectSuccess,
          deviceConnectTypeIv, deviceConnectWatchTip, topLayout);
    }
    // For example, if device_connect_retry is missing after the first four lookups succeed, id
    // still equals that id and getResourceName yields a name ending in id/device_connect_retry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
