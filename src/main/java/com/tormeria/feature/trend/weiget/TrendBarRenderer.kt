package com.tormeria.feature.trend.weiget

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of TrendChart: each daily value is a bar with rounded ends, in its set's colour,
 * from 0 up to the value.
 */
class TrendBarRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : com.github.mikephil.charting.renderer.BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mRenderPaint.style = Paint.Style.FILL
        for (j in 0 until dataSet.entryCount) {
            val e = dataSet.getEntryForIndex(j)
            if (e.y <= 0f) continue
            mRenderPaint.color = dataSet.getColor(j)
            val r = barRect(trans, e.x, 0f, e.y)
            if (mViewPortHandler.isInBoundsLeft(r.right) && mViewPortHandler.isInBoundsRight(r.left)) {
                val radius = r.width() / 2f
                c.drawRoundRect(r, radius, radius, mRenderPaint)
            }
        }
    }
}
