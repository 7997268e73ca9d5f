/*
 * Wraps the root of the activity_connect_head_set_dialog layout, which has no child views bound,
 * and exposes it as a ConstraintLayout. The inflate methods build the tree and pass its root to
 * bind, which only checks it and casts it.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormeria.howear.R;

public final class ActivityConnectHeadSetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityConnectHeadSetDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectHeadSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectHeadSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root and never the parent; attaching
    // happens separately when requested.
    View root = inflater.inflate(R.layout.activity_connect_head_set_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectHeadSetDialogBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no child lookup touches rootView, and casting null
    // would succeed without an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityConnectHeadSetDialogBinding((ConstraintLayout) rootView);
  }
}
