/*
 * Inflates or wraps the activity_weight layout and holds typed references to its sixteen
 * identified child views, so callers can reach them without doing their own lookups. Both inflate
 * overloads lead into bind. bind looks up each id in a fixed order, stops at the first one it
 * cannot find, and throws with that id's resource name. Only when every lookup succeeds is the
 * binding constructed. The instance keeps no other state, and its fields never change after
 * construction.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.expand.NoScrollViewPager;
import com.tormeria.feature.health.R;

/**
 * Implements ViewBinding so generic code can get the layout root through getRoot. The constructor
 * is private, so the static inflate and bind methods are the only way to obtain an instance.
 */
public final class ActivityWeightBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the supplied root to that class before passing
   * it here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is non-null once the object exists, because bind returns only after
   * every lookup found a view, so callers need no null checks.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView kcalTitle;

  @NonNull
  public final AppCompatTextView kcalUnit;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvAdv;

  @NonNull
  public final AppCompatTextView stepGo;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final AppCompatTextView tvDayStep;

  @NonNull
  public final AppCompatTextView tvDayStepTitle;

  @NonNull
  public final AppCompatTextView tvKcal;

  @NonNull
  public final AppCompatTextView tvTargetStep;

  @NonNull
  public final AppCompatTextView tvTargetStepTitle;

  @NonNull
  public final NoScrollViewPager viewPage;

  /**
   * Only stores references and does no validation, since bind has already rejected any missing
   * view before calling it.
   */
  private ActivityWeightBinding(@NonNull LinearLayoutCompat rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView kcalTitle, @NonNull AppCompatTextView kcalUnit,
      @NonNull MyTitleBar mTopBar, @NonNull ProgressBar progress, @NonNull RecyclerView rvAdv,
      @NonNull AppCompatTextView stepGo, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvAdd, @NonNull TextView tvAdv, @NonNull AppCompatTextView tvDayStep,
      @NonNull AppCompatTextView tvDayStepTitle, @NonNull AppCompatTextView tvKcal,
      @NonNull AppCompatTextView tvTargetStep, @NonNull AppCompatTextView tvTargetStepTitle,
      @NonNull NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.kcalTitle = kcalTitle;
    this.kcalUnit = kcalUnit;
    this.mTopBar = mTopBar;
    this.progress = progress;
    this.rvAdv = rvAdv;
    this.stepGo = stepGo;
    this.tabLayout = tabLayout;
    this.tvAdd = tvAdd;
    this.tvAdv = tvAdv;
    this.tvDayStep = tvDayStep;
    this.tvDayStepTitle = tvDayStepTitle;
    this.tvKcal = tvKcal;
    this.tvTargetStep = tvTargetStep;
    this.tvTargetStepTitle = tvTargetStepTitle;
    this.viewPage = viewPage;
  }

  /**
   * Returns the same view that was inflated or handed to bind, so placing it in a hierarchy shows
   * every view this binding references.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and is never attached.
   */
  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate with attachToRoot false lets the root's layout params
   * be generated for that parent while keeping it detached. The method then attaches it itself
   * only when asked.
   */
  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayoutCompat that contains every id checked below. A root of
   * another class fails with a ClassCastException at the final cast, and an absent id fails with
   * the NullPointerException at the end.
   */
  @NonNull
  public static ActivityWeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // lands on the throw. The first missing id in this order is therefore the one reported: if
    // both tv_add and tv_adv are absent, the message names tv_add because it is checked first.
    missingId: {
      id = R.id.guideline;
      // The return type of findChildViewById is inferred from the assignment, so a view with the
      // right id but a different class fails here with a ClassCastException instead of being
      // reported as missing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.kcal_title;
      AppCompatTextView kcalTitle = ViewBindings.findChildViewById(rootView, id);
      if (kcalTitle == null) {
        break missingId;
      }

      id = R.id.kcal_unit;
      AppCompatTextView kcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (kcalUnit == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      id = R.id.step_go;
      AppCompatTextView stepGo = ViewBindings.findChildViewById(rootView, id);
      if (stepGo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.tv_day_step;
      AppCompatTextView tvDayStep = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStep == null) {
        break missingId;
      }

      id = R.id.tv_day_step_title;
      AppCompatTextView tvDayStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStepTitle == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      AppCompatTextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_target_step;
      AppCompatTextView tvTargetStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStep == null) {
        break missingId;
      }

      id = R.id.tv_target_step_title;
      AppCompatTextView tvTargetStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStepTitle == null) {
        break missingId;
      }

      id = R.id.viewPage;
      NoScrollViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two views of the same
      // type, such as tvDayStep and tvKcal, would still compile but bind the wrong fields.
      return new ActivityWeightBinding((LinearLayoutCompat) rootView, guideline, kcalTitle,
          kcalUnit, mTopBar, progress, rvAdv, stepGo, tabLayout, tvAdd, tvAdv, tvDayStep,
          tvDayStepTitle, tvKcal, tvTargetStep, tvTargetStepTitle, viewPage);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null, and
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
