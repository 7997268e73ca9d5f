/*
 * Binds the view_respiratory_rate layout to a holder for its root FrameLayout, two image views,
 * two LinearLayoutCompat containers, a BarChartView and two text views. Both inflate overloads
 * pass the freshly inflated root to bind. bind looks the seven children up one by one and exits
 * the labeled block at the first one that is absent. From there it turns the recorded id into its
 * resource name and throws, so a returned holder always has all seven fields filled.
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

public final class ViewRespiratoryRateBinding implements ViewBinding {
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
  public final BarChartView respiratoryRateChart;

  @NonNull
  public final TextView tvRespiratoryRateText;

  @NonNull
  public final TextView tvRespiratoryRateValue;

  /**
   * Private, so bind is the only way in and the non-null guarantee on every field holds.
   */
  private ViewRespiratoryRateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull LinearLayoutCompat ivData,
      @NonNull AppCompatImageView ivDel, @NonNull LinearLayoutCompat ivEmpty,
      @NonNull BarChartView respiratoryRateChart, @NonNull TextView tvRespiratoryRateText,
      @NonNull TextView tvRespiratoryRateValue) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.respiratoryRateChart = respiratoryRateChart;
    this.tvRespiratoryRateText = tvRespiratoryRateText;
    this.tvRespiratoryRateValue = tvRespiratoryRateValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRespiratoryRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRespiratoryRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is only used for layout parameters, and attachToParent
    // true calls addView on it, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_respiratory_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRespiratoryRateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error: with iv_add and respiratory_rate_chart both absent, only
      // iv_add is reported, because the block is left at the first failure.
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

      id = R.id.respiratory_rate_chart;
      // The chart view must be the app's BarChartView class, since the result is cast to that type
      // on assignment.
      BarChartView respiratoryRateChart = ViewBindings.findChildViewById(rootView, id);
      if (respiratoryRateChart == null) {
        break missingId;
      }

      id = R.id.tv_respiratory_rate_text;
      TextView tvRespiratoryRateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRespiratoryRateText == null) {
        break missingId;
      }

      id = R.id.tv_respiratory_rate_value;
      TextView tvRespiratoryRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRespiratoryRateValue == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a layout whose top element is another class fails
      // here with ClassCastException.
      return new ViewRespiratoryRateBinding((FrameLayout) rootView, ivAdd, ivData, ivDel, ivEmpty,
          respiratoryRateChart, tvRespiratoryRateText, tvRespiratoryRateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
