/*
 * Wraps the activity_report layout. The inflate overloads inflate it and pass the root to bind.
 * bind looks up four required views under the ConstraintLayout root and returns them in final
 * fields, or throws NullPointerException naming the first id it cannot find.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final AppCompatTextView reportSummit;

  @NonNull
  public final MyTitleBar reportTitleBar;

  @NonNull
  public final RecyclerView rvReport;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull AppCompatTextView reportSummit,
      @NonNull MyTitleBar reportTitleBar, @NonNull RecyclerView rvReport) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.reportSummit = reportSummit;
    this.reportTitleBar = reportTitleBar;
    this.rvReport = rvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root; the view is added to the
    // parent below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      // R.id.report_summit and R.id.report_title_bar are single constants that
      // ActivityVideoComplaintBinding also looks up, so renaming these ids in one layout affects
      // both bindings.
      id = R.id.report_summit;
      AppCompatTextView reportSummit = ViewBindings.findChildViewById(rootView, id);
      if (reportSummit == null) {
        break missingId;
      }

      id = R.id.report_title_bar;
      MyTitleBar reportTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityReportBinding((ConstraintLayout) rootView, expandableListView,
          reportSummit, reportTitleBar, rvReport);
    }
    // id still holds the value set just before the failed lookup, for example R.id.rv_report when
    // only the RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
