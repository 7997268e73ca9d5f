/*
 * Binds the item_issue_add_img layout, which exposes no child views, only its ConstraintLayout
 * root. inflate creates the root, and bind wraps it without any id lookups.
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

public final class ItemIssueAddImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemIssueAddImgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_issue_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueAddImgBinding bind(@NonNull View rootView) {
    // A null rootView is refused here with an exception naming the argument, rather than producing
    // a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, this cast is the only check on the view; a root that is not a
    // ConstraintLayout throws ClassCastException.
    return new ItemIssueAddImgBinding((ConstraintLayout) rootView);
  }
}
