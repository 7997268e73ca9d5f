/*
 * Binds the activity_create_physical_status layout. inflate creates the view tree, and bind
 * fetches its three required children, a FrameLayout, a title bar and a text view, storing them in
 * final fields beside the ConstraintLayout root. A missing id ends binding with a
 * NullPointerException naming that id.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityCreatePhysicalStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container found by id content; this binding does not track whatever views are later placed
   * inside it.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView measureDesc;

  private ActivityCreatePhysicalStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull MyTitleBar mTopBar,
      @NonNull AppCompatTextView measureDesc) {
    this.rootView = rootView;
    this.content = content;
    this.mTopBar = mTopBar;
    this.measureDesc = measureDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePhysicalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePhysicalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_physical_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePhysicalStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.measure_desc;
      AppCompatTextView measureDesc = ViewBindings.findChildViewById(rootView, id);
      if (measureDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root element is
      // another view type.
      return new ActivityCreatePhysicalStatusBinding((ConstraintLayout) rootView, content, mTopBar,
          measureDesc);
    }
    // For example, if mTopBar is missing, id still holds R.id.mTopBar, and measure_desc is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
