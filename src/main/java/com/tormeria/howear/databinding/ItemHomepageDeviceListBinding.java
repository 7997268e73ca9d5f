/*
 * Gives typed access to the seventeen child views of the item_homepage_device_list layout: battery
 * containers and texts, connection views, device image, model and name, earphone battery texts and
 * ll4gStatus. inflate builds the tree from the layout and passes its root to bind. bind checks the
 * ids one by one and returns a fully populated binding. If any id has no matching view under the
 * root, bind throws instead, and no partial binding is ever returned. Callers holding an already
 * inflated row can skip inflate and call bind directly.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * All references are final and assigned once in the private constructor, so each public field
 * stays bound to the same view for the life of the binding.
 */
public final class ItemHomepageDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout batteryLayout;

  /**
   * Declared as plain View rather than a widget subtype, so callers get only View methods from it
   * without a cast.
   */
  @NonNull
  public final View connectingImage;

  @NonNull
  public final LinearLayout deviceBattery;

  @NonNull
  public final TextView deviceBatteryFlag1;

  @NonNull
  public final TextView deviceBatteryFlag2;

  @NonNull
  public final ImageView deviceBatteryImage;

  @NonNull
  public final ImageView deviceBatteryImage2;

  @NonNull
  public final TextView deviceBatteryText;

  @NonNull
  public final TextView deviceConnectText;

  @NonNull
  public final LinearLayout deviceConnecting;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout earphoneBattery;

  @NonNull
  public final TextView earphoneBatteryLeftText;

  @NonNull
  public final TextView earphoneBatteryRightText;

  @NonNull
  public final LinearLayout ll4gStatus;

  /**
   * Arguments are matched by position, and several neighbours share a type, such as
   * deviceBatteryFlag1 and deviceBatteryFlag2 or earphoneBatteryLeftText and
   * earphoneBatteryRightText. Swapping two of them would still compile but would cross the
   * references.
   */
  private ItemHomepageDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout batteryLayout, @NonNull View connectingImage,
      @NonNull LinearLayout deviceBattery, @NonNull TextView deviceBatteryFlag1,
      @NonNull TextView deviceBatteryFlag2, @NonNull ImageView deviceBatteryImage,
      @NonNull ImageView deviceBatteryImage2, @NonNull TextView deviceBatteryText,
      @NonNull TextView deviceConnectText, @NonNull LinearLayout deviceConnecting,
      @NonNull ImageView deviceImage, @NonNull TextView deviceModel, @NonNull TextView deviceName,
      @NonNull LinearLayout earphoneBattery, @NonNull TextView earphoneBatteryLeftText,
      @NonNull TextView earphoneBatteryRightText, @NonNull LinearLayout ll4gStatus) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.connectingImage = connectingImage;
    this.deviceBattery = deviceBattery;
    this.deviceBatteryFlag1 = deviceBatteryFlag1;
    this.deviceBatteryFlag2 = deviceBatteryFlag2;
    this.deviceBatteryImage = deviceBatteryImage;
    this.deviceBatteryImage2 = deviceBatteryImage2;
    this.deviceBatteryText = deviceBatteryText;
    this.deviceConnectText = deviceConnectText;
    this.deviceConnecting = deviceConnecting;
    this.deviceImage = deviceImage;
    this.deviceModel = deviceModel;
    this.deviceName = deviceName;
    this.earphoneBattery = earphoneBattery;
    this.earphoneBatteryLeftText = earphoneBatteryLeftText;
    this.earphoneBatteryRightText = earphoneBatteryRightText;
    this.ll4gStatus = ll4gStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed as ConstraintLayout so callers
    // need no cast to use layout-specific methods.
    return rootView;
  }

  @NonNull
  public static ItemHomepageDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's root gets no layout params from its XML layout_ attributes and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the root itself. parent, when given,
    // is used only to produce matching layout params. The manual addView below then attaches when
    // asked, and a null parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_homepage_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageDeviceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The seventeen lookups run in field order and the first failure wins. For example, if
    // device_model (twelfth) and ll_4g_status (seventeenth) are both absent, the message names
    // device_model.
    missingId: {
      id = R.id.battery_layout;
      FrameLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.connecting_image;
      // The lookup is typed as View, so a view of any class carrying connecting_image satisfies
      // it.
      View connectingImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingImage == null) {
        break missingId;
      }

      id = R.id.device_battery;
      LinearLayout deviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.device_battery_flag1;
      TextView deviceBatteryFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryFlag1 == null) {
        break missingId;
      }

      id = R.id.device_battery_flag2;
      TextView deviceBatteryFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryFlag2 == null) {
        break missingId;
      }

      id = R.id.device_battery_image;
      ImageView deviceBatteryImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryImage == null) {
        break missingId;
      }

      id = R.id.device_battery_image2;
      ImageView deviceBatteryImage2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryImage2 == null) {
        break missingId;
      }

      id = R.id.device_battery_text;
      TextView deviceBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryText == null) {
        break missingId;
      }

      id = R.id.device_connect_text;
      TextView deviceConnectText = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectText == null) {
        break missingId;
      }

      id = R.id.device_connecting;
      LinearLayout deviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnecting == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_model;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.earphone_battery;
      LinearLayout earphoneBattery = ViewBindings.findChildViewById(rootView, id);
      if (earphoneBattery == null) {
        break missingId;
      }

      id = R.id.earphone_battery_left_text;
      TextView earphoneBatteryLeftText = ViewBindings.findChildViewById(rootView, id);
      if (earphoneBatteryLeftText == null) {
        break missingId;
      }

      id = R.id.earphone_battery_right_text;
      TextView earphoneBatteryRightText = ViewBindings.findChildViewById(rootView, id);
      if (earphoneBatteryRightText == null) {
        break missingId;
      }

      id = R.id.ll_4g_status;
      LinearLayout ll4gStatus = ViewBindings.findChildViewById(rootView, id);
      if (ll4gStatus == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ItemHomepageDeviceListBinding((ConstraintLayout) rootView, batteryLayout,
          connectingImage, deviceBattery, deviceBatteryFlag1, deviceBatteryFlag2, deviceBatteryImage,
          deviceBatteryImage2, deviceBatteryText, deviceConnectText, deviceConnecting, deviceImage,
          deviceModel, deviceName, earphoneBattery, earphoneBatteryLeftText,
          earphoneBatteryRightText, ll4gStatus);
    }
    // id holds the last value assigned before the break, so the message identifies exactly the
    // view whose lookup failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
