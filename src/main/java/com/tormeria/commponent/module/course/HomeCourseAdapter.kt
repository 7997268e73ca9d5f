/*
 * Binds each CourseMainSection to a horizontal recommendation card: image, name, calorie, minute
 * and grade summary, participant count and social counters.
 */
package com.tormeria.commponent.module.course

import android.view.View

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ItemRecommendHorizontalBinding
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder

import java.text.DecimalFormat

class HomeCourseAdapter(val list: MutableList<CourseMainSection>? = null) :
    BaseAdapter<CourseMainSection, ItemRecommendHorizontalBinding>(ItemRecommendHorizontalBinding::inflate, list) {

    override fun convert(holder: BaseViewHolder<ItemRecommendHorizontalBinding>, item: CourseMainSection) {
        ImageUtil.load(
            holder.binding.imageView,
            item.recommendImg,
            R.drawable.ic_course_default_placeholder,
            R.drawable.ic_course_default_placeholder
        )
        holder.binding.tvName.text = item.name
        // Fills course_tip_26 with kcal, min and grade, in that order.
        holder.binding.tvKcal.text = String.format(
            Utils.getApp().getString(R.string.course_tip_26),
            item.kcal,
            item.min,
            item.grade
        )
        // INVISIBLE keeps the view's space, so cards with zero participants keep the same layout.
        // The text below is still set in that case.
        holder.binding.tvJoinNum.visibility = if (item.num > 0) View.VISIBLE else View.INVISIBLE
        holder.binding.tvJoinNum.text =
            String.format(context.getString(R.string.course_tip_44, formatInt(item.num)))
        holder.binding.tvPraise.text = item.likeNum.toString()
        holder.binding.tvComment.text = item.commentNum.toString()
        holder.binding.tvShare.text = item.shareNum.toString()
    }

    /**
     * Groups digits in thousands using the default locale, e.g. 12345 becomes "12,345".
     */
    private fun formatInt(value: Int): String {
        val df = DecimalFormat(",###")
        return df.format(value)
    }
}
