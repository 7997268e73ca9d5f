/*
 * Binds the view_pressure layout to a holder for its root FrameLayout and ten children: three
 * plain views, a button, two image views, two LinearLayoutCompat containers, a LinearLayout and a
 * text view. Both inflate overloads delegate to bind, which walks the ids in a fixed order and
 * keeps the current id in a local. On the first absent view it throws a NullPointerException
 * carrying that id's resource name. The holder is built only after all ten lookups succeed, so its
 * final fields are never null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewPressureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cursorDot;

  @NonNull
  public final View cursorLine;

  @NonNull
  public final Button edit;

  @NonNull
  public final View gradientLine;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final LinearLayout llValueLabels;

  @NonNull
  public final TextView tvStepNumberValue;

  /**
   * Reached only through bind, once every child is found; it stores the references and does
   * nothing else.
   */
  private ViewPressureBinding(@NonNull FrameLayout rootView, @NonNull View cursorDot,
      @NonNull View cursorLine, @NonNull Button edit, @NonNull View gradientLine,
      @NonNull AppCompatImageView ivAdd, @NonNull LinearLayoutCompat ivData,
      @NonNull AppCompatImageView ivDel, @NonNull LinearLayoutCompat ivEmpty,
      @NonNull LinearLayout llValueLabels, @NonNull TextView tvStepNumberValue) {
    this.rootView = rootView;
    this.cursorDot = cursorDot;
    this.cursorLine = cursorLine;
    this.edit = edit;
    this.gradientLine = gradientLine;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.llValueLabels = llValueLabels;
    this.tvStepNumberValue = tvStepNumberValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachToParent true requires
    // it to be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPressureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cursor_dot;
      // cursor_dot, cursor_line and gradient_line are typed as plain View, so any view class in
      // the layout satisfies these three lookups.
      View cursorDot = ViewBindings.findChildViewById(rootView, id);
      if (cursorDot == null) {
        break missingId;
      }

      id = R.id.cursor_line;
      View cursorLine = ViewBindings.findChildViewById(rootView, id);
      if (cursorLine == null) {
        break missingId;
      }

      id = R.id.edit;
      // The found view is cast to the declared type on assignment, so a view with id edit that is
      // not a Button raises ClassCastException instead of reaching the null check.
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.gradient_line;
      View gradientLine = ViewBindings.findChildViewById(rootView, id);
      if (gradientLine == null) {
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

      id = R.id.ll_value_labels;
      LinearLayout llValueLabels = ViewBindings.findChildViewById(rootView, id);
      if (llValueLabels == null) {
        break missingId;
      }

      id = R.id.tv_step_number_value;
      TextView tvStepNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumberValue == null) {
        break missingId;
      }

      // Arguments follow constructor order; swapping two same-typed ones, such as cursorDot and
      // cursorLine, would compile yet wire the wrong fields.
      return new ViewPressureBinding((FrameLayout) rootView, cursorDot, cursorLine, edit,
          gradientLine, ivAdd, ivData, ivDel, ivEmpty, llValueLabels, tvStepNumberValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
