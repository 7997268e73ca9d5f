/*
 * Resolves ten child views of one layout, plus one included section, into public final fields of a
 * single binding object. inflate builds the tree and forwards its root to bind. bind finds each ID
 * in a fixed order and wraps the included section's view in its own StatusBarBinding, so this
 * class exposes a nested binding for that section instead of a plain view. Only after every lookup
 * succeeds does bind call the private constructor. The first absent ID aborts the whole bind with
 * a NullPointerException that names it.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.module.glasses.R;
import com.tormeria.module.glasses.view.GFPlayView;

/**
 * Every field is final and is filled once by the constructor, which is reached only through bind.
 */
public final class ActivityGFVerticalPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flMute;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final AppCompatImageView ivFirstMask;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  /**
   * Holds the included section as a StatusBarBinding instead of a View; that section's own views
   * are reached through this object.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final AppCompatTextView tvPlayCurrent;

  @NonNull
  public final AppCompatTextView tvPlayTotal;

  @NonNull
  public final GFPlayView videoView;

  /**
   * Private, so a binding exists only after bind has resolved every argument.
   */
  private ActivityGFVerticalPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull FrameLayout flMute, @NonNull FrameLayout flPlay,
      @NonNull AppCompatImageView ivFirstMask, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull StatusBarBinding statusBarLayout, @NonNull AppCompatTextView tvPlayCurrent,
      @NonNull AppCompatTextView tvPlayTotal, @NonNull GFPlayView videoView) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.flMute = flMute;
    this.flPlay = flPlay;
    this.ivFirstMask = ivFirstMask;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.playSeekBar = playSeekBar;
    this.statusBarLayout = statusBarLayout;
    this.tvPlayCurrent = tvPlayCurrent;
    this.tvPlayTotal = tvPlayTotal;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGFVerticalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give it no layout parameters until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGFVerticalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent;
    // the parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.activity_g_f_vertical_play, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGFVerticalPlayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a break out of this block, id holds the ID of the lookup that failed, which the error
    // path below reports.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_mute;
      FrameLayout flMute = ViewBindings.findChildViewById(rootView, id);
      if (flMute == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_first_mask;
      AppCompatImageView ivFirstMask = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstMask == null) {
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

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Looked up as a plain View because it is only handed on to StatusBarBinding.bind below.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so StatusBarBinding.bind always gets a non-null view;
      // any exception it throws propagates from this call rather than through missingId.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_play_current;
      AppCompatTextView tvPlayCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCurrent == null) {
        break missingId;
      }

      id = R.id.tv_play_total;
      AppCompatTextView tvPlayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTotal == null) {
        break missingId;
      }

      id = R.id.video_view;
      GFPlayView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGFVerticalPlayBinding((ConstraintLayout) rootView, flClose, flMute, flPlay,
          ivFirstMask, ivMute, ivPlay, playSeekBar, binding_statusBarLayout, tvPlayCurrent,
          tvPlayTotal, videoView);
    }
    // Example: if every view up to play_seek_bar is found but status_bar_layout is not, id equals
    // R.id.status_bar_layout, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
