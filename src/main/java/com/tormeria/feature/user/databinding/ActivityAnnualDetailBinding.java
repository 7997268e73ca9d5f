/*
 * Binds the views of the annual detail layout: an icon and percentage area, a circular progress
 * area, accumulated and continuous value blocks, descriptive texts, a title bar and an embedded
 * clock-in calendar. inflate creates the layout and hands its root to bind. bind looks up each
 * required child in turn, wraps the calendar child in its own nested binding, and builds the
 * instance only when every child is found. A missing child ends the lookups and raises
 * NullPointerException naming that child's resource.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.feature.user.R;

public final class ActivityAnnualDetailBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to CoordinatorLayout, so a layout with any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView annualIcon;

  @NonNull
  public final AppCompatTextView annualPercent;

  @NonNull
  public final AppCompatImageView annualPercentIv;

  @NonNull
  public final AppCompatTextView annualSchedule;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view; the calendar's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutClockInCalendarBinding calendarLayout;

  @NonNull
  public final ConstraintLayout clAccumulate;

  @NonNull
  public final ConstraintLayout clAccumulateAndContinuous;

  @NonNull
  public final ConstraintLayout clContinuous;

  @NonNull
  public final ImageView completedIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView tvAccumulate;

  @NonNull
  public final TextView tvAccumulateValue;

  @NonNull
  public final TextView tvAnnualDetailData;

  @NonNull
  public final TextView tvAnnualDetailDesc;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvContinuousValue;

  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * Private; only bind creates instances, after every argument has been found.
   */
  private ActivityAnnualDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView annualIcon, @NonNull AppCompatTextView annualPercent,
      @NonNull AppCompatImageView annualPercentIv, @NonNull AppCompatTextView annualSchedule,
      @NonNull LayoutClockInCalendarBinding calendarLayout,
      @NonNull ConstraintLayout clAccumulate,
      @NonNull ConstraintLayout clAccumulateAndContinuous,
      @NonNull ConstraintLayout clContinuous, @NonNull ImageView completedIv,
      @NonNull ConstraintLayout container, @NonNull CircleProgressBar progressBar,
      @NonNull ConstraintLayout progressLayout, @NonNull TextView tvAccumulate,
      @NonNull TextView tvAccumulateValue, @NonNull TextView tvAnnualDetailData,
      @NonNull TextView tvAnnualDetailDesc, @NonNull TextView tvContinuous,
      @NonNull TextView tvContinuousValue, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.annualIcon = annualIcon;
    this.annualPercent = annualPercent;
    this.annualPercentIv = annualPercentIv;
    this.annualSchedule = annualSchedule;
    this.calendarLayout = calendarLayout;
    this.clAccumulate = clAccumulate;
    this.clAccumulateAndContinuous = clAccumulateAndContinuous;
    this.clContinuous = clContinuous;
    this.completedIv = completedIv;
    this.container = container;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.tvAccumulate = tvAccumulate;
    this.tvAccumulateValue = tvAccumulateValue;
    this.tvAnnualDetailData = tvAnnualDetailData;
    this.tvAnnualDetailDesc = tvAnnualDetailDesc;
    this.tvContinuous = tvContinuous;
    this.tvContinuousValue = tvContinuousValue;
    this.viewTitleBar = viewTitleBar;
  }

  /**
   * Returns the same root that bind received, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must place the returned root in the view
   * hierarchy.
   */
  @NonNull
  public static ActivityAnnualDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated view itself. When attaching is
    // requested, the next lines add it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_annual_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as that root contains every id below.
   * Nineteen children are looked up beneath rootView.
   */
  @NonNull
  public static ActivityAnnualDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every search, so a break leaves it at the id of the first absent view
    // and skips all later lookups.
    missingId: {
      id = R.id.annual_icon;
      AppCompatImageView annualIcon = ViewBindings.findChildViewById(rootView, id);
      if (annualIcon == null) {
        break missingId;
      }

      id = R.id.annual_percent;
      AppCompatTextView annualPercent = ViewBindings.findChildViewById(rootView, id);
      if (annualPercent == null) {
        break missingId;
      }

      id = R.id.annual_percent_iv;
      AppCompatImageView annualPercentIv = ViewBindings.findChildViewById(rootView, id);
      if (annualPercentIv == null) {
        break missingId;
      }

      id = R.id.annual_schedule;
      AppCompatTextView annualSchedule = ViewBindings.findChildViewById(rootView, id);
      if (annualSchedule == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of a separately bound layout that gets
      // its own binding on the next step.
      id = R.id.calendar_layout;
      View calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining views of this layout are searched. Any
      // exception thrown by that nested bind propagates directly rather than through the missingId
      // block below.
      LayoutClockInCalendarBinding binding_calendarLayout = LayoutClockInCalendarBinding.bind(calendarLayout);

      id = R.id.cl_accumulate;
      ConstraintLayout clAccumulate = ViewBindings.findChildViewById(rootView, id);
      if (clAccumulate == null) {
        break missingId;
      }

      id = R.id.cl_accumulate_and_continuous;
      ConstraintLayout clAccumulateAndContinuous = ViewBindings.findChildViewById(rootView, id);
      if (clAccumulateAndContinuous == null) {
        break missingId;
      }

      id = R.id.cl_continuous;
      ConstraintLayout clContinuous = ViewBindings.findChildViewById(rootView, id);
      if (clContinuous == null) {
        break missingId;
      }

      id = R.id.completed_iv;
      ImageView completedIv = ViewBindings.findChildViewById(rootView, id);
      if (completedIv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This id is spelled progressBar in camel case, unlike the underscore names around it. The
      // layout must keep this exact spelling or the lookup fails.
      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_accumulate;
      TextView tvAccumulate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulate == null) {
        break missingId;
      }

      id = R.id.tv_accumulate_value;
      TextView tvAccumulateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateValue == null) {
        break missingId;
      }

      id = R.id.tv_annual_detail_data;
      TextView tvAnnualDetailData = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualDetailData == null) {
        break missingId;
      }

      id = R.id.tv_annual_detail_desc;
      TextView tvAnnualDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualDetailDesc == null) {
        break missingId;
      }

      id = R.id.tv_continuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tv_continuous_value;
      TextView tvContinuousValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousValue == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded. The nested calendar binding is passed
      // here instead of its raw view.
      return new ActivityAnnualDetailBinding((CoordinatorLayout) rootView, annualIcon,
          annualPercent, annualPercentIv, annualSchedule, binding_calendarLayout, clAccumulate,
          clAccumulateAndContinuous, clContinuous, completedIv, container, progressBar,
          progressLayout, tvAccumulate, tvAccumulateValue, tvAnnualDetailData, tvAnnualDetailDesc,
          tvContinuous, tvContinuousValue, viewTitleBar);
    }
    // Converts the stored id into its full resource name for the message, for example ending in
    // id/annual_percent when that view is missing. The exception goes to whoever called inflate or
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
