/*
 * Binds each subtitle entry to one list row, showing the recognised text and its translation in
 * two separate text views.
 */
package com.tormeria.module.ai.subtitles

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.databinding.ItemAiSubtitlesBinding

class AiSubtitlesAdapter : BaseAdapter<AiSubtitlesBean, ItemAiSubtitlesBinding>
    (ItemAiSubtitlesBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<ItemAiSubtitlesBinding>, item: AiSubtitlesBean,
    ) {
        holder.binding.tvAsr.text = item.asr
        holder.binding.tvTrans.text = item.trans
    }

}
