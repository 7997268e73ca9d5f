/*
 * Binds each motion type to a row, showing its title and marking the type icon selected when the
 * item's check flag is set.
 */
package com.tormeria.feature.course.adapter

import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.bean.CustomMotionTypeBean
import com.tormeria.feature.course.databinding.AdapterCustomMotionTypeItemBinding

class CustomMotionTypeAdapter: BaseAdapter<CustomMotionTypeBean,AdapterCustomMotionTypeItemBinding>(AdapterCustomMotionTypeItemBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<AdapterCustomMotionTypeItemBinding>,
        item: CustomMotionTypeBean
    ) {
        holder.binding.titleTv.text = item.title
        // Set on every bind, so a recycled row never keeps an old selection. Changing check only
        // shows after the row is bound again.
        holder.binding.typeIv.isSelected = item.check
    }
}
