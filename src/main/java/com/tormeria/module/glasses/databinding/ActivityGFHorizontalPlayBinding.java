/*
 * Turns one layout resource into a single object holding typed, non-null references to its root
 * and to nine views inside it. Both inflate overloads build the view tree and pass its root to
 * bind, which looks each view up by ID and hands them all to the private constructor. bind can
 * also be called alone on a tree inflated elsewhere. Either every field is set or an exception is
 * thrown, so callers never get a partly filled binding.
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

import com.tormeria.module.glasses.R;
import com.tormeria.module.glasses.view.GFPlayView;

/**
 * Instances cannot change: every field is final and is set once by the constructor, and only bind
 * calls the constructor.
 */
public final class ActivityGFHorizontalPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flExpand;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivFirstMask;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatTextView tvPlayCurrent;

  @NonNull
  public final AppCompatTextView tvPlayTotal;

  @NonNull
  public final GFPlayView videoView;

  /**
   * Private, so every instance goes through bind, which has already checked that no argument is
   * null.
   */
  private ActivityGFHorizontalPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flExpand, @NonNull FrameLayout flPlay,
      @NonNull AppCompatImageView ivExpand, @NonNull AppCompatImageView ivFirstMask,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull AppCompatTextView tvPlayCurrent, @NonNull AppCompatTextView tvPlayTotal,
      @NonNull GFPlayView videoView) {
    this.rootView = rootView;
    this.flExpand = flExpand;
    this.flPlay = flPlay;
    this.ivExpand = ivExpand;
    this.ivFirstMask = ivFirstMask;
    this.ivPlay = ivPlay;
    this.playSeekBar = playSeekBar;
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
  public static ActivityGFHorizontalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters, so
    // whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGFHorizontalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters. The add is done
    // separately below, so the view returned and bound is always the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_g_f_horizontal_play, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGFHorizontalPlayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is
    // assigned before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.fl_expand;
      FrameLayout flExpand = ViewBindings.findChildViewById(rootView, id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_first_mask;
      AppCompatImageView ivFirstMask = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstMask == null) {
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

      // The layout's root must be a ConstraintLayout; a root of any other type makes this cast
      // throw ClassCastException.
      return new ActivityGFHorizontalPlayBinding((ConstraintLayout) rootView, flExpand, flPlay,
          ivExpand, ivFirstMask, ivPlay, playSeekBar, tvPlayCurrent, tvPlayTotal, videoView);
    }
    // Example: if fl_expand and fl_play are found but iv_expand is not, id still equals
    // R.id.iv_expand, and the message gets a resource name ending in id/iv_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
