/*
 * Uses the same row layout as the edit adapter but only loads each component's icon through
 * ImageUtil and sets its name. It leaves the edit badge untouched and supports no reordering.
 */
package com.tormeria.module.glasses.adapter

import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.module.glasses.databinding.ItemGlassesVpFeatureBinding

class GlassesVPFeatureAdapter : BaseAdapter<FunctionComponentModel, ItemGlassesVpFeatureBinding>(ItemGlassesVpFeatureBinding::inflate) {
    override fun convert(holder: BaseViewHolder<ItemGlassesVpFeatureBinding>, item: FunctionComponentModel) {
        holder.binding.apply {
            ImageUtil.load(ivFlag, item.icon)
            tvName.text = item.name
        }
    }
}
