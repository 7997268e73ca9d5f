/*
 * Binds the views of the layout_device_other layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * which pass the new root to bind, or call bind directly on a root they already have. bind
 * resolves each required view by its resource ID under the root. Only when all of them are found
 * does it pass them to the private constructor; the first missing view ends the search with an
 * exception naming that ID. The resulting object holds only final references, set once.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * Instances come only from bind, since the constructor is private, so every public view field is
 * non-null on any instance a caller holds.
 */
public final class LayoutDeviceOtherBinding implements ViewBinding {
  /**
   * The inflated root returned from getRoot; bind casts it to LinearLayout, so the layout's root
   * must be of that type.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView aiSearchDesc;

  public final ConstraintLayout aiSearchLayout;

  public final Switch aiSearchSwitch;

  public final AppCompatTextView aiSearchTitle;

  public final RelativeLayout clNewShareNetwork;

  public final ConstraintLayout deviceDesktopLayout;

  /**
   * Declared as plain View because bind looks it up with that type, so only View methods are
   * available on it without a cast.
   */
  public final View deviceDesktopRedDot;

  public final AppCompatTextView deviceDesktopTitle;

  public final ConstraintLayout deviceInfoLayout;

  public final ConstraintLayout deviceResetLayout;

  public final ConstraintLayout deviceUpdateLayout;

  public final View deviceUpdateRedDot;

  public final AppCompatTextView deviceUpdateTitle;

  public final AppCompatTextView hisLogDes;

  public final ConstraintLayout hisLogLayout;

  public final Switch hisLogSwitch;

  public final AppCompatTextView hisLogTitle;

  public final AppCompatImageView ivNewShareNetwork;

  public final AppCompatImageView ivWifiRight;

  public final ConstraintLayout keyOperationLayout;

  public final LinearLayoutCompat llWifi;

  public final ConstraintLayout networkShareLayout;

  public final Switch networkShareSwitch;

  public final AppCompatTextView networkShareTitle;

  public final AppCompatTextView tvWifi;

  public final AppCompatTextView wifiName;

  /**
   * Only stores references and performs no checks, which is why bind must verify every argument
   * before calling it.
   */
  private LayoutDeviceOtherBinding(LinearLayout rootView,
      AppCompatTextView aiSearchDesc, ConstraintLayout aiSearchLayout,
      Switch aiSearchSwitch, AppCompatTextView aiSearchTitle,
      RelativeLayout clNewShareNetwork, ConstraintLayout deviceDesktopLayout,
      View deviceDesktopRedDot, AppCompatTextView deviceDesktopTitle,
      ConstraintLayout deviceInfoLayout, ConstraintLayout deviceResetLayout,
      ConstraintLayout deviceUpdateLayout, View deviceUpdateRedDot,
      AppCompatTextView deviceUpdateTitle, AppCompatTextView hisLogDes,
      ConstraintLayout hisLogLayout, Switch hisLogSwitch,
      AppCompatTextView hisLogTitle, AppCompatImageView ivNewShareNetwork,
      AppCompatImageView ivWifiRight, ConstraintLayout keyOperationLayout,
      LinearLayoutCompat llWifi, ConstraintLayout networkShareLayout,
      Switch networkShareSwitch, AppCompatTextView networkShareTitle,
      AppCompatTextView tvWifi, AppCompatTextView wifiName) {
    this.rootView = rootView;
    this.aiSearchDesc = aiSearchDesc;
    this.aiSearchLayout = aiSearchLayout;
    this.aiSearchSwitch = aiSearchSwitch;
    this.aiSearchTitle = aiSearchTitle;
    this.clNewShareNetwork = clNewShareNetwork;
    this.deviceDesktopLayout = deviceDesktopLayout;
    this.deviceDesktopRedDot = deviceDesktopRedDot;
    this.deviceDesktopTitle = deviceDesktopTitle;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceResetLayout = deviceResetLayout;
    this.deviceUpdateLayout = deviceUpdateLayout;
    this.deviceUpdateRedDot = deviceUpdateRedDot;
    this.deviceUpdateTitle = deviceUpdateTitle;
    this.hisLogDes = hisLogDes;
    this.hisLogLayout = hisLogLayout;
    this.hisLogSwitch = hisLogSwitch;
    this.hisLogTitle = hisLogTitle;
    this.ivNewShareNetwork = ivNewShareNetwork;
    this.ivWifiRight = ivWifiRight;
    this.keyOperationLayout = keyOperationLayout;
    this.llWifi = llWifi;
    this.networkShareLayout = networkShareLayout;
    this.networkShareSwitch = networkShareSwitch;
    this.networkShareTitle = networkShareTitle;
    this.tvWifi = tvWifi;
    this.wifiName = wifiName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static LayoutDeviceOtherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceOtherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent; passing parent still lets the root's layout parameters be generated for that
    // parent.
    View root = inflater.inflate(R.layout.layout_device_other, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; adding happens
    // before bind, so if a view is missing the root stays attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root, such as the view of a fragment, as long as every required
   * ID is present beneath it.
   */
  public static LayoutDeviceOtherBinding bind(View rootView) {
    // Holds the ID currently being looked up, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path that follows, while the success
    // path returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if ai_search_desc is
      // found but ai_search_layout is not, id still holds R.id.ai_search_layout when the break
      // happens, and none of the later IDs are checked.
      id = R.id.ai_search_desc;
      AppCompatTextView aiSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchDesc == null) {
        break missingId;
      }

      id = R.id.ai_search_layout;
      ConstraintLayout aiSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchLayout == null) {
        break missingId;
      }

      id = R.id.ai_search_switch;
      Switch aiSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchSwitch == null) {
        break missingId;
      }

