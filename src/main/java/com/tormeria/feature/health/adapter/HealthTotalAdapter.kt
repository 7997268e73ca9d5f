/*
 * Renders one row per month titled yyyy-MM, and for expanded rows shows that month's entries in a
 * nested HealthDetailAdapter with the arrow pointing up. Clicks on a nested entry go to the one
 * listener set through setOnItemChildClickListener, along with that entry's bean; until a listener
 * is set, clicks are dropped.
 */
package com.tormeria.feature.health.adapter

import androidx.core.view.isVisible
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.bean.HealthTotalContentBean
import com.tormeria.feature.health.bean.HealthTotalTitleBean
import com.tormeria.feature.health.databinding.AdapterHealthTotalItemBinding

/**
 *    desc   : 概况分页适配器
 */
class HealthTotalAdapter(var isShowArrow: Boolean = true) : BaseAdapter<HealthTotalTitleBean, AdapterHealthTotalItemBinding>(AdapterHealthTotalItemBinding::inflate) {

    private var mListener: OnItemChildClickListener? = null
    override fun convert(holder: BaseViewHolder<AdapterHealthTotalItemBinding>, item: HealthTotalTitleBean) {
        // timeStamp is in seconds, so it is multiplied by 1000 before formatting.
        holder.binding.title.text = DateUtil.toString(item.timeStamp * 1000, "yyyy-MM")
        holder.binding.right.setImageResource(if (item.isExpanded) R.drawable.ic_arrowgrey_top else R.drawable.ic_arrowgrey_bottom)

        holder.binding.recyclerview.isVisible = item.isExpanded
        if (item.isExpanded) {
            // Reuses the recycled row's nested adapter so a rebind only swaps its list; the cast
            // expects that adapter to be a HealthDetailAdapter.
            val detailAdapter = if (holder.binding.recyclerview.adapter != null) holder.binding.recyclerview.adapter as HealthDetailAdapter
            else HealthDetailAdapter(isShowArrow)
            holder.binding.recyclerview.adapter = detailAdapter
            detailAdapter.setOnItemClickListener { adapter, view, position ->
                mListener?.onItemClick(detailAdapter.data.get(position))
            }
            detailAdapter.setList(item.detailList)
        }

    }

    interface OnItemChildClickListener {
        fun onItemClick(bean: HealthTotalContentBean)
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        this.mListener = listener
    }

}
