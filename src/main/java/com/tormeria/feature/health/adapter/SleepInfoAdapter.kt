/*
 * Shows sleep detail lines in two layouts, view type 0 for titles and 1 for content, registered
 * once in init. Both layouts take the same content field from the model; only the target view
 * differs.
 */
package com.tormeria.feature.health.adapter

import androidx.viewbinding.ViewBinding
import com.tormeria.common.storage.model.SleepInfoModel
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.AdapterSleepInfoContentItemBinding
import com.tormeria.feature.health.databinding.AdapterSleepInfoTitleItemBinding

/**
 * 睡眠详情Adapter
 */
class SleepInfoAdapter: BaseMultiAdapter<SleepInfoModel>() {

    init {
        addViewBinding(0, AdapterSleepInfoTitleItemBinding::inflate)
        addViewBinding(1, AdapterSleepInfoContentItemBinding::inflate)
    }

    /**
     * Dispatches on the binding's runtime class; a binding of any other class gets no text.
     */
    override fun convert(holder: BaseViewHolder<ViewBinding>, item: SleepInfoModel) {
        val viewBinding = holder.binding
       when(viewBinding){
           is AdapterSleepInfoTitleItemBinding->{
               viewBinding.title.text=item.content
           }
           is AdapterSleepInfoContentItemBinding->{
               viewBinding.content.text = item.content
           }
       }

    }
}
