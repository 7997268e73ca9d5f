/*
 * Shows each HeadsetAncEntity as a row of the key-define item layout. The text is
 * HeadsetSettings.getAncDes of the entity's mode, and the tick icon shows only when select is
 * true.
 */
package com.tormeria.module.bt.headset.adapter

import androidx.core.view.isVisible
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.device.headset.HeadsetSettings
import com.tormeria.module.bt.headset.bean.HeadsetAncEntity
import com.tormeria.module.bt.headset.databinding.ItemHeadsetKeyDefineBinding

class HeadsetAncAdapter : BaseAdapter<HeadsetAncEntity, ItemHeadsetKeyDefineBinding>(
    ItemHeadsetKeyDefineBinding::inflate
) {
    override fun convert(
        holder: BaseViewHolder<ItemHeadsetKeyDefineBinding>,
        item: HeadsetAncEntity
    ) {
        holder.binding.apply {
            tvFunction.text = HeadsetSettings.getAncDes(item.mode)
            // isVisible is set on every bind, whether true or false, so the icon is also hidden
            // when it is not selected.
            ivSelected.isVisible = item.select
        }

    }
}
