/*
 * Binds the activity_schedule_add layout. inflate builds the view tree and hands its root to bind,
 * which fetches eighteen child views by id in a fixed order and keeps them, with the root, in
 * public final fields. Callers read views straight from those fields, and nothing in the class
 * changes after construction. An instance exists only when every lookup returned a view; the first
 * null aborts with a NullPointerException carrying that view's resource name.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityScheduleAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addSchedule;

  @NonNull
  public final Switch broadcastSwitch;

  @NonNull
  public final EditText detailContent;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeDate;

  @NonNull
  public final LinearLayoutCompat endTimeLayout;

  /**
   * Typed as plain View, so only View methods are reachable without a cast, and any view class
   * with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView reminderTitle;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ConstraintLayout scheduleDayFullLayout;

  @NonNull
  public final ConstraintLayout scheduleTimeLayout;

  @NonNull
  public final EditText scheduleTitle;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeDate;

  @NonNull
  public final LinearLayoutCompat startTimeLayout;

  /**
   * Private: bind, after checking every lookup, is the only caller, which is what makes the
   * NonNull marks on these fields hold.
   */
  private ActivityScheduleAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addSchedule, @NonNull Switch broadcastSwitch,
      @NonNull EditText detailContent, @NonNull TextView endTime, @NonNull TextView endTimeDate,
      @NonNull LinearLayoutCompat endTimeLayout, @NonNull View line, @NonNull MyTitleBar mTopBar,
      @NonNull ConstraintLayout reminderLayout, @NonNull TextView reminderText,
      @NonNull TextView reminderTitle, @NonNull ImageView right,
      @NonNull ConstraintLayout scheduleDayFullLayout,
      @NonNull ConstraintLayout scheduleTimeLayout, @NonNull EditText scheduleTitle,
      @NonNull TextView startTime, @NonNull TextView startTimeDate,
      @NonNull LinearLayoutCompat startTimeLayout) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.broadcastSwitch = broadcastSwitch;
    this.detailContent = detailContent;
    this.endTime = endTime;
    this.endTimeDate = endTimeDate;
    this.endTimeLayout = endTimeLayout;
    this.line = line;
    this.mTopBar = mTopBar;
    this.reminderLayout = reminderLayout;
    this.reminderText = reminderText;
    this.reminderTitle = reminderTitle;
    this.right = right;
    this.scheduleDayFullLayout = scheduleDayFullLayout;
    this.scheduleTimeLayout = scheduleTimeLayout;
    this.scheduleTitle = scheduleTitle;
    this.startTime = startTime;
    this.startTimeDate = startTimeDate;
    this.startTimeLayout = startTimeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when parent is given: parent still supplies layout
    // params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_schedule_add, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Java keeps labels and local variables in separate namespaces, so this label and the String
    // declared below can both be called missingId.
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that failed; if
      // broadcast_switch is missing, add_schedule has passed and id still holds
      // R.id.broadcast_switch.
      id = R.id.add_schedule;
      // findChildViewById searches beneath rootView and returns null when nothing matches; if the
      // matched view is not an AppCompatTextView, the assignment throws ClassCastException
      // instead.
      AppCompatTextView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of their ids, so when several views are missing the
      // exception names the one that sorts first, here add_schedule before broadcast_switch.
      id = R.id.broadcast_switch;
      Switch broadcastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastSwitch == null) {
        break missingId;
      }

      id = R.id.detail_content;
      EditText detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_date;
      TextView endTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDate == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayoutCompat endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      ConstraintLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.schedule_day_full_layout;
      ConstraintLayout scheduleDayFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDayFullLayout == null) {
        break missingId;
      }

      id = R.id.schedule_time_layout;
      ConstraintLayout scheduleTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeLayout == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      EditText scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_date;
      TextView startTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (startTimeDate == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayoutCompat startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityScheduleAddBinding((ConstraintLayout) rootView, addSchedule,
          broadcastSwitch, detailContent, endTime, endTimeDate, endTimeLayout, line, mTopBar,
          reminderLayout, reminderText, reminderTitle, right, scheduleDayFullLayout,
          scheduleTimeLayout, scheduleTitle, startTime, startTimeDate, startTimeLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing start_time_layout
    // yields a name ending in id/start_time_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // reacting to an incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
