/*
 * Draws a circular progress indicator: percentage text in the centre, a full background circle,
 * and an arc that starts at twelve o'clock, sweeps clockwise over percent of 360 degrees and is
 * stroked with a linear gradient. Setting percent refreshes the text and calls update, which
 * computes the target sweep and, when animation is on, runs an ObjectAnimator that drives
 * setDrawDegree from 0 up to that sweep over 1200 ms. onLayout stores the size that onDraw uses
 * for centre and radius. Colours and stroke widths come from XML attributes, which are read in
 * init before the paints are built from them.
 */
package com.tormeria.howear.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.tormeria.howear.R
import com.tormeria.howear.util.ScreenUtils

/**
 * A Circular GradientProgress
 */
class GradientProgress constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {
    /**
     * Two dp in pixels, taken off the radius so the round-capped stroke stays inside the view
     * bounds.
     */
    private val padding: Int = ScreenUtils.dip2px(getContext(), 2f)
    private val TAG = GradientProgress::class.java.simpleName
    /**
     * 笔，进度条画笔
     * 文本画笔。
     */
    private var mBgPaint: Paint? = null
    private var mProgressPaint: Paint? = null
    private var mTextPaint: Paint? = null
    /**
     * 控件宽度和高度
     */
    private var mHeight = 0
    private var mWidth = 0
    /**
     * 进度默认值为0
     * 返回当前进度
     *
     * @return 当前进度
     */
    /**
     * 设置当前进度
     */
    var percent = 0
        set(percent) {
            field = percent
            // The value is not clamped, so the text shows exactly what was passed.
            percentText = "$percent%"
            update()
        }
    /**
     * 总进度角度，通过进度比例计算出来
     * 当前进度角度
     */
    private var progressDegree = 0f
    /**
     * drawDegree is the sweep currently shown while animating; progressDegree is the target sweep.
     */
    private var drawDegree = 0f
    /**
     * 外环背景色
     * 起始颜色
     * 终止颜色
     */
    private var bgColor = 0
    private var startColor = 0
    private var endColor = 0
    /**
     * 背景和进度条的宽度
     */
    private var bgWidth = 0f
    private var progressWidth = 0f
    /**
     * 起始角度
     */
    private var startDegree = 0
    /**
     * 屏幕显示的文字
     */
    private var percentText = "$percent%"
    /**
     * 为true的时候会有从0到现在进度的动画效果
     * 初始化状态下，有动画
     */
    private var openAnimation = true
    /**
     * 动画
     */
    private var animate: ObjectAnimator? = null
    /**
     * 控制圆弧渐变的位置
     * 进度圆弧终点的x坐标
     * 进度圆弧终点的y坐标
     */
    private var xP = 0f
    private var yP = 0f
    /**
     * Reused on every draw to receive the PathMeasure results, so no arrays are allocated per
     * frame.
     */
    private val pos = FloatArray(2)
    private val tan = FloatArray(2)

    /**
     * Runs after the property initializers above. Without attrs, the colours stay 0 (transparent)
     * and the widths stay 0 when the paints are built.
     */
    init {
        if (attrs != null) {
            retrieveAttributes(attrs)
        }
        initPaint()
    }

    /**
     * 使用代码进行初始化control的时候使用这个方法
     */
    constructor(context: Context) : this(context, null) {}

