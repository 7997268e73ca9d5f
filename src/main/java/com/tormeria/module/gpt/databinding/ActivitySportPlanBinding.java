/*
 * Binds the activity_sport_plan layout. Two of its children, a text input and a text view, sit
 * directly in the layout as plain widgets; four others are included sub-layouts that get their own
 * bindings. Either inflate overload inflates the layout and passes the root to bind. bind finds
 * eight ids in a fixed sequence and builds the immutable result only when each one resolves. On
 * the first miss it throws a NullPointerException with that id's resource name.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivitySportPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  /**
   * A plain EditText found directly in this layout, not through a nested binding, so it is used as
   * a widget without unwrapping.
   */
  @NonNull
  public final EditText etDays;

  /**
   * Typed as a TextView and looked up separately from etDays; the two are only tied by what the
   * calling code does with them.
   */
  @NonNull
  public final TextView etDaysClear;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * viewFlowSport and viewFlowTarget share a binding type and wrap two separate copies of one
   * sub-layout.
   */
  @NonNull
  public final ViewFlowLayoutBinding viewFlowSport;

  @NonNull
  public final ViewFlowLayoutBinding viewFlowTarget;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewTitleEditLayoutBinding viewSportType;

  /**
   * bind is the only caller, passing each view only after its lookup succeeded, so no field is
   * null.
   */
  private ActivitySportPlanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull EditText etDays,
      @NonNull TextView etDaysClear, @NonNull MyTitleBar titleBar,
      @NonNull ViewFlowLayoutBinding viewFlowSport, @NonNull ViewFlowLayoutBinding viewFlowTarget,
      @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewTitleEditLayoutBinding viewSportType) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.etDays = etDays;
    this.etDaysClear = etDaysClear;
    this.titleBar = titleBar;
    this.viewFlowSport = viewFlowSport;
    this.viewFlowTarget = viewFlowTarget;
    this.viewGptResult = viewGptResult;
    this.viewSportType = viewSportType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind. A given parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_sport_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayoutCompat, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySportPlanBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.create_scroll;
      NestedScrollView createScroll = ViewBindings.findChildViewById(rootView, id);
      if (createScroll == null) {
        break missingId;
      }

      id = R.id.et_days;
      // The lookup result is assigned to the declared type, so an et_days view of another type in
      // the layout would fail with ClassCastException here, not with the missing-view error.
      EditText etDays = ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.et_days_clear;
      TextView etDaysClear = ViewBindings.findChildViewById(rootView, id);
      if (etDaysClear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_flow_sport;
      View viewFlowSport = ViewBindings.findChildViewById(rootView, id);
      if (viewFlowSport == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own ids at once. A fault there is thrown
      // before view_flow_target and the later ids are checked.
      ViewFlowLayoutBinding binding_viewFlowSport = ViewFlowLayoutBinding.bind(viewFlowSport);

      id = R.id.view_flow_target;
      View viewFlowTarget = ViewBindings.findChildViewById(rootView, id);
      if (viewFlowTarget == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewFlowTarget = ViewFlowLayoutBinding.bind(viewFlowTarget);

      id = R.id.view_gpt_result;
      View viewGptResult = ViewBindings.findChildViewById(rootView, id);
      if (viewGptResult == null) {
        break missingId;
      }
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_sport_type;
      View viewSportType = ViewBindings.findChildViewById(rootView, id);
      if (viewSportType == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewSportType = ViewTitleEditLayoutBinding.bind(viewSportType);

      // Reached only once all eight lookups have returned non-null.
      return new ActivitySportPlanBinding((LinearLayoutCompat) rootView, createScroll, etDays,
          etDaysClear, titleBar, binding_viewFlowSport, binding_viewFlowTarget, binding_viewGptResult,
          binding_viewSportType);
    }
    // id holds the value from the step that broke out. For example, if et_days_clear and
    // view_sport_type are both absent, only et_days_clear is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
