/*
 * Uses a single row layout, ItemAdapterVoiceBinding, for every item.
 */
package com.tormeria.module.sound.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.sound.bean.SimInterVoiceMultipleBean
import com.tormeria.module.sound.databinding.ItemAdapterVoiceBinding
import com.tormeria.module.sound.databinding.ItemBottomNormalBinding

class VoiceItemAdapter : BaseAdapter<SimInterVoiceMultipleBean,ItemAdapterVoiceBinding>(ItemAdapterVoiceBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<ItemAdapterVoiceBinding>,
        item: SimInterVoiceMultipleBean
    ) {
       // Only item type 2 is handled, by fetching an ItemBottomNormalBinding from the holder;
       // every other type leaves the row unchanged.
       when(item.itemType){
           2 ->{
               val binding = holder.getBinding<ItemBottomNormalBinding>()
           }
       }
    }
}
