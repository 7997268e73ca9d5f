/*
 * Maps the audio details layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_audio_details and hands its root to bind. bind looks up each of the thirteen
 * child views by id and creates the binding only when all of them are found. The root must itself
 * be a ConstraintLayout and is exposed through getRoot. All fields are final and set once in the
 * private constructor, so a binding always refers to the views it was created with.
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

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityAudioDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayInfo;

  @NonNull
  public final FrameLayout flPlayState;

  @NonNull
  public final AppCompatImageView ivAudioState;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCalendar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityAudioDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayInfo, @NonNull FrameLayout flPlayState,
      @NonNull AppCompatImageView ivAudioState, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivTime,
      @NonNull AppCompatTextView playCurrentTime, @NonNull AppCompatTextView playDurationTime,
      @NonNull AppCompatSeekBar playSeekBar, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvCalendar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clPlayInfo = clPlayInfo;
    this.flPlayState = flPlayState;
    this.ivAudioState = ivAudioState;
    this.ivCalendar = ivCalendar;
    this.ivHead = ivHead;
    this.ivTime = ivTime;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playSeekBar = playSeekBar;
    this.titleBar = titleBar;
    this.tvCalendar = tvCalendar;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. When attachToParent
    // is true, parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_audio_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before searching, so breaking out of this block leaves id holding
    // the first missing view. The lookup stops at that view, and later views are not checked.
    missingId: {
      id = R.id.cl_play_info;
      ConstraintLayout clPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPlayInfo == null) {
        break missingId;
      }

      id = R.id.fl_play_state;
      FrameLayout flPlayState = ViewBindings.findChildViewById(rootView, id);
      if (flPlayState == null) {
        break missingId;
      }

      id = R.id.iv_audio_state;
      AppCompatImageView ivAudioState = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioState == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_time;
      AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.play_current_time;
      AppCompatTextView playCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (playCurrentTime == null) {
        break missingId;
      }

      id = R.id.play_duration_time;
      AppCompatTextView playDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (playDurationTime == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ActivityAudioDetailsBinding((ConstraintLayout) rootView, clPlayInfo, flPlayState,
          ivAudioState, ivCalendar, ivHead, ivTime, playCurrentTime, playDurationTime, playSeekBar,
          titleBar, tvCalendar, tvName, tvTime);
    }
    // Turns the missing id into its resource name so the exception message identifies the absent
    // view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
