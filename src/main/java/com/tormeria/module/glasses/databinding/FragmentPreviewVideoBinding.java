/*
 * Gives typed access to the views of the fragment_preview_video layout: a LinearLayoutCompat root
 * holding a ConstraintLayout container, three AppCompat image views, a Lottie animation view, a
 * seek bar and a VlcPlayerView. Both inflate methods build the layout and end in bind, and bind
 * can also be called on a view tree that already exists. bind looks up each of the seven views by
 * id and builds the object only when all are found, so every public field is non-null once an
 * instance exists.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.glasses.R;
import com.tormeria.module.glasses.view.VlcPlayerView;

public final class FragmentPreviewVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout flVideo;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LottieAnimationView ivUpgradeAnim;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final VlcPlayerView videoView;

  private FragmentPreviewVideoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout flVideo, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivPlay, @NonNull LottieAnimationView ivUpgradeAnim,
      @NonNull AppCompatImageView ivVideoCover, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull VlcPlayerView videoView) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivUpgradeAnim = ivUpgradeAnim;
    this.ivVideoCover = ivVideoCover;
    this.playSeekBar = playSeekBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it; attaching is always
    // off here and is done by addView below. When attachToParent is true the parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a lookup fails and breaks out of the
    // block, the code after it can still name the missing view.
    int id;
    missingId: {
      id = R.id.fl_video;
      ConstraintLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_anim;
      LottieAnimationView ivUpgradeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeAnim == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VlcPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayoutCompat,
      // even when all seven children were found.
      return new FragmentPreviewVideoBinding((LinearLayoutCompat) rootView, flVideo, ivMute, ivPlay,
          ivUpgradeAnim, ivVideoCover, playSeekBar, videoView);
    }
    // Reached only by a break. Lookups run in field order and stop at the first null, so if
    // iv_mute and video_view are both absent, id still holds R.id.iv_mute and only that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
