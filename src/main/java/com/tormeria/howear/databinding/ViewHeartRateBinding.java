/*
 * Binds the seven child views of the view_heart_rate layout, including a custom BarChartView, to
 * typed final fields on a FrameLayout root. inflate inflates the layout, optionally attaches it to
 * a parent, and hands the root to bind. bind looks up the views by ID in declaration order and
 * builds an instance only if all of them are present. Otherwise it throws a NullPointerException
 * naming the first missing ID.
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

public final class ViewHeartRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup result is assigned to a BarChartView variable, so a view with this ID of another
   * class fails with ClassCastException during bind.
   */
  @NonNull
  public final BarChartView heartDataChart;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final TextView tvHeartRateText;

  @NonNull
  public final TextView tvHeartRateValue;

  /**
   * Private; only bind calls it, after all seven views have been found.
   */
  private ViewHeartRateBinding(@NonNull FrameLayout rootView,
      @NonNull BarChartView heartDataChart, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull TextView tvHeartRateText,
      @NonNull TextView tvHeartRateValue) {
    this.rootView = rootView;
    this.heartDataChart = heartDataChart;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvHeartRateText = tvHeartRateText;
    this.tvHeartRateValue = tvHeartRateValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container; the caller attaches
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartRateBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the throw below can report it.
    int id;
    missingId: {
      id = R.id.heart_data_chart;
      BarChartView heartDataChart = ViewBindings.findChildViewById(rootView, id);
      if (heartDataChart == null) {
        break missingId;
      }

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

      id = R.id.tv_heart_rate_text;
      TextView tvHeartRateText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateText == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_value;
      TextView tvHeartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a FrameLayout for the cast to
      // pass.
      return new ViewHeartRateBinding((FrameLayout) rootView, heartDataChart, ivAdd, ivData, ivDel,
          ivEmpty, tvHeartRateText, tvHeartRateValue);
    }
    // For example, if tv_heart_rate_value is missing, the first six lookups pass, id still holds
    // R.id.tv_heart_rate_value, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
