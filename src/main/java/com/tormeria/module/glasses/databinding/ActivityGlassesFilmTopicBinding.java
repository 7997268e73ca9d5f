/*
 * Gives typed, non-null access to the views of the activity_glasses_film_topic layout, so callers
 * skip repeated findViewById lookups. Both inflate overloads end in bind, and a caller that
 * already holds an inflated root can call bind directly. bind looks up each required child in a
 * fixed order and builds the instance only when every lookup succeeds. The first missing view
 * stops it with an exception that names that view's resource. The status bar slot holds a nested
 * binding built from an included view, not a plain view.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.module.glasses.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityGlassesFilmTopicBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so the public fields cover the children alone.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetFirstImg;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flEx;

  @NonNull
  public final AppCompatImageView ivFirstImg;

  @NonNull
  public final AppCompatImageView ivFirstMask;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * A binding object, not a view; its own root view comes from statusBarLayout.getRoot().
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvExport;

  @NonNull
  public final AppCompatTextView tvPlayCurrent;

  @NonNull
  public final AppCompatTextView tvPlayTotal;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before this runs.
   */
  private ActivityGlassesFilmTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetFirstImg, @NonNull FrameLayout flClose,
      @NonNull FrameLayout flEx, @NonNull AppCompatImageView ivFirstImg,
      @NonNull AppCompatImageView ivFirstMask, @NonNull AppCompatImageView ivPlay,
      @NonNull RecyclerView rvTopic, @NonNull StatusBarBinding statusBarLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvExport,
      @NonNull AppCompatTextView tvPlayCurrent, @NonNull AppCompatTextView tvPlayTotal,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clSetFirstImg = clSetFirstImg;
    this.flClose = flClose;
    this.flEx = flEx;
    this.ivFirstImg = ivFirstImg;
    this.ivFirstMask = ivFirstMask;
    this.ivPlay = ivPlay;
    this.rvTopic = rvTopic;
    this.statusBarLayout = statusBarLayout;
    this.tabLayout = tabLayout;
    this.tvExport = tvExport;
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
  public static ActivityGlassesFilmTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesFilmTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glasses_film_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesFilmTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives two exits: a complete set of views returns from inside it, and any
    // failed lookup breaks out to the throw after it.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. If
      // both fl_close and tv_export are absent, fl_close is reported because it is checked first.
      id = R.id.cl_set_first_img;
      ConstraintLayout clSetFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (clSetFirstImg == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_ex;
      FrameLayout flEx = ViewBindings.findChildViewById(rootView, id);
      if (flEx == null) {
        break missingId;
      }

      id = R.id.iv_first_img;
      AppCompatImageView ivFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstImg == null) {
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

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Typed as plain View because this is the root of an included layout, which is wrapped on
      // the next line rather than used directly.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The included layout's own views are resolved by StatusBarBinding, so this binding exposes
      // them only through that nested object.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_export;
      AppCompatTextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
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
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityGlassesFilmTopicBinding((ConstraintLayout) rootView, clSetFirstImg,
          flClose, flEx, ivFirstImg, ivFirstMask, ivPlay, rvTopic, binding_statusBarLayout,
          tabLayout, tvExport, tvPlayCurrent, tvPlayTotal, videoView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
