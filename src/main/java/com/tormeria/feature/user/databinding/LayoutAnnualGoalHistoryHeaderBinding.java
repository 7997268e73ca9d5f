/*
 * Binds the layout_annual_goal_history_header layout, whose ConstraintLayout root has a single
 * required child, content. inflate always hands the inflated root to bind. bind either returns the
 * binding or throws, naming the id when content is absent.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class LayoutAnnualGoalHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Private; instances are built only by bind after content is confirmed non-null.
   */
  private LayoutAnnualGoalHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnualGoalHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnualGoalHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root, not the parent, is returned; the parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.layout_annual_goal_history_header, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnualGoalHistoryHeaderBinding bind(@NonNull View rootView) {
    // With one lookup, id can only be R.id.content when the block is left early.
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutAnnualGoalHistoryHeaderBinding((ConstraintLayout) rootView, content);
    }
    // Reports the missing view by resource name rather than by raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
