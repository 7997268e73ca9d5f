/*
 * Shows pairs of recognised text and translation, one SimInterTextBean per row. It supports
 * payload updates, so text can change without rebinding whole rows. Both the full bind and the
 * payload bind colour the last row's source text with textColor and every other row with
 * normalColor. The payload names choose which of the two text views to refresh. refreshLastText
 * and refresh2LastText write straight into the last row's views without going through a bind.
 */
package com.tormeria.module.ai.simInter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.R
import com.tormeria.module.ai.databinding.ItemSoundTxtBinding

/**
 * normalColor defaults to 0, which as an Android colour int is fully transparent.
 */
class TransAdapter(val textColor: Int, val normalColor: Int = 0) :
    BaseAdapter<SimInterTextBean, ItemSoundTxtBinding>(ItemSoundTxtBinding::inflate) {

    /**
     * PAYLOAD_TEXT refreshes both views, PAYLOAD_SOURCE refreshes only the source text, and
     * PAYLOAD_TRANSLATE refreshes only the translation.
     */
    companion object {
        const val PAYLOAD_SOURCE = "payload_source"
        const val PAYLOAD_TEXT = "payload_text"
        const val PAYLOAD_TRANSLATE = "payload_translate"
    }

    override fun convert(
        holder: BaseViewHolder<ItemSoundTxtBinding>, item: SimInterTextBean
    ) {
        holder.binding.tvItemVoice.text = item.data
        holder.binding.tvItemResult.text = item.translate
        if (holder.adapterPosition == 0) {
            val layoutParam = holder.binding.itemSoundLl.layoutParams as RecyclerView.LayoutParams
            layoutParam.topMargin = UIHelper.dp2px(8f)
            holder.binding.itemSoundLl.layoutParams = layoutParam
        }

        // The highlight depends on itemCount at bind time. After a row is appended, the former
        // last row keeps textColor until it is rebound, for example by a payload notify, which
        // applies the same rule again.
        if (holder.layoutPosition == itemCount - 1) {
            holder.binding.tvItemVoice.setTextColor(textColor)
        } else {
            holder.binding.tvItemVoice.setTextColor(normalColor)
        }
    }

    override fun convert(
        holder: BaseViewHolder<ItemSoundTxtBinding>, item: SimInterTextBean, payloads: List<Any>
    ) {
        // An empty payload list means a full rebind was asked for, so the whole row is bound.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            if (payloads.contains(PAYLOAD_SOURCE) || payloads.contains(PAYLOAD_TEXT)) {
                holder.binding.tvItemVoice.text = item.data
            }
            if (payloads.contains(PAYLOAD_TRANSLATE) || payloads.contains(PAYLOAD_TEXT)) {
                holder.binding.tvItemResult.text = item.translate
            }
            if (holder.layoutPosition == itemCount - 1) {
                holder.binding.tvItemVoice.setTextColor(textColor)
            } else {
                holder.binding.tvItemVoice.setTextColor(normalColor)
            }
        }

    }

    fun refreshLastText() {
        // When the lookup yields no TextView for the last position, nothing is written.
        val fromView = getViewByPosition(data.lastIndex, R.id.tv_item_voice)
        if (fromView is TextView) {
            fromView.text = data.last().data
        }
    }

    /**
     * Only the view changes; the bean's translate field stays the same. A later bind therefore
     * shows item.translate again instead of str.
     */
    fun refresh2LastText(str: String) {
        val fromView = getViewByPosition(data.lastIndex, R.id.tv_item_result)
        if (fromView is TextView) {
            fromView.text = str
        }
    }
}
