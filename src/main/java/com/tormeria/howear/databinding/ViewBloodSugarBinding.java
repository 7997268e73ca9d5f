/*
 * Binds the view_blood_sugar layout to typed fields. inflate creates the tree from the layout
 * resource and hands its root to bind. bind looks up seven children by id in a fixed order and
 * returns a binding only when all are present. The bar chart, image views, LinearLayoutCompat
 * groups and text views are then read from public final fields, and the root from getRoot.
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

public final class ViewBloodSugarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and non-null: bind passes it to the constructor only after its lookup succeeded.
   */
  @NonNull
  public final BarChartView bloodSugerChart;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final TextView tvBloodSugerText;

  @NonNull
  public final TextView tvBloodSugerValue;

  /**
   * Private, so instances exist only through bind and never hold a missing view.
   */
  private ViewBloodSugarBinding(@NonNull FrameLayout rootView,
      @NonNull BarChartView bloodSugerChart, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull TextView tvBloodSugerText,
      @NonNull TextView tvBloodSugerValue) {
    this.rootView = rootView;
    this.bloodSugerChart = bloodSugerChart;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvBloodSugerText = tvBloodSugerText;
    this.tvBloodSugerValue = tvBloodSugerValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps the returned view
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_blood_sugar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBloodSugarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result jumps to the end of this block, skipping the constructor call and reaching
    // the throw.
    missingId: {
      id = R.id.blood_suger_chart;
      BarChartView bloodSugerChart = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugerChart == null) {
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

      id = R.id.tv_blood_suger_text;
      TextView tvBloodSugerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugerText == null) {
        break missingId;
      }

      id = R.id.tv_blood_suger_value;
      TextView tvBloodSugerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugerValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewBloodSugarBinding((FrameLayout) rootView, bloodSugerChart, ivAdd, ivData,
          ivDel, ivEmpty, tvBloodSugerText, tvBloodSugerValue);
    }
    // For example, a layout lacking only tv_blood_suger_value passes six lookups and reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
