/*
 * Gives typed, final references to the list and title bar of the history report layout, whose root
 * is a LinearLayoutCompat. inflate builds the tree and passes the root to bind, which finds both
 * children by ID and only then creates the binding, raising a NullPointerException that names the
 * first missing ID.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityHistoryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvHistoryReport;

  @NonNull
  public final MyTitleBar viewTitleBar;

  private ActivityHistoryReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvHistoryReport, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.rvHistoryReport = rvHistoryReport;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; attaching it is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent leads to addView below, which throws a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_history_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The list is checked first, so when both views are missing the message names
      // rv_history_report.
      id = R.id.rv_history_report;
      RecyclerView rvHistoryReport = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryReport == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Both children are present here; a root that is not a LinearLayoutCompat still throws
      // ClassCastException on this cast.
      return new ActivityHistoryReportBinding((LinearLayoutCompat) rootView, rvHistoryReport,
          viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
