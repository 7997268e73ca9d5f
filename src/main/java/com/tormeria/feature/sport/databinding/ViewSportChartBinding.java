/*
 * Binds the sport chart layout to typed fields. inflate builds the view tree from
 * R.layout.view_sport_chart and passes its root to bind. bind looks up each of the twelve child
 * views by id and hands them to the private constructor, along with the root cast to
 * ConstraintLayout. Any lookup that returns null stops binding and throws a NullPointerException
 * naming the missing id, so a returned binding has every field set.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.SportLineChart;
import com.tormeria.feature.sport.R;

/**
 * Holds one reference per view in the layout so callers avoid repeated findViewById lookups;
 * instances come only from inflate or bind.
 */
public final class ViewSportChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportLineChart chartView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View lineBg;

  @NonNull
  public final AppCompatTextView tvChartType;

  @NonNull
  public final AppCompatTextView tvChartUnit;

  @NonNull
  public final AppCompatTextView tvLeftTitle;

  @NonNull
  public final AppCompatTextView tvLeftValue;

  @NonNull
  public final AppCompatTextView tvRightTitle;

  @NonNull
  public final AppCompatTextView tvRightValue;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeUnit;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ViewSportChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportLineChart chartView, @NonNull ConstraintLayout clInfo,
      @NonNull Guideline guideline, @NonNull View lineBg, @NonNull AppCompatTextView tvChartType,
      @NonNull AppCompatTextView tvChartUnit, @NonNull AppCompatTextView tvLeftTitle,
      @NonNull AppCompatTextView tvLeftValue, @NonNull AppCompatTextView tvRightTitle,
      @NonNull AppCompatTextView tvRightValue, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvTypeUnit) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clInfo = clInfo;
    this.guideline = guideline;
    this.lineBg = lineBg;
    this.tvChartType = tvChartType;
    this.tvChartUnit = tvChartUnit;
    this.tvLeftTitle = tvLeftTitle;
    this.tvLeftValue = tvLeftValue;
    this.tvRightTitle = tvRightTitle;
    this.tvRightValue = tvRightValue;
    this.tvType = tvType;
    this.tvTypeUnit = tvTypeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching LayoutParams; attaching is done
    // separately below, so the returned root is always the layout's own root view rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_sport_chart, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportChartBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view it was
    // looking for, which the code after the block turns into the error message.
    missingId: {
      id = R.id.chart_view;
      SportLineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line_bg;
      View lineBg = ViewBindings.findChildViewById(rootView, id);
      if (lineBg == null) {
        break missingId;
      }

      id = R.id.tv_chart_type;
      AppCompatTextView tvChartType = ViewBindings.findChildViewById(rootView, id);
      if (tvChartType == null) {
        break missingId;
      }

      id = R.id.tv_chart_unit;
      AppCompatTextView tvChartUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChartUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      AppCompatTextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      AppCompatTextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      AppCompatTextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_value;
      AppCompatTextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_unit;
      AppCompatTextView tvTypeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ViewSportChartBinding((ConstraintLayout) rootView, chartView, clInfo, guideline,
          lineBg, tvChartType, tvChartUnit, tvLeftTitle, tvLeftValue, tvRightTitle, tvRightValue,
          tvType, tvTypeUnit);
    }
    // getResourceName gives the package-qualified name of the id, which reads better in the error
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
