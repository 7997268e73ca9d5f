/*
 * Binds the share-sound info layout, exposing image and text views for battery, BLE status, Wi-Fi
 * state, name and reconnect, plus two container layouts under a LinearLayout root. inflate turns
 * the layout resource into a view tree and passes its root to bind. bind resolves thirteen child
 * IDs in a fixed order. It either returns a binding that holds them as final fields, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutShareSoundInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivBleStatus;

  /**
   * A distinct view from ivBleStatus with its own ID, so the layout must provide both for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView ivBleStatusConnecting;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivWifiState;

  /**
   * The view with ID ll_main must be a ConstraintLayout, because bind casts the generic lookup
   * result on assignment and any other type throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvBle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReconnect;

  @NonNull
  public final AppCompatTextView tvWifiConnect;

  @NonNull
  public final AppCompatTextView tvWifiState;

  /**
   * Only stores references; every null check has already passed in bind before this runs.
   */
  private LayoutShareSoundInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivBleStatus,
      @NonNull AppCompatImageView ivBleStatusConnecting, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivWifiState, @NonNull ConstraintLayout llMain,
      @NonNull LinearLayout llRight, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvBle, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReconnect, @NonNull AppCompatTextView tvWifiConnect,
      @NonNull AppCompatTextView tvWifiState) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBleStatus = ivBleStatus;
    this.ivBleStatusConnecting = ivBleStatusConnecting;
    this.ivImage = ivImage;
    this.ivWifiState = ivWifiState;
    this.llMain = llMain;
    this.llRight = llRight;
    this.tvBattery = tvBattery;
    this.tvBle = tvBle;
    this.tvName = tvName;
    this.tvReconnect = tvReconnect;
    this.tvWifiConnect = tvWifiConnect;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareSoundInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareSoundInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters. addView
    // follows only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_share_sound_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareSoundInfoViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which is then reported.
    int id;
    // Order matters for error reporting. If both iv_battery and tv_wifi_state were absent, only
    // iv_battery would be named, since the first break ends the block.
    missingId: {
      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // IDs mix naming styles such as iv_bleStatus and tvName, and each must match the R.id field
      // exactly, or this class no longer compiles.
      id = R.id.iv_bleStatus;
      AppCompatImageView ivBleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatus == null) {
        break missingId;
      }

      id = R.id.iv_bleStatus_connecting;
      AppCompatImageView ivBleStatusConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStatusConnecting == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      AppCompatImageView ivWifiState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.ll_main;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      AppCompatTextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reconnect;
      AppCompatTextView tvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnect == null) {
        break missingId;
      }

      id = R.id.tv_wifi_connect;
      AppCompatTextView tvWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      AppCompatTextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen children are found, so a wrong
      // root type surfaces as ClassCastException, not as a missing view.
      return new LayoutShareSoundInfoViewBinding((LinearLayout) rootView, ivBattery, ivBleStatus,
          ivBleStatusConnecting, ivImage, ivWifiState, llMain, llRight, tvBattery, tvBle, tvName,
          tvReconnect, tvWifiConnect, tvWifiState);
    }
    // If tv_wifi_state is the missing view, the message ends with the package:id/tv_wifi_state
    // form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
