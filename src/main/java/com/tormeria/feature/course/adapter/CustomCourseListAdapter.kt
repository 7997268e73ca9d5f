/*
 * Binds each custom run course to a list row: its name, its creation time as year/month/day, and
 * one of two background images chosen by row position. LoadMoreModule adds load-more paging.
 */
package com.tormeria.feature.course.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.R
import com.tormeria.feature.course.bean.CustomRunCourseBean
import com.tormeria.feature.course.databinding.AdapterCustomCourseListItemBinding

/**自定义课程列表适配器对象*/
class CustomCourseListAdapter :BaseAdapter<CustomRunCourseBean,AdapterCustomCourseListItemBinding>(AdapterCustomCourseListItemBinding::inflate), LoadMoreModule{
    override fun convert(
        holder: BaseViewHolder<AdapterCustomCourseListItemBinding>,
        item: CustomRunCourseBean
    ) {
        holder.binding.titleTv.text = item.name
        holder.binding.desc.text = DateUtil.toString(item.createTime,"yyyy/MM/dd")
        // Index within the adapter's data, so rows 0, 2, 4 get ic_custom_bg_1 and rows 1, 3 get
        // bg_2; an item not found (-1) also gets bg_2.
        val p = getItemPosition(item)
        holder.binding.bgIv.setImageResource(if (p % 2 == 0) R.drawable.ic_custom_bg_1 else R.drawable.ic_custom_bg_2)
    }

}
