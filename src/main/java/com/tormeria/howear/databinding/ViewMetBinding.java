/*
 * Binds the view_met layout. inflate builds the tree and bind resolves seven required children by
 * id, casting them to AppCompat, framework and app-specific view types. The results are stored in
 * public final fields behind a FrameLayout root. Lookups run in declaration order, and the first
 * missing id is reported in a NullPointerException, so a returned binding has every field
 * non-null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;
import com.tormeria.howear.view.newui.view.BarChartView;

/**
 * View binding for the view_met.xml layout file.
 * It provides direct references to views in the layout,
 * eliminating the need for findViewById() calls.
 */
public final class ViewMetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView ivAdd;

  public final LinearLayoutCompat ivData;

  public final AppCompatImageView ivDel;

  public final LinearLayoutCompat ivEmpty;

  /**
   * Typed as the app's BarChartView, so the view under met_chart must be that class or a subclass,
   * or bind throws a ClassCastException.
   */
  public final BarChartView metChart;

  public final TextView tvMetText;

  public final TextView tvMetValue;

  private ViewMetBinding(FrameLayout rootView, AppCompatImageView ivAdd,
      LinearLayoutCompat ivData, AppCompatImageView ivDel,
      LinearLayoutCompat ivEmpty, BarChartView metChart,
      TextView tvMetText, TextView tvMetValue) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.metChart = metChart;
    this.tvMetText = tvMetText;
    this.tvMetValue = tvMetValue;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewMetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the returned root is the layout's own FrameLayout. It is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_met, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_add, iv_data and iv_del are the same R.id constants that ViewHotTopicsBinding uses, so
   * matching ids alone do not show which layout rootView came from; the cast types and the later
   * ids decide.
   */
  public static ViewMetBinding bind(View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_data;
      LinearLayoutCompat ivData = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      LinearLayoutCompat ivEmpty = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.met_chart;
      // If met_chart is missing, the null check breaks out. If it holds a view of another class,
      // the cast throws before the check is reached.
      BarChartView metChart = (BarChartView) ViewBindings.findChildViewById(rootView, id);
      if (metChart == null) {
        break missingId;
      }

      id = R.id.tv_met_text;
      TextView tvMetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMetText == null) {
        break missingId;
      }

      id = R.id.tv_met_value;
      TextView tvMetValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMetValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. The root cast to FrameLayout comes last.
      return new ViewMetBinding((FrameLayout) rootView, ivAdd, ivData, ivDel, ivEmpty, metChart,
          tvMetText, tvMetValue);
    }
    // getResourceName expands the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
