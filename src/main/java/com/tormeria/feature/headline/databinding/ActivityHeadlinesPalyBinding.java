/*
 * Holds typed references to the views of the activity_headlines_paly layout, whose root is a
 * FrameLayout. The inflate overloads turn the layout resource into a view tree and pass its root
 * to bind. bind finds fourteen required children by id in a set order and passes them to the
 * private constructor. The first missing child stops binding with a NullPointerException carrying
 * its resource name, so a returned instance has every field set.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.feature.headline.R;

public final class ActivityHeadlinesPalyBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts its argument to FrameLayout, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSongProgress;

  @NonNull
  public final TabLayout healthTab;

  @NonNull
  public final ViewPager2 healthViewpager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPre;

  @NonNull
  public final ImageView ivPlayType;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubjectLv;

  @NonNull
  public final AppCompatSeekBar sbProgressRate;

  @NonNull
  public final TextView tvSongEnd;

  @NonNull
  public final TextView tvSongStart;

  /**
   * Private, so instances only come from bind after every lookup has succeeded; the constructor
   * stores references and does no checking of its own.
   */
  private ActivityHeadlinesPalyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSongProgress, @NonNull TabLayout healthTab,
      @NonNull ViewPager2 healthViewpager, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivBg, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayNext,
      @NonNull ImageView ivPlayPre, @NonNull ImageView ivPlayType, @NonNull ImageView ivShare,
      @NonNull ImageView ivSubjectLv, @NonNull AppCompatSeekBar sbProgressRate,
      @NonNull TextView tvSongEnd, @NonNull TextView tvSongStart) {
    this.rootView = rootView;
    this.clSongProgress = clSongProgress;
    this.healthTab = healthTab;
    this.healthViewpager = healthViewpager;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPre = ivPlayPre;
    this.ivPlayType = ivPlayType;
    this.ivShare = ivShare;
    this.ivSubjectLv = ivSubjectLv;
    this.sbProgressRate = sbProgressRate;
    this.tvSongEnd = tvSongEnd;
    this.tvSongStart = tvSongStart;
  }

  /**
   * Returns the FrameLayout that bind was given, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the returned root detached.
   */
  @NonNull
  public static ActivityHeadlinesPalyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadlinesPalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself, which is what bind
    // expects. The parent, if given, only supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_headlines_paly, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only under rootView, so views with the same id in other layouts are not
   * found. Order matters for error reporting: if iv_back and iv_share were both absent, the
   * message names iv_back, because it is checked first.
   */
  @NonNull
  public static ActivityHeadlinesPalyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Any failed lookup breaks out of this label with id still holding the id that failed, and
    // control reaches the throw after the block.
    missingId: {
      id = R.id.cl_song_progress;
      ConstraintLayout clSongProgress = ViewBindings.findChildViewById(rootView, id);
      if (clSongProgress == null) {
        break missingId;
      }

      id = R.id.health_tab;
      TabLayout healthTab = ViewBindings.findChildViewById(rootView, id);
      if (healthTab == null) {
        break missingId;
      }

      id = R.id.health_viewpager;
      ViewPager2 healthViewpager = ViewBindings.findChildViewById(rootView, id);
      if (healthViewpager == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Uses the id iv_play, which is a different id from the ivPlay used by the main headlines
      // layout, so each binding looks for its own id.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pre;
      ImageView ivPlayPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPre == null) {
        break missingId;
      }

      id = R.id.iv_play_type;
      ImageView ivPlayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayType == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_subject_lv;
      ImageView ivSubjectLv = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectLv == null) {
        break missingId;
      }

      id = R.id.sb_progress_rate;
      AppCompatSeekBar sbProgressRate = ViewBindings.findChildViewById(rootView, id);
      if (sbProgressRate == null) {
        break missingId;
      }

      id = R.id.tv_song_end;
      TextView tvSongEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSongEnd == null) {
        break missingId;
      }

      id = R.id.tv_song_start;
      TextView tvSongStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSongStart == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast assumes the layout's root
      // element is a FrameLayout.
      return new ActivityHeadlinesPalyBinding((FrameLayout) rootView, clSongProgress, healthTab,
          healthViewpager, ivBack, ivBg, ivPlay, ivPlayNext, ivPlayPre, ivPlayType, ivShare,
          ivSubjectLv, sbProgressRate, tvSongEnd, tvSongStart);
    }
    // Converts the failed numeric id into its resource name so the message shows which view is
    // missing; an unknown id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
