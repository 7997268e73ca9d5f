package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.chart.RainBowBarChart;
import com.tormeria.feature.health.R;

/** Binds layout_rainbow_space: its root and the views its callers read. */
public final class LayoutRainbowSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpaceFlag;

  @NonNull
  public final TextView tvSpaceType;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayUnit;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final TextView tvLastWeekUnit;

  @NonNull
  public final TextView tvSpaceValue;

  @NonNull
  public final RainBowBarChart mBarChart;

  private LayoutRainbowSpaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpaceFlag, @NonNull TextView tvSpaceType, @NonNull TextView tvToday, @NonNull TextView tvTodayUnit, @NonNull TextView tvLastWeek, @NonNull TextView tvLastWeekUnit, @NonNull TextView tvSpaceValue, @NonNull RainBowBarChart mBarChart) {
    this.rootView = rootView;
    this.ivSpaceFlag = ivSpaceFlag;
    this.tvSpaceType = tvSpaceType;
    this.tvToday = tvToday;
    this.tvTodayUnit = tvTodayUnit;
    this.tvLastWeek = tvLastWeek;
    this.tvLastWeekUnit = tvLastWeekUnit;
    this.tvSpaceValue = tvSpaceValue;
    this.mBarChart = mBarChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRainbowSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRainbowSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rainbow_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRainbowSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_space_flag;
      ImageView ivSpaceFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceFlag == null) {
        break missingId;
      }

      id = R.id.tv_space_type;
      TextView tvSpaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceType == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_unit;
      TextView tvTodayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayUnit == null) {
        break missingId;
      }

      id = R.id.tv_last_week;
      TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tv_last_week_unit;
      TextView tvLastWeekUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeekUnit == null) {
        break missingId;
      }

      id = R.id.tv_space_value;
      TextView tvSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceValue == null) {
        break missingId;
      }

      id = R.id.m_bar_chart;
      RainBowBarChart mBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mBarChart == null) {
        break missingId;
      }

      return new LayoutRainbowSpaceBinding((LinearLayout) rootView, ivSpaceFlag, tvSpaceType, tvToday, tvTodayUnit, tvLastWeek, tvLastWeekUnit, tvSpaceValue, mBarChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
