/*
 * Renders meeting records in two layouts: a summary card with id, title, audio length, text, time
 * and source badge, and a translation-task card whose wording depends on the task status. The
 * binding's class picks the branch. Three clickable child ids are registered for handlers outside
 * this class.
 */
package com.tormeria.module.jacket.adapter

import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.databinding.ItemMeetBinding
import com.tormeria.module.jacket.databinding.ItemMeetTranslateBinding

class MeetAdapter : BaseMultiAdapter<MeetRecordBean>() {

    init {
        addViewBinding(0, { inflater, group, attach ->
            ItemMeetBinding.inflate(inflater, group, attach)
        })

        addViewBinding(1, { inflater, group, attach ->
            ItemMeetTranslateBinding.inflate(inflater, group, attach)
        })

        addChildClickViewIds(R.id.item_meet_more)
        addChildClickViewIds(R.id.item_meet_delete)
        addChildClickViewIds(R.id.item_meet_operate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: MeetRecordBean) {
        val binding = holder.binding
        if (binding is ItemMeetBinding) {
            binding.itemMeetId.text = context.getString(com.tormeria.commonui.R.string.meeting_id) + item.id
            // Source 2 records without a theme show their id as the title; for any other source an
            // empty theme stays empty.
            binding.itemMeetTitle.text = if (item.source == 2 && TextUtils.isEmpty(item.meetTheme)) item.id else item.meetTheme
            // audioDuration is divided by 1000 before formatting, so a value of 65000 is passed as
            // 65.
            binding.itemMeetAudioT.text = context.getString(com.tormeria.commonui.R.string.jacket_m_time_) + TimeUtils.formattedMusicDuration(item.audioDuration / 1000)
            binding.itemMeetContent.text = item.text
            binding.itemMeetTime.text = TimeUtils.toTimeString(item.time, "MM-dd，HH:mm")
            // Source 2 gets the d badge and every other source gets the p badge.
            binding.itemMeetSource.setBackgroundResource(if (item.source == 2) R.drawable.ic_meet_source_d else R.drawable.ic_meet_source_p)
        } else if (binding is ItemMeetTranslateBinding) {
            // status 2: task is still waiting; otherwise it can be retried
            val wait = item.translateStatus == 2
            binding.itemMeetDes.text = context.getString(if (wait) com.tormeria.commonui.R.string.jacket_m_trans_wait else com.tormeria.commonui.R.string.jacket_m_e_again_task)
            // The same wait flag switches the action button between cancel and retry, which keeps
            // the label in step with the description above.
            binding.itemMeetOperate.text = if (wait) context.getString(com.tormeria.commonui.R.string.jacket_m_cancel_task) else context.getString(com.tormeria.commonui.R.string.jacket_m_again_task)
            // The delete button appears only at status 3, so a waiting task at status 2 shows no
            // delete option.
            binding.itemMeetDelete.visibility = if (item.translateStatus == 3) View.VISIBLE else View.GONE
        }
    }

}
