/*
 * Maps the view_blood_pressure layout onto typed fields. inflate builds the view tree from the
 * layout resource, then bind finds each required child by id. If all seven are present, bind wraps
 * them in a binding; otherwise it throws, naming the first one absent. Callers reach the children
 * through public final fields and the tree through getRoot.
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

public final class ViewBloodPressureBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to FrameLayout, so a layout rooted in any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every view field here, set once by the private constructor with a view that bind has
   * already checked for null.
   */
  @NonNull
  public final LineChartView bloodPressureChart;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final TextView tvBloodPressureText;

  @NonNull
  public final TextView tvBloodPressureValue;

  private ViewBloodPressureBinding(@NonNull FrameLayout rootView,
      @NonNull LineChartView bloodPressureChart, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull TextView tvBloodPressureText,
      @NonNull TextView tvBloodPressureValue) {
    this.rootView = rootView;
    this.bloodPressureChart = bloodPressureChart;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvBloodPressureText = tvBloodPressureText;
    this.tvBloodPressureValue = tvBloodPressureValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call because inflating with attach set returns the parent, not
    // the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.view_blood_pressure, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBloodPressureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.blood_pressure_chart;
      LineChartView bloodPressureChart = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureChart == null) {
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

      id = R.id.tv_blood_pressure_text;
      TextView tvBloodPressureText = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureText == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure_value;
      TextView tvBloodPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureValue == null) {
        break missingId;
      }

      return new ViewBloodPressureBinding((FrameLayout) rootView, bloodPressureChart, ivAdd, ivData,
          ivDel, ivEmpty, tvBloodPressureText, tvBloodPressureValue);
    }
    // getResourceName gives the full package:type/entry name; if iv_add and iv_del were both
    // absent, lookups stop at iv_add and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
