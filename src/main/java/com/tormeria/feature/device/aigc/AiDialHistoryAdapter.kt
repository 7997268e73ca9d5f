/*
 * Binds history entries into rows that show only each entry's icon and name.
 */
package com.tormeria.feature.device.aigc

import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemAiHistoryBinding

class AiDialHistoryAdapter() : BaseAdapter<AiDialHistoryBean, ItemAiHistoryBinding>(ItemAiHistoryBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemAiHistoryBinding>, item: AiDialHistoryBean) {
        // The style and select fields of the entry are not used when binding.
        ImageUtil.load(context,item.icon,holder.binding.itemAiAidlIv)
        holder.binding.itemAiAidlTv.text = item.name
    }
}
