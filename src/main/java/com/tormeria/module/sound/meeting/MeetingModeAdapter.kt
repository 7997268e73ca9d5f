/*
 * Binds each MeetingModeBean to a row showing its title, plus its start time and duration on one
 * line. Clicks on the row's delete button are reported through the adapter's child-click listener.
 */
package com.tormeria.module.sound.meeting

import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.ai.R
import com.tormeria.module.sound.bean.MeetingModeBean
import com.tormeria.module.sound.databinding.AdapterMeetingModeItemBinding

class MeetingModeAdapter :
    BaseAdapter<MeetingModeBean, AdapterMeetingModeItemBinding>(
        AdapterMeetingModeItemBinding::inflate
    ) {

    init {
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(
        holder: BaseViewHolder<AdapterMeetingModeItemBinding>,
        item: MeetingModeBean
    ) {
        holder.binding.apply {
            tvTitle.text = item.title
            // The formatted start time is followed directly by the duration text, with no
            // separator between them.
            tvDesc.text =
                DateUtil.toString(item.time, "yyyy/MM/dd HH:mm") +
                        TimeUtils.formattedMusicDuration(item.duration)
        }
    }
}
