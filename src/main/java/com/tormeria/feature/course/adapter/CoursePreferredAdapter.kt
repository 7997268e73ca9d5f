/*
 * Binds each CourseMainSection into a course card. It loads recommendImg, shows the name and a
 * stats line built from kcal, min and grade, and shows the participant count. It then picks at
 * most one corner badge from the item's flags. The badge views are set or hidden on every bind, so
 * a recycled holder never keeps the previous item's badge.
 */
package com.tormeria.feature.course.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.AdapterCoursePreferredBinding

class CoursePreferredAdapter :
    BaseAdapter<CourseMainSection, AdapterCoursePreferredBinding>(AdapterCoursePreferredBinding::inflate) {

    override fun convert(
        holder: BaseViewHolder<AdapterCoursePreferredBinding>,
        item: CourseMainSection
    ) {
        // The same default drawable is passed for both of the last two image arguments, so a
        // missing image and a failed load look the same.
        ImageUtil.load(holder.binding.imageView, item.recommendImg, R.drawable.ic_course_default_placeholder, R.drawable.ic_course_default_placeholder)
        holder.binding.tvName.text = item.name
        // course_tip_26 is filled by position with kcal, min and grade, so the placeholders in
        // that resource must stay in that order.
        holder.binding.tvKcal.text =
            String.format(context.getString(R.string.course_tip_26), item.kcal, item.min, item.grade)
        // The count is plain concatenation with no grouping; for example, num 1200 gives "1200"
        // followed by the resource text.
        holder.binding.tvInvolved.text = item.num.toString() + context.getString(R.string.activity_rencanyu)

        // Flags count as set only when equal to 1. The order gives priority: an item with both
        // isVip and isFree set to 1 shows only the isVip badge. Each branch sets visibility itself
        // because the holder may still hold another item's state.
        if (item.isVip == 1) {
            holder.binding.freeTv.visibility = View.VISIBLE
            holder.binding.freeIv.visibility = View.VISIBLE
            holder.binding.freeTv.text = context.getString(R.string.tip_21_0517_01)
            holder.binding.freeTv.setTextColor(ContextCompat.getColor(context, R.color.color_AF6800))
            holder.binding.freeIv.setBackgroundResource(
                com.tormeria.feature.course.R.drawable.ic_train_label_right
            )
        } else if (item.isFree == 1) {
            holder.binding.freeTv.visibility = View.VISIBLE
            holder.binding.freeIv.visibility = View.VISIBLE
            holder.binding.freeTv.text = context.getString(R.string.course_desc_5)
            holder.binding.freeTv.setTextColor(ContextCompat.getColor(context, R.color.color_AF6800))
            holder.binding.freeIv.setBackgroundResource(
                com.tormeria.feature.course.R.drawable.ic_train_label_right
            )
        } else if (item.isNew == 1) {
            holder.binding.freeTv.visibility = View.VISIBLE
            holder.binding.freeIv.visibility = View.VISIBLE
            holder.binding.freeTv.text = "New"
            holder.binding.freeTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.binding.freeIv.setBackgroundResource(
                com.tormeria.feature.course.R.drawable.ic_new_label_right
            )
        } else {
            // Both badge views are hidden here. Otherwise a reused holder would still show the
            // badge of the item it last displayed.
            holder.binding.freeTv.visibility = View.GONE
            holder.binding.freeIv.visibility = View.GONE
        }
    }
}
