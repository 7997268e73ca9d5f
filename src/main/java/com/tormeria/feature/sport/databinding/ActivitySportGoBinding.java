/*
 * Binds the countdown screen, whose root is a ConstraintLayout, to the root and one text view.
 * Both inflate methods end in bind, which checks the single child id and, if it is absent, throws
 * with that id's resource name.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class ActivitySportGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. bind casts the root instead of searching for it, because
   * findChildViewById only looks below the root.
   */
  @NonNull
  public final ConstraintLayout countdownRoot;

  @NonNull
  public final AppCompatTextView tvRolling;

  private ActivitySportGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countdownRoot, @NonNull AppCompatTextView tvRolling) {
    this.rootView = rootView;
    this.countdownRoot = countdownRoot;
    this.tvRolling = tvRolling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_sport_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportGoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before tvRolling is looked up, so a root of the wrong type throws
      // ClassCastException, not the missing-view error.
      ConstraintLayout countdownRoot = (ConstraintLayout) rootView;

      id = R.id.tvRolling;
      AppCompatTextView tvRolling = ViewBindings.findChildViewById(rootView, id);
      if (tvRolling == null) {
        break missingId;
      }

      return new ActivitySportGoBinding((ConstraintLayout) rootView, countdownRoot, tvRolling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
