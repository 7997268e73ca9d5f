/*
 * Binds a list of dial groups. Each row shows the group name, a "more" control and a nested
 * three-column grid of that group's dials, backed by a MarketDialListAdapter. Taps in the grid and
 * on the more control are passed up through this adapter's listener.
 */
package com.tormeria.feature.device.adapter.dial

import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.dial.DialMarketGroupModel
import com.tormeria.commonui.databinding.ItemDialListLayoutBinding
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

class MarketTypeDialListAdapter(list: MutableList<DialMarketGroupModel>) :
    BaseAdapter<DialMarketGroupModel, ItemDialListLayoutBinding>(
        ItemDialListLayoutBinding::inflate,
        list
    ) {

    override fun convert(
        holder: BaseViewHolder<ItemDialListLayoutBinding>,
        item: DialMarketGroupModel
    ) {
        holder.binding.tvDialTypeName.text = item.name
        // A new nested adapter and layout manager are made on every bind. The group's dialList is
        // copied into a new list, and the group id becomes the areaId reported with each dial tap.
        val adapter = MarketDialListAdapter(item.dialList.toMutableList(), item.id)
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        holder.binding.rvDial.layoutManager = layoutManager
        holder.binding.rvDial.adapter = adapter

        holder.binding.clMore.setOnClickListener {
            // The group id is sent as a string in the type argument, with the group name as the
            // title.
            listener?.onClickMore(item.name, item.id.toString())
        }

        // This adapter's listener is read at tap time, so it may be set after the rows are bound.
        adapter.listener = object : MarketDialListAdapter.OnDialDetailViewListener {
            override fun onDialDetailClick(dialId: String, areaId: Int, model: DialModel, position: Int) {
                listener?.onClickItem(dialId, areaId, model, position)
            }
        }

    }

    var listener: MyClickListener? = null

    interface MyClickListener {
        fun onClickItem(dialId: String, areaId: Int, model:DialModel, position: Int)
        fun onClickMore(title: String, type: String)
    }
}
