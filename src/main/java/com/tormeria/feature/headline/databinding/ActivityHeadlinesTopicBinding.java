/*
 * Holds typed references to the views of the activity_headlines_topic layout. Either inflate
 * overload inflates that layout and hands the root to bind. bind finds each required child by id,
 * wraps the ll_play_control view in its own LayoutHeadlinesPlayBinding, and stores everything in
 * final fields. bind returns only when all three children exist and throws otherwise, so a caller
 * never receives a binding with a null field.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headline.R;

public final class ActivityHeadlinesTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the ll_play_control view, built by LayoutHeadlinesPlayBinding.bind, rather than
   * a raw View.
   */
  @NonNull
  public final LayoutHeadlinesPlayBinding llPlayControl;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvTopic;

  private ActivityHeadlinesTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeadlinesPlayBinding llPlayControl, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.llPlayControl = llPlayControl;
    this.mTopBar = mTopBar;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadlinesTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadlinesTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards, so bind
    // receives the layout's own root rather than the parent. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_headlines_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadlinesTopicBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so breaking out leaves id on the view that was not found.
    // If rv_topic is absent, the message ends with its full resource name.
    missingId: {
      id = R.id.ll_play_control;
      View llPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayControl == null) {
        break missingId;
      }
      LayoutHeadlinesPlayBinding binding_llPlayControl = LayoutHeadlinesPlayBinding.bind(llPlayControl);

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHeadlinesTopicBinding((ConstraintLayout) rootView, binding_llPlayControl,
          mTopBar, rvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
