/*
 * Binds the item_video_collect layout: a ConstraintLayout root with a cover image, a Lottie
 * animation view and two text views. inflate builds the tree and calls bind, which finds the four
 * children by id in order. It throws on the first one missing and otherwise returns a binding that
 * holds all four.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class ItemVideoCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * The view with id iv_play_animation must be a LottieAnimationView for the typed lookup in bind
   * to succeed.
   */
  @NonNull
  public final LottieAnimationView ivPlayAnimation;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDuration;

  private ItemVideoCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull LottieAnimationView ivPlayAnimation,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayAnimation = ivPlayAnimation;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching happens in the branch below when requested,
    // and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_video_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCollectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The order is iv_cover, iv_play_animation, tv_desc, tv_duration; the first missing one leaves
    // its id in id and jumps to the throw.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_animation;
      LottieAnimationView ivPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnimation == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Because of this cast, the binding only accepts a ConstraintLayout root.
      return new ItemVideoCollectBinding((ConstraintLayout) rootView, ivCover, ivPlayAnimation,
          tvDesc, tvDuration);
    }
    // If tv_desc is missing, the first two lookups succeed and the exception names tv_desc, even
    // when tv_duration is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
