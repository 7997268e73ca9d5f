/*
 * Binds the news_activity_player layout, holding its ConstraintLayout root and fourteen child
 * views as final typed fields. inflate builds the view tree from the layout and hands its root to
 * bind, and bind can also be called on a tree built elsewhere. Each id is looked up in a fixed
 * order, and the first one not found aborts the binding with a NullPointerException that names it.
 * A returned binding therefore holds no null views.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final FrameLayout btnPlay;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final LinearLayout controls;

  /**
   * Unlike the ImageView of the same name in NewsActivityDetailBinding, this ivBack is a
   * FrameLayout, so ImageView methods such as setImageResource are not available on it.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranscript;

  /**
   * Reached only from bind, after all fourteen lookups have succeeded.
   */
  private NewsActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext,
      @NonNull FrameLayout btnPlay, @NonNull ImageView btnPrev, @NonNull LinearLayout controls,
      @NonNull FrameLayout ivBack, @NonNull ImageView ivCover, @NonNull ImageView ivPlayIcon,
      @NonNull SeekBar seekBar, @NonNull LinearLayout toolbar, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDuration, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTranscript) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrev = btnPrev;
    this.controls = controls;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivPlayIcon = ivPlayIcon;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTranscript = tvTranscript;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching happens below, so the view
    // handed to bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.news_activity_player, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed check breaks to the single error path after this block; success leaves through
    // the return inside it.
    missingId: {
      // Checked in this order, so if several views are absent the earliest one here is named;
      // btnNext, for example, is reported before tvTitle.
      id = R.id.btnNext;
      // The result is cast to the field's class at assignment, so a view with this id but a
      // different class throws ClassCastException instead of the missing-view error.
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      FrameLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranscript;
      TextView tvTranscript = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscript == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, and only after
      // every child lookup has passed.
      return new NewsActivityPlayerBinding((ConstraintLayout) rootView, btnNext, btnPlay, btnPrev,
          controls, ivBack, ivCover, ivPlayIcon, seekBar, toolbar, tvCurrentTime, tvDuration,
          tvSubtitle, tvTitle, tvTranscript);
    }
    // Names the first missing view, e.g. "com.tormeria.feature.newsdaily:id/controls".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
