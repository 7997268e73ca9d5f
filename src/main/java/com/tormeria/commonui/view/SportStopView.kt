/*
 * Shows a stop button that must be held: pressing starts a 600 ms animation from 0 to 100, during
 * which a background ring fills with a progress arc around a smaller icon, and reaching 100 calls
 * the finish callback. Lifting or cancelling the touch cancels the animation and resets the
 * progress, so onDraw falls back to the larger idle icon. Both icons are scaled copies of one
 * drawable, made once in init.
 */
package com.tormeria.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

/**
 * 停止运动btn
 *
 */
class SportStopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    View(context, attrs, style) {
    private val bgColor = Color.parseColor("#CECECE")
    private val progressColor = Color.parseColor("#4C4752")
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dp2 = UIHelper.dp2px(2f).toFloat()
    /**
     * Half of the 58 dp icon size, used as an offset so the icon's centre lands on mWidth / 2 on
     * both axes.
     */
    private val dp24 = UIHelper.dp2px(29f).toFloat()
    /**
     * Half of the 70 dp idle icon size, used the same way.
     */
    private val dp30 = UIHelper.dp2px(35f).toFloat()
    private var mProgress = 0
    private var mWidth = 0
    private var mHeight = 0
    private val bgBtm: Bitmap
    private val progressBtm: Bitmap

    private val mAnim = ValueAnimator.ofInt(100).apply {
        this.duration = 600
        addUpdateListener {
            mProgress = it.animatedValue as Int
            invalidate()

            // The value reaches 100 only when the animation runs to its end; a cancel on release
            // stops it earlier, so onFinish needs the full hold.
            if (mProgress == 100) {
                mCallback?.onFinish()
            }
        }
    }

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = dp2
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_sport_finish)
        bgBtm = zoomBitmap(bitmap, UIHelper.dp2px(70f).toFloat(), UIHelper.dp2px(70f).toFloat())
        progressBtm = zoomBitmap(bitmap, UIHelper.dp2px(58f).toFloat(), UIHelper.dp2px(58f).toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mAnim.isRunning) {
            mPaint.color = bgColor
            canvas.drawArc(dp2, dp2, mWidth - dp2, mHeight - dp2, -90f, 360f, false, mPaint)

            mPaint.color = progressColor
            // The sweep starts at the top and grows clockwise with the progress, so a progress of
            // 25 sweeps 90 degrees.
            canvas.drawArc(dp2, dp2, mWidth - dp2, mHeight - dp2, -90f, 360f * (mProgress / 100f), false, mPaint)
            canvas.drawBitmap(progressBtm, (mWidth / 2).toFloat() - dp24, mWidth / 2 - dp24, mPaint)
        } else {
            canvas.drawBitmap(bgBtm, (mWidth / 2).toFloat() - dp30, mWidth / 2 - dp30, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                mAnim.start()

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mAnim.cancel()
                mProgress = 0
                invalidate()
            }
        }
        return true
    }

    private fun zoomBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        val matrix = Matrix()
        // Scale factors are target size over source size, so a 200 px source scaled to 140 px
        // gives 0.7; width and height scale separately.
        val scaleWidth = (newWidth / width)
        val scaleHeight = (newHeight / height)
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, width.toInt(), height.toInt(), matrix, true)
    }


    private var mCallback: FinishCallback? = null
    fun setCallback(callback: FinishCallback) {
        mCallback = callback
    }

    interface FinishCallback {
        fun onFinish()
    }
}
