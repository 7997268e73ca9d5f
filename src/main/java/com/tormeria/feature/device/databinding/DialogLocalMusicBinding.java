/*
 * Gives typed access to the views of the dialog_local_music layout: a ConstraintLayout, a
 * ProgressBar and a title text under a LinearLayoutCompat root. The inflate overloads produce the
 * root and pass it to bind. bind finds the three views in turn and either returns the binding or
 * throws a NullPointerException naming the first one that is absent.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogLocalMusicBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayoutCompat, and getRoot returns it. The three
   * public fields are non-null in every instance because bind checks each before constructing.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLocalMusicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout musicLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.musicLayout = musicLayout;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the return value is the layout root and not
    // the parent. Attaching is then done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalMusicBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // If music_layout is found but progress_bar is not, the block breaks with id set to
      // R.id.progress_bar, and tv_title is never looked up.
      id = R.id.music_layout;
      ConstraintLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. Any other type fails at this cast.
      return new DialogLocalMusicBinding((LinearLayoutCompat) rootView, musicLayout, progressBar,
          tvTitle);
    }
    // This is reached only by a break. The stored ID is turned into its resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
