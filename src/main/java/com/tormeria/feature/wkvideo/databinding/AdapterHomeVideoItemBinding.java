/*
 * Wraps the home feed video card, a ConstraintLayout holding a background image, a user avatar and
 * name, a content text, a Barrier and a play icon. inflate creates the tree from the layout
 * resource and passes it to bind. bind fetches all six children in a fixed order and throws on the
 * first absent one, so every public field is non-null once an instance exists.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.wkvideo.R;

public final class AdapterHomeVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final AppCompatTextView videoContent;

  /**
   * The Barrier is a ConstraintLayout helper that positions other views, yet it is still a
   * required child: a layout without video_content_barrier makes bind throw.
   */
  @NonNull
  public final Barrier videoContentBarrier;

  @NonNull
  public final AppCompatImageView videoPlay;

  private AdapterHomeVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull ShapeableImageView ivUserAvatar,
      @NonNull TextView tvUserName, @NonNull AppCompatTextView videoContent,
      @NonNull Barrier videoContentBarrier, @NonNull AppCompatImageView videoPlay) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.videoContent = videoContent;
    this.videoContentBarrier = videoContentBarrier;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; passing parent lets its layout params apply to the root,
    // and a true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.adapter_home_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. If video_content is missing, the block exits
    // there, the barrier and play icon are never looked up, and id stays R.id.video_content.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.video_content;
      AppCompatTextView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_content_barrier;
      Barrier videoContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (videoContentBarrier == null) {
        break missingId;
      }

      id = R.id.video_play;
      AppCompatImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs a ConstraintLayout root.
      return new AdapterHomeVideoItemBinding((ConstraintLayout) rootView, ivBg, ivUserAvatar,
          tvUserName, videoContent, videoContentBarrier, videoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
