/*
 * Binds the activity_schedule_management layout. inflate builds the view tree and hands its root
 * to bind, which fetches nine child views by id and stores them with the root in public final
 * fields. Among them are the commonui CustomerCalendar, WeekBar, WeekScrollView and
 * CanVerticallyScrollView. Construction only completes when every lookup succeeds; the first
 * missing view ends bind with a NullPointerException carrying its resource name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.calendar.CustomerCalendar;
import com.tormeria.commonui.view.CanVerticallyScrollView;
import com.tormeria.commonui.view.WeekBar;
import com.tormeria.commonui.view.WeekScrollView;
import com.tormeria.feature.device.R;

public final class ActivityScheduleManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatImageView here, whereas the add screen binds the same add_schedule id as an
   * AppCompatTextView; each binding follows its own layout file.
   */
  @NonNull
  public final AppCompatImageView addSchedule;

  @NonNull
  public final CustomerCalendar customCalendar;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final CardView guideLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final CanVerticallyScrollView scrollView;

  @NonNull
  public final WeekBar weekBar;

  @NonNull
  public final WeekScrollView weekScrollView;

  /**
   * Private; bind calls it only after all nine lookups have returned views, which is what the
   * NonNull marks rely on.
   */
  private ActivityScheduleManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addSchedule, @NonNull CustomerCalendar customCalendar,
      @NonNull ImageView guideIv, @NonNull CardView guideLayout, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayoutCompat noDataLayout, @NonNull CanVerticallyScrollView scrollView,
      @NonNull WeekBar weekBar, @NonNull WeekScrollView weekScrollView) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.customCalendar = customCalendar;
    this.guideIv = guideIv;
    this.guideLayout = guideLayout;
    this.mTopBar = mTopBar;
    this.noDataLayout = noDataLayout;
    this.scrollView = scrollView;
    this.weekBar = weekBar;
    this.weekScrollView = weekScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the inflater, and its layout_
    // attributes go unused until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching is done below,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleManagementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failing view; if customCalendar
    // is missing, add_schedule has passed and id is R.id.customCalendar.
    missingId: {
      id = R.id.add_schedule;
      AppCompatImageView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.customCalendar;
      // A found view of a class other than CustomerCalendar throws ClassCastException on this
      // assignment instead of reaching the break.
      CustomerCalendar customCalendar = ViewBindings.findChildViewById(rootView, id);
      if (customCalendar == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      CardView guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CanVerticallyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.weekBar;
      WeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      id = R.id.weekScrollView;
      WeekScrollView weekScrollView = ViewBindings.findChildViewById(rootView, id);
      if (weekScrollView == null) {
        break missingId;
      }

      // Runs only when all nine lookups have passed; the cast needs the layout's top element to be
      // a ConstraintLayout.
      return new ActivityScheduleManagementBinding((ConstraintLayout) rootView, addSchedule,
          customCalendar, guideIv, guideLayout, mTopBar, noDataLayout, scrollView, weekBar,
          weekScrollView);
    }
    // getResourceName gives package:type/entry, so a missing weekScrollView yields a message
    // ending in id/weekScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
