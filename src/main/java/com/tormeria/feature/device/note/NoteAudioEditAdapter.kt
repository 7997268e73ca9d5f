package com.tormeria.feature.device.note

import android.view.View
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.databinding.ItemNoteAudioBinding

/**
 * The note recordings: name, start time and length. In the list each row has its more button
 * (rename, share); in the edit list ([isEdit]) each row shows whether it is selected.
 */
class NoteAudioEditAdapter(private val isEdit: Boolean = false) :
    BaseAdapter<NoteRecordBean, ItemNoteAudioBinding>(ItemNoteAudioBinding::inflate) {

    init {
        if (!isEdit) addChildClickViewIds(com.tormeria.feature.device.R.id.iv_rename)
    }

    override fun convert(holder: BaseViewHolder<ItemNoteAudioBinding>, item: NoteRecordBean) {
        holder.binding.tvName.text = item.name
        holder.binding.tvTime.text = DateUtil.toString(item.createTime, "yyyy-MM-dd HH:mm") +
            "  " + String.format("%02d:%02d", item.duration / 60, item.duration % 60)
        holder.binding.ivRename.visibility = if (isEdit) View.GONE else View.VISIBLE
        holder.binding.ivSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
        holder.binding.ivSelect.setImageResource(if (item.isSelect) R.drawable.ic_g_album_select else R.drawable.ic_g_audio_normal)
    }
}
