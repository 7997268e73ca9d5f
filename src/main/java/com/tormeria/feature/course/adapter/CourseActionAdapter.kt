/*
 * Fills each row of the basic-action list from one CourseType, loading its img into the row's icon
 * and showing its name.
 */
package com.tormeria.feature.course.adapter

import com.tormeria.common.network.entity.course.CourseType
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.AdapterCourseActionItemBinding

/**
 * 基础动作
 */
class CourseActionAdapter : BaseAdapter<CourseType, AdapterCourseActionItemBinding>(
    AdapterCourseActionItemBinding::inflate
) {
    /**
     * The body runs on the holder's binding, so the row's views are reached by name; it ends in an
     * assignment, so convert returns Unit.
     */
    override fun convert(
        holder: BaseViewHolder<AdapterCourseActionItemBinding>,
        item: CourseType
    ) = holder.binding.run {
        ImageUtil.loadImage(icon, item.img)
        name.text = item.name
    }
}
