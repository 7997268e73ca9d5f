package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

/**
 * Binding for adapter_course_preferred (written from its adapter: the views it binds).
 */
public final class AdapterCoursePreferredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView freeIv;

  @NonNull
  public final TextView freeTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvInvolved;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  private AdapterCoursePreferredBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView freeIv, @NonNull TextView freeTv, @NonNull ImageView imageView, @NonNull TextView tvInvolved, @NonNull TextView tvKcal, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.freeIv = freeIv;
    this.freeTv = freeTv;
    this.imageView = imageView;
    this.tvInvolved = tvInvolved;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoursePreferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoursePreferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_course_preferred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoursePreferredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.free_iv;
      ImageView freeIv = ViewBindings.findChildViewById(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.free_tv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_involved;
      TextView tvInvolved = ViewBindings.findChildViewById(rootView, id);
      if (tvInvolved == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterCoursePreferredBinding((ConstraintLayout) rootView, freeIv, freeTv, imageView, tvInvolved, tvKcal, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
