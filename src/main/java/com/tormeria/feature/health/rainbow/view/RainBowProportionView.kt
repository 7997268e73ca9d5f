/*
 * Draws a horizontal stacked bar of five exercise categories, with colours read from the
 * rainBowProportion styleable and fixed fallbacks. setProgress stores five fractions and
 * invalidates, and onDraw scales each fraction by the view width and lays the segments out in a
 * fixed order. The fractions are multiplied straight by the width, so 0.25 means a quarter of it.
 * No other state is shared, and the colours are fixed after construction.
 */
package com.tormeria.feature.health.rainbow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.R

/**各项运动占比*/
class RainBowProportionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val mRunPaint = Paint() //跑步
    private val mWalkPaint = Paint()//健走
    private val mCyclePaint = Paint()//骑行
    private val mTrainPain = Paint()//有氧/力量训练
    private val mOtherPaint = Paint()//其他
    /**
     * Set once in init to 2dp in pixels, and only added after a segment with a positive width.
     */
    private var spaceWidth = 0 //条之间的间隔
    /**
     * Each progress field is a fraction of the view width and stays 0 until setProgress is called.
     */
    private var runProgress = 0f
    private var walkProgress = 0f
    private var cycleProgress = 0f
    private var trainProgress = 0f
    private var otherProgress = 0f

    init {

        // The typed array is read for all five colours and then recycled at the end of init.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.rainBowProportion,
            defStyleAttr,
            0
        )
        spaceWidth = UIHelper.dp2px(2f)

        mRunPaint.color = attributes.getColor(
            R.styleable.rainBowProportion_runColor,
            ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FB8C66)
        )
        mWalkPaint.color = attributes.getColor(
            R.styleable.rainBowProportion_walkColor,
            ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FA784C)
        )
        mCyclePaint.color = attributes.getColor(
            R.styleable.rainBowProportion_cycleColor,
            ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FA6533)
        )
        mTrainPain.color = attributes.getColor(
            R.styleable.rainBowProportion_trainColor,
            ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_F95219)
        )
        mOtherPaint.color = attributes.getColor(
            R.styleable.rainBowProportion_otherColor,
            ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_F93F00)
        )
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Bars are laid out left to right; a gap follows each non-empty bar.
        // The last bar fills the whole width when all bars are empty.
        val mRunLeft =
            0f //left
        // Despite its name, mRunStart is the right edge of the run bar. With width 200, run 0.3,
        // walk 0.2, the rest 0 and a 4px gap, run covers 0–60, walk 64–104, and the later segments
        // start at 104 with zero width.
        val mRunStart = mRunLeft + width * this.runProgress
        var mWalkStart = mRunStart + if (width * runProgress > 0f) spaceWidth else 0
        var mCycleStart = mWalkStart + width * walkProgress + if (width * walkProgress > 0f) spaceWidth else 0
        var mTrainStart = mCycleStart + width * cycleProgress + if (width * cycleProgress > 0f) spaceWidth else 0
        var mOtherStart = mTrainStart + width * trainProgress + if (width * trainProgress > 0f) spaceWidth else 0
        val mOtherEnd = mOtherStart + width * otherProgress
        canvas.drawRect(mRunLeft, 0f, mRunStart, height.toFloat(), mRunPaint)
        canvas.drawRect(mWalkStart, 0f, mWalkStart + width * walkProgress, height.toFloat(), mWalkPaint)
        canvas.drawRect(mCycleStart, 0f, mCycleStart + width * cycleProgress, height.toFloat(), mCyclePaint)
        canvas.drawRect(mTrainStart, 0f, mTrainStart + width * trainProgress, height.toFloat(), mTrainPain)
        // mOtherEnd drops to 0 or below only when every fraction sums to that, so the other colour
        // then fills the full width as an empty-state bar.
        canvas.drawRect(mOtherStart, 0f, if (mOtherEnd <= 0f) width.toFloat() else mOtherEnd, height.toFloat(), mOtherPaint)


    }

    /**
     * No range check is done; negative values or values above 1 are scaled by the width as they
     * are.
     */
    fun setProgress(
        runProgress: Float,
        walkProgress: Float,
        cycleProgress: Float,
        trainProgress: Float,
        otherProgress: Float
    ) {
        this.runProgress = runProgress
        this.walkProgress = walkProgress
        this.cycleProgress = cycleProgress
        this.trainProgress = trainProgress
        this.otherProgress = otherProgress


        // Schedules a redraw so onDraw uses the new fractions.
        invalidate()
    }
}
