/*
 * Binds one row for each category, with a title and a nested three-column grid of the category's
 * apps drawn by AppMarketItemAdapter. A tap on the title and a tap on an app are both passed to
 * callback.
 */
package com.tormeria.feature.device.appmarket.adpater

import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.network.entity.device.AppMarketCategory
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemAppMarketAppBinding

class AppMarketAppAdapter :
    BaseAdapter<AppMarketCategory, ItemAppMarketAppBinding>(
        ItemAppMarketAppBinding::inflate
    ) {
    interface OnClickCallback {
        fun onItemClick(id: Long)

        fun onItemMoreClick(labelId: Int, labelName: String)
    }

    /**
     * While this is null, title and app taps do nothing.
     */
    var callback: OnClickCallback? = null

    override fun convert(holder: BaseViewHolder<ItemAppMarketAppBinding>, item: AppMarketCategory) {
        holder.binding.tvTitle.text = item.labelName
        // A new layout manager and inner adapter are built on every bind, so a recycled holder
        // keeps nothing from the category it showed before.
        holder.binding.rvApp.layoutManager = GridLayoutManager(context, 3)
        val adapter = AppMarketItemAdapter();
        holder.binding.rvApp.adapter = adapter

        holder.binding.llTitle.setOnClickListener {
            callback?.onItemMoreClick(item.labelId, item.labelName);
        }

        adapter.setList(item.apps)

        adapter.setOnItemClickListener { _, _, position ->
            callback?.onItemClick(adapter.getItem(position).id);
        }
    }
}
