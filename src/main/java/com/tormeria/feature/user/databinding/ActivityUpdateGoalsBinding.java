/*
 * Binds the activity_update_goals layout. inflate builds the tree and passes its root to bind,
 * which requires two views, view_goals and view_title_bar. bind returns a binding holding them,
 * with the root typed as LinearLayoutCompat, or throws naming the first one not found.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityUpdateGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout viewGoals;

  @NonNull
  public final MyTitleBar viewTitleBar;

  private ActivityUpdateGoalsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout viewGoals, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.viewGoals = viewGoals;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_update_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateGoalsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in order. If view_goals is absent, view_title_bar is never searched and the
    // error names view_goals.
    missingId: {
      id = R.id.view_goals;
      FrameLayout viewGoals = ViewBindings.findChildViewById(rootView, id);
      if (viewGoals == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat; this is
      // checked only after both views are found.
      return new ActivityUpdateGoalsBinding((LinearLayoutCompat) rootView, viewGoals,
          viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
