/*
 * Binds each key side as a titled row that holds a nested list of its operations.
 */
package com.tormeria.module.glasses.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.bean.GlassesKeySide
import com.tormeria.module.glasses.databinding.ItemGlassesKeySideBinding

class GlassesKeySideAdapter : BaseAdapter<GlassesKeySide, ItemGlassesKeySideBinding>(ItemGlassesKeySideBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemGlassesKeySideBinding>,
        item: GlassesKeySide
    ) {
        holder.binding.tvKeySide.text = item.sideType
        // Each bind creates a new GlassesKeyFuncAdapter and a new layout manager for the nested
        // RecyclerView, so a recycled row never keeps the previous side's operation list.
        var adapter = GlassesKeyFuncAdapter()
        adapter.setList(item.operationList)
        holder.binding.rvClickType.layoutManager = LinearLayoutManager(context)
        holder.binding.rvClickType.adapter = adapter
    }
}
