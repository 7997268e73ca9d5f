/*
 * A draggable floating container for the inflated quce layout. Once movement passes the touch
 * slop, it follows the finger within margins of its parent. Shorter presses are treated as clicks,
 * and on release after a drag it slides horizontally to the nearer side edge. The down-position
 * fields link each DOWN to the MOVE events that follow, and each new DOWN cancels the single snap
 * animator so a drag never competes with an unfinished slide.
 */
package com.tormeria.feature.wkvideo.widget

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.hypot

import com.tormeria.feature.wkvideo.R

class QuCeFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These values are recorded at touch-down. Each move is computed against them, so the view's
     * offset equals the total finger travel since the press.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTransX = 0f
    private var downTransY = 0f
    private var isDragging = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Held so that a later press or snap can stop an unfinished slide.
     */
    private var snapAnimator: ValueAnimator? = null

    init {
        // Inflating with attach set to true adds the layout's views directly under this container.
        LayoutInflater.from(context).inflate(R.layout.layout_quce_float, this, true)
        clipChildren = false
        clipToPadding = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downTransX = translationX
                downTransY = translationY
                isDragging = false
                snapAnimator?.cancel()
                // Ancestors may not intercept until UP or CANCEL releases the block, so a
                // scrolling parent cannot take the gesture mid-drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // Below the slop distance the press remains a tap. Once exceeded, the drag flag
                // stays set for the rest of the gesture.
                if (!isDragging && hypot(dx, dy) > touchSlop) isDragging = true
                if (isDragging) {
                    val parentView = parent as? ViewGroup ?: return true
                    val marginPx = dp(12f)
                    val bottomMarginPx = dp(24f)
                    // For example, a 720px-wide parent with a 150px view and a 24px margin gives
                    // maxX 546. The lower bound stops coerceIn below from getting an inverted
                    // range when the parent is smaller than the view.
                    val maxX = (parentView.width - width - marginPx).coerceAtLeast(marginPx)
                    val maxY = (parentView.height - height - bottomMarginPx).coerceAtLeast(bottomMarginPx)
                    // The clamped parent-relative position is converted back to translation by
                    // subtracting the layout origin.
                    val newX = (left + downTransX + dx).coerceIn(marginPx.toFloat(), maxX.toFloat())
                    val newY = (top + downTransY + dy).coerceIn(bottomMarginPx.toFloat(), maxY.toFloat())
                    translationX = newX - left
                    translationY = newY - top
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    snapToEdge()
                    return true
                }
                // A press that never became a drag is sent through performClick, which runs any
                // attached click listener.
                return performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // A cancelled drag still settles against an edge; a cancelled tap produces no
                // click.
                if (isDragging) snapToEdge()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun snapToEdge() {
        val parentView = parent as? ViewGroup ?: return
        val marginPx = dp(12f)
        // The side is chosen by comparing this centre with half the parent's width; on a 720px
        // parent, a centre at 400 goes right.
        val centerX = left + translationX + width / 2f
        val targetX = if (centerX < parentView.width / 2f) marginPx.toFloat()
        else (parentView.width - width - marginPx).toFloat()
        val currentTransX = translationX
        snapAnimator?.cancel()
        // Only translationX animates, from its current value to the edge target minus left, over
        // 260ms while slowing down.
        snapAnimator = ValueAnimator.ofFloat(currentTransX, targetX - left).apply {
            duration = 260L
            interpolator = DecelerateInterpolator()
            addUpdateListener { translationX = it.animatedValue as Float }
            start()
        }
    }

    /**
     * Pixel conversion rounds half up, so 24dp at density 2.0 gives 48px.
     */
    private fun dp(value: Float): Int =
        (value * resources.displayMetrics.density + 0.5f).toInt()
}
