/*
 * Makes a view follow touch drags inside its parent and, on release, optionally slides it to the
 * nearer left or right edge. The caller feeds each MotionEvent into Builder.dragView. ACTION_DOWN
 * records the view and finger start positions and the parent size. ACTION_MOVE places the view at
 * its start position plus the finger's raw displacement, clamped to bounds. ACTION_UP starts the
 * edge animation and fires the click callback if the touch lasted under 150 ms. MoveAnimator steps
 * the view toward its target by reposting itself on a main-looper Handler until 400 ms have
 * elapsed. The clamp bounds are only set on ACTION_DOWN, so a drag has to begin with one.
 */
package com.tormeria.module.gpt.view

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.base.BaseCallback

class DragController {

    /**
     * Auxiliary view movement
     */
    private class MoveAnimator : Runnable {
        private var mView: View? = null
        private val handler = Handler(Looper.getMainLooper())
        private var startingTime: Long = 0
        private var destinationX = 0f
        private var destinationY = 0f

        fun start(view: View, x: Float, y: Float) {
            this.mView = view
            destinationX = x
            destinationY = y
            startingTime = System.currentTimeMillis()
            handler.post(this)
        }

        /**
         * Progress is elapsed time divided by 400, capped at 1, and each step moves that fraction
         * of the remaining distance. For example, at 100 ms progress is 0.25, so a view at x=500
         * heading to 10 moves by -122.5 to 377.5. At progress 1 it lands exactly on the target and
         * stops reposting. If the root view has no parent, it stops without reposting.
         */
        override fun run() {
            mView?.let { mView ->
                mView.rootView?.let { rootView ->
                    if (rootView.parent != null) {
                        val progress =
                            Math.min(1.0f, (System.currentTimeMillis() - startingTime) / 400f)
                        val deltaX = (destinationX - mView.x) * progress
                        val deltaY = (destinationY - mView.y) * progress
                        this.move(deltaX, deltaY)
                        if (progress < 1) {
                            handler.post(this)
                        }
                    }
                }
            }
        }

        /**
         * Removes any pending step. It runs on every ACTION_DOWN so an unfinished slide does not
         * fight the finger.
         */
        fun stop() {
            handler.removeCallbacks(this)
        }

        private fun move(deltaX: Float, deltaY: Float) {
            mView?.let { mView ->
                mView.x += deltaX
                mView.y += deltaY
            }
        }

    }


    /**
     * Builder that makes a view draggable
     */
    class Builder {
        private var mView: View? = null
        private var mMoveAnimator: MoveAnimator? = null
        /**
         * Holds the parent width minus the view width, which is the largest x that keeps the view
         * inside the parent.
         */
        private var mScreenWidth = 0
        private var mScreenHeight = 0
        private var mOriginalX = 0f
        private var mOriginalY = 0f
        private var mOriginalRawX = 0f
        private var mOriginalRawY = 0f
        private var mMinY = 0f
        private var isNearestLeft = true
        private var mLastTouchDownTime: Long = 0
        private var mAutoMoveToEdge = true
        private val delay: Long = 150
        private val MIN_X = 10f
        private val DEFAULT_MARGIN = 10f

        /**
         * 最大高度
         */
        private var mMaxY = 0f
        private var mPortraitY = 0f

        constructor(view: View) {
            mView = view
            mMoveAnimator = MoveAnimator()
        }

        /**
         * Returns this so the call can be chained. Action values other than down, move and up are
         * ignored.
         */
        fun dragView(event: MotionEvent): Builder {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initTouchDown(event)
                }

                MotionEvent.ACTION_MOVE -> updateViewPosition(event)

