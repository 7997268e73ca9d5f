package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

/** Typed references to the views of activity_report_home that its screen reads. */
public final class ActivityReportHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clWeek;

  @NonNull
  public final ConstraintLayout clYear;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvMonthDate;

  @NonNull
  public final TextView tvWeekReportDate;

  @NonNull
  public final TextView tvYearReportDate;

  private ActivityReportHomeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clMonth, @NonNull ConstraintLayout clWeek, @NonNull ConstraintLayout clYear, @NonNull MyTitleBar titleBar, @NonNull TextView tvMonthDate, @NonNull TextView tvWeekReportDate, @NonNull TextView tvYearReportDate) {
    this.rootView = rootView;
    this.clMonth = clMonth;
    this.clWeek = clWeek;
    this.clYear = clYear;
    this.titleBar = titleBar;
    this.tvMonthDate = tvMonthDate;
    this.tvWeekReportDate = tvWeekReportDate;
    this.tvYearReportDate = tvYearReportDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_month;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      id = R.id.cl_week;
      ConstraintLayout clWeek = ViewBindings.findChildViewById(rootView, id);
      if (clWeek == null) {
        break missingId;
      }

      id = R.id.cl_year;
      ConstraintLayout clYear = ViewBindings.findChildViewById(rootView, id);
      if (clYear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_month_date;
      TextView tvMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDate == null) {
        break missingId;
      }

      id = R.id.tv_week_report_date;
      TextView tvWeekReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekReportDate == null) {
        break missingId;
      }

      id = R.id.tv_year_report_date;
      TextView tvYearReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYearReportDate == null) {
        break missingId;
      }

      return new ActivityReportHomeBinding((LinearLayout) rootView, clMonth, clWeek, clYear, titleBar, tvMonthDate, tvWeekReportDate, tvYearReportDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
