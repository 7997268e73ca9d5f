/*
 * Binds the slector_video_comment_like layout, exposing only its ConstraintLayout root and no
 * child views. The inflate overloads pass the inflated root to bind, which null-checks and wraps
 * it.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.wkvideo.R;

public final class SlectorVideoCommentLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SlectorVideoCommentLikeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlectorVideoCommentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlectorVideoCommentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so root stays the layout's own
    // root instead of the parent.
    View root = inflater.inflate(R.layout.slector_video_comment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlectorVideoCommentLikeBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull is not enforced. A root that is not a ConstraintLayout
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SlectorVideoCommentLikeBinding((ConstraintLayout) rootView);
  }
}
