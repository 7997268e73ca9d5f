package com.tormeria.feature.device.dial.ring.view

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.AdapterRingItemBinding

/**
 * Swipe a ring row to the left to uncover its delete button: the row slides at most the button's
 * width and stays open when let go past half of it; one row is open at a time.
 */
class LeftDeleteTouchCallback : ItemTouchHelper.Callback() {
    private var openHolder: RecyclerView.ViewHolder? = null

    private fun rowOf(holder: RecyclerView.ViewHolder) = ((holder as? BaseViewHolder<*>)?.binding as? AdapterRingItemBinding)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, if (rowOf(viewHolder) != null) ItemTouchHelper.LEFT else 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /** A row is never swiped away, only opened. */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = Float.MAX_VALUE

    override fun getSwipeEscapeVelocity(defaultValue: Float) = Float.MAX_VALUE

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val row = rowOf(viewHolder) ?: return
        val width = row.btnDelete.width.toFloat()
        if (isCurrentlyActive) {
            if (openHolder !== viewHolder) resetPreViewHolder()
            row.container.translationX = dX.coerceIn(-width, 0f)
            openHolder = if (dX < -width / 2) viewHolder else null
        } else if (openHolder !== viewHolder) {
            row.container.translationX = dX.coerceIn(-width, 0f)
        }
    }

    /** Closes the row if it is the open one (when it is recycled). */
    fun resetViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder === openHolder) resetPreViewHolder()
    }

    /** Closes the open row. */
    fun resetPreViewHolder() {
        openHolder?.let { rowOf(it)?.container?.translationX = 0f }
        openHolder = null
    }
}
