/*
 * Binds live chat entries to one of two bubble layouts, each holding a source text view and a
 * translation text view. Both the full bind and the payload bind pass through refreshView, so
 * either layout is filled the same way. The binding's class, not the entry, decides which branch
 * runs.
 */
package com.tormeria.module.jacket.adapter

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.jacket.bean.LiveChatEntity
import com.tormeria.module.jacket.databinding.AdapterLiveChatLeftItemBinding
import com.tormeria.module.jacket.databinding.AdapterLiveChatRightItemBinding

class LiveChatAdapter : BaseMultiAdapter<LiveChatEntity>() {
    init {
        // Key 0 maps to the left-side item layout and key 1 below maps to the right-side one;
        // which key an entry gets is decided outside this class.
        addViewBinding(0, { inflater, group, attach ->
            AdapterLiveChatLeftItemBinding.inflate(inflater, group, attach)
        })

        addViewBinding(1, { inflater, group, attach ->
            AdapterLiveChatRightItemBinding.inflate(inflater, group, attach)
        })
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: LiveChatEntity) {
        val itemViewBinding = holder.binding
        if (itemViewBinding is AdapterLiveChatLeftItemBinding) {
            val sourceTv = itemViewBinding.tvSource
            val transTv = itemViewBinding.tvTrans
            refreshView(item, sourceTv, transTv)
        } else if (itemViewBinding is AdapterLiveChatRightItemBinding) {
            val sourceTv = itemViewBinding.tvSource
            val transTv = itemViewBinding.tvTrans
            refreshView(item, sourceTv, transTv)
        }
    }

    override fun convert(
        holder: BaseViewHolder<ViewBinding>,
        item: LiveChatEntity,
        payloads: List<Any>
    ) {
        // With an empty payload list this override leaves the views untouched. Any non-empty
        // payload, whatever its content, re-fills both texts in full.
        if (payloads.isNotEmpty()) {
            val itemViewBinding = holder.binding
            if (itemViewBinding is AdapterLiveChatLeftItemBinding) {
                val sourceTv = itemViewBinding.tvSource
                val transTv = itemViewBinding.tvTrans
                refreshView(item, sourceTv, transTv)
            } else if (itemViewBinding is AdapterLiveChatRightItemBinding) {
                val sourceTv = itemViewBinding.tvSource
                val transTv = itemViewBinding.tvTrans
                refreshView(item, sourceTv, transTv)
            }
        }
    }

    private fun refreshView(
        item: LiveChatEntity,
        sourceTv: AppCompatTextView,
        transTv: AppCompatTextView
    ) {
        sourceTv.text = item.sourceStr
        // TextUtils.isEmpty treats null and "" alike, so a missing translation hides the view. The
        // text is still assigned afterwards, so a recycled view does not keep an earlier
        // translation.
        transTv.visibility = if (!TextUtils.isEmpty(item.transStr)) View.VISIBLE else View.GONE
        transTv.text = item.transStr
    }
}
