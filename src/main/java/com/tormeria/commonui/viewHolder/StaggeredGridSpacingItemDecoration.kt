package com.tormeria.commonui.viewHolder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing for a staggered grid of spanCount columns: spacing px between columns and rows, also
 * along the outer edges when includeEdge. The column is the one the item was laid out in.
 */
class StaggeredGridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (lp?.isFullSpan == true) {
            if (includeEdge) {
                outRect.left = spacing
                outRect.right = spacing
            }
            outRect.bottom = spacing
            return
        }
        val column = lp?.spanIndex?.takeIf { it >= 0 } ?: position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
