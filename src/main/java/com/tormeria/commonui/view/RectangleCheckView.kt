/*
 * Places its TouchMoveView children in a column centered both ways, and pulls a child back inside
 * a rounded rectangle inset by paddings when the child reports a touch release. onViewAdded wires
 * each TouchMoveView to touchUpListener and schedules arrangeChildren, and onLayout arranges again
 * whenever the bounds change. detection either projects a child corner onto a corner arc or clamps
 * the child into the padded rectangle, animates it there, and notifies the listener later.
 * setSizeInfo only stores values, so they apply from the next arrangement or detection.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * 只处理TouchMoveView子View的自定义边界检测View
 */
class RectangleCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var paddings: Int = 0
    private var radius: Int = 0
    private var verticalSpacing: Int = 0
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Children of other types are laid out by FrameLayout but never arranged or checked.
        if (child is TouchMoveView) child.setOnTouchUpListener(touchUpListener)
        // Posted because arrangement reads child heights, which are 0 before measuring; if the
        // view has no size yet, onLayout arranges later.
        post { arrangeChildren() }
    }

    private val touchUpListener = object : TouchMoveView.OnTouchUpListener {
        override fun onUp(childView: View) {
            detection(childView)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            arrangeChildren()
        }
    }

    fun arrangeChildren() {
        if (width == 0 || height == 0) {
            return
        }
        // Children that are GONE or not a TouchMoveView stay where FrameLayout put them.
        val children = children
            .filter { it.visibility != View.GONE && it is TouchMoveView }
            .toList()
        if (children.isEmpty()) {
            return
        }
        val totalChildrenHeight = children.sumOf { it.height.toDouble() }.toFloat()
        val totalSpacing = verticalSpacing * (children.size - 1)
        // For example, height 1000, paddings 20, two children of height 100 and spacing 30 leave
        // 1000 - 40 - 200 - 30 = 730, so the tops are 20 + 365 = 385 and 515. When the children
        // overflow, the remainder is clamped to 0 and the column starts at the top padding.
        val remainingSpace = (height - paddings * 2 - totalChildrenHeight - totalSpacing)
            .coerceAtLeast(0f)
        var currentY = paddings + remainingSpace / 2
        for (child in children) {
            child.x = (width - child.width) / 2f
            child.y = currentY
            currentY += child.height + verticalSpacing
        }
    }

    fun setSizeInfo(padding: Int, roundRadius: Int, spacing: Int) {
        paddings = padding
        radius = roundRadius
        verticalSpacing = spacing
    }

    fun detection(childView: View) {
        if (width == 0 || height == 0) {
            return
        }
        val x = childView.x
        val y = childView.y
        val childW = childView.width.toFloat()
        val childH = childView.height.toFloat()
        var newX = x
        var newY = y

        val l = paddings.toFloat()
        val t = paddings.toFloat()
        val r = (width - paddings).toFloat()
        val b = (height - paddings).toFloat()

        // This is the allowed distance from each corner circle's center, and it is never negative.
        val positiveRadius = (radius - paddings).coerceAtLeast(0).toFloat()

        // 左上角
        if (x < radius && y < radius) {
            // The child's top-left point moves onto the arc when it lies beyond positiveRadius.
            // With radius 40, paddings 10 and the child at (0, 0), the distance is about 56.6 > 30
            // and the angle -135 degrees, so the child goes to about (18.8, 18.8).
            val cx = radius.toFloat()
            val cy = radius.toFloat()
            val dist = hypot((x - cx), (y - cy))
            if (dist > positiveRadius) {
                val angle = atan2((y - cy), (x - cx))
                val getCos = cos(angle) * positiveRadius
                newX = cx + getCos
                newY = cy + sin(angle) * positiveRadius
            }
            // 右上角
        } else if (x + childW > width - radius && y < radius) {
            // The other corners test the child's corner that faces that view corner, then subtract
            // childW or childH so x and y stay the child's top-left.
            val cx = width - radius
            val cy = radius
            val dist = hypot((x + childW - cx).toDouble(), (y - cy).toDouble()).toFloat()
            if (dist > positiveRadius) {
                val angle = atan2((y - cy), (x + childW - cx))
                newX = cx + cos(angle) * positiveRadius - childW
                newY = cy + sin(angle) * positiveRadius
            }
            // 左下角
        } else if (x < radius && y + childH > height - radius) {
            val cx = radius
            val cy = height - radius
            val dist = hypot((x - cx), (y + childH - cy)).toFloat()
            if (dist > positiveRadius) {
                val angle = atan2((y + childH - cy), (x - cx))
                newX = cx + cos(angle) * positiveRadius
                newY = cy + sin(angle) * positiveRadius - childH
            }
            // 右下
        } else if (x + childW > width - radius && y + childH > height - radius) {
            val cx = (width - radius).toFloat()
            val cy = (height - radius).toFloat()
            val dist = hypot(x + childW - cx, y + childH - cy)
            if (dist > positiveRadius) {
                val angle = atan2(y + childH - cy, x + childW - cx)
                newX = cx + cos(angle) * positiveRadius - childW
                newY = cy + sin(angle) * positiveRadius - childH
            }
        } else {
            // Outside the corners the child is clamped into the padded rectangle; coerceAtLeast
            // keeps the range valid when the child is larger, pinning it to the left or top
            // padding.
            newX = x.coerceIn(l, (r - childW).coerceAtLeast(l))
            newY = y.coerceIn(t, (b - childH).coerceAtLeast(t))
        }
        // The animation starts only when the target differs by more than 0.01 px on either axis.
        if (abs(newX - x) > 0.01f || abs(newY - y) > 0.01f) {
            childView.animate().setDuration(300)
                .x(newX)
                .y(newY)
                .setInterpolator(FastOutSlowInInterpolator())
                .start()
        }
        // This fires whether or not the child moved, 500 ms later, after the 300 ms animation has
        // ended.
        postDelayed({ onUpLister?.onUp() }, 500)
    }

    interface OnUpListener {
        fun onUp()
    }

    private var onUpLister: OnUpListener? = null

    fun setOnUpListener(onUpListener: OnUpListener) {
        onUpLister = onUpListener
    }
}
