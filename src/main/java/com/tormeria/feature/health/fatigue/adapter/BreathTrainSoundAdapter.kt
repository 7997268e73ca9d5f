/*
 * Binds background-sound items with cover, play count and name, and marks one selected row with a
 * play or pause icon. The caller reports the selected position and play state through
 * updatePlayState, which redraws the affected rows.
 */
package com.tormeria.feature.health.fatigue.adapter

import android.view.View
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.health.databinding.ItemBreathTrainSoundBinding
import com.tormeria.feature.health.util.NumberConvertUtil

class BreathTrainSoundAdapter : BaseAdapter<BasicResponse.BackgroundMusicBean, ItemBreathTrainSoundBinding>(
    ItemBreathTrainSoundBinding::inflate
) {
    /**
     * -1 means no row is selected yet.
     */
    private var selectPos = -1
    /**
     * The play flag is shared and is only shown on the selected row.
     */
    private var isPlayIng = false
    override fun convert(
        holder: BaseViewHolder<ItemBreathTrainSoundBinding>,
        item: BasicResponse.BackgroundMusicBean
    ) {
        ImageUtil.load(holder.binding.ivCover, item.cover)
        holder.binding.tvNum.text = NumberConvertUtil.formatNum(item.playTimes.toString(), false)
        holder.binding.tvName.text = item.name
        // Only the row at selectPos shows the icon: pause while playing, play otherwise.
        if (selectPos == holder.layoutPosition){
            holder.binding.ivPlay.visibility = View.VISIBLE
            holder.binding.ivPlay.setImageResource(if (isPlayIng) R.drawable.ic_item_breath_pause else R.drawable.ic_item_breath_play2)
        }else{
            holder.binding.ivPlay.visibility = View.GONE
        }
    }

    /**
     * Switching from row 5 to row 2 redraws both rows, so row 5 hides its icon and row 2 shows it.
     * Calling again with the same position redraws only that row with the new icon.
     */
    fun updatePlayState(pos: Int, isPlay: Boolean) {
        this.isPlayIng = isPlay
        if (pos == selectPos){
            notifyItemChanged(pos)
        }else{
            notifyItemChanged(pos)
            notifyItemChanged(selectPos)
        }
        // Set after the notify calls. The rebinds they schedule run in a later layout pass, so
        // they see the new position.
        selectPos = pos
    }
}
