/*
 * Binds each HSRecord to one row of the sound-records list. The source text and the translated
 * text each go through TxtStorage.analysis, and the results fill the two language views. The
 * record's formatTime2 value fills the time view.
 */
package com.tormeria.module.ai.simInter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.R
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.databinding.AdapterSoundRecordsItemBinding
import com.tormeria.module.ai.utils.formatDuration
import com.tormeria.module.ai.utils.formatTime2

class SoundRecordsAdapter : BaseAdapter<HSRecord, AdapterSoundRecordsItemBinding>(
    AdapterSoundRecordsItemBinding::inflate
) {
    /**
     * Taps on the content area, the share button and the delete button are reported as child
     * clicks. A listener set on the adapter can tell the three apart by view id.
     */
    init {
        addChildClickViewIds(R.id.cl_content)
        addChildClickViewIds(R.id.btn_share)
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(
        holder: BaseViewHolder<AdapterSoundRecordsItemBinding>,
        item: HSRecord
    ) {
        item.formatDuration
        val beforeLang = TxtStorage.analysis(item.beforeText)
        val afterLang = TxtStorage.analysis(item.afterText)

        holder.binding.tvSourceLan.text = beforeLang
        holder.binding.tvTransLan.text = afterLang

        holder.binding.tvTime.text = item.formatTime2
    }
}
