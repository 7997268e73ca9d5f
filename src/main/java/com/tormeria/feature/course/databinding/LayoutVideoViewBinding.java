/*
 * Wraps a layout whose root is a VideoView from the doikki player library in a binding that
 * returns that player from getRoot. The inflate overloads inflate the layout unattached, add it to
 * a parent only when asked, and pass the root to bind, which casts it to VideoView.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  private final VideoView rootView;

  private LayoutVideoViewBinding(@NonNull VideoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root, which the cast in
    // bind needs rather than the parent.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a VideoView; any other view type makes this cast throw ClassCastException.
    return new LayoutVideoViewBinding((VideoView) rootView);
  }
}
