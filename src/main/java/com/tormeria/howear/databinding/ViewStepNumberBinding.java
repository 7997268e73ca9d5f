/*
 * Gives typed access to the views of the view_step_number layout under a FrameLayout root,
 * including a BarChartView. Both inflate overloads funnel into bind, which finds seven child views
 * by id in a fixed order and only then builds the binding. As a result, each public field refers
 * to a view that is present in the layout and is never null.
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

public final class ViewStepNumberBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView ivAdd;

  public final LinearLayoutCompat ivData;

  public final AppCompatImageView ivDel;

  public final LinearLayoutCompat ivEmpty;

  /**
   * Typed as BarChartView; a view with this id of another class makes the assignment in bind fail
   * with ClassCastException.
   */
  public final BarChartView stepNumberChart;

  public final TextView tvStepNumberText;

  public final TextView tvStepNumberValue;

  private ViewStepNumberBinding(FrameLayout rootView, AppCompatImageView ivAdd,
      LinearLayoutCompat ivData, AppCompatImageView ivDel, LinearLayoutCompat ivEmpty,
      BarChartView stepNumberChart, TextView tvStepNumberText, TextView tvStepNumberValue) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.stepNumberChart = stepNumberChart;
    this.tvStepNumberText = tvStepNumberText;
    this.tvStepNumberValue = tvStepNumberValue;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewStepNumberBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes yield no layout params until a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  public static ViewStepNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root, while parent still shapes its layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_step_number, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing view throws while the root stays added to
    // parent.
    return bind(root);
  }

  public static ViewStepNumberBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Order decides the reported id: if step_number_chart and tv_step_number_value are both
      // absent, only step_number_chart is named.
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

      id = R.id.step_number_chart;
      BarChartView stepNumberChart = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberChart == null) {
        break missingId;
      }

      id = R.id.tv_step_number_text;
      TextView tvStepNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumberText == null) {
        break missingId;
      }

      id = R.id.tv_step_number_value;
      TextView tvStepNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumberValue == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is given a root that is not a FrameLayout,
      // even though all seven children were found.
      return new ViewStepNumberBinding((FrameLayout) rootView, ivAdd, ivData, ivDel, ivEmpty,
          stepNumberChart, tvStepNumberText, tvStepNumberValue);
    }
    // id holds the lookup that broke out; its resource name, of the form package:id/entry, goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
