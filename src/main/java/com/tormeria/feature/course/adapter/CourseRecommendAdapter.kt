/*
 * Binds each CourseRecommendBean to a row with a title, a subtitle, a background image and a
 * nested horizontal list of its courses. The nested list is shown through
 * CourseRecommendItemAdapter. Tapping a nested course opens it through CourseMgr, except for items
 * whose type is 0.
 */
package com.tormeria.feature.course.adapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.tormeria.common.network.entity.course.CourseRecommendBean
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.R
import com.tormeria.feature.course.databinding.AdapterCourseRecommendItemBinding

class CourseRecommendAdapter :
    BaseAdapter<CourseRecommendBean, AdapterCourseRecommendItemBinding>(AdapterCourseRecommendItemBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<AdapterCourseRecommendItemBinding>,
        item: CourseRecommendBean
    ) {

        holder.binding.title.text = item.title

        holder.binding.content.text = item.subtitle

        ImageUtil.load(
            holder.binding.bgIv,
            item.img,
            R.drawable.ic_course_recommend_default,
            R.drawable.ic_course_recommend_default
        )

        // If this reused holder's RecyclerView already has an adapter, that adapter is kept. A new
        // one is made only when none is attached yet.
        val adapter =
            holder.binding.recyclerView.adapter as CourseRecommendItemAdapter?
                ?: CourseRecommendItemAdapter()

        holder.binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.recyclerView.adapter = adapter
        // setList replaces the nested adapter's data with this row's list, so a reused adapter
        // drops the previous row's courses.
        adapter.setList(item.courseRecommendVOList)

        // The tapped course is read from the nested adapter when the click happens, so it always
        // matches the list currently shown. Items with type 0 do nothing when tapped.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.type == 0) {
                return@setOnItemClickListener
            }
            CourseMgr.goToCourse(context, item)
        }
    }
}
