/*
 * Wraps the activity_title layout, giving typed access to its scroll view, title bar and three
 * included sub-layouts. Callers can inflate a new copy through either inflate overload or hand an
 * existing view to bind, and both inflate paths finish in bind. bind resolves the children one
 * after another and returns an instance only after every lookup succeeds. The first missing child
 * stops the sequence and becomes the ID named in the thrown exception.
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

public final class ActivityTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * A nested binding that is produced by binding the view found under view_gpt_result.
   */
  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewTitleEditLayoutBinding viewTitleEdit;

  /**
   * The flow section is held as its own binding, bound from the view_title_flow container.
   */
  @NonNull
  public final ViewFlowLayoutBinding viewTitleFlow;

  private ActivityTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewGptResultBinding viewGptResult,
      @NonNull ViewTitleEditLayoutBinding viewTitleEdit,
      @NonNull ViewFlowLayoutBinding viewTitleFlow) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.titleBar = titleBar;
    this.viewGptResult = viewGptResult;
    this.viewTitleEdit = viewTitleEdit;
    this.viewTitleFlow = viewTitleFlow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no attachment; adding it to a window or container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params and is never attached during inflation;
    // attaching happens solely through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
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
      // A failure inside the nested bind propagates out of this method, ahead of the checks for
      // view_title_edit and view_title_flow.
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_title_edit;
      View viewTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewTitleEdit = ViewTitleEditLayoutBinding.bind(viewTitleEdit);

      id = R.id.view_title_flow;
      View viewTitleFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleFlow == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewTitleFlow = ViewFlowLayoutBinding.bind(viewTitleFlow);

      // Runs only once all five lookups have succeeded, and casts the root to LinearLayoutCompat,
      // which the layout's root must be.
      return new ActivityTitleBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewTitleEdit, binding_viewTitleFlow);
    }
    // id is the ID whose lookup returned null; getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
