/*
 * Resolves and holds the five named children of the activity_glasses_settings_power layout, plus
 * its LinearLayoutCompat root. The two inflate overloads both end in bind, and bind is the only
 * path to the private constructor, so every instance has all fields set. If the layout lacks any
 * of the IDs ll_custom_time, ll_video, switch_wakeup, title_bar or tv_custom_time_value, bind
 * throws instead of returning.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesSettingsPowerBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view to attach when the binding was inflated detached.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llCustomTime;

  @NonNull
  public final LinearLayoutCompat llVideo;

  @NonNull
  public final Switch switchWakeup;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCustomTimeValue;

  private ActivityGlassesSettingsPowerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llCustomTime, @NonNull LinearLayoutCompat llVideo,
      @NonNull Switch switchWakeup, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvCustomTimeValue) {
    this.rootView = rootView;
    this.llCustomTime = llCustomTime;
    this.llVideo = llVideo;
    this.switchWakeup = switchWakeup;
    this.titleBar = titleBar;
    this.tvCustomTimeValue = tvCustomTimeValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSettingsPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSettingsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glasses_settings_power, parent, false);
    // parent is used here only when attachToParent is true; otherwise it serves only the
    // inflater's layout-params calculation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSettingsPowerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.ll_custom_time;
      LinearLayoutCompat llCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTime == null) {
        break missingId;
      }

      // The camera settings layout also uses ll_video. findChildViewById searches only under this
      // rootView, so the same constant resolves to this layout's own view.
      id = R.id.ll_video;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.switch_wakeup;
      Switch switchWakeup = ViewBindings.findChildViewById(rootView, id);
      if (switchWakeup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_custom_time_value;
      AppCompatTextView tvCustomTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTimeValue == null) {
        break missingId;
      }

      // The root is cast, not type-checked, so a layout whose root is not a LinearLayoutCompat
      // fails with ClassCastException.
      return new ActivityGlassesSettingsPowerBinding((LinearLayoutCompat) rootView, llCustomTime,
          llVideo, switchWakeup, titleBar, tvCustomTimeValue);
    }
    // For example, if switch_wakeup is absent, the lookups for ll_custom_time and ll_video
    // succeed, the third one breaks out, and the message names switch_wakeup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
