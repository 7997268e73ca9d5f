package com.tormeria.feature.device.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the device management grid be reordered by dragging a device over another, which the
 * adapter's onItemMove saves. The add tile stays first: it is not dragged, and nothing is dropped on
 * it. Tiles are not swiped away.
 */
class DeviceItemTouchHelperCallback(private val adapter: DeviceManagementAdapter) : ItemTouchHelper.Callback() {

    private fun isAdd(holder: RecyclerView.ViewHolder) =
        holder.bindingAdapterPosition == RecyclerView.NO_POSITION ||
            adapter.getItem(holder.bindingAdapterPosition).itemType == DeviceManagementItem.TYPE_ADD

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (isAdd(viewHolder)) return 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        if (isAdd(target)) return false
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
