/*
 * Turns the view_body_temperature layout into a binding object. inflate creates the view tree,
 * optionally adds it to a parent, and delegates to bind, which resolves seven required children by
 * id. If any is missing, bind throws a NullPointerException carrying the resource name of the
 * first gap in lookup order. Otherwise every public field holds a non-null view for the binding's
 * lifetime.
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

public final class ViewBodyTemperatureBinding implements ViewBinding {
  /**
   * Holds the tree's root as a FrameLayout; getRoot exposes it under that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor; the lookup in bind guarantees it is non-null.
   */
  @NonNull
  public final LineChartView bodyTemperatureChart;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final TextView tvBodyTemperatureText;

  @NonNull
  public final TextView tvBodyTemperatureValue;

  /**
   * Callers cannot build a binding directly, so none can skip the null checks in bind.
   */
  private ViewBodyTemperatureBinding(@NonNull FrameLayout rootView,
      @NonNull LineChartView bodyTemperatureChart, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull TextView tvBodyTemperatureText,
      @NonNull TextView tvBodyTemperatureValue) {
    this.rootView = rootView;
    this.bodyTemperatureChart = bodyTemperatureChart;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.tvBodyTemperatureText = tvBodyTemperatureText;
    this.tvBodyTemperatureValue = tvBodyTemperatureValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then keeps no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, because the inflater's attach mode would return the
    // parent, and bind must see the layout's own root.
    View root = inflater.inflate(R.layout.view_body_temperature, parent, false);
    // When true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBodyTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failure one shared exit, the error path below, with id marking
    // where lookups stopped.
    missingId: {
      id = R.id.body_temperature_chart;
      LineChartView bodyTemperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureChart == null) {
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

      id = R.id.tv_body_temperature_text;
      TextView tvBodyTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_body_temperature_value;
      TextView tvBodyTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperatureValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a FrameLayout.
      return new ViewBodyTemperatureBinding((FrameLayout) rootView, bodyTemperatureChart, ivAdd,
          ivData, ivDel, ivEmpty, tvBodyTemperatureText, tvBodyTemperatureValue);
    }
    // If body_temperature_chart is missing, the first lookup fails and the message names it even
    // if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
