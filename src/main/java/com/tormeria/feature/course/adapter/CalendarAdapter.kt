/*
 * Shows a horizontal strip of day cells built from plan-title items, each with a "yyyy-MM-dd" day
 * string, and each cell shows a weekday label above the day-of-month number. A cell's width is
 * fixed once, when its holder is created, so that about seven and a half cells fit across the
 * screen. convert first resets every style to its default. It then applies today, the selected
 * position and the presence of exercise entries, in that order, so a later rule overrides an
 * earlier one. setSelected stores a single position and rebinds every row.
 */
package com.tormeria.feature.course.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.ItemCourseCalendarBinding
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

open class CalendarAdapter(list: List<PlanDetailTitleBean>? = null) :
    BaseAdapter<PlanDetailTitleBean, ItemCourseCalendarBinding>(
        ItemCourseCalendarBinding::inflate,
        list?.toMutableList()
    ) {

    /**
     * Compared with holder.layoutPosition in convert; the starting value of -1 matches no row, so
     * nothing is highlighted until setSelected is called.
     */
    private var selectPos = -1

    override fun onItemViewHolderCreated(
        viewHolder: BaseViewHolder<ItemCourseCalendarBinding>,
        viewType: Int
    ) {
        // Window width minus four 12dp gaps; for example, with a 1080px window and dp2px(12f)
        // giving 36, the space is 1080 - 144 = 936px, and 936 / 7.5 = 124.8 rounds to 125px per
        // cell.
        val parentWidth = UIHelper.getWindowWidth(context) - UIHelper.dp2px(12f) * 4
        // Fit 7.5 items across the available width
        viewHolder.itemView.layoutParams.width = (parentWidth / 7.5f).roundToInt()
        super.onItemViewHolderCreated(viewHolder, viewType)
    }


    override fun convert(
        holder: BaseViewHolder<ItemCourseCalendarBinding>,
        item: PlanDetailTitleBean
    ) {
        val layoutPosition = holder.layoutPosition
        // Holders are recycled, so every style is reset here; without the reset, a cell reused
        // from a today, selected or filled row would keep its bold text, selection or background.
        holder.binding.root.isSelected = false
        holder.binding.tvWeek.text = getWeek(item.day)
        holder.binding.tvWeek.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_333333))
        holder.binding.tvWeek.paint.isFakeBoldText = false
        holder.binding.tvDay.text = TimeUtils.getValueByCalendarField(
            item.day,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd"),
            Calendar.DAY_OF_MONTH
        ).toString()
        holder.binding.tvDay.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.color_FF666666))
        holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_nor)

        // On today's cell the weekday label is replaced by the localized today string only when
        // the language code contains "zh"; other languages keep the weekday name, but the label
        // still turns bold.
        if (TimeUtils.isToday(item.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))) {
            holder.binding.root.isSelected = false
            val local = SystemUtils.getLanguage()
            if (local.language.contains("zh")) {
                holder.binding.tvWeek.text = Utils.getApp().getText(R.string.course_today)
            }
            holder.binding.tvWeek.paint?.isFakeBoldText = true
            holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_nor)
        }

        // Applied after the today block, so a cell that is both today and selected ends up
        // selected and bold.
        if (layoutPosition == selectPos) {
            holder.binding.root.isSelected = true
            holder.binding.tvWeek.paint?.isFakeBoldText = true
            holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_nor)
        }

        // A day with at least one exercise entry gets white text on a filled background, and the
        // selected background replaces that fill when the day is also selected; a null or empty
        // list keeps the default look.
        if (item.exercisePlanDetailsVOList != null && item.exercisePlanDetailsVOList!!.isNotEmpty()) {
            holder.binding.tvDay.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.white))
            holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_has)
            if (layoutPosition == selectPos) {
                holder.binding.tvDay.setBackgroundResource(R.drawable.bg_item_day_selected)
            }
        }
    }

    /**
     * Rebinds every row so that the previously selected cell is redrawn as well; a value that
     * matches no layout position, such as -1, clears the highlight.
     */
    open fun setSelected(pos: Int) {
        this.selectPos = pos
        notifyDataSetChanged()
    }


    private fun getWeek(day: String): String {
        // The !! throws when string2Date returns null for a day string that does not fit the
        // pattern.
        val date: Date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))!!
        return getWeekOfDate(date)
    }


    /**
     * 获取date日期是星期几
     * */
    private fun getWeekOfDate(date: Date): String {
        // Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday 1 through Saturday 7,
        // so a Sunday date picks index 0 and a Saturday picks index 6. The strings are read from
        // resources again on every call.
        val weekOfDays = arrayOf(
            context.getString(R.string.course_tip_103),
            context.getString(R.string.course_tip_104),
            context.getString(R.string.course_tip_105),
            context.getString(R.string.course_tip_106),
            context.getString(R.string.course_tip_107),
            context.getString(R.string.course_tip_108),
            context.getString(R.string.course_tip_109)
        )
        val cal = Calendar.getInstance()
        cal.time = date
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) w = 0
        return weekOfDays[w]
    }
}
