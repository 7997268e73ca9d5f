/*
 * Binds the views of the fragment_weight_day layout into final typed fields. inflate inflates the
 * layout and delegates to bind. bind looks up eleven children by ID in a fixed order and throws an
 * exception naming the first absent ID. shareLayout is not looked up; it is the root itself, so
 * shareLayout and getRoot return the same LinearLayoutCompat.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorLineChart2;
import com.tormeria.feature.health.R;

public final class FragmentWeightDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IndicatorLineChart2 chartView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * Private; bind is the only caller, and it passes only views it has confirmed exist.
   */
  private FragmentWeightDayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IndicatorLineChart2 chartView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat shareLayout,
      @NonNull AppCompatTextView tvCurrent, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTitleDate, @NonNull TextView tvUnit, @NonNull TextView tvValue,
      @NonNull AppCompatTextView tvWeight) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.tvCurrent = tvCurrent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitleDate = tvTitleDate;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container-based layout parameters until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand rather than by the inflater, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weight_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightDayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view; lookups follow field
    // order, and only the first gap is reported.
    missingId: {
      id = R.id.chartView;
      IndicatorLineChart2 chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a search, so this step never breaks out. A root
      // that is not a LinearLayoutCompat throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayoutCompat shareLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_current;
      AppCompatTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as shareLayout; it is reached only
      // when all eleven child lookups succeed.
      return new FragmentWeightDayBinding((LinearLayoutCompat) rootView, chartView, ivLeft, ivRight,
          llDate, shareLayout, tvCurrent, tvDate, tvTime, tvTitleDate, tvUnit, tvValue, tvWeight);
    }
    // Converts the failing ID to its package:id/name form, so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
