/*
 * Shows each FunctionComponentModel as a row with its name and icon. BaseAdapter inflates the item
 * binding and calls convert for each item.
 */
package com.tormeria.howear.view.device.adapter

import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.AdapterShateSoundFeatureItemBinding

class ShareSoundFeatureAdapter :
    BaseAdapter<FunctionComponentModel, AdapterShateSoundFeatureItemBinding>(
        AdapterShateSoundFeatureItemBinding::inflate
    ) {
    override fun convert(
        holder: BaseViewHolder<AdapterShateSoundFeatureItemBinding>,
        item: FunctionComponentModel
    ) {
        holder.binding.tvName.text = item.name
        // ImageUtil loads item.icon into the row's ImageView, so the image may arrive after the
        // text is set.
        ImageUtil.load(holder.binding.ivIcon, item.icon)
    }
}
