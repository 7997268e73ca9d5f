package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of item_adjust_prayer_time: a prayer of the settings with its minutes of delay and the minus and plus buttons.
 */
public final class ItemAdjustPrayerTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemAdjustPrayerLayout;

  @NonNull
  public final ImageView itemAdjustPrayerWeatherIv;

  @NonNull
  public final TextView itemAdjustPrayerWeatherTv;

  @NonNull
  public final ImageView itemAdjustPrayerSub;

  @NonNull
  public final TextView itemAdjustPrayerMinute;

  @NonNull
  public final ImageView itemAdjustPrayerAdd;

  private ItemAdjustPrayerTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemAdjustPrayerLayout, @NonNull ImageView itemAdjustPrayerWeatherIv, @NonNull TextView itemAdjustPrayerWeatherTv, @NonNull ImageView itemAdjustPrayerSub, @NonNull TextView itemAdjustPrayerMinute, @NonNull ImageView itemAdjustPrayerAdd) {
    this.rootView = rootView;
    this.itemAdjustPrayerLayout = itemAdjustPrayerLayout;
    this.itemAdjustPrayerWeatherIv = itemAdjustPrayerWeatherIv;
    this.itemAdjustPrayerWeatherTv = itemAdjustPrayerWeatherTv;
    this.itemAdjustPrayerSub = itemAdjustPrayerSub;
    this.itemAdjustPrayerMinute = itemAdjustPrayerMinute;
    this.itemAdjustPrayerAdd = itemAdjustPrayerAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustPrayerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustPrayerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_adjust_prayer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustPrayerTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemAdjustPrayerLayout = (ConstraintLayout) rootView;

      id = R.id.item_adjust_prayer_weather_iv;
      ImageView itemAdjustPrayerWeatherIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerWeatherIv == null) {
        break missingId;
      }

      id = R.id.item_adjust_prayer_weather_tv;
      TextView itemAdjustPrayerWeatherTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerWeatherTv == null) {
        break missingId;
      }

      id = R.id.item_adjust_prayer_sub;
      ImageView itemAdjustPrayerSub = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerSub == null) {
        break missingId;
      }

      id = R.id.item_adjust_prayer_minute;
      TextView itemAdjustPrayerMinute = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerMinute == null) {
        break missingId;
      }

      id = R.id.item_adjust_prayer_add;
      ImageView itemAdjustPrayerAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPrayerAdd == null) {
        break missingId;
      }

      return new ItemAdjustPrayerTimeBinding((ConstraintLayout) rootView, itemAdjustPrayerLayout, itemAdjustPrayerWeatherIv, itemAdjustPrayerWeatherTv, itemAdjustPrayerSub, itemAdjustPrayerMinute, itemAdjustPrayerAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
