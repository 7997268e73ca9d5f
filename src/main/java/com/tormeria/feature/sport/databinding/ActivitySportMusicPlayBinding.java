/*
 * Binds the music playback screen, whose root is a LinearLayout. It holds a back image, a cover
 * card and cover image, and three playback image buttons. It also holds a seek bar, a progress
 * container and four text views: track name, start time, end time and source. Last, it holds an
 * included status-bar layout. Both inflate overloads pass the inflated root to bind, which checks
 * thirteen ids in a fixed order. The status-bar id is found as a plain View and then wrapped in
 * its own binding, so its children are reached through statusBarLayout, not through this class's
 * fields.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.feature.sport.R;

public final class ActivitySportMusicPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ConstraintLayout clSongProgress;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Typed as plain ImageView, unlike backImg and ivCover, so AppCompat-only methods need a cast.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPre;

  @NonNull
  public final AppCompatSeekBar sbProgressRate;

  /**
   * Holds a nested binding object, not the view itself. The included view is that binding's root.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  /**
   * The four text fields are plain TextView, so only framework TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSongEnd;

  @NonNull
  public final TextView tvSongStart;

  @NonNull
  public final TextView tvSource;

  private ActivitySportMusicPlayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull CardView cardCover,
      @NonNull ConstraintLayout clSongProgress, @NonNull AppCompatImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPre,
      @NonNull AppCompatSeekBar sbProgressRate, @NonNull StatusBarBinding statusBarLayout,
      @NonNull TextView tvMusicName, @NonNull TextView tvSongEnd, @NonNull TextView tvSongStart,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.cardCover = cardCover;
    this.clSongProgress = clSongProgress;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPre = ivPlayPre;
    this.sbProgressRate = sbProgressRate;
    this.statusBarLayout = statusBarLayout;
    this.tvMusicName = tvMusicName;
    this.tvSongEnd = tvSongEnd;
    this.tvSongStart = tvSongStart;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, and addView attaches it afterward. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportMusicPlayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block, so only the first missing id in this
    // order is reported.
    missingId: {
      id = R.id.back_img;
      // findChildViewById looks only below the root's children, and its generic result is cast to
      // the declared type on assignment.
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.card_cover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.cl_song_progress;
      ConstraintLayout clSongProgress = ViewBindings.findChildViewById(rootView, id);
      if (clSongProgress == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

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

      id = R.id.sb_progress_rate;
      AppCompatSeekBar sbProgressRate = ViewBindings.findChildViewById(rootView, id);
      if (sbProgressRate == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Kept as View because it is not stored directly. The null check must come before
      // StatusBarBinding.bind, which receives it as non-null.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // Runs before the last four ids are checked, so any exception from binding the included
      // layout is raised before a later missing id would be reported.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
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

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all thirteen lookups succeed. The
      // nested binding, not the raw status-bar view, goes into the constructor.
      return new ActivitySportMusicPlayBinding((LinearLayout) rootView, backImg, cardCover,
          clSongProgress, ivCover, ivPlay, ivPlayNext, ivPlayPre, sbProgressRate,
          binding_statusBarLayout, tvMusicName, tvSongEnd, tvSongStart, tvSource);
    }
    // Reached only by a break, with id left at the failed lookup, so the message names that
    // resource, for example one ending in id/tv_source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
