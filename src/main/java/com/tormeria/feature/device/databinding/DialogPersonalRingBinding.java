/*
 * Gives typed access to the views of the dialog_personal_ring layout: a Lottie animation view, a
 * ProgressBar, an inner LinearLayoutCompat, a title and an image. Either inflate overload inflates
 * the layout and passes its root to bind. bind verifies the five views in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first one that is absent.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.device.R;

public final class DialogPersonalRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is typed as the Lottie library's animation view, so the layout element with this ID
   * must be that class or a subclass. bind keeps it only if it is present.
   */
  @NonNull
  public final LottieAnimationView ivPlayAnimation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView watchRing;

  private DialogPersonalRingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView ivPlayAnimation, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat topLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView watchRing) {
    // Every field is assigned exactly once here, and bind has already guaranteed that each
    // argument is non-null.
    this.rootView = rootView;
    this.ivPlayAnimation = ivPlayAnimation;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.watchRing = watchRing;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind to cast. The
    // explicit addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_personal_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalRingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block with id still set to the lookup that
    // failed, so control reaches the error path below without running any later lookup.
    missingId: {
      id = R.id.iv_play_animation;
      LottieAnimationView ivPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnimation == null) {
        break missingId;
      }

      // For example, if iv_play_animation is found but progress_bar is not, the exception names
      // progress_bar, and top_layout, tv_title and watch_ring are never searched.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.watch_ring;
      AppCompatImageView watchRing = ViewBindings.findChildViewById(rootView, id);
      if (watchRing == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or a ClassCastException is thrown here before any
      // binding is returned.
      return new DialogPersonalRingBinding((LinearLayoutCompat) rootView, ivPlayAnimation,
          progressBar, topLayout, tvTitle, watchRing);
    }
    // This is reached only through a break. getResourceName supplies the readable name of the
    // failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
