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
 * View binding of item_prayer_time: a prayer of today's times (its icon, name, time and the reminder bell).
 */
public final class ItemPrayerTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemPrayerLayout;

  @NonNull
  public final ImageView itemPrayerWeatherIv;

  @NonNull
  public final TextView itemPrayerWeatherTv;

  @NonNull
  public final TextView itemPrayerTimeTv;

  @NonNull
  public final ImageView itemPrayerRemindIv;

  private ItemPrayerTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemPrayerLayout, @NonNull ImageView itemPrayerWeatherIv, @NonNull TextView itemPrayerWeatherTv, @NonNull TextView itemPrayerTimeTv, @NonNull ImageView itemPrayerRemindIv) {
    this.rootView = rootView;
    this.itemPrayerLayout = itemPrayerLayout;
    this.itemPrayerWeatherIv = itemPrayerWeatherIv;
    this.itemPrayerWeatherTv = itemPrayerWeatherTv;
    this.itemPrayerTimeTv = itemPrayerTimeTv;
    this.itemPrayerRemindIv = itemPrayerRemindIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prayer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemPrayerLayout = (ConstraintLayout) rootView;

      id = R.id.item_prayer_weather_iv;
      ImageView itemPrayerWeatherIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerWeatherIv == null) {
        break missingId;
      }

      id = R.id.item_prayer_weather_tv;
      TextView itemPrayerWeatherTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerWeatherTv == null) {
        break missingId;
      }

      id = R.id.item_prayer_time_tv;
      TextView itemPrayerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerTimeTv == null) {
        break missingId;
      }

      id = R.id.item_prayer_remind_iv;
      ImageView itemPrayerRemindIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPrayerRemindIv == null) {
        break missingId;
      }

      return new ItemPrayerTimeBinding((ConstraintLayout) rootView, itemPrayerLayout, itemPrayerWeatherIv, itemPrayerWeatherTv, itemPrayerTimeTv, itemPrayerRemindIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
