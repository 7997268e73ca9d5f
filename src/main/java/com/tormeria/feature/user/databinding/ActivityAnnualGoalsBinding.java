/*
 * Gives typed, final references to the title bar, goal list and three text views of the annual
 * goals layout, whose root is a ConstraintLayout. inflate builds the tree and passes the root to
 * bind, which looks up the five children by ID in order and constructs the binding once all are
 * present. A missing child stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityAnnualGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentDesc;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final RecyclerView rvAnnualGoal;

  @NonNull
  public final AppCompatTextView titleDesc;

  @NonNull
  public final MyTitleBar viewTitleBar;

  private ActivityAnnualGoalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentDesc, @NonNull AppCompatTextView date,
      @NonNull RecyclerView rvAnnualGoal, @NonNull AppCompatTextView titleDesc,
      @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.contentDesc = contentDesc;
    this.date = date;
    this.rvAnnualGoal = rvAnnualGoal;
    this.titleDesc = titleDesc;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnualGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // parameters; the three-argument form with a real parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root receive parent-based layout
    // parameters while the add is done separately below.
    View root = inflater.inflate(R.layout.activity_annual_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualGoalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If date is absent, contentDesc is found, id is then set to R.id.date, the lookup returns
    // null, and the break leaves id there for the message.
    missingId: {
      id = R.id.content_desc;
      AppCompatTextView contentDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.rv_annual_goal;
      RecyclerView rvAnnualGoal = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnualGoal == null) {
        break missingId;
      }

      id = R.id.title_desc;
      AppCompatTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Construction happens only here, after every required child was non-null.
      return new ActivityAnnualGoalsBinding((ConstraintLayout) rootView, contentDesc, date,
          rvAnnualGoal, titleDesc, viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
