package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The result page's thinking box: a ScrollView that grows with its content up to [maxHeightPx]
 * and scrolls beyond it (0 leaves it unbounded).
 */
class DiabetesMaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    var maxHeightPx: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (maxHeightPx > 0) MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
