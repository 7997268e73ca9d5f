/*
 * Binds each market group to a row that has a bold 18sp title, an accent bar and a nested
 * three-column grid of that group's dials. Holders get recycled, so on rebind the nested adapter
 * is kept and refreshed through its own diff update, not rebuilt. Clicks on "more" and on dials go
 * to the single outer listener. setDataWithDiff replaces the group list and sends only the changed
 * rows to the RecyclerView.
 */
package com.tormeria.feature.device.adapter.dial

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.dial.DialMarketGroupModel
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemDialListGroupV2Binding

/**
 * 市场分组列表适配器（V2）。
 *
 * - 分组标题：18sp 粗体 + vAccent 竖线背景
 * - 内层 RecyclerView 为 3 列网格
 */
class MarketTypeDialListV2Adapter(list: List<DialMarketGroupModel>) :
    BaseAdapter<DialMarketGroupModel, ItemDialListGroupV2Binding>(
        { inflater, parent, attach -> ItemDialListGroupV2Binding.inflate(inflater, parent, attach) },
        list.toMutableList()
    ) {

    // Gets both the "more" clicks and the dial clicks forwarded from every nested adapter; while
    // null, clicks are ignored.
    var listener: MarketTypeDialListAdapter.MyClickListener? = null
    // Copied into the nested adapter on each bind, so a change shows only on rows bound after it.
    var isRound: Boolean = false

    override fun convert(holder: BaseViewHolder<ItemDialListGroupV2Binding>, item: DialMarketGroupModel) {
        // 分组标题样式：18sp 粗体 + vAccent 竖线背景
        holder.binding.tvDialTypeName.text = item.name
        // Title styling is set again on every bind because a recycled holder may carry another
        // row's state.
        holder.binding.tvDialTypeName.paint.isFakeBoldText = true
        holder.binding.tvDialTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        holder.binding.vAccent.visibility = View.VISIBLE
        holder.binding.vAccent.setBackgroundResource(R.drawable.bg_section_accent_v2)

        // A recycled holder already has its nested adapter, so the layout manager and adapter are
        // created only on the first bind of that holder.
        val existing = holder.binding.rvDial.adapter as? MarketDialListV2Adapter
        val adapter = if (existing == null) {
            val manager = GridLayoutManager(context, 3).apply { orientation = RecyclerView.VERTICAL }
            holder.binding.rvDial.layoutManager = manager
            val a = MarketDialListV2Adapter(item.dialList.toMutableList(), item.id).apply {
                isRound = this@MarketTypeDialListV2Adapter.isRound
            }
            holder.binding.rvDial.adapter = a
            a
        } else {
            existing.apply {
                // The holder may now show a different group, so the area id is updated before the
                // dials are diffed in.
                areaId = item.id
                isRound = this@MarketTypeDialListV2Adapter.isRound
                setDataWithDiff(item.dialList)
            }
        }

        holder.binding.clMore.setOnClickListener {
            // Sends the group id as a string, for example id 12 becomes "12".
            listener?.onClickMore(item.name, item.id.toString())
        }

        // Set again on each bind, which replaces the previous callback on a reused nested adapter.
        adapter.listener = object : MarketDialListAdapter.OnDialDetailViewListener {
            override fun onDialDetailClick(dialId: String, areaId: Int, bean: DialModel, position: Int) {
                listener?.onClickItem(dialId, areaId, bean, position)
            }
        }
    }

    /**
     * 使用 DiffUtil 比较新旧列表并局部刷新。
     */
    fun setDataWithDiff(newList: List<DialMarketGroupModel>) {
        // A copy of the current rows, so the old side of the diff stays fixed while data is
        // cleared and refilled.
        val oldList = data.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldList[oldItemPosition]
                val n = newList[newItemPosition]
                // Identity needs both id and name to match, so a renamed group counts as a removal
                // plus an insertion, not a change.
                return o.id == n.id && o.name == n.name
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldList[oldItemPosition]
                val n = newList[newItemPosition]
                return isSameGroupContent(o, n)
            }
        })
        // Data is replaced only after the diff is done, and before dispatch, so the adapter
        // already holds the new rows when the updates arrive.
        data.clear()
        data.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    // Groups match only when names match and the dial lists have equal size and match pair by pair
    // in order, so [a, b] against [b, a] counts as changed unless each pair is the same.
    private fun isSameGroupContent(old: DialMarketGroupModel, new: DialMarketGroupModel): Boolean {
        if (old.name != new.name) return false
        if (old.dialList.size != new.dialList.size) return false
        return old.dialList.zip(new.dialList).all { (o, n) ->
            MarketDialListV2Adapter.isSameDialContent(o, n)
        }
    }
}
