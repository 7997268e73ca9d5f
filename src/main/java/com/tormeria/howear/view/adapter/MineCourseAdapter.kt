/*
 * Binds each SportData row: the logo with a placeholder, a title, a divider and a one-line
 * description. The title is the course's action name for a course, or the sport type name
 * otherwise. The divider is hidden on the last row. The description joins the days since the
 * session, an optional intensity level and the duration in minutes, separated by full-width
 * commas.
 */
package com.tormeria.howear.view.adapter

import android.view.View
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.howear.R
import com.tormeria.howear.databinding.AdapterMineCourseBinding

class MineCourseAdapter :
    BaseAdapter<SportData, AdapterMineCourseBinding>(AdapterMineCourseBinding::inflate) {
    override fun convert(holder: BaseViewHolder<AdapterMineCourseBinding>, item: SportData) {

        ImageUtil.load(
            holder.binding.icon, item.courseRecord.logo,
            R.drawable.ic_default_placeholder, R.drawable.ic_default_placeholder
        )

        holder.binding.title.text = if (SportTypeHelp.isCourse(item)) {
            item.courseRecord.actionName
        } else {
            context.getString(SportTypeHelp.getSportIdName(item.type))
        }

        // getItemPosition finds the item in data; only the row at data.size - 1 loses its divider.
        holder.binding.line.visibility = if (getItemPosition(item) == data.size - 1) View.GONE else {
            View.VISIBLE
        }

        val builder = StringBuilder()
        // The current time is divided by 1000 so it matches item.startTime, which goes through the
        // same day-start function. abs makes a future day count as positive.
        val dayDifference = java.lang.Math.abs(
            DateUtil.getTimeDifferenceDays(
                DateUtil.getDayStartTime(System.currentTimeMillis() / 1000),
                DateUtil.getDayStartTime(item.startTime)
            )
        )

        // A difference of 0 shows the today string; 3 gives "3" plus day_before. Either result
        // fills the mine_day_ago format.
        builder.append(
            context.getString(
                R.string.mine_day_ago,
                if (dayDifference <= 0) context.getString(R.string.course_today) else dayDifference.toString() + context.getString(
                    R.string.day_before
                )
            )
        )
        val grade = item.courseRecord.intensity
        // Only intensities 1 to 3 add a part; for example, 2 appends "，L2" and the grade_2 text,
        // while any other value adds nothing.
        if (grade in 1..3) {
            builder.append("，")
            builder.append("L" + item.courseRecord.intensity)
            builder.append(
                context.getString(
                    when (grade) {
                        2 -> R.string.mine_course_grade_2
                        3 -> R.string.mine_course_grade_3
                        else -> R.string.mine_course_grade_1
                    })
            )
        }
        builder.append("，")
        // Dividing by 60f keeps fractions, so a duration of 150 gives 2.5 before NumberUtils
        // formats it.
        builder.append(NumberUtils.formatNumberToInt(item.duration / 60f))
        builder.append(context.getString(R.string.min))
        holder.binding.desc.text = builder.toString()

    }
}
