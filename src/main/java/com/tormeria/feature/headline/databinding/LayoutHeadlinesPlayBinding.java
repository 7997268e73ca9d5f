/*
 * Inflates or wraps the layout_headlines_play layout and holds typed references to its play
 * controls, topic image, ring progress bar and two text views. Unlike the child lookups, the
 * clPlayLayout field is the root view itself, cast once at the start of bind. The other eight
 * children are found by ID under the root and passed, with the root twice, to the private
 * constructor. The first child not found ends binding with a NullPointerException naming its ID.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public final class LayoutHeadlinesPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clPlayLayout;

  @NonNull
  public final FrameLayout flPlayState;

  @NonNull
  public final ImageView ivPlayDel;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageFilterView ivTopicPc;

  /**
   * A RingProgressBar from the hotbitmapgg library; bind requires the view under play_progress to
   * be of that class.
   */
  @NonNull
  public final RingProgressBar playProgress;

  @NonNull
  public final TextView tvTopicDec;

  @NonNull
  public final TextView tvTopicTitle;

  private LayoutHeadlinesPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayLayout, @NonNull FrameLayout flPlayState,
      @NonNull ImageView ivPlayDel, @NonNull ImageView ivPlayList, @NonNull ImageView ivPlayVideo,
      @NonNull ImageFilterView ivTopicPc, @NonNull RingProgressBar playProgress,
      @NonNull TextView tvTopicDec, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.clPlayLayout = clPlayLayout;
    this.flPlayState = flPlayState;
    this.ivPlayDel = ivPlayDel;
    this.ivPlayList = ivPlayList;
    this.ivPlayVideo = ivPlayVideo;
    this.ivTopicPc = ivTopicPc;
    this.playProgress = playProgress;
    this.tvTopicDec = tvTopicDec;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadlinesPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadlinesPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind; attaching is done manually,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_headlines_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadlinesPlayBinding bind(@NonNull View rootView) {
    // The root view itself is the clPlayLayout container.
    ConstraintLayout clPlayLayout = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any child ID is checked.
    int id;
    // Eight children are resolved in this order, and the first absent one breaks out with id set
    // to it. For example, a layout with fl_play_state and iv_play_del but no iv_play_list reports
    // iv_play_list.
    missingId: {
      id = R.id.fl_play_state;
      FrameLayout flPlayState = ViewBindings.findChildViewById(rootView, id);
      if (flPlayState == null) {
        break missingId;
      }

      id = R.id.iv_play_del;
      ImageView ivPlayDel = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDel == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.iv_topic_pc;
      ImageFilterView ivTopicPc = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicPc == null) {
        break missingId;
      }

      id = R.id.play_progress;
      RingProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.tv_topic_dec;
      TextView tvTopicDec = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDec == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as clPlayLayout, so getRoot and
      // clPlayLayout return the same ConstraintLayout.
      return new LayoutHeadlinesPlayBinding((ConstraintLayout) rootView, clPlayLayout, flPlayState,
          ivPlayDel, ivPlayList, ivPlayVideo, ivTopicPc, playProgress, tvTopicDec, tvTopicTitle);
    }
    // Only reached through a break, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
