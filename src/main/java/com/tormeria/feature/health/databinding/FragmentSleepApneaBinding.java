/*
 * Binds the fragment_sleep_apnea layout to typed final fields: a LinearLayout root holding an
 * IndicatorLineChart2, two image views, a date row, a share layout and four text views. The
 * inflate overloads inflate that layout and pass the detached root to bind. bind resolves the nine
 * children in a fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID. Every field is set once in the private
 * constructor, so a binding always reflects one inflated view tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorLineChart2;
import com.tormeria.feature.health.R;

public final class FragmentSleepApneaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLineChart2 chartView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueTag;

  private FragmentSleepApneaBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLineChart2 chartView, @NonNull ImageView ivLast, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDate, @NonNull LinearLayoutCompat shareLayout,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvValue,
      @NonNull TextView tvValueTag) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.llDate = llDate;
    this.shareLayout = shareLayout;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvValue = tvValue;
    this.tvValueTag = tvValueTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepApneaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepApneaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout root rather
    // than parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sleep_apnea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepApneaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, chartView first and tv_value_tag last, so when several views are
    // missing only the earliest in this order is reported.
    missingId: {
      id = R.id.chartView;
      IndicatorLineChart2 chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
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

      id = R.id.share_layout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_tag;
      TextView tvValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTag == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; a root of another type passes every lookup
      // and then fails here with ClassCastException.
      return new FragmentSleepApneaBinding((LinearLayout) rootView, chartView, ivLast, ivRight,
          llDate, shareLayout, tvDate, tvDay, tvValue, tvValueTag);
    }
    // getResourceName expands the int ID to its package:type/entry name; for example, a missing
    // share layout is reported by a name ending in id/share_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
