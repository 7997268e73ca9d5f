/*
 * Binds each ChatHistory to a list row that shows its title and its timeStamp formatted by
 * DateUtils.getYearDataFormat. The delete button and the content area are registered as child
 * click targets, so the host can tell a delete tap from an open tap.
 */
package com.tormeria.module.sound.adapter

import com.luck.picture.lib.utils.DateUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.sound.R
import com.tormeria.module.sound.bean.ChatHistory
import com.tormeria.module.ai.databinding.AdapterAiChatHistoryItemBinding

class AiChatHistoryAdapter : BaseAdapter<ChatHistory, AdapterAiChatHistoryItemBinding>(AdapterAiChatHistoryItemBinding::inflate){

    init {
        addChildClickViewIds(R.id.btn_delete)
        addChildClickViewIds(R.id.cl_content)
    }

    override fun convert(holder: BaseViewHolder<AdapterAiChatHistoryItemBinding>, item: ChatHistory) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvTime.text = DateUtils.getYearDataFormat(item.timeStamp)
    }
}
