/*
 * Gives typed, final references to the title bar, empty-state layout and list of the annual goal
 * history layout. inflate builds the tree and hands its root to bind, which resolves the three
 * children by ID in order and then builds the binding; the first ID not found is reported through
 * a NullPointerException instead.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityAnnualGoalHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar goalHistoryTitleBar;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAnnualGoalHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar goalHistoryTitleBar, @NonNull LinearLayoutCompat noDataLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.goalHistoryTitleBar = goalHistoryTitleBar;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnualGoalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; adding getRoot() to a parent is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualGoalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the view is added below, so a null
    // parent then fails in addView.
    View root = inflater.inflate(R.layout.activity_annual_goal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualGoalHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id holding the ID just searched; if only recyclerView is absent, the first
    // two lookups succeed and the message names the recyclerView entry.
    missingId: {
      id = R.id.goal_history_titleBar;
      MyTitleBar goalHistoryTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (goalHistoryTitleBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // lookups have succeeded.
      return new ActivityAnnualGoalHistoryBinding((ConstraintLayout) rootView, goalHistoryTitleBar,
          noDataLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
