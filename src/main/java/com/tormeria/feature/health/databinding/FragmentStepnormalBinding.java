/*
 * Binds the views of the fragment_stepnormal layout to typed, final public fields so callers can
 * reach each widget without repeated id lookups. Callers either inflate the layout through one of
 * the two inflate methods, which hand the new root to bind, or pass an already inflated root to
 * bind directly. bind resolves every required child by its resource id. The private constructor
 * only runs once all lookups succeed, so a constructed instance never holds a null view. If any
 * child is absent, bind throws instead of returning a partial binding.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.commonui.view.ArcHalfProcessView;
import com.tormeria.feature.health.R;

/**
 * Every field is final and set once in the constructor, so a binding is tied to one view tree for
 * its whole life; inflating the layout again needs a new binding.
 */
public final class FragmentStepnormalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its declared type matches the cast in bind, so the
   * layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView avgStep;

  @NonNull
  public final AppCompatTextView distanceDesc;

  @NonNull
  public final AppCompatTextView distanceTitle;

  @NonNull
  public final AppCompatTextView distanceTv;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final AppCompatTextView kcalDesc;

  @NonNull
  public final View kcalLineView;

  @NonNull
  public final AppCompatTextView kcalTitle;

  @NonNull
  public final AppCompatTextView kcalTv;

  @NonNull
  public final AppCompatTextView kcalUnit;

  @NonNull
  public final IndicatorBarChart mNormalBarChart;

  @NonNull
  public final AppCompatTextView normalTotalStep;

  @NonNull
  public final ArcHalfProcessView progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout stepDayLayout;

  @NonNull
  public final AppCompatTextView stepFrom;

  @NonNull
  public final AppCompatTextView stepGo;

  @NonNull
  public final AppCompatTextView stepGoal;

  @NonNull
  public final AppCompatTextView stepGoalDesc;

  @NonNull
  public final AppCompatImageView stepGoalEdit;

  @NonNull
  public final View stepLineView;

  @NonNull
  public final LinearLayoutCompat stepNormalLayout;

  @NonNull
  public final AppCompatTextView totalStep;

  @NonNull
  public final AppCompatTextView totalStepUnit;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so instances only come from bind, which guarantees every argument is non-null.
   * Arguments are positional and many share the AppCompatTextView type, so swapping two of them
   * would still compile but wire fields to the wrong widgets.
   */
  private FragmentStepnormalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView avgStep, @NonNull AppCompatTextView distanceDesc,
      @NonNull AppCompatTextView distanceTitle, @NonNull AppCompatTextView distanceTv,
      @NonNull AppCompatTextView distanceUnit, @NonNull ImageView ivLast,
      @NonNull ImageView ivRight, @NonNull AppCompatTextView kcalDesc, @NonNull View kcalLineView,
      @NonNull AppCompatTextView kcalTitle, @NonNull AppCompatTextView kcalTv,
      @NonNull AppCompatTextView kcalUnit, @NonNull IndicatorBarChart mNormalBarChart,
      @NonNull AppCompatTextView normalTotalStep, @NonNull ArcHalfProcessView progress,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout stepDayLayout,
      @NonNull AppCompatTextView stepFrom, @NonNull AppCompatTextView stepGo,
      @NonNull AppCompatTextView stepGoal, @NonNull AppCompatTextView stepGoalDesc,
      @NonNull AppCompatImageView stepGoalEdit, @NonNull View stepLineView,
      @NonNull LinearLayoutCompat stepNormalLayout, @NonNull AppCompatTextView totalStep,
      @NonNull AppCompatTextView totalStepUnit, @NonNull TextView tv7, @NonNull TextView tvDay,
      @NonNull TextView tvStep, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avgStep = avgStep;
    this.distanceDesc = distanceDesc;
    this.distanceTitle = distanceTitle;
    this.distanceTv = distanceTv;
    this.distanceUnit = distanceUnit;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.kcalDesc = kcalDesc;
    this.kcalLineView = kcalLineView;
    this.kcalTitle = kcalTitle;
    this.kcalTv = kcalTv;
    this.kcalUnit = kcalUnit;
    this.mNormalBarChart = mNormalBarChart;
    this.normalTotalStep = normalTotalStep;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.stepDayLayout = stepDayLayout;
    this.stepFrom = stepFrom;
    this.stepGo = stepGo;
    this.stepGoal = stepGoal;
    this.stepGoalDesc = stepGoalDesc;
    this.stepGoalEdit = stepGoalEdit;
    this.stepLineView = stepLineView;
    this.stepNormalLayout = stepNormalLayout;
    this.totalStep = totalStep;
    this.totalStepUnit = totalStepUnit;
    this.tv7 = tv7;
    this.tvDay = tvDay;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, the top of the bound tree, which satisfies the
    // ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentStepnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; passing the parent still lets the inflater give the root layout parameters
    // suited to that container.
    View root = inflater.inflate(R.layout.fragment_stepnormal, parent, false);
    // Attaching needs a non-null parent; calling with true and a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so the lookups search the inflated root either way, and a missing
    // view makes bind throw even though the root may already be in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, not only one from inflate, but the root
   * itself must be a LinearLayout or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static FragmentStepnormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // the failing resource id and skips the return. Only the first missing view in this fixed
    // order is reported; for example, if both avg_step and tvTime were absent, the message names
    // avg_step.
    missingId: {
      id = R.id.avg_step;
      // findChildViewById searches the children of rootView for the id and returns null when
      // nothing matches. The cast to the local's type is unchecked, so a view of another class
      // under this id fails here with ClassCastException rather than giving null.
      AppCompatTextView avgStep = ViewBindings.findChildViewById(rootView, id);
      if (avgStep == null) {
        break missingId;
      }

      id = R.id.distance_desc;
      AppCompatTextView distanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (distanceDesc == null) {
        break missingId;
      }

      id = R.id.distance_title;
      AppCompatTextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      AppCompatTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      AppCompatTextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.kcal_desc;
      AppCompatTextView kcalDesc = ViewBindings.findChildViewById(rootView, id);
      if (kcalDesc == null) {
        break missingId;
      }

      id = R.id.kcal_line_view;
      // Typed as plain View, so any widget class under this id is accepted.
      View kcalLineView = ViewBindings.findChildViewById(rootView, id);
      if (kcalLineView == null) {
        break missingId;
      }

      id = R.id.kcal_title;
      AppCompatTextView kcalTitle = ViewBindings.findChildViewById(rootView, id);
      if (kcalTitle == null) {
        break missingId;
      }

      id = R.id.kcal_tv;
      AppCompatTextView kcalTv = ViewBindings.findChildViewById(rootView, id);
      if (kcalTv == null) {
        break missingId;
      }

      id = R.id.kcal_unit;
      AppCompatTextView kcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (kcalUnit == null) {
        break missingId;
      }

      id = R.id.mNormalBarChart;
      IndicatorBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.normal_total_step;
      AppCompatTextView normalTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (normalTotalStep == null) {
        break missingId;
      }

      id = R.id.progress;
      ArcHalfProcessView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.step_day_layout;
      ConstraintLayout stepDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepDayLayout == null) {
        break missingId;
      }

      id = R.id.step_from;
      AppCompatTextView stepFrom = ViewBindings.findChildViewById(rootView, id);
      if (stepFrom == null) {
        break missingId;
      }

      id = R.id.step_go;
      AppCompatTextView stepGo = ViewBindings.findChildViewById(rootView, id);
      if (stepGo == null) {
        break missingId;
      }

      id = R.id.step_goal;
      AppCompatTextView stepGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepGoal == null) {
        break missingId;
      }

      id = R.id.step_goal_desc;
      AppCompatTextView stepGoalDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalDesc == null) {
        break missingId;
      }

      id = R.id.step_goal_edit;
      AppCompatImageView stepGoalEdit = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalEdit == null) {
        break missingId;
      }

      id = R.id.step_line_view;
      View stepLineView = ViewBindings.findChildViewById(rootView, id);
      if (stepLineView == null) {
        break missingId;
      }

      id = R.id.step_normal_layout;
      LinearLayoutCompat stepNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepNormalLayout == null) {
        break missingId;
      }

      id = R.id.total_step;
      AppCompatTextView totalStep = ViewBindings.findChildViewById(rootView, id);
      if (totalStep == null) {
        break missingId;
      }

      id = R.id.total_step_unit;
      AppCompatTextView totalStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalStepUnit == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the argument order mirrors the
      // constructor's parameter list exactly.
      return new FragmentStepnormalBinding((LinearLayout) rootView, avgStep, distanceDesc,
          distanceTitle, distanceTv, distanceUnit, ivLast, ivRight, kcalDesc, kcalLineView,
          kcalTitle, kcalTv, kcalUnit, mNormalBarChart, normalTotalStep, progress, recyclerView,
          stepDayLayout, stepFrom, stepGo, stepGoal, stepGoalDesc, stepGoalEdit, stepLineView,
          stepNormalLayout, totalStep, totalStepUnit, tv7, tvDay, tvStep, tvTime);
    }
    // Reachable only through a break. getResourceName turns the int id into its full
    // package:type/name form, so the message names the missing view by its layout id rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null so the @NonNull return contract holds; it signals that the
    // layout and this binding no longer agree on the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
