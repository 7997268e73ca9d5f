/*
 * Lets a bottom sheet's nested list scroll before the sheet itself moves by switching the sheet's
 * isDraggable flag during each touch gesture. setBehavior must be called first to supply the
 * BottomSheetBehavior and the RecyclerView; until then every touch passes through unchanged. A
 * move is compared with the y recorded at ACTION_DOWN, and the flag is set before the event
 * reaches the normal dispatch.
 */
package com.tormeria.feature.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ScrollConstrainLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Y of the last ACTION_DOWN in this view's coordinates, truncated to Int; each move is
     * measured against it.
     */
    private var dy = 0
    private var mBehavior: BottomSheetBehavior<ScrollConstrainLayout>? = null
    private var mRecyclerView: RecyclerView? = null

    fun setBehavior(
        mBehavior: BottomSheetBehavior<ScrollConstrainLayout>?, recyclerView: RecyclerView
    ) {
        this.mBehavior = mBehavior
        mRecyclerView = recyclerView
        if (mBehavior != null) {
            mBehavior.state
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dy = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val newY = event.y.toInt()
                val fy = newY - dy
                // A collapsed sheet stays draggable in either direction, so an upward swipe can
                // still expand it. Otherwise, with down at y=300, a move to 340 gives fy=40 and
                // the sheet drags only if the list cannot scroll up, while a move to 260 gives
                // fy=-40 and the list takes the gesture.
                if (mBehavior != null && mBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior!!.isDraggable = true
                } else {
                    if (mBehavior != null) {
                        // Drag the sheet only when pulling down and the list is already at its top
                        mBehavior!!.isDraggable =
                            fy >= 0 && mRecyclerView?.canScrollVertically(
                                -1
                            ) != true
                    }
                }
            }

            // Lifting the finger makes the sheet draggable again, so the next gesture starts from
            // the default.
            MotionEvent.ACTION_UP -> {
                if (mBehavior != null) {
                    if (mBehavior != null) mBehavior!!.isDraggable = true
                }
            }
        }
        // Every event is still forwarded to the children; this method only changes isDraggable.
        return super.dispatchTouchEvent(event)
    }
}
