/*
 * Wraps the view tree of R.layout.activity_set_step_goal in an object whose final fields reference
 * eight of its children: a title bar, a seek bar, a save text view and five AppCompat text views.
 * inflate builds the tree and passes its root to bind. bind looks up all eight children by id and
 * throws a NullPointerException naming the first missing one before the private constructor ever
 * runs.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivitySetStepGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calorieTv;

  @NonNull
  public final AppCompatTextView cycleDuration;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView runDuration;

  /**
   * save is a plain TextView, unlike the AppCompat text views beside it. The generic lookup in
   * bind casts unchecked, so a view of an incompatible type under this id fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final TextView save;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView stepGoal;

  @NonNull
  public final AppCompatTextView walkDuration;

  /**
   * Private, so instances come only from bind. Several parameters share the AppCompatTextView
   * type, so the argument order in bind must match this list.
   */
  private ActivitySetStepGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calorieTv, @NonNull AppCompatTextView cycleDuration,
      @NonNull MyTitleBar mTopBar, @NonNull AppCompatTextView runDuration, @NonNull TextView save,
      @NonNull SeekBar seekBar, @NonNull AppCompatTextView stepGoal,
      @NonNull AppCompatTextView walkDuration) {
    this.rootView = rootView;
    this.calorieTv = calorieTv;
    this.cycleDuration = cycleDuration;
    this.mTopBar = mTopBar;
    this.runDuration = runDuration;
    this.save = save;
    this.seekBar = seekBar;
    this.stepGoal = stepGoal;
    this.walkDuration = walkDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only supplies the root's layout params. The root is
    // attached by hand when asked, and passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_set_step_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if both seek_bar and walk_duration were absent, the
   * exception names seek_bar only.
   */
  @NonNull
  public static ActivitySetStepGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calorie_tv;
      AppCompatTextView calorieTv = ViewBindings.findChildViewById(rootView, id);
      if (calorieTv == null) {
        break missingId;
      }

      id = R.id.cycle_duration;
      AppCompatTextView cycleDuration = ViewBindings.findChildViewById(rootView, id);
      if (cycleDuration == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.run_duration;
      AppCompatTextView runDuration = ViewBindings.findChildViewById(rootView, id);
      if (runDuration == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.stepGoal;
      AppCompatTextView stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.walk_duration;
      AppCompatTextView walkDuration = ViewBindings.findChildViewById(rootView, id);
      if (walkDuration == null) {
        break missingId;
      }

      // Reached only once all eight views are found. The root itself must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new ActivitySetStepGoalBinding((ConstraintLayout) rootView, calorieTv, cycleDuration,
          mTopBar, runDuration, save, seekBar, stepGoal, walkDuration);
    }
    // Converts the numeric id into its resource name, so the message reads like :id/save instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
