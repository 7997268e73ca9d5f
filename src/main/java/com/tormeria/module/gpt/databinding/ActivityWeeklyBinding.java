/*
 * Wraps the activity_weekly layout, giving typed access to its scroll view, title bar, result
 * section, edit section, flow section and input row. Both inflate overloads end in bind, and bind
 * can also be applied to a view inflated by other code. bind resolves the six children in a fixed
 * order, binding each included sub-layout as soon as its container is found. The object is built
 * only if every lookup succeeds; otherwise the first missing ID is named in the thrown exception.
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

public final class ActivityWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Nested binding for the shared result area, obtained from the view_gpt_result container.
   */
  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewTitleEditLayoutBinding viewWeeklyEdit;

  @NonNull
  public final ViewFlowLayoutBinding viewWeeklyFlow;

  /**
   * The input row is held as a ViewInputTitleBinding, the same binding type the travel screen uses
   * for its input rows.
   */
  @NonNull
  public final ViewInputTitleBinding viewWeeklyInput;

  private ActivityWeeklyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewGptResultBinding viewGptResult,
      @NonNull ViewTitleEditLayoutBinding viewWeeklyEdit,
      @NonNull ViewFlowLayoutBinding viewWeeklyFlow,
      @NonNull ViewInputTitleBinding viewWeeklyInput) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.titleBar = titleBar;
    this.viewGptResult = viewGptResult;
    this.viewWeeklyEdit = viewWeeklyEdit;
    this.viewWeeklyFlow = viewWeeklyFlow;
    this.viewWeeklyInput = viewWeeklyInput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false gives the root the parent's layout params without adding it;
    // addView below attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyBinding bind(@NonNull View rootView) {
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
      // Because the nested bind happens right after the lookup, a missing child inside the
      // included layout is reported before the weekly edit, flow and input IDs are checked.
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_weekly_edit;
      View viewWeeklyEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewWeeklyEdit = ViewTitleEditLayoutBinding.bind(viewWeeklyEdit);

      id = R.id.view_weekly_flow;
      View viewWeeklyFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyFlow == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewWeeklyFlow = ViewFlowLayoutBinding.bind(viewWeeklyFlow);

      // The last lookup; if it succeeds, the construction below is reached.
      id = R.id.view_weekly_input;
      View viewWeeklyInput = ViewBindings.findChildViewById(rootView, id);
      if (viewWeeklyInput == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewWeeklyInput = ViewInputTitleBinding.bind(viewWeeklyInput);

      // The root is cast to LinearLayoutCompat, so the layout's root must be of that type or this
      // line throws a ClassCastException.
      return new ActivityWeeklyBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewWeeklyEdit, binding_viewWeeklyFlow,
          binding_viewWeeklyInput);
    }
    // Only reachable through break: id holds the first failed lookup, such as view_weekly_flow
    // when the edit section is present but the flow section is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
