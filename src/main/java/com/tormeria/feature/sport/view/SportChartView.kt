package com.tormeria.feature.sport.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.chart.SportLineChart
import com.tormeria.commponent.module.sport.SportAltitudeEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ViewSportChartBinding
import com.tormeria.feature.sport.utils.SportUtils

/**
 * A chart of a sport record (view_sport_chart): what it shows and its unit, with the average and
 * the best value; the share's long picture and the details screen show one a measure.
 */
abstract class SportChartView(context: Context) : FrameLayout(context) {
    protected val binding = ViewSportChartBinding.inflate(LayoutInflater.from(context), this, true)

    /** The time labels under the chart (the sport's minutes). */
    private var labels: List<SportLineChart.SportScaleLabel> = emptyList()

    fun setLabels(labels: List<SportLineChart.SportScaleLabel>) {
        this.labels = labels
    }

    protected fun show(type: Int, unit: String, average: String, best: String) {
        binding.tvType.setText(type)
        binding.tvChartType.setText(type)
        binding.tvTypeUnit.text = unit
        binding.tvChartUnit.text = unit
        binding.tvLeftTitle.setText(R.string.sport_chart_average)
        binding.tvLeftValue.text = average
        binding.tvRightTitle.setText(R.string.sport_chart_highest)
        binding.tvRightValue.text = best
    }
}

class HeartChartView(context: Context) : SportChartView(context) {
    fun setData(other: SportOtherEntity, list: List<SportHeartEntity>) {
        show(CommonR.string.heart_rate, context.getString(R.string.sport_chart_bpm),
            "${other.averageHeartRate}", "${maxOf(other.highHeartRate, list.maxOfOrNull { it.heart } ?: 0)}")
    }
}

/** A ride's speed, km/h. */
class SpeedChartView(context: Context) : SportChartView(context) {
    fun setData(other: SportOtherEntity, list: List<SportSpeedEntity>) {
        val fastest = list.filter { it.duration > 0 }.maxOfOrNull { it.distance.toFloat() / it.duration } ?: other.fastSpeed
        show(CommonR.string.sport_speed, context.getString(CommonR.string.sport_gonglixiaoshi),
            NumberUtils.formatNumberToStr(other.averageSpeed * 3.6f, 2), NumberUtils.formatNumberToStr(fastest * 3.6f, 2))
    }
}

/** A run's or walk's pace, time a kilometre; the best is the fastest. */
class PaceChartView(context: Context) : SportChartView(context) {
    fun setData(other: SportOtherEntity, list: List<SportSpeedEntity>) {
        val fastest = list.filter { it.distance > 0 }.minOfOrNull { it.duration * 1000 / it.distance } ?: other.rapidPace
        show(CommonR.string.sport_pace, context.getString(CommonR.string.sport_gongli),
            SportUtils.formatPace(other.averagePace), SportUtils.formatPace(fastest))
    }
}

class StepFrequencyChartView(context: Context) : SportChartView(context) {
    fun setData(other: SportOtherEntity, list: List<SportStepFrequencyEntity>) {
        show(CommonR.string.sport_cadence, context.getString(CommonR.string.sport_bufenzhong),
            "${other.averageCadence}", "${list.maxOfOrNull { it.stepFrequency } ?: 0}")
    }
}

class AltitudeChartView(context: Context) : SportChartView(context) {
    fun setData(other: SportOtherEntity, list: List<SportAltitudeEntity>) {
        show(CommonR.string.sport_altitude, context.getString(R.string.sport_chart_metre),
            NumberUtils.formatNumberToStr(other.averageAltitude, 1),
            NumberUtils.formatNumberToStr(list.maxOfOrNull { it.altitude } ?: other.highAltitude, 1))
    }
}
