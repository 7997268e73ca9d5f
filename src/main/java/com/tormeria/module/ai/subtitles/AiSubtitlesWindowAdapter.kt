/*
 * Binds subtitle beans to rows of the floating window, where only the translation is displayed and
 * the recognised text view is always hidden.
 */
package com.tormeria.module.ai.subtitles

import android.view.View
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.databinding.ItemAiSubtitlesWindowBinding

class AiSubtitlesWindowAdapter :
    BaseAdapter<AiSubtitlesBean, ItemAiSubtitlesWindowBinding>(ItemAiSubtitlesWindowBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemAiSubtitlesWindowBinding>, item: AiSubtitlesBean) {
        // Rows are reused, so both views are reset on every bind instead of relying on the layout
        // defaults.
        holder.binding.tvAsr.visibility = View.GONE
        holder.binding.tvAsr.text = null

        // An entry whose translation is still null or empty takes up no space until translated
        // text arrives.
        if (item.trans.isNullOrEmpty()) {
            holder.binding.tvTrans.visibility = View.GONE
            holder.binding.tvTrans.text = null
        } else {
            holder.binding.tvTrans.visibility = View.VISIBLE
            holder.binding.tvTrans.text = item.trans
        }
    }

    /**
     * Clears text and hides both views when a row leaves the screen, so a reused row never briefly
     * shows an earlier utterance.
     */
    override fun onViewRecycled(holder: BaseViewHolder<ItemAiSubtitlesWindowBinding>) {
        super.onViewRecycled(holder)
        holder.binding.tvAsr.text = null
        holder.binding.tvTrans.text = null
        holder.binding.tvAsr.visibility = View.GONE
        holder.binding.tvTrans.visibility = View.GONE
    }
}
