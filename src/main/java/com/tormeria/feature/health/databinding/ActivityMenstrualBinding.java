/*
 * Wraps an inflated menstrual-screen layout whose root is a LinearLayoutCompat and holds a typed
 * reference to each of its twenty required child views, so callers reach them as fields instead of
 * looking them up by id. Both inflate overloads lead into bind. Bind looks up every child id in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming that
 * id. Only when all twenty are found does it call the private constructor. The binding holds no
 * other state, and every field is final, so one binding always refers to the same view tree.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityMenstrualBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the root is reached through the ViewBinding
   * contract rather than as a public field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayoutCompat llPeriod;

  @NonNull
  public final LinearLayoutCompat llPregnancy;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvAdv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final AppCompatTextView tvCycleTitle;

  @NonNull
  public final AppCompatTextView tvCycleValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvMenstrualTitle;

  @NonNull
  public final AppCompatTextView tvMenstrualValue;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvTag1;

  @NonNull
  public final AppCompatTextView tvTag2;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Private, so instances come only from bind, which passes views it has already found; the
   * constructor itself only stores them and checks nothing.
   */
  private ActivityMenstrualBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull View guideline, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayoutCompat llPeriod, @NonNull LinearLayoutCompat llPregnancy,
      @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvAdv,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvAdv,
      @NonNull AppCompatTextView tvCycleTitle, @NonNull AppCompatTextView tvCycleValue,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvMenstrualTitle,
      @NonNull AppCompatTextView tvMenstrualValue, @NonNull AppCompatTextView tvReset,
      @NonNull AppCompatTextView tvTag1, @NonNull AppCompatTextView tvTag2,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.guideline = guideline;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llPeriod = llPeriod;
    this.llPregnancy = llPregnancy;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.topLayout = topLayout;
    this.tvAdv = tvAdv;
    this.tvCycleTitle = tvCycleTitle;
    this.tvCycleValue = tvCycleValue;
    this.tvDate = tvDate;
    this.tvMenstrualTitle = tvMenstrualTitle;
    this.tvMenstrualValue = tvMenstrualValue;
    this.tvReset = tvReset;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTips = tvTips;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat so callers need no cast, for example
   * when passing the root to setContentView.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent the inflated root gets no layout params from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so LayoutInflater uses parent only to build
    // fitting layout params and returns the layout's own root; with true it would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_menstrual, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after attaching, so when a required view is missing the exception is thrown
    // even though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must be a LinearLayoutCompat, or
   * the cast in the final return throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityMenstrualBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below; control
    // cannot fall out of the block normally because it ends in a return.
    missingId: {
      // Each step assigns id before its lookup so that, after a break, id names exactly the view
      // that was not found; for example, if only tv_date is absent, the fourteen earlier lookups
      // pass and the message names tv_date.
      id = R.id.calendar_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has this id; a view of a different class under this id would throw
      // ClassCastException at this assignment instead.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_period;
      LinearLayoutCompat llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      id = R.id.ll_pregnancy;
      LinearLayoutCompat llPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (llPregnancy == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.tv_cycle_title;
      AppCompatTextView tvCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTitle == null) {
        break missingId;
      }

      id = R.id.tv_cycle_value;
      AppCompatTextView tvCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_title;
      AppCompatTextView tvMenstrualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualTitle == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_value;
      AppCompatTextView tvMenstrualValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrualValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      AppCompatTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      AppCompatTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the argument order must match the
      // constructor's parameter order, since many neighbouring parameters share a type and a swap
      // would still compile.
      return new ActivityMenstrualBinding((LinearLayoutCompat) rootView, calendarLayout,
          calendarView, guideline, ivLeft, ivRight, llPeriod, llPregnancy, mTopBar, rvAdv,
          topLayout, tvAdv, tvCycleTitle, tvCycleValue, tvDate, tvMenstrualTitle, tvMenstrualValue,
          tvReset, tvTag1, tvTag2, tvTips);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block, and the failed
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
