/*
 * View binding for the widget_daily_sport_component layout, holding a progress bar and text views
 * for calories, duration, sessions, steps, the title and the step target. inflate produces the
 * root and passes it to bind, which resolves the children in a fixed order and stops at the first
 * absent id. The root is exposed twice, through getRoot and the widgetRoot field, and both point
 * at the same FrameLayout.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class WidgetDailySportComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewCaloriesValueWidget;

  @NonNull
  public final TextView textViewDurationValueWidget;

  @NonNull
  public final TextView textViewSessionsValueWidget;

  @NonNull
  public final TextView textViewStepsValueWidget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView: bind fills it from the root itself rather than by searching children.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  @NonNull
  public final ProgressBar widgetStepProgress;

  @NonNull
  public final TextView widgetStepTarget;

  /**
   * Only bind calls this, and only after all seven child lookups have returned non-null views.
   */
  private WidgetDailySportComponentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewCaloriesValueWidget,
      @NonNull TextView textViewDurationValueWidget, @NonNull TextView textViewSessionsValueWidget,
      @NonNull TextView textViewStepsValueWidget, @NonNull TextView tvTitle,
      @NonNull FrameLayout widgetRoot, @NonNull ProgressBar widgetStepProgress,
      @NonNull TextView widgetStepTarget) {
    this.rootView = rootView;
    this.textViewCaloriesValueWidget = textViewCaloriesValueWidget;
    this.textViewDurationValueWidget = textViewDurationValueWidget;
    this.textViewSessionsValueWidget = textViewSessionsValueWidget;
    this.textViewStepsValueWidget = textViewStepsValueWidget;
    this.tvTitle = tvTitle;
    this.widgetRoot = widgetRoot;
    this.widgetStepProgress = widgetStepProgress;
    this.widgetStepTarget = widgetStepTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDailySportComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so attachToParent is false here and no container receives the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailySportComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.widget_daily_sport_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailySportComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it names the missing view. For example, if
    // tvTitle is absent, the four value views were found and the message reports the tvTitle id.
    missingId: {
      id = R.id.textView_calories_value_widget;
      TextView textViewCaloriesValueWidget = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaloriesValueWidget == null) {
        break missingId;
      }

      id = R.id.textView_duration_value_widget;
      TextView textViewDurationValueWidget = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationValueWidget == null) {
        break missingId;
      }

      id = R.id.textView_sessions_value_widget;
      TextView textViewSessionsValueWidget = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionsValueWidget == null) {
        break missingId;
      }

      id = R.id.textView_steps_value_widget;
      TextView textViewStepsValueWidget = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsValueWidget == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Taken straight from the root with no id check, so this step cannot fail a lookup; it
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      id = R.id.widget_step_progress;
      ProgressBar widgetStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (widgetStepProgress == null) {
        break missingId;
      }

      id = R.id.widget_step_target;
      TextView widgetStepTarget = ViewBindings.findChildViewById(rootView, id);
      if (widgetStepTarget == null) {
        break missingId;
      }

      return new WidgetDailySportComponentBinding((FrameLayout) rootView,
          textViewCaloriesValueWidget, textViewDurationValueWidget, textViewSessionsValueWidget,
          textViewStepsValueWidget, tvTitle, widgetRoot, widgetStepProgress, widgetStepTarget);
    }
    // Reached only via break, with id still holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
