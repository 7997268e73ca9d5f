/*
 * Gives typed access to the root, four text views and two LinearLayout rows of the
 * dialog_publisher_report layout. Each inflate overload inflates the layout, attaches it only on
 * request and passes the tree to bind. bind looks up all six children by id before the private
 * constructor runs, so a returned instance never holds a null field. bind can also wrap a tree
 * already inflated elsewhere, and any child it cannot find ends with an exception naming the id.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogPublisherReportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The top view of the tree must be a ConstraintLayout, or the cast
   * in bind throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogPublisherBlacklistText;

  @NonNull
  public final AppCompatTextView dialogPublisherReport;

  @NonNull
  public final AppCompatTextView dialogPublisherReportText;

  @NonNull
  public final AppCompatTextView dialogVoiceEnd;

  /**
   * llBlacklist and llReport are LinearLayouts; a view carrying either id but of another class
   * fails in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llBlacklist;

  @NonNull
  public final LinearLayout llReport;

  private DialogPublisherReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogPublisherBlacklistText,
      @NonNull AppCompatTextView dialogPublisherReport,
      @NonNull AppCompatTextView dialogPublisherReportText,
      @NonNull AppCompatTextView dialogVoiceEnd, @NonNull LinearLayout llBlacklist,
      @NonNull LinearLayout llReport) {
    this.rootView = rootView;
    this.dialogPublisherBlacklistText = dialogPublisherBlacklistText;
    this.dialogPublisherReport = dialogPublisherReport;
    this.dialogPublisherReportText = dialogPublisherReportText;
    this.dialogVoiceEnd = dialogVoiceEnd;
    this.llBlacklist = llBlacklist;
    this.llReport = llReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublisherReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublisherReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, not parent, so bind gets
    // the view it expects.
    View root = inflater.inflate(R.layout.dialog_publisher_report, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublisherReportBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The six ids are checked in declaration order and the first absent one is reported; for
      // example, if dialog_voice_end and ll_report are both missing, the message names
      // dialog_voice_end.
      id = R.id.dialog_publisher_blacklist_text;
      AppCompatTextView dialogPublisherBlacklistText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublisherBlacklistText == null) {
        break missingId;
      }

      id = R.id.dialog_publisher_report;
      AppCompatTextView dialogPublisherReport = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublisherReport == null) {
        break missingId;
      }

      id = R.id.dialog_publisher_report_text;
      AppCompatTextView dialogPublisherReportText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublisherReportText == null) {
        break missingId;
      }

      id = R.id.dialog_voice_end;
      AppCompatTextView dialogVoiceEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoiceEnd == null) {
        break missingId;
      }

      id = R.id.ll_blacklist;
      LinearLayout llBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (llBlacklist == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      return new DialogPublisherReportBinding((ConstraintLayout) rootView,
          dialogPublisherBlacklistText, dialogPublisherReport, dialogPublisherReportText,
          dialogVoiceEnd, llBlacklist, llReport);
    }
    // id still holds the value set just before the failed check, and getResourceName turns it into
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
