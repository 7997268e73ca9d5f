/*
 * Binds the layout_trend layout, whose root is a plain LinearLayout. inflate builds the tree and
 * passes it to bind, which resolves nine child views, among them a TrendChart and a plain View,
 * and builds the binding only when all of them are found. A missing view stops the search and
 * raises a NullPointerException carrying that view's resource name. The fields are public and
 * final, assigned once by the private constructor.
 */
package com.tormeria.feature.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.trend.R;
import com.tormeria.feature.trend.weiget.TrendChart;

public final class LayoutTrendBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTrendType;

  @NonNull
  public final LinearLayoutCompat llTips;

  @NonNull
  public final TrendChart trendChart;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLeftDays;

  @NonNull
  public final AppCompatTextView tvRightDays;

  @NonNull
  public final AppCompatTextView tvTrendRange;

  @NonNull
  public final AppCompatTextView tvTrendType;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which has already checked all nine views for null.
   */
  private LayoutTrendBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivTrendType,
      @NonNull LinearLayoutCompat llTips, @NonNull TrendChart trendChart,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLeftDays,
      @NonNull AppCompatTextView tvRightDays, @NonNull AppCompatTextView tvTrendRange,
      @NonNull AppCompatTextView tvTrendType, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivTrendType = ivTrendType;
    this.llTips = llTips;
    this.trendChart = trendChart;
    this.tvDesc = tvDesc;
    this.tvLeftDays = tvLeftDays;
    this.tvRightDays = tvRightDays;
    this.tvTrendRange = tvTrendRange;
    this.tvTrendType = tvTrendType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the result is a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it; attachment
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from iv_trend_type to view_divider, and the first null breaks out with id set to
    // that view. For example, if only tv_right_days is missing, five lookups succeed, id becomes
    // R.id.tv_right_days, and the last three are skipped.
    missingId: {
      id = R.id.iv_trend_type;
      AppCompatImageView ivTrendType = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendType == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayoutCompat llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.trend_chart;
      TrendChart trendChart = ViewBindings.findChildViewById(rootView, id);
      if (trendChart == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_days;
      AppCompatTextView tvLeftDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDays == null) {
        break missingId;
      }

      id = R.id.tv_right_days;
      AppCompatTextView tvRightDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDays == null) {
        break missingId;
      }

      id = R.id.tv_trend_range;
      AppCompatTextView tvTrendRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendRange == null) {
        break missingId;
      }

      id = R.id.tv_trend_type;
      AppCompatTextView tvTrendType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Looked up as a plain View, so any view type carrying view_divider satisfies it.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutTrendBinding((LinearLayout) rootView, ivTrendType, llTips, trendChart,
          tvDesc, tvLeftDays, tvRightDays, tvTrendRange, tvTrendType, viewDivider);
    }
    // Reached only after a break. It converts the failing id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
