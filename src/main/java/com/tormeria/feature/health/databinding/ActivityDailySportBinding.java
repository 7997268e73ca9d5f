/*
 * Collects the views of the activity_daily_sport layout into one object, so callers reach each
 * child through a typed final field instead of repeated lookups. Control enters through an inflate
 * overload or through bind. Inflate builds the view tree from the layout, bind looks each required
 * ID up under the root in a fixed order, and the private constructor only stores what bind found.
 * No binding exists unless every lookup succeeds; otherwise bind throws before any instance is
 * created. The root must be a LinearLayoutCompat, and getRoot hands it back to the caller.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.chart.DailyBarChart;
import com.tormeria.commonui.view.ArcProcessView;
import com.tormeria.feature.health.R;

/**
 * Holds one reference per bound view plus the root. Every field is final and set once in the
 * constructor, so a binding keeps pointing at the same view objects for its whole life. Instances
 * come only from the static inflate and bind methods, because the constructor is private. Holding
 * a binding keeps the whole referenced view tree reachable.
 */
public final class ActivityDailySportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type matches the cast in bind, so a
   * layout whose top element is not a LinearLayoutCompat fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public field, this is non-null by the time a caller sees it, because bind refuses
   * to construct a binding when any lookup comes back null.
   */
  @NonNull
  public final ArcProcessView arcProgress;

  @NonNull
  public final ConstraintLayout cardAiInsight;

  /**
   * The four chart fields share one type, so the compiler cannot tell them apart. Each is matched
   * to its view only by the ID it is looked up with in bind, and swapping two of those IDs would
   * compile and run silently.
   */
  @NonNull
  public final DailyBarChart chartViewCount;

  @NonNull
  public final DailyBarChart chartViewDuration;

  @NonNull
  public final DailyBarChart chartViewKcal;

  @NonNull
  public final DailyBarChart chartViewStep;

  /**
   * Bind does not check how the views nest. Each ID is looked up under the root on its own, so
   * moving a view into a different container in the layout leaves binding unaffected.
   */
  @NonNull
  public final FrameLayout flInsightContent;

  @NonNull
  public final ImageView iconTabActions;

  @NonNull
  public final ImageView iconTabInsight;

  /**
   * Declared as plain View, so bind accepts any kind of view under this ID; code that needs a
   * narrower type must cast it itself.
   */
  @NonNull
  public final View indicatorActions;

  @NonNull
  public final View indicatorInsight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivSpeakerMuted;

  @NonNull
  public final ImageView ivStopAudio;

  @NonNull
  public final LinearLayout llActionsContent;

  @NonNull
  public final LinearLayout llInsightLoading;

  @NonNull
  public final LinearLayout llModeSelector;

  @NonNull
  public final LinearLayout llPlayingBar;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final LinearLayout tabActions;

  @NonNull
  public final LinearLayout tabInsight;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvCountFlag;

  @NonNull
  public final AppCompatTextView tvCountValue;

  @NonNull
  public final AppCompatTextView tvCurrentCount;

  @NonNull
  public final AppCompatTextView tvCurrentDuration;

  @NonNull
  public final AppCompatTextView tvCurrentKcal;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final AppCompatTextView tvCurrentStep;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvDurationFlag;

  @NonNull
  public final TextView tvDurationMax;

  @NonNull
  public final TextView tvDurationMid;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final TextView tvInsightError;

  @NonNull
  public final TextView tvInsightText;

  @NonNull
  public final AppCompatTextView tvKcalFlag;

  @NonNull
  public final TextView tvKcalMax;

  @NonNull
  public final TextView tvKcalMid;

  @NonNull
  public final AppCompatTextView tvKcalValue;

  @NonNull
  public final TextView tvPersonaName;

  @NonNull
  public final TextView tvPlayingDesc;

  @NonNull
  public final TextView tvStepMax;

  @NonNull
  public final TextView tvStepMid;

  @NonNull
  public final AppCompatTextView tvStepValue;

  @NonNull
  public final TextView tvTabActions;

  @NonNull
  public final TextView tvTabInsight;

  /**
   * The target fields for count, duration and kcal come in chart and top variants. Each is a
   * separate view, because one view carries only one ID, so setting text on one does not change
   * its partner.
   */
  @NonNull
  public final AppCompatTextView tvTargetCountChart;

  @NonNull
  public final AppCompatTextView tvTargetCountTop;

  @NonNull
  public final AppCompatTextView tvTargetDurationChart;

  @NonNull
  public final AppCompatTextView tvTargetDurationTop;

  @NonNull
  public final AppCompatTextView tvTargetKcalChart;

  @NonNull
  public final AppCompatTextView tvTargetKcalTop;

  @NonNull
  public final AppCompatTextView tvTargetStepChart;

  /**
   * Takes one argument per field, in field declaration order, and copies them without checks. Many
   * parameters share a type, so the call in bind is positional and unguarded: putting two
   * same-typed views in each other's slots compiles and binds the wrong views to the fields.
   */
  private ActivityDailySportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ArcProcessView arcProgress, @NonNull ConstraintLayout cardAiInsight,
      @NonNull DailyBarChart chartViewCount, @NonNull DailyBarChart chartViewDuration,
      @NonNull DailyBarChart chartViewKcal, @NonNull DailyBarChart chartViewStep,
      @NonNull FrameLayout flInsightContent, @NonNull ImageView iconTabActions,
      @NonNull ImageView iconTabInsight, @NonNull View indicatorActions,
      @NonNull View indicatorInsight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivSpeaker, @NonNull ImageView ivSpeakerMuted,
      @NonNull ImageView ivStopAudio, @NonNull LinearLayout llActionsContent,
      @NonNull LinearLayout llInsightLoading, @NonNull LinearLayout llModeSelector,
      @NonNull LinearLayout llPlayingBar, @NonNull LinearLayout llTabs,
      @NonNull LinearLayoutCompat llTime, @NonNull MyTitleBar mTopBar,
      @NonNull LinearLayout tabActions, @NonNull LinearLayout tabInsight,
      @NonNull ConstraintLayout topLayout, @NonNull AppCompatTextView tvCountFlag,
      @NonNull AppCompatTextView tvCountValue, @NonNull AppCompatTextView tvCurrentCount,
      @NonNull AppCompatTextView tvCurrentDuration, @NonNull AppCompatTextView tvCurrentKcal,
      @NonNull TextView tvCurrentMode, @NonNull AppCompatTextView tvCurrentStep,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvDurationFlag,
      @NonNull TextView tvDurationMax, @NonNull TextView tvDurationMid,
      @NonNull AppCompatTextView tvDurationValue, @NonNull TextView tvInsightError,
      @NonNull TextView tvInsightText, @NonNull AppCompatTextView tvKcalFlag,
      @NonNull TextView tvKcalMax, @NonNull TextView tvKcalMid,
      @NonNull AppCompatTextView tvKcalValue, @NonNull TextView tvPersonaName,
      @NonNull TextView tvPlayingDesc, @NonNull TextView tvStepMax, @NonNull TextView tvStepMid,
      @NonNull AppCompatTextView tvStepValue, @NonNull TextView tvTabActions,
      @NonNull TextView tvTabInsight, @NonNull AppCompatTextView tvTargetCountChart,
      @NonNull AppCompatTextView tvTargetCountTop, @NonNull AppCompatTextView tvTargetDurationChart,
      @NonNull AppCompatTextView tvTargetDurationTop, @NonNull AppCompatTextView tvTargetKcalChart,
      @NonNull AppCompatTextView tvTargetKcalTop, @NonNull AppCompatTextView tvTargetStepChart) {
    // No null checks are needed here, since bind has already guaranteed every argument is non-null
    // and nothing else can call this private constructor.
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.cardAiInsight = cardAiInsight;
    this.chartViewCount = chartViewCount;
    this.chartViewDuration = chartViewDuration;
    this.chartViewKcal = chartViewKcal;
    this.chartViewStep = chartViewStep;
    this.flInsightContent = flInsightContent;
    this.iconTabActions = iconTabActions;
    this.iconTabInsight = iconTabInsight;
    this.indicatorActions = indicatorActions;
    this.indicatorInsight = indicatorInsight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivSpeaker = ivSpeaker;
    this.ivSpeakerMuted = ivSpeakerMuted;
    this.ivStopAudio = ivStopAudio;
    this.llActionsContent = llActionsContent;
    this.llInsightLoading = llInsightLoading;
    this.llModeSelector = llModeSelector;
    this.llPlayingBar = llPlayingBar;
    this.llTabs = llTabs;
    this.llTime = llTime;
    this.mTopBar = mTopBar;
    this.tabActions = tabActions;
    this.tabInsight = tabInsight;
    this.topLayout = topLayout;
    this.tvCountFlag = tvCountFlag;
    this.tvCountValue = tvCountValue;
    this.tvCurrentCount = tvCurrentCount;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvCurrentKcal = tvCurrentKcal;
    this.tvCurrentMode = tvCurrentMode;
    this.tvCurrentStep = tvCurrentStep;
    this.tvDate = tvDate;
    this.tvDurationFlag = tvDurationFlag;
    this.tvDurationMax = tvDurationMax;
    this.tvDurationMid = tvDurationMid;
    this.tvDurationValue = tvDurationValue;
    this.tvInsightError = tvInsightError;
    this.tvInsightText = tvInsightText;
    this.tvKcalFlag = tvKcalFlag;
    this.tvKcalMax = tvKcalMax;
    this.tvKcalMid = tvKcalMid;
    this.tvKcalValue = tvKcalValue;
    this.tvPersonaName = tvPersonaName;
    this.tvPlayingDesc = tvPlayingDesc;
    this.tvStepMax = tvStepMax;
    this.tvStepMid = tvStepMid;
    this.tvStepValue = tvStepValue;
    this.tvTabActions = tvTabActions;
    this.tvTabInsight = tvTabInsight;
    this.tvTargetCountChart = tvTargetCountChart;
    this.tvTargetCountTop = tvTargetCountTop;
    this.tvTargetDurationChart = tvTargetDurationChart;
    this.tvTargetDurationTop = tvTargetDurationTop;
    this.tvTargetKcalChart = tvTargetKcalChart;
    this.tvTargetKcalTop = tvTargetKcalTop;
    this.tvTargetStepChart = tvTargetStepChart;
  }

  /**
   * Returns the stored root on every call, never a new view; every public field refers to a view
   * that bind found beneath this root.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller is responsible for placing it.
   */
  @NonNull
  public static ActivityDailySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Places the layout inside an existing container. When attachToParent is true, parent must be
   * non-null, because it is dereferenced for addView. When false, parent may be null and is used
   * only while inflating.
   */
  @NonNull
  public static ActivityDailySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent. Passing parent still lets the inflater create layout parameters
    // suited to that container before the root is added below.
    View root = inflater.inflate(R.layout.activity_daily_sport, parent, false);
    // Attaching by hand keeps the layout root as the value handed to bind. With attachToRoot true
    // the inflater would return the parent, and the LinearLayoutCompat cast in bind would then
    // apply to the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree, whether it came from inflate or from elsewhere. It can fail in
   * three ways. A missing ID throws a NullPointerException naming the first absent ID in lookup
   * order. A found view that is not of the local's declared type throws a ClassCastException at
   * its assignment. A root that is not a LinearLayoutCompat throws a ClassCastException at the
   * end, after all 58 lookups have run.
   */
  @NonNull
  public static ActivityDailySportBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource ID.
    int id;
    // A labeled block is used instead of early returns. Each failed check breaks out past the
    // return at the end of the block onto the shared error path below, while a successful run
    // keeps all 58 locals in scope for the single constructor call.
    missingId: {
      // Setting id before each lookup is what lets the error path report the right view. Example:
      // if arc_progress is absent, the first check breaks with id equal to R.id.arc_progress, and
      // no later lookups run.
      id = R.id.arc_progress;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // there carries this ID; the check below turns that null into a break.
      ArcProcessView arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.card_ai_insight;
      ConstraintLayout cardAiInsight = ViewBindings.findChildViewById(rootView, id);
      if (cardAiInsight == null) {
        break missingId;
      }

      id = R.id.chart_view_count;
      DailyBarChart chartViewCount = ViewBindings.findChildViewById(rootView, id);
      if (chartViewCount == null) {
        break missingId;
      }

      id = R.id.chart_view_duration;
      DailyBarChart chartViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (chartViewDuration == null) {
        break missingId;
      }

      id = R.id.chart_view_kcal;
      DailyBarChart chartViewKcal = ViewBindings.findChildViewById(rootView, id);
      if (chartViewKcal == null) {
        break missingId;
      }

      id = R.id.chart_view_step;
      DailyBarChart chartViewStep = ViewBindings.findChildViewById(rootView, id);
      if (chartViewStep == null) {
        break missingId;
      }

      id = R.id.fl_insight_content;
      FrameLayout flInsightContent = ViewBindings.findChildViewById(rootView, id);
      if (flInsightContent == null) {
        break missingId;
      }

      id = R.id.icon_tab_actions;
      ImageView iconTabActions = ViewBindings.findChildViewById(rootView, id);
      if (iconTabActions == null) {
        break missingId;
      }

      id = R.id.icon_tab_insight;
      ImageView iconTabInsight = ViewBindings.findChildViewById(rootView, id);
      if (iconTabInsight == null) {
        break missingId;
      }

      id = R.id.indicator_actions;
      // The local is typed View, so no cast can fail for this lookup; only presence is verified.
      View indicatorActions = ViewBindings.findChildViewById(rootView, id);
      if (indicatorActions == null) {
        break missingId;
      }

      id = R.id.indicator_insight;
      View indicatorInsight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorInsight == null) {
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

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_speaker_muted;
      ImageView ivSpeakerMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerMuted == null) {
        break missingId;
      }

      id = R.id.iv_stop_audio;
      ImageView ivStopAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivStopAudio == null) {
        break missingId;
      }

      id = R.id.ll_actions_content;
      LinearLayout llActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (llActionsContent == null) {
        break missingId;
      }

      id = R.id.ll_insight_loading;
      LinearLayout llInsightLoading = ViewBindings.findChildViewById(rootView, id);
      if (llInsightLoading == null) {
        break missingId;
      }

      id = R.id.ll_mode_selector;
      LinearLayout llModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (llModeSelector == null) {
        break missingId;
      }

      id = R.id.ll_playing_bar;
      LinearLayout llPlayingBar = ViewBindings.findChildViewById(rootView, id);
      if (llPlayingBar == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tab_actions;
      LinearLayout tabActions = ViewBindings.findChildViewById(rootView, id);
      if (tabActions == null) {
        break missingId;
      }

      id = R.id.tab_insight;
      LinearLayout tabInsight = ViewBindings.findChildViewById(rootView, id);
      if (tabInsight == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_flag;
      AppCompatTextView tvCountFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCountFlag == null) {
        break missingId;
      }

      id = R.id.tv_count_value;
      AppCompatTextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tv_current_count;
      AppCompatTextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      AppCompatTextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_current_kcal;
      AppCompatTextView tvCurrentKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentKcal == null) {
        break missingId;
      }

      id = R.id.tv_current_mode;
      // Any TextView subclass found under this ID passes the implicit cast, whereas the
      // AppCompatTextView locals reject a plain TextView with a ClassCastException.
      TextView tvCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      AppCompatTextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration_flag;
      AppCompatTextView tvDurationFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationFlag == null) {
        break missingId;
      }

      id = R.id.tv_duration_max;
      TextView tvDurationMax = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationMax == null) {
        break missingId;
      }

      id = R.id.tv_duration_mid;
      TextView tvDurationMid = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationMid == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_insight_error;
      TextView tvInsightError = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightError == null) {
        break missingId;
      }

      id = R.id.tv_insight_text;
      TextView tvInsightText = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightText == null) {
        break missingId;
      }

      id = R.id.tv_kcal_flag;
      AppCompatTextView tvKcalFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalFlag == null) {
        break missingId;
      }

      id = R.id.tv_kcal_max;
      TextView tvKcalMax = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalMax == null) {
        break missingId;
      }

      id = R.id.tv_kcal_mid;
      TextView tvKcalMid = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalMid == null) {
        break missingId;
      }

      id = R.id.tv_kcal_value;
      AppCompatTextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_persona_name;
      TextView tvPersonaName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonaName == null) {
        break missingId;
      }

      id = R.id.tv_playing_desc;
      TextView tvPlayingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_max;
      TextView tvStepMax = ViewBindings.findChildViewById(rootView, id);
      if (tvStepMax == null) {
        break missingId;
      }

      id = R.id.tv_step_mid;
      TextView tvStepMid = ViewBindings.findChildViewById(rootView, id);
      if (tvStepMid == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      AppCompatTextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_tab_actions;
      TextView tvTabActions = ViewBindings.findChildViewById(rootView, id);
      if (tvTabActions == null) {
        break missingId;
      }

      id = R.id.tv_tab_insight;
      TextView tvTabInsight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInsight == null) {
        break missingId;
      }

      id = R.id.tv_target_count_chart;
      AppCompatTextView tvTargetCountChart = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCountChart == null) {
        break missingId;
      }

      id = R.id.tv_target_count_top;
      AppCompatTextView tvTargetCountTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCountTop == null) {
        break missingId;
      }

      id = R.id.tv_target_duration_chart;
      AppCompatTextView tvTargetDurationChart = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDurationChart == null) {
        break missingId;
      }

      id = R.id.tv_target_duration_top;
      AppCompatTextView tvTargetDurationTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDurationTop == null) {
        break missingId;
      }

      id = R.id.tv_target_kcal_chart;
      AppCompatTextView tvTargetKcalChart = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetKcalChart == null) {
        break missingId;
      }

      id = R.id.tv_target_kcal_top;
      AppCompatTextView tvTargetKcalTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetKcalTop == null) {
        break missingId;
      }

      // This is the last lookup. Passing its check means all 58 views were found, and only the
      // root cast remains before the binding is built.
      id = R.id.tv_target_step_chart;
      AppCompatTextView tvTargetStepChart = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetStepChart == null) {
        break missingId;
      }

      // The root cast runs only after every lookup, so a wrong root type surfaces here as a
      // ClassCastException rather than as a missing-ID message. Arguments must stay in the
      // constructor's parameter order, which mirrors the field order.
      return new ActivityDailySportBinding((LinearLayoutCompat) rootView, arcProgress,
          cardAiInsight, chartViewCount, chartViewDuration, chartViewKcal, chartViewStep,
          flInsightContent, iconTabActions, iconTabInsight, indicatorActions, indicatorInsight,
          ivLeft, ivRight, ivSpeaker, ivSpeakerMuted, ivStopAudio, llActionsContent,
          llInsightLoading, llModeSelector, llPlayingBar, llTabs, llTime, mTopBar, tabActions,
          tabInsight, topLayout, tvCountFlag, tvCountValue, tvCurrentCount, tvCurrentDuration,
          tvCurrentKcal, tvCurrentMode, tvCurrentStep, tvDate, tvDurationFlag, tvDurationMax,
          tvDurationMid, tvDurationValue, tvInsightError, tvInsightText, tvKcalFlag, tvKcalMax,
          tvKcalMid, tvKcalValue, tvPersonaName, tvPlayingDesc, tvStepMax, tvStepMid, tvStepValue,
          tvTabActions, tvTabInsight, tvTargetCountChart, tvTargetCountTop, tvTargetDurationChart,
          tvTargetDurationTop, tvTargetKcalChart, tvTargetKcalTop, tvTargetStepChart);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    // getResourceName gives the full package:type/entry form, so a missing tv_date yields a
    // message ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it. The message carries the resource name, which identifies the view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
