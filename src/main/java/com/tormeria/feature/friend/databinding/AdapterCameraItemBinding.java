/*
 * Binds a camera item whose layout is a single RelativeLayout. The root doubles as the camera
 * field, so bind does no child lookups and cannot fail on a missing view.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.friend.R;

import java.util.Objects;

public final class AdapterCameraItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout camera;

  private AdapterCameraItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout camera) {
    this.rootView = rootView;
    this.camera = camera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCameraItemBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView here, instead of
    // failing less clearly at the cast.
    Objects.requireNonNull(rootView, "rootView");

    // camera is the root itself, the same object getRoot returns. A root that is not a
    // RelativeLayout throws ClassCastException.
    RelativeLayout camera = (RelativeLayout) rootView;

    return new AdapterCameraItemBinding((RelativeLayout) rootView, camera);
  }
}
