/*
 * Wraps the view_homepage_device_info layout. inflate builds the view tree and hands its root to
 * bind. bind looks up 29 required views by id, casts each one to its field type and passes them
 * all to the private constructor, which fills the public final fields. The lookups run in a fixed
 * order, and the first one that comes back null ends binding with a NullPointerException naming
 * that id, so no half-filled binding is returned.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * View binding for the view_homepage_device_info.xml layout file.
 * It provides direct references to views in the layout,
 * eliminating the need for findViewById() calls.
 */
public final class ViewHomepageDeviceInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever view carries background_layout without a cast.
   * connectingImage and connectingOverseasImage are handled the same way.
   */
  public final View backgroundLayout;

  public final FrameLayout batteryLayout;

  public final FrameLayout connectLayout;

  public final View connectingImage;

  public final View connectingOverseasImage;

  public final LinearLayout deviceBattery;

  /**
   * deviceBatteryFlag1 and deviceBatteryFlag2 are separate TextViews, each found by its own id.
   * Like every public field here they are final, so a binding cannot be re-pointed at other views
   * after construction.
   */
  public final TextView deviceBatteryFlag1;

  public final TextView deviceBatteryFlag2;

  public final ImageView deviceBatteryImage;

  public final ImageView deviceBatteryImage2;

  public final TextView deviceBatteryText;

  public final LinearLayout deviceConnected;

  public final LinearLayout deviceConnecting;

  public final TextView deviceDesc;

  public final TextView deviceName;

  public final LinearLayout deviceOverseasConnected;

  public final LinearLayout deviceOverseasConnecting;

  public final TextView deviceOverseasReconnect;

  public final TextView deviceReconnect;

  public final LinearLayout earphoneBattery;

  public final TextView earphoneBatteryLeftText;

  public final TextView earphoneBatteryRightText;

  public final ImageView iconDevice;

  /**
   * bind casts to AppCompatImageView exactly, so the view found under iv_share_network_state (and
   * iv_wifi_state below) must be of that class, or binding throws a ClassCastException.
   */
  public final AppCompatImageView ivShareNetworkState;

  public final AppCompatImageView ivWifiState;

  public final LinearLayout llBroadcastBtn;

  public final FrameLayout overseasConnectLayout;

  public final TextView tvConnected;

  public final TextView tvConnectedOver;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of a built instance is null.
   */
  private ViewHomepageDeviceInfoBinding(ConstraintLayout rootView,
      View backgroundLayout, FrameLayout batteryLayout,
      FrameLayout connectLayout, View connectingImage,
      View connectingOverseasImage, LinearLayout deviceBattery,
      TextView deviceBatteryFlag1, TextView deviceBatteryFlag2,
      ImageView deviceBatteryImage, ImageView deviceBatteryImage2,
      TextView deviceBatteryText, LinearLayout deviceConnected,
      LinearLayout deviceConnecting, TextView deviceDesc,
      TextView deviceName, LinearLayout deviceOverseasConnected,
      LinearLayout deviceOverseasConnecting, TextView deviceOverseasReconnect,
      TextView deviceReconnect, LinearLayout earphoneBattery,
      TextView earphoneBatteryLeftText, TextView earphoneBatteryRightText,
      ImageView iconDevice, AppCompatImageView ivShareNetworkState,
      AppCompatImageView ivWifiState, LinearLayout llBroadcastBtn,
      FrameLayout overseasConnectLayout, TextView tvConnected,
      TextView tvConnectedOver) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.batteryLayout = batteryLayout;
    this.connectLayout = connectLayout;
    this.connectingImage = connectingImage;
    this.connectingOverseasImage = connectingOverseasImage;
    this.deviceBattery = deviceBattery;
    this.deviceBatteryFlag1 = deviceBatteryFlag1;
    this.deviceBatteryFlag2 = deviceBatteryFlag2;
    this.deviceBatteryImage = deviceBatteryImage;
    this.deviceBatteryImage2 = deviceBatteryImage2;
    this.deviceBatteryText = deviceBatteryText;
    this.deviceConnected = deviceConnected;
    this.deviceConnecting = deviceConnecting;
    this.deviceDesc = deviceDesc;
    this.deviceName = deviceName;
    this.deviceOverseasConnected = deviceOverseasConnected;
    this.deviceOverseasConnecting = deviceOverseasConnecting;
    this.deviceOverseasReconnect = deviceOverseasReconnect;
    this.deviceReconnect = deviceReconnect;
    this.earphoneBattery = earphoneBattery;
    this.earphoneBatteryLeftText = earphoneBatteryLeftText;
    this.earphoneBatteryRightText = earphoneBatteryRightText;
    this.iconDevice = iconDevice;
    this.ivShareNetworkState = ivShareNetworkState;
    this.ivWifiState = ivWifiState;
    this.llBroadcastBtn = llBroadcastBtn;
    this.overseasConnectLayout = overseasConnectLayout;
    this.tvConnected = tvConnected;
    this.tvConnectedOver = tvConnectedOver;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, typed narrowly so callers need
   * no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and its XML layout params are dropped.
   * The caller must place getRoot() into a container itself.
   */
  public static ViewHomepageDeviceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomepageDeviceInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done in the next step, which keeps root as the inflated view rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.view_homepage_device_info, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException. If
    // it is false, the root stays unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even when the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose subtree holds all 29 ids; ViewBindings.findChildViewById
   * searches rootView's children, not rootView itself. The checks run in field order, so if both
   * battery_layout and device_name are absent, id ends at battery_layout and that is the name
   * reported.
   */
  public static ViewHomepageDeviceInfoBinding bind(View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each failed check breaks out of this labelled block past the return and lands on the throw,
    // with id still holding the failing id. The String missingId below shares the label's name
    // without clashing, since Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.background_layout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      // A cast of null succeeds, so a missing view still reaches the null check. A view of the
      // wrong class throws a ClassCastException here instead.
      FrameLayout batteryLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.connect_layout;
      FrameLayout connectLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.connecting_image;
      View connectingImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingImage == null) {
        break missingId;
      }

      id = R.id.connecting_overseas_image;
      View connectingOverseasImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingOverseasImage == null) {
        break missingId;
      }

      id = R.id.device_battery;
      LinearLayout deviceBattery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.device_battery_flag1;
      TextView deviceBatteryFlag1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryFlag1 == null) {
        break missingId;
      }

      id = R.id.device_battery_flag2;
      TextView deviceBatteryFlag2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryFlag2 == null) {
        break missingId;
      }

      id = R.id.device_battery_image;
      ImageView deviceBatteryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryImage == null) {
        break missingId;
      }

      id = R.id.device_battery_image2;
      ImageView deviceBatteryImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryImage2 == null) {
        break missingId;
      }

      id = R.id.device_battery_text;
      TextView deviceBatteryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryText == null) {
        break missingId;
      }

      id = R.id.device_connected;
      LinearLayout deviceConnected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceConnected == null) {
        break missingId;
      }

      id = R.id.device_connecting;
      LinearLayout deviceConnecting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceConnecting == null) {
        break missingId;
      }

      id = R.id.device_desc;
      TextView deviceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceDesc == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_overseas_connected;
      LinearLayout deviceOverseasConnected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceOverseasConnected == null) {
        break missingId;
      }

      id = R.id.device_overseas_connecting;
      LinearLayout deviceOverseasConnecting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceOverseasConnecting == null) {
        break missingId;
      }

      id = R.id.device_overseas_reconnect;
      TextView deviceOverseasReconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceOverseasReconnect == null) {
        break missingId;
      }

      id = R.id.device_reconnect;
      TextView deviceReconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceReconnect == null) {
        break missingId;
      }

      id = R.id.earphone_battery;
      LinearLayout earphoneBattery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (earphoneBattery == null) {
        break missingId;
      }

      id = R.id.earphone_battery_left_text;
      TextView earphoneBatteryLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earphoneBatteryLeftText == null) {
        break missingId;
      }

      id = R.id.earphone_battery_right_text;
      TextView earphoneBatteryRightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earphoneBatteryRightText == null) {
        break missingId;
      }

      id = R.id.icon_device;
      ImageView iconDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDevice == null) {
        break missingId;
      }

      id = R.id.iv_share_network_state;
      AppCompatImageView ivShareNetworkState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareNetworkState == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      AppCompatImageView ivWifiState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.ll_broadcast_btn;
      LinearLayout llBroadcastBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBroadcastBtn == null) {
        break missingId;
      }

      id = R.id.overseas_connect_layout;
      FrameLayout overseasConnectLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overseasConnectLayout == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_connected_over;
      // Passing this last check means all 29 views were found.
      TextView tvConnectedOver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedOver == null) {
        break missingId;
      }

      // The root is cast only after every child lookup passes, so a wrong root type shows up as a
      // ClassCastException, not a missing-view error.
      return new ViewHomepageDeviceInfoBinding((ConstraintLayout) rootView, backgroundLayout,
          batteryLayout, connectLayout, connectingImage, connectingOverseasImage, deviceBattery,
          deviceBatteryFlag1, deviceBatteryFlag2, deviceBatteryImage, deviceBatteryImage2,
          deviceBatteryText, deviceConnected, deviceConnecting, deviceDesc, deviceName,
          deviceOverseasConnected, deviceOverseasConnecting, deviceOverseasReconnect,
          deviceReconnect, earphoneBattery, earphoneBatteryLeftText, earphoneBatteryRightText,
          iconDevice, ivShareNetworkState, ivWifiState, llBroadcastBtn, overseasConnectLayout,
          tvConnected, tvConnectedOver);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name
    // (package:type/entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name so the caller can see which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
