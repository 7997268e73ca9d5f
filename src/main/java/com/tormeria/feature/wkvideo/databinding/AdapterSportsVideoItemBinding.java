/*
 * Binds the sports video list item: a ConstraintLayout root with a background image, a content
 * text view and a play icon. inflate builds the tree and calls bind. bind returns a fully
 * populated binding or throws, so callers never see a binding with a null field.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class AdapterSportsVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView videoContent;

  @NonNull
  public final AppCompatImageView videoPlay;

  private AdapterSportsVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView videoContent,
      @NonNull AppCompatImageView videoPlay) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.videoContent = videoContent;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSportsVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSportsVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params during inflation; adding to it is
    // explicit and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_sports_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSportsVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of a chain of null checks: success returns from inside it,
    // and any break skips to the shared error path with id naming the absent view.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.video_content;
      AppCompatTextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_play;
      AppCompatImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      return new AdapterSportsVideoItemBinding((ConstraintLayout) rootView, ivBg, videoContent,
          videoPlay);
    }
    // If only video_play is missing, ivBg and videoContent were found but are discarded, and the
    // message names video_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
