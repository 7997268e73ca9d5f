/*
 * Wraps the activity_travel layout, exposing its scroll view, title bar, result section, two input
 * rows and an edit section as typed fields. Callers either inflate the layout with one of the
 * inflate overloads or pass an already inflated view to bind, and both inflate paths delegate to
 * bind. bind looks up each child in a set order, binding the included sub-layouts as it goes, and
 * constructs the object only after all six lookups succeed. If any lookup fails, it throws an
 * exception naming the first missing ID.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivityTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  /**
   * The budget and days rows both use ViewInputTitleBinding, each bound to a separate view, so
   * they do not share input fields.
   */
  @NonNull
  public final ViewInputTitleBinding viewTravelBudget;

  @NonNull
  public final ViewInputTitleBinding viewTravelDays;

  /**
   * Edit section, held as its own binding over the view_travel_edit container.
   */
  @NonNull
  public final ViewTitleEditLayoutBinding viewTravelEdit;

  private ActivityTravelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewGptResultBinding viewGptResult,
      @NonNull ViewInputTitleBinding viewTravelBudget,
      @NonNull ViewInputTitleBinding viewTravelDays,
      @NonNull ViewTitleEditLayoutBinding viewTravelEdit) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.titleBar = titleBar;
    this.viewGptResult = viewGptResult;
    this.viewTravelBudget = viewTravelBudget;
    this.viewTravelDays = viewTravelDays;
    this.viewTravelEdit = viewTravelEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but left detached; the explicit addView
    // below attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.create_scroll;
      NestedScrollView createScroll = ViewBindings.findChildViewById(rootView, id);
      if (createScroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_gpt_result;
      View viewGptResult = ViewBindings.findChildViewById(rootView, id);
      if (viewGptResult == null) {
        break missingId;
      }
      // Each nested bind follows straight after its lookup, so an error raised inside an included
      // layout stops bind before the remaining IDs are tried.
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_travel_budget;
      View viewTravelBudget = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelBudget == null) {
        break missingId;
      }
      // The budget row is bound before the days row, so a missing child in the budget layout is
      // reported first.
      ViewInputTitleBinding binding_viewTravelBudget = ViewInputTitleBinding.bind(viewTravelBudget);

      id = R.id.view_travel_days;
      View viewTravelDays = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelDays == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewTravelDays = ViewInputTitleBinding.bind(viewTravelDays);

      id = R.id.view_travel_edit;
      View viewTravelEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTravelEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewTravelEdit = ViewTitleEditLayoutBinding.bind(viewTravelEdit);

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // LinearLayoutCompat.
      return new ActivityTravelBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewTravelBudget, binding_viewTravelDays,
          binding_viewTravelEdit);
    }
    // Reached only by break, so id is the lookup that returned null: for example, if
    // view_travel_days is missing, view_travel_edit is never tried and the message names
    // view_travel_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
