/*
 * Connects one PathRecordActivity to the widgets of its inflated layout and later disconnects
 * them. Construction looks up every required view by resource ID under a root view and writes it
 * straight into the activity's fields. It then keeps the activity so that unbind() can set those
 * same fields back to null once. The only shared state is that single target reference. The binder
 * must be built after the layout exists, and unbind() may run only once per binder.
 */
package com.tormeria.howear.view.sport.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.BaseScaleView;

import leo.work.support.widget.NListView;

/**
 * Implements ButterKnife's Unbinder, so callers can hold the binder as an Unbinder and release the
 * views through unbind() without knowing the activity type.
 */
public class PathRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until the first
   * unbind(), and null afterwards, which is how unbind() detects a repeat call.
   */
  private PathRecordActivity target;

  /**
   * Convenience constructor for the common case where the views live in the activity's own window.
   */
  public PathRecordActivity_ViewBinding(PathRecordActivity target) {
    // Uses the window's decor view as the search root, so any view placed in the window's content
    // can be found. The activity's layout must already be set at this point, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, which allows views to be found under a hierarchy other than
   * the decor view. The source must contain every ID listed below.
   */
  public PathRecordActivity_ViewBinding(PathRecordActivity target, View source) {
    // The target is stored before any lookup runs. If a later lookup throws, the binder has still
    // recorded the target, and the fields assigned before the failure keep their views.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by ID under source and casts it to the given
    // class. It throws IllegalStateException if the ID is absent or the view has another type, and
    // the quoted field name appears in that message. For example, if the layout has no tv1 view,
    // construction stops here and no later field is filled.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv23, "field 'tv23'", TextView.class);
    target.tv24 = Utils.findRequiredViewAsType(source, R.id.tv24, "field 'tv24'", TextView.class);
    target.tv25 = Utils.findRequiredViewAsType(source, R.id.tv25, "field 'tv25'", TextView.class);
    target.tv26 = Utils.findRequiredViewAsType(source, R.id.tv26, "field 'tv26'", TextView.class);
    // Container fields are typed as RelativeLayout or LinearLayout here, so a layout change that
    // swaps the container class will fail this cast at bind time rather than later at use.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // findRequiredView does no cast, so ivBack only has to exist as some View. Its widget class in
    // the layout can change without breaking this binding.
    target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // ivShare must be an ImageButton. An ImageView with the same ID would fail the type check
    // here.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageButton.class);
    // NestedScrollView comes from androidx.core, so the layout has to use that class (or a
    // subclass) for this ID.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sportType, "field 'tvSportType'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distanceUnit, "field 'tvDistanceUnit'", TextView.class);
    // speedLine and llSpeed are bound as plain Views for the same reason as ivBack: only their
    // presence is checked.
    target.speedLine = Utils.findRequiredView(source, R.id.speedLine, "field 'speedLine'");
    target.llSpeed = Utils.findRequiredView(source, R.id.ll_speed, "field 'llSpeed'");
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tv_slow, "field 'tvSlow'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvMotionDuration = Utils.findRequiredViewAsType(source, R.id.tv_motionDuration, "field 'tvMotionDuration'", TextView.class);
    target.rlMotionDuration = Utils.findRequiredViewAsType(source, R.id.rl_motionDuration, "field 'rlMotionDuration'", RelativeLayout.class);
    target.tvConsumeKcal = Utils.findRequiredViewAsType(source, R.id.tv_consumeKcal, "field 'tvConsumeKcal'", TextView.class);
    target.rlConsumeKcal = Utils.findRequiredViewAsType(source, R.id.rl_consumeKcal, "field 'rlConsumeKcal'", RelativeLayout.class);
    target.tvAvgDistributionSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avgDistributionSpeed, "field 'tvAvgDistributionSpeed'", TextView.class);
    target.tvAvgDistributionSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_avgDistributionSpeedUnit, "field 'tvAvgDistributionSpeedUnit'", TextView.class);
    target.rlAvgDistributionSpeed = Utils.findRequiredViewAsType(source, R.id.rl_avgDistributionSpeed, "field 'rlAvgDistributionSpeed'", RelativeLayout.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avgSpeed, "field 'tvAvgSpeed'", TextView.class);
    target.tvAvgSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_avgSpeedUnit, "field 'tvAvgSpeedUnit'", TextView.class);
    target.rlAvgSpeed = Utils.findRequiredViewAsType(source, R.id.rl_avgSpeed, "field 'rlAvgSpeed'", RelativeLayout.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.rlStepCount = Utils.findRequiredViewAsType(source, R.id.rl_stepCount, "field 'rlStepCount'", RelativeLayout.class);
    target.tvStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_stepFrequency, "field 'tvStepFrequency'", TextView.class);
    target.rlStepFrequency = Utils.findRequiredViewAsType(source, R.id.rl_stepFrequency, "field 'rlStepFrequency'", RelativeLayout.class);
    target.tvAvgStepDistance = Utils.findRequiredViewAsType(source, R.id.tv_avgStepDistance, "field 'tvAvgStepDistance'", TextView.class);
    target.tvAvgStepDistanceTip = Utils.findRequiredViewAsType(source, R.id.tv_avgStepDistanceTip, "field 'tvAvgStepDistanceTip'", TextView.class);
    target.rlAvgStepDistance = Utils.findRequiredViewAsType(source, R.id.rl_avgStepDistance, "field 'rlAvgStepDistance'", RelativeLayout.class);
    target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
    target.tvAltitudeUnit = Utils.findRequiredViewAsType(source, R.id.tv_altitudeUnit, "field 'tvAltitudeUnit'", TextView.class);
    target.rlAltitude = Utils.findRequiredViewAsType(source, R.id.rl_altitude, "field 'rlAltitude'", RelativeLayout.class);
    target.tvAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_avgHeartRate, "field 'tvAvgHeartRate'", TextView.class);
    target.rlAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.rl_avgHeartRate, "field 'rlAvgHeartRate'", RelativeLayout.class);
    target.tvHighestHeart = Utils.findRequiredViewAsType(source, R.id.tv_highestHeart, "field 'tvHighestHeart'", TextView.class);
    target.tvAvgHeart = Utils.findRequiredViewAsType(source, R.id.tv_avgHeart, "field 'tvAvgHeart'", TextView.class);
    target.tvLowestHeart = Utils.findRequiredViewAsType(source, R.id.tv_lowestHeart, "field 'tvLowestHeart'", TextView.class);
    // The ID resource name begins with "ll_A" in capitals while the field is
    // llAvgDistributionSpeed; the lookup uses the resource ID, not the field name, so the two need
    // not match.
    target.llAvgDistributionSpeed = Utils.findRequiredView(source, R.id.ll_AvgDistributionSpeed, "field 'llAvgDistributionSpeed'");
    // mListView must be an NListView from the leo.work.support library. A standard ListView under
    // this ID would fail the cast.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NListView.class);
    // rlHeartRate is another untyped binding, unlike the neighbouring rl fields that are checked
    // as RelativeLayout.
    target.rlHeartRate = Utils.findRequiredView(source, R.id.rl_heartRate, "field 'rlHeartRate'");
    // Charts come in pairs of a BaseScaleView and an MPAndroidChart LineChart, for heart rate,
    // step frequency and altitude. Each chart's container is bound untyped, as with rlHeartRate.
    target.mBaseScaleViewHeart = Utils.findRequiredViewAsType(source, R.id.mBaseScaleViewHeart, "field 'mBaseScaleViewHeart'", BaseScaleView.class);
    target.mLineChartHeart = Utils.findRequiredViewAsType(source, R.id.mLineChartHeart, "field 'mLineChartHeart'", LineChart.class);
    target.rlStepFrequencyChart = Utils.findRequiredView(source, R.id.rl_stepFrequencyChart, "field 'rlStepFrequencyChart'");
    target.mLineChartStepFrequency = Utils.findRequiredViewAsType(source, R.id.mLineChartStepFrequency, "field 'mLineChartStepFrequency'", LineChart.class);
    target.mBaseScaleViewStepFrequency = Utils.findRequiredViewAsType(source, R.id.mBaseScaleViewStepFrequency, "field 'mBaseScaleViewStepFrequency'", BaseScaleView.class);
    target.tvAllStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_allStepFrequency, "field 'tvAllStepFrequency'", TextView.class);
    target.tvMaxStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_maxStepFrequency, "field 'tvMaxStepFrequency'", TextView.class);
    target.tvAvgStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_avgStepFrequency, "field 'tvAvgStepFrequency'", TextView.class);
    // The altitude group follows the same pattern as the step frequency group, with a container,
    // chart, scale view and summary text views.
    target.rlAltitudeChart = Utils.findRequiredView(source, R.id.rl_altitudeChart, "field 'rlAltitudeChart'");
    target.mLineChartAltitude = Utils.findRequiredViewAsType(source, R.id.mLineChartAltitude, "field 'mLineChartAltitude'", LineChart.class);
    target.mBaseScaleViewAltitude = Utils.findRequiredViewAsType(source, R.id.mBaseScaleViewAltitude, "field 'mBaseScaleViewAltitude'", BaseScaleView.class);
    target.tvAllAltitude = Utils.findRequiredViewAsType(source, R.id.tv_allAltitude, "field 'tvAllAltitude'", TextView.class);
    target.tvHighestAltitude = Utils.findRequiredViewAsType(source, R.id.tv_highestAltitude, "field 'tvHighestAltitude'", TextView.class);
    // This is the last lookup. Reaching the end of the constructor means every required view was
    // found with the right type.
    target.tvLowestAltitude = Utils.findRequiredViewAsType(source, R.id.tv_lowestAltitude, "field 'tvLowestAltitude'", TextView.class);
  }

  /**
   * Clears all fields set by the constructor. A second call throws because target is then null.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the field itself can be cleared before the views are
    // released.
    PathRecordActivity target = this.target;
    // This guard makes unbind() single-use. Calling it twice throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is dropped first, so the binder no longer keeps the activity
    // reachable. The check above will also reject any later call.
    this.target = null;

    // Each field is reset to null in the same order it was assigned. Activity code that touches
    // these views after unbind() will see null and fail with NullPointerException.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tv19 = null;
    target.tv20 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv24 = null;
    target.tv25 = null;
    target.tv26 = null;
    // The container and navigation fields are cleared just like the text views, including the ones
    // that were bound as plain View.
    target.rlMain = null;
    target.ivBack = null;
    target.ivShare = null;
    target.mNestedScrollView = null;
    target.llMain = null;
    target.tvSportType = null;
    target.tvNickName = null;
    target.tvTimestamp = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.speedLine = null;
    target.llSpeed = null;
    target.tvFast = null;
    target.tvSlow = null;
    target.ivAvatar = null;
    target.tvMotionDuration = null;
    target.rlMotionDuration = null;
    target.tvConsumeKcal = null;
    target.rlConsumeKcal = null;
    target.tvAvgDistributionSpeed = null;
    target.tvAvgDistributionSpeedUnit = null;
    target.rlAvgDistributionSpeed = null;
    target.tvAvgSpeed = null;
    target.tvAvgSpeedUnit = null;
    target.rlAvgSpeed = null;
    target.tvStepCount = null;
    target.rlStepCount = null;
    target.tvStepFrequency = null;
    target.rlStepFrequency = null;
    target.tvAvgStepDistance = null;
    target.tvAvgStepDistanceTip = null;
    target.rlAvgStepDistance = null;
    target.tvAltitude = null;
    target.tvAltitudeUnit = null;
    target.rlAltitude = null;
    target.tvAvgHeartRate = null;
    target.rlAvgHeartRate = null;
    target.tvHighestHeart = null;
    target.tvAvgHeart = null;
    target.tvLowestHeart = null;
    target.llAvgDistributionSpeed = null;
    // The list and chart fields are cleared here too. The chart objects and their data stay
    // reachable through these fields until this point.
    target.mListView = null;
    target.rlHeartRate = null;
    target.mBaseScaleViewHeart = null;
    target.mLineChartHeart = null;
    target.rlStepFrequencyChart = null;
    target.mLineChartStepFrequency = null;
    target.mBaseScaleViewStepFrequency = null;
    target.tvAllStepFrequency = null;
    target.tvMaxStepFrequency = null;
    target.tvAvgStepFrequency = null;
    target.rlAltitudeChart = null;
    target.mLineChartAltitude = null;
    target.mBaseScaleViewAltitude = null;
    target.tvAllAltitude = null;
    target.tvHighestAltitude = null;
    // This is the last field assigned in the constructor. Any field added to the constructor must
    // also be cleared here, or it will keep its view after unbind().
    target.tvLowestAltitude = null;
  }
}
