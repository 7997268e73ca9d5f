/*
 * Binds health detail rows that show a value, its time text and an optional description. A
 * trailing arrow appears on every row when the adapter is built with isShowArrow.
 */
package com.tormeria.feature.health.adapter

import android.text.TextUtils
import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.bean.HealthTotalContentBean
import com.tormeria.feature.health.databinding.AdapterHealthDetailItemBinding

class HealthDetailAdapter(private var isShowArrow: Boolean) :
    BaseAdapter<HealthTotalContentBean, AdapterHealthDetailItemBinding>(
        AdapterHealthDetailItemBinding::inflate
    ) {


    override fun convert(
        holder: BaseViewHolder<AdapterHealthDetailItemBinding>,
        item: HealthTotalContentBean
    ) {
        holder.binding.content.text = item.timeContent
        holder.binding.title.text = item.value
        // The divider is hidden only on the row whose item is at the last data position, so the
        // final row has no line below it.
        val lastItemIndex = getItemPosition(item)
        holder.binding.line.visibility =
            if (lastItemIndex == data.size - 1) View.GONE else View.VISIBLE
        holder.binding.right.visibility = if (isShowArrow) View.VISIBLE else View.GONE
        // An empty or null description hides its view.
        if (TextUtils.isEmpty(item.valueDesc)) {
            holder.binding.titleDesc.visibility = View.GONE
        } else {
            holder.binding.titleDesc.visibility = View.VISIBLE
            holder.binding.titleDesc.text = item.valueDesc
        }
    }

}
