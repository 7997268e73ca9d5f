/*
 * Binds category tabs showing each type's name; both the selected state and white-or-grey text
 * come from item.isSelect, so changing the selection means updating the items' flags and
 * rebinding.
 */
package com.tormeria.feature.course.adapter

import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.course.CourseType
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.AdapterCourseListTypeItemBinding

class CourseListTypeAdapter : BaseAdapter<CourseType, AdapterCourseListTypeItemBinding>(
    AdapterCourseListTypeItemBinding::inflate
) {
    override fun convert(
        holder: BaseViewHolder<AdapterCourseListTypeItemBinding>,
        item: CourseType
    ) {
        holder.binding.title.text=item.name
        holder.binding.title.isSelected=item.isSelect
        holder.binding.title.setTextColor(ContextCompat.getColor(context,if (item.isSelect) R.color.white else R.color.color_999999))
    }
}
