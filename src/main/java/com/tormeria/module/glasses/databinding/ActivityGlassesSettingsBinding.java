/*
 * Binds the activity_glasses_settings layout, whose root is a LinearLayoutCompat, to thirty typed
 * child references: twelve LinearLayoutCompat rows, the title bar and seventeen AppCompatTextView
 * fields. inflate creates the view tree from the layout resource and passes the root to bind. bind
 * looks up every child by id in one fixed order and, if all are present, hands them positionally
 * to the private constructor. Any missing id stops the lookup and raises a NullPointerException
 * naming that id, so a caller either gets a fully populated binding or none at all.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot() as the view to show. Its type must match the layout's root element,
   * because bind casts the view it is given to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The ll fields are the twelve LinearLayoutCompat containers. Most are paired by name with a tv
   * field, but llDeviceOta and llMedia have no tv field of the same name, so any listener or
   * visibility change on them has to go through the row itself.
   */
  @NonNull
  public final LinearLayoutCompat llAiSearch;

  @NonNull
  public final LinearLayoutCompat llAssistant;

  @NonNull
  public final LinearLayoutCompat llAutoShutdown;

  @NonNull
  public final LinearLayoutCompat llDeviceInfo;

  @NonNull
  public final LinearLayoutCompat llDeviceOta;

  @NonNull
  public final LinearLayoutCompat llGuide;

  @NonNull
  public final LinearLayoutCompat llKey;

  @NonNull
  public final LinearLayoutCompat llMedia;

  @NonNull
  public final LinearLayoutCompat llPower;

  @NonNull
  public final LinearLayoutCompat llReset;

  @NonNull
  public final LinearLayoutCompat llWear;

  @NonNull
  public final LinearLayoutCompat llWifi;

  /**
   * Typed as the shared MyTitleBar class, so bind needs the layout's title_bar element to be that
   * class or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final MyTitleBar titleBar;

  /**
   * The tv fields are AppCompatTextView instances resolved after the title bar. Some, such as
   * tvDeleteDevice, tvSearchDes, tvUpdate and tvInfo, have no ll row of the same name in this
   * class.
   */
  @NonNull
  public final AppCompatTextView tvAiSearch;

  @NonNull
  public final AppCompatTextView tvAssistant;

  @NonNull
  public final AppCompatTextView tvAutoShutdown;

  /**
   * A separate view from tvAutoShutdown, with its own id, so label and status text can be set
   * independently. The same split holds for tvWear and tvWearStatus, and for tvWifi and
   * tvWifiSsid.
   */
  @NonNull
  public final AppCompatTextView tvAutoShutdownStatus;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvPower;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvSearchDes;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final AppCompatTextView tvWear;

  @NonNull
  public final AppCompatTextView tvWearStatus;

  @NonNull
  public final AppCompatTextView tvWifi;

  @NonNull
  public final AppCompatTextView tvWifiSsid;

  /**
   * Takes the root and thirty children in the same order as the fields are declared. Many
   * parameters share a type, so a misordered call compiles and silently swaps views. Keep this
   * list, the field list and the argument list in bind in step when the layout changes.
   */
  private ActivityGlassesSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAiSearch, @NonNull LinearLayoutCompat llAssistant,
      @NonNull LinearLayoutCompat llAutoShutdown, @NonNull LinearLayoutCompat llDeviceInfo,
      @NonNull LinearLayoutCompat llDeviceOta, @NonNull LinearLayoutCompat llGuide,
      @NonNull LinearLayoutCompat llKey, @NonNull LinearLayoutCompat llMedia,
      @NonNull LinearLayoutCompat llPower, @NonNull LinearLayoutCompat llReset,
      @NonNull LinearLayoutCompat llWear, @NonNull LinearLayoutCompat llWifi,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvAiSearch,
      @NonNull AppCompatTextView tvAssistant, @NonNull AppCompatTextView tvAutoShutdown,
      @NonNull AppCompatTextView tvAutoShutdownStatus, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvGuide, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvKey, @NonNull AppCompatTextView tvPower,
      @NonNull AppCompatTextView tvReset, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvSearchDes, @NonNull AppCompatTextView tvUpdate,
      @NonNull AppCompatTextView tvWear, @NonNull AppCompatTextView tvWearStatus,
      @NonNull AppCompatTextView tvWifi, @NonNull AppCompatTextView tvWifiSsid) {
    // Each field is assigned exactly once here, which is what lets the fields be final and lets
    // callers rely on them not changing.
    this.rootView = rootView;
    this.llAiSearch = llAiSearch;
    this.llAssistant = llAssistant;
    this.llAutoShutdown = llAutoShutdown;
    this.llDeviceInfo = llDeviceInfo;
    this.llDeviceOta = llDeviceOta;
    this.llGuide = llGuide;
    this.llKey = llKey;
    this.llMedia = llMedia;
    this.llPower = llPower;
    this.llReset = llReset;
    this.llWear = llWear;
    this.llWifi = llWifi;
    this.titleBar = titleBar;
    this.tvAiSearch = tvAiSearch;
    this.tvAssistant = tvAssistant;
    this.tvAutoShutdown = tvAutoShutdown;
    this.tvAutoShutdownStatus = tvAutoShutdownStatus;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvGuide = tvGuide;
    this.tvInfo = tvInfo;
    this.tvKey = tvKey;
    this.tvPower = tvPower;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
    this.tvSearchDes = tvSearchDes;
    this.tvUpdate = tvUpdate;
    this.tvWear = tvWear;
    this.tvWearStatus = tvWearStatus;
    this.tvWifi = tvWifi;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The root's layout_ attributes are then ignored until the
    // caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's LayoutParams. Attaching happens through addView,
    // so the binding still wraps the inflated LinearLayoutCompat and not the parent. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_glasses_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind repeats every lookup on the fresh tree. A layout edit that drops an id therefore fails
    // here at inflation time, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Thirty lookups run in sequence and leave the block at the first null, with id holding that
    // view's identifier. The order is ll rows, then title_bar, then the tv views.
    missingId: {
      // Starting with the row containers means a missing row is reported before any missing text
      // view. For example, if ll_media (the eighth lookup) and tv_wifi are both absent, the
      // message names ll_media and tv_wifi is never checked.
      id = R.id.ll_ai_search;
      LinearLayoutCompat llAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearch == null) {
        break missingId;
      }

      id = R.id.ll_assistant;
      LinearLayoutCompat llAssistant = ViewBindings.findChildViewById(rootView, id);
      if (llAssistant == null) {
        break missingId;
      }

      id = R.id.ll_auto_shutdown;
      LinearLayoutCompat llAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (llAutoShutdown == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayoutCompat llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ll_device_ota;
      LinearLayoutCompat llDeviceOta = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceOta == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayoutCompat llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_key;
      LinearLayoutCompat llKey = ViewBindings.findChildViewById(rootView, id);
      if (llKey == null) {
        break missingId;
      }

      id = R.id.ll_media;
      LinearLayoutCompat llMedia = ViewBindings.findChildViewById(rootView, id);
      if (llMedia == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayoutCompat llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayoutCompat llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.ll_wear;
      LinearLayoutCompat llWear = ViewBindings.findChildViewById(rootView, id);
      if (llWear == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayoutCompat llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // The title bar sits between the row and text lookups. Moving this step changes only which
      // id is reported when several are missing, not the binding that results.
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The text views follow, so reaching this line means all twelve rows and the title bar were
      // found.
      id = R.id.tv_ai_search;
      AppCompatTextView tvAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearch == null) {
        break missingId;
      }

      id = R.id.tv_assistant;
      AppCompatTextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistant == null) {
        break missingId;
      }

      id = R.id.tv_auto_shutdown;
      AppCompatTextView tvAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoShutdown == null) {
        break missingId;
      }

      // Looked up separately from tv_auto_shutdown, so a layout that defines only one of the pair
      // still stops bind with that id.
      id = R.id.tv_auto_shutdown_status;
      AppCompatTextView tvAutoShutdownStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoShutdownStatus == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_key;
      AppCompatTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_power;
      AppCompatTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_des;
      AppCompatTextView tvSearchDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDes == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      AppCompatTextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      id = R.id.tv_wear_status;
      AppCompatTextView tvWearStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWearStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      AppCompatTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // The last lookup. Passing it means all thirty views were found, and control reaches the
      // constructor call.
      id = R.id.tv_wifi_ssid;
      AppCompatTextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. The cast of rootView throws ClassCastException if
      // the view passed to bind is not this layout's LinearLayoutCompat root.
      return new ActivityGlassesSettingsBinding((LinearLayoutCompat) rootView, llAiSearch,
          llAssistant, llAutoShutdown, llDeviceInfo, llDeviceOta, llGuide, llKey, llMedia, llPower,
          llReset, llWear, llWifi, titleBar, tvAiSearch, tvAssistant, tvAutoShutdown,
          tvAutoShutdownStatus, tvDeleteDevice, tvGuide, tvInfo, tvKey, tvPower, tvReset, tvSearch,
          tvSearchDes, tvUpdate, tvWear, tvWearStatus, tvWifi, tvWifiSsid);
    }
    // Runs only after a break. It turns the remaining id into its package:type/entry resource
    // name, so the exception text points at the id as written in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
