/*
 * Holds typed references to the views of the sound history details layout, whose LinearLayout root
 * contains a title bar, a play area with an image, a seek bar, start and end time labels and a
 * content text. Callers get an instance from inflate, which inflates the layout and passes the new
 * root to bind, or from bind on a view that is already inflated. bind resolves every child by
 * resource id and either builds the object or throws, so a returned binding has every field set.
 * The fields are final and set once in the private constructor, so each binding stays tied to one
 * view tree.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivitySoundHistoryDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivitySoundHistoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPlay, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatSeekBar seekBar, @NonNull ConstraintLayout trackLayout,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvStartTime, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.clPlay = clPlay;
    this.ivPlay = ivPlay;
    this.seekBar = seekBar;
    this.trackLayout = trackLayout;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent; callers that need
    // them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, not the parent, which is
    // the view bind expects; attaching is then done by hand. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_sound_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundHistoryDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.cl_play;
      ConstraintLayout clPlay = ViewBindings.findChildViewById(rootView, id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.track_layout;
      ConstraintLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySoundHistoryDetailsBinding((LinearLayout) rootView, clPlay, ivPlay,
          seekBar, trackLayout, tvContent, tvEndTime, tvStartTime, viewBar);
    }
    // getResourceName gives the full resource name, so if seek_bar were absent the message would
    // end in a name of the form package:id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
