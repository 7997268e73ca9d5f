/*
 * Shows each HeadsetKeyFunction as a selectable row, using the same item layout as
 * HeadsetAncAdapter. The text is HeadsetKey.getKeyDes of the function code, and the tick shows
 * only when select is true.
 */
package com.tormeria.module.bt.headset.adapter

import androidx.core.view.isVisible
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.headset.HeadsetKey
import com.tormeria.module.bt.headset.bean.HeadsetKeyFunction
import com.tormeria.module.bt.headset.databinding.ItemHeadsetKeyDefineBinding

class HeadsetKeyDefineAdapter :
    BaseAdapter<HeadsetKeyFunction, ItemHeadsetKeyDefineBinding>(
        ItemHeadsetKeyDefineBinding::inflate
    ) {
    override fun convert(holder: BaseViewHolder<ItemHeadsetKeyDefineBinding>, item: HeadsetKeyFunction) {
        holder.binding.apply {
            tvFunction.text = HeadsetKey.getKeyDes(item.function)
            // Set on every bind, true or false.
            ivSelected.isVisible = item.select
        }
    }
}
