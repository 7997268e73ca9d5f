/*
 * Draws three concentric half rings: blue on the outside, orange in the middle and red on the
 * inside. Each ring has a pale track and a stronger arc whose sweep is its 0-100 progress,
 * starting at the left and bending over the top. The sizeType read from the viewSize attribute in
 * init picks the stroke width, ring spacing and icon scaling through refreshSizeType. When
 * sizeType is 2 no icons are drawn, and while isActive is false only gray tracks are drawn.
 * setProgress clamps the values and either redraws at once or drives them through the shared
 * animator, using mHandler to defer a call that arrives mid-animation.
 */
package com.tormeria.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper

/**
 * 三个半圆环：步数最外侧，时间在中间，活跃度在最内侧
 */
open class RainbowRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)         //画前景
    private val paintBg = Paint(Paint.ANTI_ALIAS_FLAG)       //画底色背景
    /**
     * This is the stroke width of every ring; the insets in onDraw are multiples of its half, so
     * changing it moves the rings.
     */
    private var paintWidth = UIHelper.dp2px(16f).toFloat()                   //画笔宽度，根据不同大小来配置
    private var paintWidthHalf = paintWidth / 2
    private var ringSpace = UIHelper.dp2px(4f).toFloat()                    //圆环间的空间

    private val colorBlue = Color.parseColor("#1883F3")
    private val colorBlueBg = Color.parseColor("#DBEDFF")
    private val colorOrange = Color.parseColor("#ff7300")
    private val colorOrangeBg = Color.parseColor("#FFE4D1")
    private val colorRed = Color.parseColor("#FC3159")
    private val colorRedBg = Color.parseColor("#FED4DD")
    private val colorActive = Color.parseColor("#DDDDDD")

    private var stepProgress = 0    //最外侧
    private var timeProgress = 0    //中间
    private var activeProgress = 0  //最内侧
    private var isActive = false

    private var stepBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_rainbow_active)
    private var timeBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_rainbow_time)
    private var activeBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_rainbow_step)

    private var viewWidth = 0f    //确定控件的宽高
    private var viewHeight = 0f

    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Fixed after init. Values 0, 1 and 3 have their own branches in refreshSizeType, while any
     * other value, including 2, takes the thin 3dp/1dp branch; onDraw also tests for 2 directly.
     */
    private var sizeType = 0
    /**
     * Only cases 1 and 3 replace the icons, each starting from the bitmap's current size, and this
     * method is called once from init.
     */
    private fun refreshSizeType(sizeType: Int) {
        when (sizeType) {
            0 -> {
                paintWidth = UIHelper.dp2px(16f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(4f).toFloat()
            }
            1 -> {
                paintWidth = UIHelper.dp2px(8f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(2f).toFloat()
                stepBitmap = BitmapUtils.scale(
                    stepBitmap,
                    stepBitmap.width / 2,
                    stepBitmap.height / 2
                )
                timeBitmap = BitmapUtils.scale(
                    timeBitmap,
                    timeBitmap.width / 2,
                    timeBitmap.height / 2
                )
                activeBitmap = BitmapUtils.scale(
                    activeBitmap,
                    activeBitmap.width / 2,
                    activeBitmap.height / 2
                )
            }
            3 -> {
                paintWidth = UIHelper.dp2px(22f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(5f).toFloat()
                // ringSpace already holds the 5dp value here, so each side grows by half of it in
                // whole pixels; for example, a ringSpace of 15 px adds 15 / 2 = 7 px.
                stepBitmap = BitmapUtils.scale(
                    stepBitmap,
                    stepBitmap.width + ringSpace.toInt() / 2,
                    stepBitmap.height + ringSpace.toInt() / 2
                )
                timeBitmap = BitmapUtils.scale(
                    timeBitmap,
                    timeBitmap.width + ringSpace.toInt() / 2,
                    timeBitmap.height + ringSpace.toInt() / 2
                )
                activeBitmap = BitmapUtils.scale(
                    activeBitmap,
                    activeBitmap.width + ringSpace.toInt() / 2,
                    activeBitmap.height + ringSpace.toInt() / 2
                )
            }
            else -> {
                paintWidth = UIHelper.dp2px(3f).toFloat()
                paintWidthHalf = paintWidth / 2
                ringSpace = UIHelper.dp2px(1f).toFloat()
            }
        }
        // Init set the paints to the default width before this ran, so they are updated here to
        // the width this branch chose.
        paint.strokeWidth = paintWidth        //中间进度条的宽度
        paintBg.strokeWidth = paintWidth       //外部背景的宽度
    }

    init {
        paintBg.strokeWidth = paintWidth       //外部背景的宽度
        paintBg.color = colorBlueBg
        paintBg.style = Paint.Style.STROKE     //设置空心
        paintBg.strokeCap = Paint.Cap.ROUND    //设置圆角

        paint.strokeWidth = paintWidth        //中间进度条的宽度
        paint.color = colorBlue
        paint.style = Paint.Style.STROKE       //设置空心
        paint.strokeCap = Paint.Cap.ROUND      //设置圆角

        // Read after the paints are set up, and refreshSizeType runs last so its stroke width
        // replaces the default.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RainbowRingView)
        sizeType = ta.getInt(R.styleable.RainbowRingView_viewSize, 0)
        ta.recycle()
        refreshSizeType(sizeType)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // These cached sizes bound every arc, and they are 0 until the first size change.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Colors are reset at the start of every draw because the previous draw left the paints
        // red, or paintBg gray.
        paint.color = colorBlue
        paintBg.color = colorBlueBg

        //画第一个圆,底色
        //sizeType为2时不画图标，未激活时只画灰色底环
        var left = paintWidthHalf
        // Inactive small mode draws only the gray track and skips the progress arc, so
        // stepProgress is kept but not shown.
        if (sizeType == 2 && !isActive) {
            paintBg.color = colorActive
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                180f,
                false,
                paintBg
            )
        } else {
            // Each track runs 180 degrees from -180 (nine o'clock) clockwise over the top, and the
            // progress arc is drawn on top of it. Progress 50 gives a 90-degree sweep ending at
            // twelve o'clock. In a non-square view the bounds make these half ellipses.
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                180f,
                false,
                paintBg
            )
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                stepProgress * 180f / 100,
                false,
                paint
            )
        }

        if (sizeType != 2) {
            // The icon is placed at the ring's left end, with its top half a stroke above the
            // vertical center, where the arc begins.
            canvas.drawBitmap(stepBitmap, 0f, viewHeight / 2 - paintWidthHalf, paint)
        }

        paint.color = colorOrange
        paintBg.color = colorOrangeBg

        //画第二个圆
        left = paintWidthHalf * 2 + ringSpace * 3

        // The outer ring is inset by paintWidthHalf, the middle by paintWidth + 3 * ringSpace, and
        // the inner by 2 * paintWidth + 4 * ringSpace. With paintWidth 16 and ringSpace 4 the
        // insets are 8, 28 and 48, so the strokes cover 0..16, 20..36 and 40..56 from the edge,
        // leaving ringSpace between neighbors.
        if (sizeType == 2 && !isActive) {
            paintBg.color = colorActive
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                180f,
                false,
                paintBg
            )
        } else {
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                180f,
                false,
                paintBg
            )
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                timeProgress * 180f / 100,
                false,
                paint
            )
        }

        if (sizeType != 2) {
            canvas.drawBitmap(
                timeBitmap,
                ringSpace + paintWidthHalf * 2,
                viewHeight / 2 - paintWidthHalf,
                paint
            )
        }


        paint.color = colorRed
        paintBg.color = colorRedBg

        //画第三个圆
        left = paintWidthHalf * 4 + ringSpace * 4

        if (sizeType == 2 && !isActive) {
            paintBg.color = colorActive
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                180f,
                false,
                paintBg
            )
        } else {
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                180f,
                false,
                paintBg
            )
            canvas.drawArc(
                left,
                left,
                viewWidth - left,
                viewHeight - left,
                -180f,
                activeProgress * 180f / 100,
                false,
                paint
            )
        }


        if (sizeType != 2) {
            canvas.drawBitmap(
                activeBitmap,
                ringSpace * 2 + paintWidthHalf * 4,
                viewHeight / 2 - paintWidthHalf,
                paint
            )
        }
    }

    /**
     * 外部设置数据，一次全部数据
     * @param step 步数进度(0-100)
     * @param time 时间进度(0-100)
     * @param active 活跃度进度(0-100)
     * @param isAnim 是否使用动画
     */
    fun setProgress(
        step: Int = 0,
        time: Int = 0,
        active: Int = 0,
        isAnim: Boolean = false
    ) {
        // Drops a deferred call still pending from an earlier setProgress, so only the latest
        // values are applied.
        mHandler.removeCallbacksAndMessages(null)
        var stepNew = step
        var activeNew = active
        var timeNew = time

        // Clamping keeps every sweep within 180 degrees; -5 becomes 0 and 130 becomes 100.
        if (stepNew < 0) stepNew = 0
        if (stepNew > 100) stepNew = 100
        if (activeNew < 0) activeNew = 0
        if (activeNew > 100) activeNew = 100
        if (timeNew < 0) timeNew = 0
        if (timeNew > 100) timeNew = 100

        // Stored right away, so an immediate redraw shows the final values.
        stepProgress = stepNew
        timeProgress = timeNew
        activeProgress = activeNew

        if (!isAnim) {
            invalidate()
        } else {
            // A running animation is left to finish, and the new values are then applied without
            // animation after its remaining time; for example, 200 ms in gives a 300 ms delay.
            if (animator.isRunning) {
                mHandler.postDelayed(
                    { setProgress(step, time, active, false) },
                    500 - animator.currentPlayTime
                )
            } else {
                // Old listeners are removed so only the newest targets drive the shared animator.
                animator.removeAllUpdateListeners()
                animator.addUpdateListener {
                    // animatedValue runs toward 100, so progress is a fraction up to 1; at 50, a
                    // step target of 75 becomes (75 * 0.5).toInt() = 37.
                    val progress = 0.01f * (it.animatedValue as Int)
                    stepProgress = (stepNew * progress).toInt()
                    timeProgress = (timeNew * progress).toInt()
                    activeProgress = (activeNew * progress).toInt()
                    invalidate()
                }
                animator.start()
            }

        }
    }

    /**
     * This one animator is shared by every call, and the 500 in setProgress's delay matches its
     * duration.
     */
    val animator = ValueAnimator.ofInt(100).apply {
        duration = 500
    }

    /**
     * This only changes the output when sizeType is 2, where it switches between gray tracks and
     * colored progress.
     */
    fun setActive(at: Boolean) {
        isActive = at
        invalidate()
    }
}
