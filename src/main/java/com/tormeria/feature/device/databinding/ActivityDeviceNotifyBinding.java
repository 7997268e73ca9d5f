/*
 * Wraps the inflated activity_device_notify layout and exposes its root LinearLayout and ten
 * required child views as public final fields, so callers reach them without their own id lookups.
 * Either inflate overload builds the view tree and passes it to bind. bind resolves every child by
 * id, stops at the first absent one, and only then calls the private constructor. A binding
 * therefore exists only when all ten views were found with the expected classes, and it holds no
 * state besides these references.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDeviceNotifyBinding implements ViewBinding {
  /**
   * The same View object that bind received, cast to LinearLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView deviceNotifyConfirm;

  @NonNull
  public final Switch deviceNotifySwitch;

  @NonNull
  public final AppCompatTextView deviceNotifySwitchDesc;

  @NonNull
  public final AppCompatTextView deviceNotifySwitchTitle;

  @NonNull
  public final Switch hideNotificationSwitch;

  @NonNull
  public final LinearLayout llPushSettings;

  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final Switch redDotSwitch;

  @NonNull
  public final RecyclerView rvDeviceNotify;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling.
   */
  private ActivityDeviceNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView deviceNotifyConfirm, @NonNull Switch deviceNotifySwitch,
      @NonNull AppCompatTextView deviceNotifySwitchDesc,
      @NonNull AppCompatTextView deviceNotifySwitchTitle, @NonNull Switch hideNotificationSwitch,
      @NonNull LinearLayout llPushSettings, @NonNull Switch notificationSwitch,
      @NonNull Switch redDotSwitch, @NonNull RecyclerView rvDeviceNotify,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.deviceNotifyConfirm = deviceNotifyConfirm;
    this.deviceNotifySwitch = deviceNotifySwitch;
    this.deviceNotifySwitchDesc = deviceNotifySwitchDesc;
    this.deviceNotifySwitchTitle = deviceNotifySwitchTitle;
    this.hideNotificationSwitch = hideNotificationSwitch;
    this.llPushSettings = llPushSettings;
    this.notificationSwitch = notificationSwitch;
    this.redDotSwitch = redDotSwitch;
    this.rvDeviceNotify = rvDeviceNotify;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container, and
    // the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent without adding it; the attach, if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_notify, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Views are looked up in alphabetical order of their field names, not in layout order. If
    // several are missing, only the first is reported: with both red_dot_switch and title_bar
    // absent, id ends at R.id.red_dot_switch.
    missingId: {
      id = R.id.device_notify_confirm;
      // The generic result is cast to the local's type, so a view with this id but another class
      // throws ClassCastException here rather than counting as missing.
      AppCompatTextView deviceNotifyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotifyConfirm == null) {
        break missingId;
      }

      id = R.id.device_notify_switch;
      Switch deviceNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotifySwitch == null) {
        break missingId;
      }

      id = R.id.device_notify_switch_desc;
      AppCompatTextView deviceNotifySwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotifySwitchDesc == null) {
        break missingId;
      }

      id = R.id.device_notify_switch_title;
      AppCompatTextView deviceNotifySwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotifySwitchTitle == null) {
        break missingId;
      }

      id = R.id.hide_notification_switch;
      Switch hideNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.ll_push_settings;
      LinearLayout llPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (llPushSettings == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.red_dot_switch;
      Switch redDotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (redDotSwitch == null) {
        break missingId;
      }

      id = R.id.rv_device_notify;
      RecyclerView rvDeviceNotify = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceNotify == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast still throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ActivityDeviceNotifyBinding((LinearLayout) rootView, deviceNotifyConfirm,
          deviceNotifySwitch, deviceNotifySwitchDesc, deviceNotifySwitchTitle,
          hideNotificationSwitch, llPushSettings, notificationSwitch, redDotSwitch, rvDeviceNotify,
          titleBar);
    }
    // getResourceName turns the int id into its full "package:type/entry" name, so the message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
