/*
 * Binds the activity_short_video layout: a scroll container, a title bar, and four included
 * sub-layouts exposed as nested bindings. The inflate overloads inflate the layout without letting
 * the inflater attach it, optionally add it to a parent, and then call bind. bind resolves six ids
 * in order and constructs the object only if all are found. Otherwise it throws, naming the first
 * id that was missing.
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

public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  @NonNull
  public final ViewTitleEditLayoutBinding viewVideoEdit;

  /**
   * viewVideoStyle and viewVideoTime share a binding type, so they wrap two separate copies of the
   * same sub-layout. The same inner field therefore points at different views in each.
   */
  @NonNull
  public final ViewFlowLayoutBinding viewVideoStyle;

  @NonNull
  public final ViewFlowLayoutBinding viewVideoTime;

  /**
   * Private, so instances exist only after bind has found every child, which is why no field needs
   * a null check.
   */
  private ActivityShortVideoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull MyTitleBar titleBar,
      @NonNull ViewGptResultBinding viewGptResult, @NonNull ViewTitleEditLayoutBinding viewVideoEdit,
      @NonNull ViewFlowLayoutBinding viewVideoStyle, @NonNull ViewFlowLayoutBinding viewVideoTime) {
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
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent gives the root layout params from it. Attaching is done here by addView,
   * after inflation.
   */
  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat from this layout, since it is cast at the end rather
   * than looked up.
   */
  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.create_scroll;
      // findChildViewById only searches views under rootView, so the root's own id never matches.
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
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_video_edit;
      View viewVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoEdit == null) {
        break missingId;
      }
      // Nested binds run as soon as their container is found. A missing child inside
      // view_video_edit therefore throws here, before either of the next two ids is checked.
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

      // Reached only after all six lookups succeed.
      return new ActivityShortVideoBinding((LinearLayoutCompat) rootView, createScroll, titleBar,
          binding_viewGptResult, binding_viewVideoEdit, binding_viewVideoStyle, binding_viewVideoTime);
    }
    // The error names the first absent id in lookup order. For example, with view_video_style and
    // view_video_time both absent, the message names only view_video_style.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
