/*
 * Binds the fragment_bottom_music_play layout to eight typed fields under a ConstraintLayout root:
 * an icon and a name, a card, an inner layout, two time labels, a seek bar and a state image.
 * inflate builds the tree and hands it to bind, while bind alone works on a tree the caller
 * already holds. Either way every view is resolved before the constructor runs, so no instance is
 * half filled.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

@SuppressWarnings("ALL")
public final class FragmentBottomMusicPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final CardView musicPlayCv;

  /**
   * A different ConstraintLayout from the root: findChildViewById does not match the root itself,
   * so this must be a descendant carrying the music_play_layout id.
   */
  @NonNull
  public final ConstraintLayout musicPlayLayout;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatImageView playStateIv;

  /**
   * Only bind calls this private constructor. Its arguments are positional and several share a
   * type, namely three AppCompatTextView and two AppCompatImageView ones, so a swap in the call
   * still compiles but puts views in the wrong fields.
   */
  private FragmentBottomMusicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView musicIcon, @NonNull AppCompatTextView musicName,
      @NonNull CardView musicPlayCv, @NonNull ConstraintLayout musicPlayLayout,
      @NonNull AppCompatTextView playCurrentTime, @NonNull AppCompatTextView playDurationTime,
      @NonNull AppCompatSeekBar playSeekBar, @NonNull AppCompatImageView playStateIv) {
    this.rootView = rootView;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPlayCv = musicPlayCv;
    this.musicPlayLayout = musicPlayLayout;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playSeekBar = playSeekBar;
    this.playStateIv = playStateIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A true attachToParent
    // adds the root to parent by hand and so needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomMusicPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first failure, so with several views missing only
    // the earliest is reported. If the first seven are found and play_state_iv is not, id is
    // R.id.play_state_iv at the break.
    missingId: {
      id = R.id.music_icon;
      AppCompatImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      AppCompatTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_play_cv;
      CardView musicPlayCv = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayCv == null) {
        break missingId;
      }

      id = R.id.music_play_layout;
      ConstraintLayout musicPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayLayout == null) {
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

      id = R.id.play_state_iv;
      AppCompatImageView playStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playStateIv == null) {
        break missingId;
      }

      return new FragmentBottomMusicPlayBinding((ConstraintLayout) rootView, musicIcon, musicName,
          musicPlayCv, musicPlayLayout, playCurrentTime, playDurationTime, playSeekBar, playStateIv);
    }
    // Runs only after a break. getResourceName turns the id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
