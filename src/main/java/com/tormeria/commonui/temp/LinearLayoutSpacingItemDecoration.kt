/*
 * A RecyclerView decoration that spaces items in a single row or column. Each spacing value is
 * halved and applied to both sides of every item, so neighbouring halves add up to the full gap.
 * The first item and the item at index mSpanCount - 1 get the full value on their outer edge.
 */
package com.tormeria.commonui.temp

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LinearLayoutSpacingItemDecoration(
    private val mSpanCount: Int,
    val type: Int,
    rowSpacing: Int = 0,
    lineSpacing: Int = 0
) :
    RecyclerView.ItemDecoration() {

    /**
     * Integer division drops odd remainders. For example, 9 becomes 4 per side, which gives gaps
     * of 8.
     */
    private val mRowSpacing = rowSpacing / 2
    private val mLineSpacing = lineSpacing / 2

    companion object {
        const val VERTICAL_TYPE = 1
        const val HORIZONTAL_TYPE = 2
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Any type other than the two constants leaves outRect unchanged.
        when (type) {
            VERTICAL_TYPE -> {
                if (itemPosition == 0) {
                    outRect.top = mLineSpacing * 2
                } else {
                    outRect.top = mLineSpacing
                }
                // mSpanCount acts as the item count here. With 3 items and lineSpacing 10, the
                // tops are 10, 5, 5 and the bottoms are 5, 5, 10, so every gap and edge is 10.
                if (itemPosition == mSpanCount - 1) {
                    outRect.bottom = mLineSpacing * 2
                } else {
                    outRect.bottom = mLineSpacing
                }
                outRect.left = mRowSpacing
                outRect.right = mRowSpacing
            }

            HORIZONTAL_TYPE -> {
                if (itemPosition == 0) {
                    outRect.left = mRowSpacing * 2
                } else {
                    outRect.left = mRowSpacing
                }
                if (itemPosition == mSpanCount - 1) {
                    outRect.right = mRowSpacing * 2
                } else {
                    outRect.right = mRowSpacing
                }
                outRect.top = mLineSpacing
                outRect.bottom = mLineSpacing
            }
        }
    }
}
