/*
 * Shows each saved live session as a row with its name, a formatted timestamp and a type icon. It
 * also registers three child views whose clicks are reported through the base adapter.
 */
package com.tormeria.module.jacket.adapter

import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.bean.LiveHistoryListBean
import com.tormeria.module.jacket.databinding.AdapterLiveListItemBinding

class LiveListAdapter : BaseAdapter<LiveHistoryListBean, AdapterLiveListItemBinding>({ inflater, parent, attach ->
    AdapterLiveListItemBinding.inflate(inflater, parent, attach)
}) {
    init {
        addChildClickViewIds(R.id.cl_container)
        addChildClickViewIds(R.id.btn_share)
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(holder: BaseViewHolder<AdapterLiveListItemBinding>, item: LiveHistoryListBean) {
        holder.binding.tvLiveHistoryTitle.text = item.name
        holder.binding.tvLiveHistoryContent.text = DateUtil.toString(item.time, "yyyy-MM-dd HH:mm:ss")
        // Only type 1 gets the audio icon; every other value, including unexpected ones, gets the
        // video icon.
        holder.binding.ivLiveHistoryIcon.setImageResource(if (item.type == 1) R.drawable.ic_history_audio else R.drawable.ic_history_video)

    }
}
