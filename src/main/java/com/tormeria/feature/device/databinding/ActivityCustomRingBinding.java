/*
 * Binds the custom ring screen layout, giving typed access to a FrameLayout container and a title
 * bar. inflate creates the tree and passes its root to bind, which finds both ids in order and
 * builds the binding only when both exist; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityCustomRingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityCustomRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching is done below, and only
    // on request.
    View root = inflater.inflate(R.layout.activity_custom_ring, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomRingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      // container is looked up before title_bar, so if both are missing, container is the one
      // reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityCustomRingBinding((ConstraintLayout) rootView, container, titleBar);
    }
    // Turns the last assigned id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
