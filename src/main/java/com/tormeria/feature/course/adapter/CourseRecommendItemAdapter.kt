/*
 * Draws one course card in a nested horizontal list. It shows suggestImg, the name, the
 * participant count, a grade tag and a kcal/min line. Only the last card in the list gets a 16dp
 * end margin, which gives the row trailing space after the final card.
 */
package com.tormeria.feature.course.adapter

import android.view.ViewGroup

import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.AdapterCourserRecommendItemItemBinding

class CourseRecommendItemAdapter :
    BaseAdapter<CourseMainSection, AdapterCourserRecommendItemItemBinding>(
        AdapterCourserRecommendItemItemBinding::inflate
    ) {

    override fun convert(
        holder: BaseViewHolder<AdapterCourserRecommendItemItemBinding>,
        item: CourseMainSection
    ) {
        ImageUtil.load(holder.binding.courseBg, item.suggestImg, R.drawable.ic_course_default_placeholder, R.drawable.ic_course_default_placeholder)
        holder.binding.title.text = item.name
        holder.binding.content.text = item.num.toString() + context.getString(R.string.activity_rencanyu)
        // The grade is prefixed with a literal "L"; for example, grade 3 gives "L3".
        holder.binding.tvGrade.text = "L"+item.grade

        // course_tip_31 takes kcal, then min, by position.
        holder.binding.desc.text = String.format(context.getString(R.string.course_tip_31), item.kcal, item.min)

        val itemMargin = (holder.binding.container.layoutParams as ViewGroup.MarginLayoutParams)
        // The margin is reset to 0 on every non-last card. Without that, a holder reused from the
        // last position would keep its 16dp margin. For example, with 5 items only the item at
        // index 4 gets the margin.
        itemMargin.marginEnd = if (getItemPosition(item) == data.size - 1) UIHelper.dp2px(16f) else 0
    }
}
