/*
 * Wraps the activity_tiktok layout so callers reach its scroll view, title bar and four included
 * sub-layouts through typed final fields instead of repeated view lookups. Both inflate methods
 * end in bind, and bind can also be called directly on a view that was inflated elsewhere. bind
 * resolves each required child in a fixed order and builds the object only when all of them are
 * found; otherwise it throws, naming the first ID that could not be resolved. Once built, the
 * instance only hands out the views it was given.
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

public final class ActivityTiktokBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Holds the nested binding rather than the raw view, so callers reach the result area's children
   * through that binding's own fields.
   */
  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewTitleEditLayoutBinding viewVideoEdit;

  /**
   * The style and time sections share the ViewFlowLayoutBinding type, but each is bound to its own
   * view, so they never share children.
   */
  @NonNull
  public final ViewFlowLayoutBinding viewVideoStyle;

  @NonNull
  public final ViewFlowLayoutBinding viewVideoTime;

  private ActivityTiktokBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewGptResultBinding viewGptResult,
      @NonNull ViewTitleEditLayoutBinding viewVideoEdit,
      @NonNull ViewFlowLayoutBinding viewVideoStyle,
      @NonNull ViewFlowLayoutBinding viewVideoTime) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.titleBar = titleBar;
    this.viewGptResult = viewGptResult;
    this.viewVideoEdit = viewVideoEdit;
    this.viewVideoStyle = viewVideoStyle;
    this.viewVideoTime = viewVideoTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root, and the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but passing false lets the root take layout params from the
    // parent without being added to it; the explicit addView below then attaches it. The parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiktokBinding bind(@NonNull View rootView) {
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
      // The nested bind runs as soon as its view is found, so an error from inside the included
      // layout surfaces before the later IDs are checked.
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_video_edit;
      View viewVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoEdit == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewVideoEdit = ViewTitleEditLayoutBinding.bind(viewVideoEdit);

      id = R.id.view_video_style;
      View viewVideoStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoStyle == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewVideoStyle = ViewFlowLayoutBinding.bind(viewVideoStyle);

      id = R.id.view_video_time;
      View viewVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoTime == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewVideoTime = ViewFlowLayoutBinding.bind(viewVideoTime);

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type fails
      // here with a ClassCastException.
      return new ActivityTiktokBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewVideoEdit, binding_viewVideoStyle,
          binding_viewVideoTime);
    }
    // Reached only through break, with id still holding the last ID tried: if create_scroll is
    // found but title_bar is not, the message names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
