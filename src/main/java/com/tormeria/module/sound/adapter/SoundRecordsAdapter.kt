/*
 * Binds each HSRecord to a list row that shows its source and translated text, each passed through
 * TxtStorage.analysis, along with a time string from formatTime2. The content, share and delete
 * views are registered as child click targets for the host to handle.
 */
package com.tormeria.module.sound.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.sound.R
import com.tormeria.module.sound.bean.TxtStorage
import com.tormeria.module.sound.bean.formatDuration
import com.tormeria.module.sound.bean.formatTime2
import com.tormeria.module.ai.databinding.AdapterSoundRecordsItemBinding

class SoundRecordsAdapter : BaseAdapter<HSRecord, AdapterSoundRecordsItemBinding>(AdapterSoundRecordsItemBinding::inflate){
    init {
        addChildClickViewIds(R.id.cl_content)
        addChildClickViewIds(R.id.btn_share)
        addChildClickViewIds(R.id.btn_delete)
    }
    /**
     * Every bind reads the extension properties again and reruns TxtStorage.analysis on both
     * texts; nothing is cached between binds.
     */
    override fun convert(holder: BaseViewHolder<AdapterSoundRecordsItemBinding>, item: HSRecord) {
        val duration = item.formatDuration
        val sourceText = TxtStorage.analysis(item.beforeText)
        val transText = TxtStorage.analysis(item.afterText)
        holder.binding.tvSourceLan.text = sourceText
        holder.binding.tvTransLan.text = transText
        holder.binding.tvTime.text = item.formatTime2
    }
}
