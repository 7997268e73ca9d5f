package com.tormeria.feature.sport.framgent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.feature.sport.view.AltitudeChartView
import com.tormeria.feature.sport.view.HeartChartView
import com.tormeria.feature.sport.view.PaceChartView
import com.tormeria.feature.sport.view.SpeedChartView
import com.tormeria.feature.sport.view.SportChartView
import com.tormeria.feature.sport.view.StepFrequencyChartView

/**
 * The sport details' charts: the record's heart rate, its speed (a ride) or pace, its cadence (not
 * a ride) and its altitude, each where the record has them, as the share's long picture shows them.
 */
class SportChartFragment : Fragment() {
    lateinit var sportData: SportData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        val context = requireContext()
        val other = sportData.otherEntity
        val isRiding = SportTypeHelp.getSportCategoryID(sportData.type) == 1003
        val charts = mutableListOf<SportChartView>()
        if (sportData.heartRateList.isNotEmpty()) {
            charts.add(HeartChartView(context).apply { setData(other, sportData.heartRateList) })
        }
        if (sportData.speedList.isNotEmpty()) {
            charts.add(if (isRiding) SpeedChartView(context).apply { setData(other, sportData.speedList) }
            else PaceChartView(context).apply { setData(other, sportData.speedList) })
        }
        if (sportData.stepFrequencyList.isNotEmpty() && !isRiding) {
            charts.add(StepFrequencyChartView(context).apply { setData(other, sportData.stepFrequencyList) })
        }
        if (sportData.altitudeList.isNotEmpty()) {
            charts.add(AltitudeChartView(context).apply { setData(other, sportData.altitudeList) })
        }
        val labels = SportUtils.getXLabel(sportData.duration)
        charts.forEach {
            it.setLabels(labels)
            layout.addView(it)
        }
        return layout
    }
}
