/*
 * Shows each CourseMainSection as one row, with its recommendImg as the background image and its
 * name as the label. The view binding is inflated by BaseAdapter through the constructor
 * reference.
 */
package com.tormeria.howear.view.adapter

import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.databinding.AdapterSportCourseItemBinding

class SportCourseAdapter :
    BaseAdapter<CourseMainSection, AdapterSportCourseItemBinding>(
        AdapterSportCourseItemBinding::inflate
    ) {
    override fun convert(
        holder: BaseViewHolder<AdapterSportCourseItemBinding>,
        item: CourseMainSection
    ) {
        // The same placeholder serves for loading and failure. R here is the commonui module's R,
        // imported instead of the app's.
        ImageUtil.load(
            holder.binding.ivBg,
            item.recommendImg,
            R.drawable.ic_course_default_placeholder,
            R.drawable.ic_course_default_placeholder
        )
        holder.binding.tvName.setText(item.name)
    }
}
