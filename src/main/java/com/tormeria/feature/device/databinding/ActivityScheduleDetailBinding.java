/*
 * Binds the activity_schedule_detail layout. inflate builds the view tree and hands its root to
 * bind, which fetches twenty-two child views by id, from bottom_line to title_tv, and stores them
 * with the root in public final fields. The fields mix AppCompatTextView, TextView,
 * LinearLayoutCompat and ConstraintLayout children, a MyTitleBar and two plain Views. Construction
 * happens only after every lookup has found a view; the first null ends bind with a
 * NullPointerException naming that id's resource.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityScheduleDetailBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot; its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so its class in the layout is not constrained beyond View.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView contentDesc;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatTextView deleteSchedule;

  @NonNull
  public final TextView detailAllDayTag;

  @NonNull
  public final ConstraintLayout detailAllDayTagLayout;

  @NonNull
  public final AppCompatTextView detailEndDate;

  @NonNull
  public final LinearLayoutCompat detailEndTimeLayout;

  @NonNull
  public final AppCompatTextView detailEndWeek;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final AppCompatTextView detailStartDate;

  @NonNull
  public final LinearLayoutCompat detailStartTimeLayout;

  @NonNull
  public final AppCompatTextView detailStartWeek;

  @NonNull
  public final ConstraintLayout fromLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Typed LinearLayoutCompat here, though the add screen binds the same reminder_layout id as a
   * ConstraintLayout: each layout file decides the class, and each binding must match its own
   * file.
   */
  @NonNull
  public final LinearLayoutCompat reminderLayout;

  @NonNull
  public final AppCompatTextView reminderText;

  @NonNull
  public final AppCompatTextView textTimeFrom;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleTv;

  /**
   * Private: only bind calls it, after all twenty-two null checks, so every NonNull field is
   * backed by a found view.
   */
  private ActivityScheduleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatTextView contentDesc,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView contentTitle,
      @NonNull AppCompatTextView deleteSchedule, @NonNull TextView detailAllDayTag,
      @NonNull ConstraintLayout detailAllDayTagLayout, @NonNull AppCompatTextView detailEndDate,
      @NonNull LinearLayoutCompat detailEndTimeLayout, @NonNull AppCompatTextView detailEndWeek,
      @NonNull ConstraintLayout detailLayout, @NonNull AppCompatTextView detailStartDate,
      @NonNull LinearLayoutCompat detailStartTimeLayout, @NonNull AppCompatTextView detailStartWeek,
      @NonNull ConstraintLayout fromLayout, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayoutCompat reminderLayout, @NonNull AppCompatTextView reminderText,
      @NonNull AppCompatTextView textTimeFrom, @NonNull ConstraintLayout titleLayout,
      @NonNull View titleLine, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentDesc = contentDesc;
    this.contentLayout = contentLayout;
    this.contentTitle = contentTitle;
    this.deleteSchedule = deleteSchedule;
    this.detailAllDayTag = detailAllDayTag;
    this.detailAllDayTagLayout = detailAllDayTagLayout;
    this.detailEndDate = detailEndDate;
    this.detailEndTimeLayout = detailEndTimeLayout;
    this.detailEndWeek = detailEndWeek;
    this.detailLayout = detailLayout;
    this.detailStartDate = detailStartDate;
    this.detailStartTimeLayout = detailStartTimeLayout;
    this.detailStartWeek = detailStartWeek;
    this.fromLayout = fromLayout;
    this.mTopBar = mTopBar;
    this.reminderLayout = reminderLayout;
    this.reminderText = reminderText;
    this.textTimeFrom = textTimeFrom;
    this.titleLayout = titleLayout;
    this.titleLine = titleLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root, and its layout_ attributes go
    // unused until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only shapes the layout params;
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.activity_schedule_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both paths return the same kind of
    // object.
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return at its end or by a break. The label shares its name
    // with the String below without conflict, since labels and variables live in separate
    // namespaces.
    missingId: {
      // Lookups go in alphabetical order of ids; with both bottom_line and title_tv absent, the
      // break happens here and the message names only bottom_line.
      id = R.id.bottom_line;
      // findChildViewById looks under rootView and returns null when nothing matches; a match of
      // the wrong class throws ClassCastException on assignment instead of reaching the break.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_desc;
      AppCompatTextView contentDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_title;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.delete_schedule;
      AppCompatTextView deleteSchedule = ViewBindings.findChildViewById(rootView, id);
      if (deleteSchedule == null) {
        break missingId;
      }

      id = R.id.detail_all_day_tag;
      TextView detailAllDayTag = ViewBindings.findChildViewById(rootView, id);
      if (detailAllDayTag == null) {
        break missingId;
      }

      // detail_all_day_tag_layout sorts after detail_all_day_tag, so when both are absent the tag
      // itself is reported.
      id = R.id.detail_all_day_tag_layout;
      ConstraintLayout detailAllDayTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailAllDayTagLayout == null) {
        break missingId;
      }

      id = R.id.detail_end_date;
      AppCompatTextView detailEndDate = ViewBindings.findChildViewById(rootView, id);
      if (detailEndDate == null) {
        break missingId;
      }

      id = R.id.detail_end_time_layout;
      LinearLayoutCompat detailEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.detail_end_week;
      AppCompatTextView detailEndWeek = ViewBindings.findChildViewById(rootView, id);
      if (detailEndWeek == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_start_date;
      AppCompatTextView detailStartDate = ViewBindings.findChildViewById(rootView, id);
      if (detailStartDate == null) {
        break missingId;
      }

      id = R.id.detail_start_time_layout;
      LinearLayoutCompat detailStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.detail_start_week;
      AppCompatTextView detailStartWeek = ViewBindings.findChildViewById(rootView, id);
      if (detailStartWeek == null) {
        break missingId;
      }

      id = R.id.from_layout;
      ConstraintLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // If this view's class in the layout stops being a LinearLayoutCompat, bind throws
      // ClassCastException at this assignment rather than the missing-view message.
      id = R.id.reminder_layout;
      LinearLayoutCompat reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      AppCompatTextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.text_time_from;
      AppCompatTextView textTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (textTimeFrom == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twenty-two views are present.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after every lookup passed; the cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityScheduleDetailBinding((ConstraintLayout) rootView, bottomLine,
          contentDesc, contentLayout, contentTitle, deleteSchedule, detailAllDayTag,
          detailAllDayTagLayout, detailEndDate, detailEndTimeLayout, detailEndWeek, detailLayout,
          detailStartDate, detailStartTimeLayout, detailStartWeek, fromLayout, mTopBar,
          reminderLayout, reminderText, textTimeFrom, titleLayout, titleLine, titleTv);
    }
    // getResourceName yields package:type/entry, so a missing title_line produces a message ending
    // in id/title_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, not a resources exception, so handlers must catch that type
    // to react to an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
