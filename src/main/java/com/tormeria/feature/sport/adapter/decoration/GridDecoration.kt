package com.tormeria.feature.sport.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap between the rows of a grid (the sport list's category totals): each row but the first
 * keeps a space above it.
 */
class GridDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = (12 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top = space
        }
    }
}
