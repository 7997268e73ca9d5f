/*
 * Binds ChatHistory items to history rows that show the title and the formatted time, and
 * registers the delete button and the content area as clickable child views, so taps on both are
 * reported through the adapter's child click handling.
 */
package com.tormeria.module.ai.robot

import com.luck.picture.lib.utils.DateUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.R
import com.tormeria.module.ai.databinding.AdapterAiChatHistoryItemBinding

class AiChatHistoryAdapter :
    BaseAdapter<ChatHistory, AdapterAiChatHistoryItemBinding>(
       AdapterAiChatHistoryItemBinding::inflate) {

    init {
        addChildClickViewIds(R.id.btn_delete)
        addChildClickViewIds(R.id.cl_content)
    }

    override fun convert(holder: BaseViewHolder<AdapterAiChatHistoryItemBinding>, item: ChatHistory) {
        holder.binding.apply {
            tvTitle.text = item.title
            tvTime.text = DateUtils.getYearDataFormat(item.timeStamp)
        }
    }


}
