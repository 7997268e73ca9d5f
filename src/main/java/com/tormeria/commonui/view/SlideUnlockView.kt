/*
 * Lets the user drag a slider image to the right and calls the unlock callback once the drag from
 * the starting touch covers the view width minus 50 dp. The touch listener moves the slider by
 * changing its left margin, unlock() fires the callback at most once until setVisibility(VISIBLE)
 * clears the flag, and on release scrollToLeft animates the margin back to zero. An arrow frame
 * animation runs while the view is visible and stops when it is set to GONE.
 */
package com.tormeria.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tormeria.commonui.databinding.LayoutViewSlideUnlockBinding
import com.tormeria.commonui.utils.UIHelper

/**
 * 滑动解锁
 */
class SlideUnlockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    FrameLayout(context, attrs, style) {
    private var mMaxDis = 0
    private var mIsUnLocked = false
    private var mLastX = 0
    private var mActionDownX = 0
    private val arrowAnim: AnimationDrawable

    private val mTouchListener = OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (mIsUnLocked) {
                    // Returning false on a down after unlocking means the slider gets no further
                    // events for that gesture.
                    return@OnTouchListener false
                }
                mLastX = event.rawX.toInt()
                mActionDownX = event.rawX.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val dis = event.rawX.toInt() - mLastX
                val actionDis = event.rawX.toInt() - mActionDownX
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // Each move adds only the change since the previous event, while actionDis
                // measures the total drag since the down.
                params.setMargins(params.leftMargin + dis, params.topMargin, params.rightMargin, params.bottomMargin)
                view.layoutParams = params
                mLastX = event.rawX.toInt()
                if (actionDis >= mMaxDis) {
                    unlock()
                }
            }

            // The slider springs back on release or cancel, even after unlocking.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollToLeft(view)
            else -> {}
        }
        true
    }

    private val mBinding: LayoutViewSlideUnlockBinding = LayoutViewSlideUnlockBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        mBinding.ivSlider.setOnTouchListener(mTouchListener)
        arrowAnim = mBinding.ivAnim.background as AnimationDrawable
        arrowAnim.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a width of 1000 px at a density of 3, the threshold is 1000 - 150 = 850 px.
        mMaxDis = w - UIHelper.dp2px(50f)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> {
                arrowAnim.start()
                mIsUnLocked = false
            }

            View.GONE -> arrowAnim.stop()
        }
    }

    private fun unlock() {
        // The flag keeps repeated moves past the threshold from calling onUnlock more than once.
        if (!mIsUnLocked) {
            mIsUnLocked = true
            mCallback?.onUnlock()
        }
    }

    private fun scrollToLeft(v: View) {
        val startMargin = (v.layoutParams as MarginLayoutParams).leftMargin
        // A single value animates from 0 up to startMargin, so subtracting it walks the margin
        // back: with startMargin 300, an animated value of 120 puts the slider at 180 and the end
        // value puts it at 0.
        val animator = ValueAnimator.ofInt(startMargin)
        animator.duration = 200
        animator.addUpdateListener { animation: ValueAnimator ->
            val margin = startMargin - (animation.animatedValue as Int)
            val params = v.layoutParams as MarginLayoutParams
            params.leftMargin = margin
            v.layoutParams = params
        }
        animator.start()
    }

    private var mCallback: UnlockCallback? = null
    fun setCallback(callback: UnlockCallback) {
        mCallback = callback
    }

    interface UnlockCallback {
        fun onUnlock()
    }
}
