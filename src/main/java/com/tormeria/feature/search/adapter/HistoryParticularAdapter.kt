/*
 * Shows one past search in detail as title rows and content rows, registered under view-type keys
 * 0 and 1. convert fills whichever of the two bindings the holder carries.
 */
package com.tormeria.feature.search.adapter

import androidx.viewbinding.ViewBinding
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.HistoryParticularCotentItemBinding
import com.tormeria.feature.search.databinding.HistoryParticularTitleItemBinding

class HistoryParticularAdapter : BaseMultiAdapter<AiSearchBean.HistoryParticularBean> () {
    init {
        addViewBinding(0, HistoryParticularTitleItemBinding::inflate)
        addViewBinding(1, HistoryParticularCotentItemBinding::inflate)
    }


    override fun convert(holder: BaseViewHolder<ViewBinding>, item: AiSearchBean.HistoryParticularBean){
        val binding = holder.binding
        // Each bean has both fields, and only the one that matches the row's layout is shown.
        if(binding is HistoryParticularTitleItemBinding){
            binding.tvSearchHistoryTitle.text = item.historyTitle
        }
        if(binding is  HistoryParticularCotentItemBinding){
            binding.tvHistoryParticularContent.text = item.content
        }
    }
}
