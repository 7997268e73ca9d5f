/*
 * Shows each track name as a string row and sets a pause icon on the row equal to playingName;
 * taps on its play and more buttons reach the child click listener.
 */
package com.tormeria.feature.device.white

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ItemLMBinding

class LMusicAdapter : BaseAdapter<String, ItemLMBinding>(ItemLMBinding::inflate) {

    /**
     * Null marks no row as playing; rows only pick up a change when they are rebound.
     */
    var playingName:String?=null

    init {
        addChildClickViewIds(R.id.iv_l_m_play)
        addChildClickViewIds(R.id.iv_l_m_more)
    }

    override fun convert(holder: BaseViewHolder<ItemLMBinding>, item: String) {
        holder.binding.tvName.text = item
        holder.binding.ivLMPlay.setImageResource(if((item == playingName))R.drawable.ic_l_m_pause else R.drawable.ic_l_m_play)
    }
}
