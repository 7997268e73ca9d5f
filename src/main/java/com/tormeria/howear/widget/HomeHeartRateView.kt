/*
 * Draws a line chart of 72 random values, from 70 to 179, generated at construction. onDraw first
 * fills the area between the side paddings with a vertical red-to-white gradient. It then paints
 * white over everything above the data line, so the gradient shows only beneath the curve, and
 * finally strokes the line in red. Each value maps to y as a fraction of MAXHEARTRATE over the
 * layout height, and the points are spaced evenly across the width inside the padding.
 */
package com.tormeria.howear.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View

import kotlin.random.Random

/**
 * This value maps to the top edge of the chart, and 0 maps to the bottom.
 */
const val MAXHEARTRATE=180
class HomeHeartRateView constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {
    private val TAG = HomeHeartRateView::class.java.simpleName

    private lateinit var mPaint: Paint
    private lateinit var mRectPaint: Paint
    private lateinit var clear: Paint
    private var mHeight: Int=0
    private var mWidth: Int=0
    private var pointX = 0f
    private var pointY = 0f
    /**
     * Horizontal inset in pixels on each side of the plot.
     */
    private var padding: Float = 20f
    private var interval = 0f

        /**
         * Must hold at least two values, because the point spacing divides by size - 1.
         */
        private lateinit var randomValues: MutableList<Int>

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

            val gradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    mHeight.toFloat(),
                    Color.parseColor("#FE4334"),
                    Color.parseColor("#ffffff"),
                    Shader.TileMode.CLAMP
            )
            mRectPaint.shader = gradient
            canvas?.drawRect(padding,0f, mWidth.toFloat()-padding,mHeight.toFloat(),mRectPaint)

        // For example, a width of 564 gives (564 - 40) / 71, about 7.38 px between points.
        interval = (mWidth.toFloat() - 2 * padding) / (randomValues.size - 1)
        Log.i(TAG, "interval $interval")

        var path = Path()
        var linePath = Path()
        // For example, value 90 with height 255 gives 255 - 0.5 * 255 = 127.5.
        path.moveTo(padding, mHeight.toFloat() - (randomValues[0] / MAXHEARTRATE.toFloat()) * mHeight)
        // linePath starts at the plot's top-left, follows the curve, then returns along the top,
        // outlining the region above the line.
        linePath.moveTo(padding,0f)

        for ((index, it) in randomValues.withIndex()) {
            pointX = index * interval + padding
            pointY = mHeight - (it / MAXHEARTRATE.toFloat()) * mHeight
            path.lineTo(pointX, pointY)
            linePath.lineTo(pointX,pointY)
        }

        linePath.lineTo(mWidth.toFloat() - padding, pointY)
        linePath.lineTo(mWidth.toFloat() - padding,0f)
        // Goes out to x = 0, so the mask also covers the top of the left padding. Filling closes
        // the shape back to the start.
        linePath.lineTo(0f,0f)

        // The white fill hides the gradient above the curve.
        canvas?.drawPath(linePath,clear)

        canvas?.drawPath(path, mPaint)


    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Log.i(TAG, "left,$left top,$top right,$right bottom,$bottom")
        mHeight = bottom - top
        mWidth = right - left
        Log.i(TAG, "mHeight $mHeight mWidth $mWidth")


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measureWidth(widthMeasureSpec)
        val h = measureHeight(heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    private fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)
        // With AT_MOST the view takes the full available size, so wrap_content fills the parent.
        return if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            size
        } else {   // UNSPECIFIED
            255
        }
    }

    private fun measureWidth(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)
        return if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            size
        } else {   // UNSPECIFIED
            // The fallback size applies only when the parent leaves the width unconstrained.
            564
        }
    }

    private fun initPaint() {
        Log.i(TAG, "initPaint $mHeight mWidth $mWidth")

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 3.5f
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.parseColor("#FE4334")


        clear = Paint()
        clear.isAntiAlias = true
        clear.style = Paint.Style.FILL
        clear.color = Color.WHITE

        mRectPaint = Paint()
        mRectPaint.isAntiAlias = true
        mRectPaint.strokeWidth = 2f
        mRectPaint.style = Paint.Style.FILL


    }

    constructor(context: Context) : this(context, null) {}

    /**
     * 使用XML进行控件初始化的时候，使用这个方法
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Runs after all property initializers. It builds the lateinit paints that onDraw needs, and
     * 0..71 produces 72 values from nextInt, whose upper bound of 180 is exclusive.
     */
    init {
        initPaint()
        randomValues = mutableListOf()
        for (i in 0..71) {
            randomValues.add(Random.nextInt(70, 180))
        }

        Log.i(TAG, randomValues.toString())
    }
}
