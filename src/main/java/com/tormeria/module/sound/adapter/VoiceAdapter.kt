/*
 * Renders a two-kind list. Type 2 rows use the bottom layout, and convert binds no data to them.
 * Type 3 rows show the bean's text in white, with the last row emphasised. Clicks on
 * tv_start_sound and iv_sound are registered as child clicks. refreshLastText changes the final
 * row's text in place without rebinding.
 */
package com.tormeria.module.sound.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.sound.R
import com.tormeria.module.sound.bean.SimInterVoiceMultipleBean
import com.tormeria.module.ai.databinding.ItemBottomNormalBinding
import com.tormeria.module.ai.databinding.ItemSoundTxtBinding

class VoiceAdapter : BaseMultiAdapter<SimInterVoiceMultipleBean>() {
    init {
        addViewBinding(2, ItemBottomNormalBinding::inflate)
        addViewBinding(3, ItemSoundTxtBinding::inflate)
        // Registers these view ids for child-click handling by the base adapter.
        addChildClickViewIds(R.id.tv_start_sound, R.id.iv_sound)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: SimInterVoiceMultipleBean) {
        when (item.itemType) {
            2 -> {
                val binding = holder.binding as ItemBottomNormalBinding
            }
            3 -> {
                val binding = holder.binding as ItemSoundTxtBinding
                binding.tvItemVoice.text = item.data

                binding.tvItemVoice.setTextColor(Color.WHITE)


                // Only the final position gets 16sp bold text. Both branches reset the size and
                // the bold flag because views are recycled between positions.
                if (holder.layoutPosition == itemCount - 1) {
                    binding.tvItemVoice.textSize = 16f
                    binding.tvItemVoice.paint.isFakeBoldText = true
                } else {
                    binding.tvItemVoice.textSize = 14f
                    binding.tvItemVoice.paint.isFakeBoldText = false
                }
            }
        }
    }

    /**
     * Writes the last bean's data directly into the last row's tv_item_voice. This lets a text
     * change appear without notifying the adapter.
     */
    fun refreshLastText() {
        val childAt = getViewByPosition(data.lastIndex, R.id.tv_item_voice)
        // The type check skips any result that is not a TextView, so nothing is written in that
        // case.
        if (childAt is TextView) {
            childAt.text = data.last().data
        }
    }


}