                MotionEvent.ACTION_UP -> {
                    clearPortraitY()
                    if (mAutoMoveToEdge) {
                        moveToEdge()
                    }
                    // Click detection uses time only. An up within 150 ms of the down counts as a
                    // click even if the finger moved, and it fires after the edge slide has
                    // started.
                    if (isOnClickEvent()) {
                        mClick?.callback(0, true)
                    }
                }
            }
            return this
        }

        /**
         * 初始化数据
         *
         * @param ev ev
         */
        private fun initTouchDown(ev: MotionEvent) {
            //记录按下时候的坐标
            changeOriginalTouchParams(ev)
            updateSize()
            mMoveAnimator?.stop()
        }

        private fun updateSize() {
            val parent = (mView?.parent as ViewGroup?)
            parent?.let {
                // This is recomputed on every down, so parent resizes are picked up for the width
                // bound.
                mScreenWidth = parent.width - mView!!.width
                mScreenHeight = parent.height
                // A value given through setMaxY is kept. Zero means unset and falls back to the
                // parent height minus the view height.
                if (mMaxY == 0f) {
                    // For example, a parent 2000 high with a view 150 high gives mMaxY 1850. Once
                    // nonzero it is not recomputed on later downs.
                    mMaxY = (mScreenHeight - mView!!.height).toFloat()
                }
            }
        }

        /**
         * 记录最初坐标
         *
         * @param event event
         */
        private fun changeOriginalTouchParams(event: MotionEvent) {
            // These positions are the base that every ACTION_MOVE offset is added to, so the view
            // keeps its grab point instead of jumping under the finger.
            mOriginalX = mView!!.x
            mOriginalY = mView!!.y
            mOriginalRawX = event.rawX
            mOriginalRawY = event.rawY
            mLastTouchDownTime = System.currentTimeMillis()
        }

        /**
         * 清空Y值记录
         */
        private fun clearPortraitY() {
            mPortraitY = 0f
        }

        /**
         * 实时改变坐标
         *
         * @param event event
         */
        private fun updateViewPosition(event: MotionEvent) {
            //限制不可超出屏幕宽度
            var desX = mOriginalX + (event.rawX - mOriginalRawX)
            // Going below 0 snaps to MIN_X (10), not 0. Going past mScreenWidth snaps to
            // mScreenWidth minus 10. For example, a parent 1080 wide with a view 200 wide gives
            // mScreenWidth 880, so dragging to 900 yields 870.
            if (desX < 0) {
                desX = MIN_X
            }
            if (desX > mScreenWidth) {
                desX = mScreenWidth - MIN_X
            }
            mView!!.x = desX

            // Y is clamped to the range mMinY to mMaxY. Without setMinY the lower bound is 0.
            var desY = mOriginalY + (event.rawY - mOriginalRawY)

            //限制不可超出屏幕高度
            if (desY < mMinY) {
                desY = mMinY
            }
            if (desY > mMaxY) {
                desY = mMaxY
            }
            mView!!.y = desY
        }

        /**
         * 判断停靠位置
         *
         * @return 是否应该停靠在左侧
         */
        private fun isNearestLeft(): Boolean {
            // Integer division of the width bound, so 880 gives 440. A view at x=439 goes left and
            // one at 440 goes right. The result is also kept in the isNearestLeft field.
            val middle = mScreenWidth / 2
            isNearestLeft = mView!!.x < middle
            return isNearestLeft
        }

        /**
         * 移动至边缘
         */
        private fun moveToEdge() {
            // The landscape flag is always passed as false from this path.
            moveToEdge(isNearestLeft(), false)
        }

        /**
         * 移动到边缘
         *
         * @param isLeft      是否左边
         * @param isLandscape 是否横屏
         */
        private fun moveToEdge(isLeft: Boolean, isLandscape: Boolean) {
            //X轴坐标
            val desX = if (isLeft) DEFAULT_MARGIN else mScreenWidth - DEFAULT_MARGIN
            //Y轴坐标
            var desY = mView!!.y
            if (!isLandscape && mPortraitY != 0f) {
                desY = mPortraitY
                clearPortraitY()
            }

            // The final y is clamped to the range 0 to parent height minus view height, regardless
            // of mMinY and mMaxY. The target x is DEFAULT_MARGIN (10) on the left or mScreenWidth
            // minus 10 on the right.
            desY = Math.max(0f, desY)
            desY = Math.min(desY, (mScreenHeight - mView!!.height).toFloat())
            mMoveAnimator?.start(mView!!, desX, desY)
        }


        /**
         * 判断是否是点击事件
         *
         * @return true 点击事件，false 其他事件
         */
        private fun isOnClickEvent(): Boolean {
            // A touch counts as a click when the up comes less than delay (150 ms) after the down.
            return System.currentTimeMillis() - mLastTouchDownTime < delay
        }

        /**
         * 点击事件
         */
        private var mClick: BaseCallback<Boolean>? = null

        /**
         * The callback is invoked only from ACTION_UP, with 0 and true.
         */
        fun dealClickEvent(click: BaseCallback<Boolean>): Builder {
            this.mClick = click
            return this
        }

        /***
         * 最大高度
         *
         * @param maxY 最大高度
         * @return Builder
         */
        fun setMaxY(maxY: Float): Builder {
            // A nonzero value stops updateSize from replacing it. Passing 0 restores the
            // parent-derived default on the next down.
            this.mMaxY = maxY
            return this
        }

        /***
         * 最小高度
         *
         * @param minY 最小高度
         * @return Builder
         */
        fun setMinY(minY: Float): Builder {
            // Applied only during ACTION_MOVE. The edge slide clamps y to the range 0 to parent
            // height minus view height instead.
            this.mMinY = minY
            return this
        }

        /**
         * With false, the view stays exactly where it was released and only the click check runs
         * on ACTION_UP.
         */
        fun autoMoveToEdge(autoMoveToEdge: Boolean): Builder {
            this.mAutoMoveToEdge = autoMoveToEdge
            return this
        }

        /***
         * 释放资源
         */
        fun destroy() {
            // Cancels pending animation steps only. The view reference and the click callback are
            // left in place.
            mMoveAnimator!!.stop()
        }
    }

}
