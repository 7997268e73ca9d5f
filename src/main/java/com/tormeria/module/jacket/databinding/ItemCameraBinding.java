package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

/**
 * The row of R.layout.item_camera (a saved photo translation: its title, its time and the delete
 * icon), in the form the view binding generator writes; CameraHistoryAdapter binds it.
 */
public final class ItemCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatTextView tvCameraTime;

  @NonNull
  public final AppCompatTextView tvCameraTitle;

  private ItemCameraBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatTextView tvCameraTime, @NonNull AppCompatTextView tvCameraTitle) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.tvCameraTime = tvCameraTime;
    this.tvCameraTitle = tvCameraTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_camera_time;
      AppCompatTextView tvCameraTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTime == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      AppCompatTextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      return new ItemCameraBinding((ConstraintLayout) rootView, ivDel, tvCameraTime, tvCameraTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
