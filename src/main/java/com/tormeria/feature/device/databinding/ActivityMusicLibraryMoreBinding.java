/*
 * Binds the activity_music_library_more layout, rooted at a LinearLayoutCompat, to ten typed
 * fields: a title bar, a RecyclerView and a playback bar. Either inflate method builds the layout
 * and calls bind. bind finds every child by ID in order and returns a binding only when all are
 * present, and otherwise throws with the first missing ID. The playback bar IDs match those in the
 * music library binding, but here music_bottom_info must be a ConstraintLayout rather than a
 * CardView.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityMusicLibraryMoreBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ConstraintLayout musicBottomInfo;

  @NonNull
  public final CardView musicPlayCv;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatImageView playHeadIv;

  @NonNull
  public final AppCompatTextView playNameTv;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatImageView playStateIv;

  @NonNull
  public final RecyclerView rvMore;

  /**
   * The constructor is private, so bind alone creates instances, and each view it receives has
   * passed a null check.
   */
  private ActivityMusicLibraryMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull ConstraintLayout musicBottomInfo,
      @NonNull CardView musicPlayCv, @NonNull AppCompatTextView playCurrentTime,
      @NonNull AppCompatTextView playDurationTime, @NonNull AppCompatImageView playHeadIv,
      @NonNull AppCompatTextView playNameTv, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull AppCompatImageView playStateIv, @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.musicBottomInfo = musicBottomInfo;
    this.musicPlayCv = musicPlayCv;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playHeadIv = playHeadIv;
    this.playNameTv = playNameTv;
    this.playSeekBar = playSeekBar;
    this.playStateIv = playStateIv;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicLibraryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container, and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicLibraryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view the layout's root. Any attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.activity_music_library_more, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicLibraryMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search lets the code after the block report the ID that failed. The
    // first null ends the search, and a view of the wrong class throws a ClassCastException at its
    // assignment.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.music_bottom_info;
      ConstraintLayout musicBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (musicBottomInfo == null) {
        break missingId;
      }

      id = R.id.music_play_cv;
      CardView musicPlayCv = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayCv == null) {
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

      id = R.id.play_head_iv;
      AppCompatImageView playHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (playHeadIv == null) {
        break missingId;
      }

      id = R.id.play_name_tv;
      AppCompatTextView playNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playNameTv == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.play_state_iv;
      AppCompatImageView playStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playStateIv == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      // Reached only when all ten lookups return a view. The root cast throws if the layout's root
      // is not a LinearLayoutCompat.
      return new ActivityMusicLibraryMoreBinding((LinearLayoutCompat) rootView, mTopBar,
          musicBottomInfo, musicPlayCv, playCurrentTime, playDurationTime, playHeadIv, playNameTv,
          playSeekBar, playStateIv, rvMore);
    }
    // For example, when every view but rv_more is found, id holds R.id.rv_more and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
