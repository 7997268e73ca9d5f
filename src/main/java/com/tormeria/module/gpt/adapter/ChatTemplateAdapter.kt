package com.tormeria.module.gpt.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.gpt.databinding.ViewTvBinding
import com.tormeria.module.gpt.entity.ChatGptTemplateBean

/**
 * The template questions of the ask pages (TQHelper's lists), one text row each; a tap asks it.
 */
class ChatTemplateAdapter : BaseAdapter<ChatGptTemplateBean, ViewTvBinding>(ViewTvBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ViewTvBinding>, item: ChatGptTemplateBean) {
        holder.binding.itemTagText.text = item.content
    }
}
