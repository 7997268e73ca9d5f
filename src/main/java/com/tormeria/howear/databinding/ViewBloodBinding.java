/*
 * Binds the children of the view_blood layout, whose root is a FrameLayout, to typed final fields.
 * inflate creates the layout, may add it to a parent, and then calls bind. bind finds each
 * required id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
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

/**
 * Seven public final view fields plus a private root, all set once in the private constructor and
 * never reassigned.
 */
public final class ViewBloodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChartView bloodChart;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final TextView tvBloodText;

  @NonNull
  public final TextView tvBloodValue;

  private ViewBloodBinding(@NonNull FrameLayout rootView, @NonNull LineChartView bloodChart,
      @NonNull AppCompatImageView ivAdd, @NonNull LinearLayoutCompat ivData,
      @NonNull AppCompatImageView ivDel, @NonNull LinearLayoutCompat ivEmpty,
      @NonNull TextView tvBloodText, @NonNull TextView tvBloodValue) {
    this.rootView = rootView;
    this.bloodChart = bloodChart;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvBloodText = tvBloodText;
    this.tvBloodValue = tvBloodValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBloodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the explicit addView decides attachment. If attachToParent is
    // true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.view_blood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBloodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in order, so only the first missing id is reported. If both iv_del and
    // tv_blood_value are missing, the error names iv_del because it is looked up first.
    missingId: {
      id = R.id.blood_chart;
      LineChartView bloodChart = ViewBindings.findChildViewById(rootView, id);
      if (bloodChart == null) {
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

      id = R.id.tv_blood_text;
      TextView tvBloodText = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodText == null) {
        break missingId;
      }

      id = R.id.tv_blood_value;
      TextView tvBloodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodValue == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups pass, so a root of another class
      // that holds every id throws ClassCastException.
      return new ViewBloodBinding((FrameLayout) rootView, bloodChart, ivAdd, ivData, ivDel, ivEmpty,
          tvBloodText, tvBloodValue);
    }
    // Reachable only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
