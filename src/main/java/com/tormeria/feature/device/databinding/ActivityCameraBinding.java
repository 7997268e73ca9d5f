/*
 * Binds the camera screen layout, whose RelativeLayout root holds an image view, two image buttons
 * and a CameraView. inflate builds R.layout.activity_camera, and bind resolves the four child
 * views by id before building the binding. The root itself is exposed twice, through getRoot and
 * through the rlMain field. A missing child stops bind with a NullPointerException that names its
 * id.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.tormeria.feature.device.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivSwitchCamera;

  @NonNull
  public final CameraView mCameraView;

  /**
   * Refers to the same object as rootView, so anything done through rlMain or getRoot acts on the
   * one root view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull ImageButton ivBack, @NonNull ImageButton ivSwitchCamera,
      @NonNull CameraView mCameraView, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivBack = ivBack;
    this.ivSwitchCamera = ivSwitchCamera;
    this.mCameraView = mCameraView;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the RelativeLayout root itself; the cast in bind
    // depends on that.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The four children are checked in the order bg, iv_back, iv_switchCamera, mCameraView, so a
    // layout lacking both buttons reports iv_back.
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_switchCamera;
      ImageButton ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.mCameraView;
      CameraView mCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mCameraView == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of by a lookup, so it can never be reported missing.
      // findChildViewById searches only the root's descendants and would not return the root
      // itself.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // rootView goes in twice, once as the root and once as rlMain.
      return new ActivityCameraBinding((RelativeLayout) rootView, bg, ivBack, ivSwitchCamera,
          mCameraView, rlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
