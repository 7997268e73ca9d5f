/*
 * Binds the view_sport_start layout, a FrameLayout root, to two image views, iv_rolling1 and
 * iv_rolling2. inflate builds the view and passes it to bind, which checks the two IDs in that
 * order and returns a binding only if both are present; a missing one raises a
 * NullPointerException naming it.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class ViewSportStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRolling1;

  @NonNull
  public final ImageView ivRolling2;

  private ViewSportStartBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRolling1,
      @NonNull ImageView ivRolling2) {
    this.rootView = rootView;
    this.ivRolling1 = ivRolling1;
    this.ivRolling2 = ivRolling2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent is used here only for layout params; it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sport_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportStartBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_rolling1;
      ImageView ivRolling1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRolling1 == null) {
        break missingId;
      }

      id = R.id.iv_rolling2;
      ImageView ivRolling2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRolling2 == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other type throws ClassCastException.
      return new ViewSportStartBinding((FrameLayout) rootView, ivRolling1, ivRolling2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
