/*
 * Renders a two-kind list. Rows with item type 0 show a header holding a fixed description string,
 * and rows with type 1 show the bean's text. Each row is inflated from the binding registered for
 * its type and then filled in convert.
 */
package com.tormeria.module.sound.adapter

import androidx.viewbinding.ViewBinding
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.sound.R
import com.tormeria.module.sound.bean.SimInterTransMultipleBean
import com.tormeria.module.ai.databinding.ItemSoundTxtBinding
import com.tormeria.module.ai.databinding.ItemTopNormalBinding

class TransAdapter : BaseMultiAdapter<SimInterTransMultipleBean>() {

    /**
     * These type keys must match the beans' itemType values, because convert casts holder.binding
     * using the same keys.
     */
    init {
        addViewBinding(0, ItemTopNormalBinding::inflate)
        addViewBinding(1, ItemSoundTxtBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: SimInterTransMultipleBean) {
        when (item.itemType) {
            0 -> {
                val binding = holder.binding as ItemTopNormalBinding
                binding.tvItemTop.text = context.getString(R.string.sound_content_desc)
            }
            1 -> {
                val binding = holder.binding as ItemSoundTxtBinding
                binding.tvItemVoice.text = item.data
                // The row at the last adapter position gets 16sp bold text and every other row
                // gets 14sp plain text. For example, with 5 items only position 4 is emphasised.
                // Both branches set the size and the bold flag so that a recycled view cannot keep
                // another row's styling.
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
}
