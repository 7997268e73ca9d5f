/*
 * Gives typed access to the 11 id-bearing children of the activity_trainplan layout, whose root is
 * a LinearLayout. The inflate methods create the tree and pass its root to bind. bind looks up
 * each child in a fixed order and builds the binding only if all are present; otherwise it throws
 * and names the first absent id. Fields are final and set once, so a binding stays tied to the
 * tree it was made from.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityTrainplanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPlanTv;

  @NonNull
  public final ConstraintLayout clRemind;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout planCalendarLayout;

  /**
   * Three RecyclerView fields come from distinct ids, so each can hold its own adapter.
   */
  @NonNull
  public final RecyclerView planCalendarRecyclerView;

  @NonNull
  public final RecyclerView planExerciseRecyclerView;

  @NonNull
  public final RecyclerView planRunRecyclerView;

  @NonNull
  public final TextView tip02;

  @NonNull
  public final TextView tipRemind;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView weekTitle1;

  /**
   * Reached only from bind once every lookup succeeded, so each field refers to a real view.
   */
  private ActivityTrainplanBinding(@NonNull LinearLayout rootView, @NonNull Button addPlanTv,
      @NonNull ConstraintLayout clRemind, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayout planCalendarLayout,
      @NonNull RecyclerView planCalendarRecyclerView,
      @NonNull RecyclerView planExerciseRecyclerView,
      @NonNull RecyclerView planRunRecyclerView, @NonNull TextView tip02,
      @NonNull TextView tipRemind, @NonNull TextView tvRemindTime,
      @NonNull TextView weekTitle1) {
    this.rootView = rootView;
    this.addPlanTv = addPlanTv;
    this.clRemind = clRemind;
    this.mTopBar = mTopBar;
    this.planCalendarLayout = planCalendarLayout;
    this.planCalendarRecyclerView = planCalendarRecyclerView;
    this.planExerciseRecyclerView = planExerciseRecyclerView;
    this.planRunRecyclerView = planRunRecyclerView;
    this.tip02 = tip02;
    this.tipRemind = tipRemind;
    this.tvRemindTime = tvRemindTime;
    this.weekTitle1 = weekTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainplanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_trainplan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainplanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // A null lookup leaves the block and keeps its id for the exception after it.
    missingId: {
      id = R.id.addPlanTv;
      // A view found under this id but not a Button fails here with ClassCastException.
      Button addPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlanTv == null) {
        break missingId;
      }

      id = R.id.clRemind;
      ConstraintLayout clRemind = ViewBindings.findChildViewById(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      // The same id is bound in ActivityTrainingPlanBinding; each lookup is confined to its own
      // root.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.plan_calendar_layout;
      LinearLayout planCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (planCalendarLayout == null) {
        break missingId;
      }

      id = R.id.plan_calendar_recyclerView;
      RecyclerView planCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planCalendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.plan_exercise_recyclerView;
      RecyclerView planExerciseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planExerciseRecyclerView == null) {
        break missingId;
      }

      id = R.id.plan_run_recyclerView;
      RecyclerView planRunRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRunRecyclerView == null) {
        break missingId;
      }

      id = R.id.tip02;
      TextView tip02 = ViewBindings.findChildViewById(rootView, id);
      if (tip02 == null) {
        break missingId;
      }

      id = R.id.tipRemind;
      TextView tipRemind = ViewBindings.findChildViewById(rootView, id);
      if (tipRemind == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.weekTitle1;
      TextView weekTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle1 == null) {
        break missingId;
      }

      // The root cast runs last, after every child was found.
      return new ActivityTrainplanBinding((LinearLayout) rootView, addPlanTv, clRemind, mTopBar,
          planCalendarLayout, planCalendarRecyclerView, planExerciseRecyclerView,
          planRunRecyclerView, tip02, tipRemind, tvRemindTime, weekTitle1);
    }
    // id is the first absent lookup. For example, with clRemind and weekTitle1 missing, the
    // message names clRemind only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