      id = R.id.ai_search_title;
      AppCompatTextView aiSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiSearchTitle == null) {
        break missingId;
      }

      id = R.id.cl_new_share_network;
      RelativeLayout clNewShareNetwork = ViewBindings.findChildViewById(rootView, id);
      if (clNewShareNetwork == null) {
        break missingId;
      }

      id = R.id.device_desktop_layout;
      ConstraintLayout deviceDesktopLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceDesktopLayout == null) {
        break missingId;
      }

      id = R.id.device_desktop_red_dot;
      View deviceDesktopRedDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceDesktopRedDot == null) {
        break missingId;
      }

      id = R.id.device_desktop_title;
      AppCompatTextView deviceDesktopTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceDesktopTitle == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      ConstraintLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.device_reset_layout;
      ConstraintLayout deviceResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetLayout == null) {
        break missingId;
      }

      id = R.id.device_update_layout;
      ConstraintLayout deviceUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateLayout == null) {
        break missingId;
      }

      id = R.id.device_update_red_dot;
      View deviceUpdateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.device_update_title;
      AppCompatTextView deviceUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceUpdateTitle == null) {
        break missingId;
      }

      id = R.id.his_log_des;
      AppCompatTextView hisLogDes = ViewBindings.findChildViewById(rootView, id);
      if (hisLogDes == null) {
        break missingId;
      }

      id = R.id.his_log_layout;
      ConstraintLayout hisLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (hisLogLayout == null) {
        break missingId;
      }

      id = R.id.his_log_switch;
      Switch hisLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hisLogSwitch == null) {
        break missingId;
      }

      id = R.id.his_log_title;
      AppCompatTextView hisLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisLogTitle == null) {
        break missingId;
      }

      id = R.id.iv_new_share_network;
      AppCompatImageView ivNewShareNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNewShareNetwork == null) {
        break missingId;
      }

      id = R.id.iv_wifi_right;
      AppCompatImageView ivWifiRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiRight == null) {
        break missingId;
      }

      id = R.id.key_operation_layout;
      ConstraintLayout keyOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyOperationLayout == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayoutCompat llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.network_share_layout;
      ConstraintLayout networkShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkShareLayout == null) {
        break missingId;
      }

      id = R.id.network_share_switch;
      Switch networkShareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (networkShareSwitch == null) {
        break missingId;
      }

      id = R.id.network_share_title;
      AppCompatTextView networkShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      AppCompatTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      AppCompatTextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, and only after every lookup has succeeded.
      return new LayoutDeviceOtherBinding((LinearLayout) rootView, aiSearchDesc, aiSearchLayout,
          aiSearchSwitch, aiSearchTitle, clNewShareNetwork, deviceDesktopLayout, deviceDesktopRedDot,
          deviceDesktopTitle, deviceInfoLayout, deviceResetLayout, deviceUpdateLayout,
          deviceUpdateRedDot, deviceUpdateTitle, hisLogDes, hisLogLayout, hisLogSwitch, hisLogTitle,
          ivNewShareNetwork, ivWifiRight, keyOperationLayout, llWifi, networkShareLayout,
          networkShareSwitch, networkShareTitle, tvWifi, wifiName);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, such as
    // com.tormeria.howear:id/ai_search_layout, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a missing view must catch
    // that type rather than a resources exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
