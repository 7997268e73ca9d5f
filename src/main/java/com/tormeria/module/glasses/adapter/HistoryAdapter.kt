/*
 * Lists saved chat sessions as rows titled with the first question and stamped with the session
 * time. Clicks on the delete button and on the row body are reported as child clicks, told apart
 * by view id.
 */
package com.tormeria.module.glasses.adapter

import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.bean.GlassesChat
import com.tormeria.module.glasses.bean.GlassesChatBean
import com.tormeria.module.glasses.databinding.ItemHistoryBinding

class HistoryAdapter():
    BaseAdapter<GlassesChatBean, ItemHistoryBinding>(ItemHistoryBinding::inflate) {
    init {
        addChildClickViewIds(R.id.btn_delete)
        addChildClickViewIds(R.id.ll_item)
    }
    override fun convert(
        viewHolder: BaseViewHolder<ItemHistoryBinding>,
        item: GlassesChatBean
    ) {
        val list = item.chatList
        // The title needs a non-empty chatList whose first element is a GlassesChat, or the index
        // or the cast throws.
        viewHolder.binding.tvTitle.text = (list[0] as GlassesChat).question
        viewHolder.binding.tvDate.text = DateUtil.toString(item.time,"yyyy-MM-dd HH:mm:ss")
    }


}
