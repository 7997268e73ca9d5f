/*
 * Binds the activity_ai_music_d layout, a player screen with title bar, cover images, name,
 * description and lyric text, control icons, seek bar and time labels, to typed fields. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up fourteen required
 * children in a fixed order and builds the instance only when all are found. The first missing id
 * instead ends in an exception, so a built instance never holds a null view.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.sound.R;

public final class ActivityAiMusicDBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desAiMusic;

  @NonNull
  public final AppCompatImageView ivAiMusicD;

  @NonNull
  public final AppCompatImageView ivAiMusicHead;

  @NonNull
  public final AppCompatTextView nameAiMusic;

  @NonNull
  public final AppCompatImageView playControlIv;

  @NonNull
  public final ConstraintLayout playControlLayout;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatImageView playLeftIv;

  @NonNull
  public final AppCompatImageView playModuleIv;

  @NonNull
  public final AppCompatImageView playRightIv;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatTextView tvAiMusicLyric;

  /**
   * Uses the shared MyTitleBar class, so the view under view_bar must be of that class or its
   * lookup fails at the assignment.
   */
  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Private so that bind is the only way in; it passes each view only after that view's lookup
   * returned non-null.
   */
  private ActivityAiMusicDBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desAiMusic, @NonNull AppCompatImageView ivAiMusicD,
      @NonNull AppCompatImageView ivAiMusicHead, @NonNull AppCompatTextView nameAiMusic,
      @NonNull AppCompatImageView playControlIv, @NonNull ConstraintLayout playControlLayout,
      @NonNull AppCompatTextView playCurrentTime, @NonNull AppCompatTextView playDurationTime,
      @NonNull AppCompatImageView playLeftIv, @NonNull AppCompatImageView playModuleIv,
      @NonNull AppCompatImageView playRightIv, @NonNull AppCompatSeekBar playSeekBar,
      @NonNull AppCompatTextView tvAiMusicLyric, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.desAiMusic = desAiMusic;
    this.ivAiMusicD = ivAiMusicD;
    this.ivAiMusicHead = ivAiMusicHead;
    this.nameAiMusic = nameAiMusic;
    this.playControlIv = playControlIv;
    this.playControlLayout = playControlLayout;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playLeftIv = playLeftIv;
    this.playModuleIv = playModuleIv;
    this.playRightIv = playRightIv;
    this.playSeekBar = playSeekBar;
    this.tvAiMusicLyric = tvAiMusicLyric;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicDBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the new root rather than parent, which bind needs,
    // while a non-null parent still supplies layout params; when attachToParent is true the next
    // step calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ai_music_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicDBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out here with id left at that view's id. For example, if
    // des_ai_music through play_right_iv are found but play_seek_bar is not, id holds
    // R.id.play_seek_bar and the remaining two lookups never run.
    missingId: {
      id = R.id.des_ai_music;
      AppCompatTextView desAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (desAiMusic == null) {
        break missingId;
      }

      id = R.id.iv_ai_music_d;
      AppCompatImageView ivAiMusicD = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMusicD == null) {
        break missingId;
      }

      id = R.id.iv_ai_music_head;
      AppCompatImageView ivAiMusicHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMusicHead == null) {
        break missingId;
      }

      id = R.id.name_ai_music;
      AppCompatTextView nameAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (nameAiMusic == null) {
        break missingId;
      }

      id = R.id.play_control_iv;
      AppCompatImageView playControlIv = ViewBindings.findChildViewById(rootView, id);
      if (playControlIv == null) {
        break missingId;
      }

      id = R.id.play_control_layout;
      ConstraintLayout playControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (playControlLayout == null) {
        break missingId;
      }

      // The play_current_time, play_duration_time, play_seek_bar and view_bar ids are also looked
      // up by ActivityAiMusicBinding; each search runs only under the root it is given, so the two
      // bindings never reach each other's views.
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

      id = R.id.play_left_iv;
      AppCompatImageView playLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (playLeftIv == null) {
        break missingId;
      }

      id = R.id.play_module_iv;
      AppCompatImageView playModuleIv = ViewBindings.findChildViewById(rootView, id);
      if (playModuleIv == null) {
        break missingId;
      }

      id = R.id.play_right_iv;
      AppCompatImageView playRightIv = ViewBindings.findChildViewById(rootView, id);
      if (playRightIv == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_music_lyric;
      AppCompatTextView tvAiMusicLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMusicLyric == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // This cast requires the layout's outermost view to be a ConstraintLayout; the arguments
      // must follow the constructor's parameter order, as many share a type and a swap would still
      // compile.
      return new ActivityAiMusicDBinding((ConstraintLayout) rootView, desAiMusic, ivAiMusicD,
          ivAiMusicHead, nameAiMusic, playControlIv, playControlLayout, playCurrentTime,
          playDurationTime, playLeftIv, playModuleIv, playRightIv, playSeekBar, tvAiMusicLyric,
          viewBar);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the id,
    // so the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
