/*
 * Binds the view_sleep_time layout to a holder for its root FrameLayout and nine children: two
 * image views, two LinearLayoutCompat containers, a BarChartView and four text views. The inflate
 * overloads always finish in bind, which looks up each child by id in the listed order. It stops
 * at the first absent one, throwing a NullPointerException that names it. Otherwise it hands every
 * view to the private constructor, so each final field of the returned holder refers to a found
 * view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;
import com.tormeria.howear.view.newui.view.BarChartView;

public final class ViewSleepTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final BarChartView sleepTimeChart;

  @NonNull
  public final TextView tvSleepTimeMinText;

  @NonNull
  public final TextView tvSleepTimeMinValue;

  @NonNull
  public final TextView tvSleepTimeText;

  @NonNull
  public final TextView tvSleepTimeValue;

  /**
   * Only bind calls this, after all nine lookups returned non-null views.
   */
  private ViewSleepTimeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull BarChartView sleepTimeChart,
      @NonNull TextView tvSleepTimeMinText, @NonNull TextView tvSleepTimeMinValue,
      @NonNull TextView tvSleepTimeText, @NonNull TextView tvSleepTimeValue) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.sleepTimeChart = sleepTimeChart;
    this.tvSleepTimeMinText = tvSleepTimeMinText;
    this.tvSleepTimeMinValue = tvSleepTimeMinValue;
    this.tvSleepTimeText = tvSleepTimeText;
    this.tvSleepTimeValue = tvSleepTimeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root has no parent layout parameters until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent, so that case needs a non-null parent; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.view_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step sets id first, then looks up and tests the view, so whichever step breaks out
      // leaves its own id behind for the message below.
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_data;
      LinearLayoutCompat ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      LinearLayoutCompat ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.sleep_time_chart;
      BarChartView sleepTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeChart == null) {
        break missingId;
      }

      // Worked case: if the first five views exist and tv_sleep_time_min_text does not, id is
      // R.id.tv_sleep_time_min_text at the break and the remaining three lookups are skipped.
      id = R.id.tv_sleep_time_min_text;
      TextView tvSleepTimeMinText = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeMinText == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_min_value;
      TextView tvSleepTimeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeMinValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_text;
      TextView tvSleepTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeText == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_value;
      TextView tvSleepTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeValue == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout; argument order must match
      // the constructor's, as several parameters share the TextView type.
      return new ViewSleepTimeBinding((FrameLayout) rootView, ivAdd, ivData, ivDel, ivEmpty,
          sleepTimeChart, tvSleepTimeMinText, tvSleepTimeMinValue, tvSleepTimeText,
          tvSleepTimeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
