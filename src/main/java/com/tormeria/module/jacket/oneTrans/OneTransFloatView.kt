/*
 * Draggable floating button shown in an application overlay window through WindowManager. The show
 * and hide methods add and remove the view, and isShow keeps either one from acting twice. Touch
 * handling moves the window during a drag, snaps it to the left or right edge on release, and
 * reports taps and 2-second presses to a OneTransClickListener. Each event saves its raw screen
 * position in x and y. onTouchEvent, the long-click runnable and updateViewPosition all compare
 * that position with the DOWN point in startX and startY.
 */
package com.tormeria.module.jacket.oneTrans

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.tormeria.common.log.LogUtils
import com.tormeria.module.jacket.R

class OneTransFloatView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var imgId = R.drawable.ic_one_trans_float
    /**
     * This is the tolerance in pixels on each axis within which a press still counts as a click or
     * a long click.
     */
    private val controlledSpace = 20

    private val windowManagerParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    private var windowManager: WindowManager? = null
    private var mTouchX = 0f
    private var mTouchY = 0f
    /**
     * These hold the raw screen coordinates of the latest touch event, updated on every event.
     */
    private var x = 0f
    private var y = 0f

    /**
     * This is the raw screen position at DOWN, used as the reference for drag offsets and for the
     * click tolerance.
     */
    private var startX = 0
    private var startY = 0

    /**
     * This is the window position at DOWN. Each move adds the finger's offset to it.
     */
    private var initialX = 0
    private var initialY = 0

    private var screenWidth = 0
    private var mClickListener: OneTransClickListener? = null

    /**
     * This is true while the view is attached to the window manager.
     */
    private var isShow = false
    private val mHandler = Handler(Looper.getMainLooper())
    private var mLongClickFired = false
    /**
     * The runnable runs on the main looper and checks the latest touch position when it fires. If
     * the finger has moved 20 px or more on either axis, no long click is reported. Setting
     * mLongClickFired stops the following UP from also reporting a click.
     */
    private val mLongClickRunnable = Runnable {
        if (Math.abs(x - startX) < controlledSpace && Math.abs(y - startY) < controlledSpace) {
            mLongClickFired = true
            mClickListener?.onLongClick(this@OneTransFloatView)
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // 获取WindowManager
        windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The width is read once, at construction, and is used on release to choose the edge to
        // snap to.
        screenWidth = windowManager!!.defaultDisplay.width

        // 设置LayoutParams(全局变量）相关参数
        setImageResource(imgId)

        // An application overlay window needs the draw-over-other-apps permission before show()
        // calls addView.
        windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY //设置window type
        windowManagerParams.format = PixelFormat.RGBA_8888 // 设置图片格式，效果为背景透明
        // With these flags the button never takes key focus, and touches outside it pass to the
        // windows behind.
        windowManagerParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        windowManagerParams.gravity = Gravity.LEFT or Gravity.TOP //调整悬浮窗口至左上角

        //以屏幕左上角为原点，设置x、y初始值，相对于gravity
        windowManagerParams.x = 0
        // The window starts at the left edge, 200 px below the top.
        windowManagerParams.y = 200

        // 设置悬浮窗口长宽数据
        windowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        x = event.rawX
        y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This snapshot of the window position is the base for every move and for the
                // final vertical position.
                initialX = windowManagerParams.x
                initialY = windowManagerParams.y

                mTouchX = event.x
                mTouchY = event.y
                startX = event.rawX.toInt()
                startY = event.rawY.toInt()
                // A long click fires 2000 ms after DOWN unless UP or CANCEL removes the runnable first.
                mLongClickFired = false
                mHandler.postDelayed(mLongClickRunnable, 2000)
            }
            MotionEvent.ACTION_MOVE -> {
                updateViewPosition()
            }
            MotionEvent.ACTION_CANCEL -> {
                mHandler.removeCallbacks(mLongClickRunnable)
            }
            MotionEvent.ACTION_UP -> {
                mHandler.removeCallbacks(mLongClickRunnable)
                // A release within 20 px of DOWN on both axes counts as a click, even after a
                // drag, unless a long click already fired.
                if (!mLongClickFired && Math.abs(x - startX) < controlledSpace && Math.abs(y - startY) < controlledSpace) {
                    mClickListener?.onClick(this@OneTransFloatView)
                }
                LogUtils.i("tag", "x=$x startX+$startX y=$y startY=$startY")
                // For example, with screenWidth 1080, a release at x=600 is past 540, so the
                // window goes to 1080 minus the view width. A release at 540 or less goes to 0.
                windowManagerParams.x = if (x <= screenWidth / 2) 0 else screenWidth - width
                // The vertical position keeps the dragged offset. Only the horizontal position
                // snaps.
                windowManagerParams.y = initialY + (y - startY).toInt()
                windowManager!!.updateViewLayout(this, windowManagerParams)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 隐藏view
     */
    fun hide() {
        if (isShow) {
            // The isShow check avoids removing a view that is not attached.
            windowManager!!.removeView(this)
            isShow = false
        }
    }

    /**
     * 显示view
     */
    fun show() {
        if (!isShow) {
            windowManager!!.addView(this, windowManagerParams)
            isShow = true
        }
    }

    fun isShow(): Boolean {
        return isShow
    }

    /**
     * This custom overload is separate from View.setOnClickListener(View.OnClickListener) and
     * replaces any earlier OneTransClickListener.
     */
    fun setOnClickListener(l: OneTransClickListener?) {
        mClickListener = l
    }

    /**
     * 更新FloatView在屏幕的位置
     */
    private fun updateViewPosition() {
        //更新浮动窗口位置参数
        windowManagerParams.x = initialX + (x - startX).toInt()
        windowManagerParams.y = initialY + (y - startY).toInt()
        //刷新显示
        windowManager!!.updateViewLayout(this, windowManagerParams)
    }

    /**
     * onClick fires on a release within tolerance. onLongClick fires after a 2000 ms hold within
     * tolerance.
     */
    interface OneTransClickListener {
        fun onClick(view: View)
        fun onLongClick(view: View)
    }
}
