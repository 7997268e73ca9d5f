/*
 * View binding for the view_weight layout: inflate loads the layout and hands its root to bind,
 * which looks up seven required child views by id. bind wraps them with the root in one immutable
 * holder, and throws a NullPointerException naming the first id it cannot find, so a caller gets
 * every reference or none.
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
import com.tormeria.howear.view.newui.view.LineChartView;

public final class ViewWeightBinding implements ViewBinding {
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
  public final TextView tvWeightText;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final LineChartView weightChart;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ViewWeightBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull TextView tvWeightText,
      @NonNull TextView tvWeightValue, @NonNull LineChartView weightChart) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvWeightText = tvWeightText;
    this.tvWeightValue = tvWeightValue;
    this.weightChart = weightChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params from the
    // parent without attaching. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id holding the first view
    // that was absent, which the code after the block reports.
    missingId: {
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

      id = R.id.tv_weight_text;
      TextView tvWeightText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightText == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.weight_chart;
      LineChartView weightChart = ViewBindings.findChildViewById(rootView, id);
      if (weightChart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewWeightBinding((FrameLayout) rootView, ivAdd, ivData, ivDel, ivEmpty,
          tvWeightText, tvWeightValue, weightChart);
    }
    // getResourceName returns the full package:type/entry name, giving a readable message instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