    /**
     * 使用XML进行控件初始化的时候，使用这个方法
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * 读取设定参数
     *
     * @param attrs Set
     */
    private fun retrieveAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GradientProgress)
        // The fallback colours apply only when the XML leaves the attribute unset.
        bgColor = a.getColor(R.styleable.GradientProgress_bg_color, Color.parseColor("#00BBFF"))
        startColor = a.getColor(R.styleable.GradientProgress_start_color, Color.parseColor("#04BCFF"))
        endColor = a.getColor(R.styleable.GradientProgress_end_color, Color.parseColor("#61D6FE"))
        startDegree = a.getInt(R.styleable.GradientProgress_the_point_angle, 0)
        // getDimension returns pixels, so these 5 and 10 fallbacks are pixels, not dp.
        bgWidth = a.getDimension(R.styleable.GradientProgress_bgwidth, 5f)
        progressWidth = a.getDimension(R.styleable.GradientProgress_pgwidth, 10f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //中心点
        val xCenter = mWidth / 2
        val yCenter = mHeight / 2
        Log.i(TAG, "mWidth $mWidth")
        Log.i(TAG, "mHeight $mHeight")
        Log.i(TAG, "width " + getWidth())
        Log.i(TAG, "height " + getHeight())
        val fontMetrics = mTextPaint!!.fontMetrics
        val top = fontMetrics.top//为基线到字体上边框的距离
        val bottom = fontMetrics.bottom //为基线到字体下边框的距离

        // Centres the text box on yCenter; for example, with top -28 and bottom 8 the baseline is
        // yCenter + 18 - 8 = yCenter + 10, so the box spans yCenter - 18 to yCenter + 18.
        val baseLineY = yCenter + (bottom - top) / 2 - bottom //基线中间点的y轴计算公式
        if (canvas != null) {
            canvas.drawText(percentText, xCenter.toFloat(), baseLineY, mTextPaint!!)
        }
        //半径
        val r = (if (mHeight > mWidth) xCenter.toFloat() else yCenter.toFloat()) - progressWidth / 2 - padding
        //内层圆形背景
        if (canvas != null) {
            canvas.drawCircle(xCenter.toFloat(), yCenter.toFloat(), r, mBgPaint!!)
        }

        //绘制进度圆弧，这里是线性渐变
        val mRect = RectF(xCenter.toFloat() - r, yCenter.toFloat() - r, xCenter.toFloat() + r, yCenter.toFloat() + r)
        val path = Path()
        if (openAnimation) {
            // On Android's canvas, 0 degrees points to three o'clock and positive sweeps go
            // clockwise, so 270 starts the arc at the top.
            path.addArc(mRect, 270f, drawDegree)
        } else {
            //无动画效果
            path.addArc(mRect, 270f, progressDegree)
        }
        val measure = PathMeasure(path, false)
        // get a pos and tan
        measure.getPosTan(measure.length, pos, tan)
        xP = pos[0]
        yP = pos[1]
        val gradient = LinearGradient(xCenter.toFloat(), yCenter.toFloat() - r, xP, yP, startColor, endColor, Shader.TileMode.CLAMP)
        // The shader is rebuilt on every draw because the tip moves as the sweep changes.
        mProgressPaint!!.shader = gradient
        if (canvas != null) {
            canvas.drawPath(path, mProgressPaint!!)
        }
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        //外层圆弧画笔
        mBgPaint = Paint()
        mBgPaint!!.color = bgColor
        mBgPaint!!.isAntiAlias = true//抗锯齿
        mBgPaint!!.strokeWidth = bgWidth//画笔宽度
        mBgPaint!!.style = Paint.Style.STROKE
        mBgPaint!!.strokeCap = Paint.Cap.ROUND //圆角笔触

        //进度圆弧画笔
        mProgressPaint = Paint()
        mProgressPaint!!.color = startColor
        mProgressPaint!!.isAntiAlias = true//抗锯齿
        mProgressPaint!!.strokeWidth = progressWidth//画笔宽度
        mProgressPaint!!.style = Paint.Style.STROKE
        mProgressPaint!!.strokeCap = Paint.Cap.ROUND //圆角笔触

        //百分比数字
        mTextPaint = Paint()
        mTextPaint!!.isAntiAlias = true
        mTextPaint!!.strokeWidth = 3f
        mTextPaint!!.textAlign = Paint.Align.CENTER
        mTextPaint!!.textSize = 30f
        mTextPaint!!.color = Color.BLACK
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // onDraw depends on these values, so nothing meaningful is drawn before the first layout.
        mWidth = right - left
        mHeight = bottom - top
    }

    /**
     * 更新控件
     */
    fun update() {
        // For example, percent 25 gives 360 * 0.25 = 90 degrees.
        progressDegree = 360 * (percent / 100.0f)
        // Resets the sweep so each update animates from zero. With animation off, onDraw reads
        // progressDegree instead.
        drawDegree = 0.0f
        if (openAnimation) {
            //这里最好先取消之前的动画，因为可能界面上会频繁的进行进度更新
            if (animate != null) animate!!.cancel()
            // The animator finds setDrawDegree through the property name "drawDegree", so that
            // method must keep this name and stay public.
            animate = ObjectAnimator.ofFloat(this, "drawDegree", progressDegree)
            animate!!.duration = 1200
            animate!!.start()
        }
        invalidate()
    }

    /**
     * 动画方法
     *
     * @param degree animData
     */
    fun setDrawDegree(degree: Float) {
        // Called on every animation frame; invalidate schedules the redraw with the new sweep.
        drawDegree = degree
        invalidate()
    }
}
