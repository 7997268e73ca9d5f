/*
 * Lists search history as two row kinds, date headers and entry rows, registered under view-type
 * keys 0 and 1 in init. convert tells the kinds apart by the binding class the holder carries.
 */
package com.tormeria.feature.search.adapter

import androidx.viewbinding.ViewBinding
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.HistoryDateItemLayoutBinding
import com.tormeria.feature.search.databinding.HistoryNewsItemLayoutBinding

class HistoryItemAdapter : BaseMultiAdapter<AiSearchBean.AiSearchHistoryBean> () {

    init {
        addViewBinding(0, HistoryDateItemLayoutBinding::inflate)
        addViewBinding(1, HistoryNewsItemLayoutBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: AiSearchBean.AiSearchHistoryBean) {
        val binding = holder.binding
        if(binding is HistoryDateItemLayoutBinding){
            binding.tvHistoryDate.text = item.historyDate
        }
        if(binding is HistoryNewsItemLayoutBinding){
            binding.tvHistoryNewsName.text = item.subItem
            // Deleting removes only the tapped entry through the adapter's remove and then redraws
            // every row; date headers are left as they are.
            binding.tvHistoryNewsDelete.setOnClickListener {
                remove(item)
                notifyDataSetChanged()
            }
        }

    }
}
