/*
 * Lists course actions for sharing, and collapses a row to zero height and zero margins when its
 * name equals the name of the item last bound as visible. That leaves one visible row for each run
 * of consecutive same-name actions when rows bind in list order. The first row's layout params are
 * saved once and used to restore height and margins on recycled holders. Because lastItem keeps
 * its value between convert calls, the result depends on the order in which rows are bound.
 */
package com.tormeria.feature.course.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.ItemCourseDetailShareBinding

class CourseDetailShareAdapter (list: List<CourseDetailBean.CourseActionVoBean>? = null) :
    BaseAdapter<CourseDetailBean.CourseActionVoBean, ItemCourseDetailShareBinding>(
        ItemCourseDetailShareBinding::inflate,
        list?.toMutableList()
    ) {

    /**
     * Updated only at the end of a full bind; collapsed rows return before that step, so every
     * item in a same-name run is compared against the first item of the run.
     */
    private var lastItem:CourseDetailBean.CourseActionVoBean? =null

    /**
     * Height and margins of a row as first inflated, used to restore a recycled collapsed row.
     */
    private var defaultLayoutParams:RecyclerView.LayoutParams? =null

    override fun convert(
        holder: BaseViewHolder<ItemCourseDetailShareBinding>,
        item: CourseDetailBean.CourseActionVoBean
    ) {
        // The copy constructor takes a snapshot of the values, so zeroing a row's params later
        // does not change the saved defaults.
        val rootParams = holder.binding.root.layoutParams as? RecyclerView.LayoutParams
        if (defaultLayoutParams == null && rootParams != null) {
            defaultLayoutParams = RecyclerView.LayoutParams(rootParams)
        }
        // The early return skips loading images and text, so a collapsed row keeps whatever
        // content the recycled holder held, hidden behind its zero height.
        if (lastItem!=null && lastItem?.name==item.name){
            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            holder.binding.root.layoutParams.height=0
            layoutParams.topMargin=0
            layoutParams.bottomMargin=0
            return
        }
        // Restores the saved size because a holder collapsed for one item may be reused for a row
        // that must be visible.
        defaultLayoutParams?.let { defaults ->
            rootParams?.height = defaults.height
            rootParams?.topMargin = defaults.topMargin
            rootParams?.bottomMargin = defaults.bottomMargin
        }
        val layoutPosition = holder.layoutPosition
        ImageUtil.load(
            holder.binding.ivIcon,
            item.coverImg,
            R.drawable.ic_default_placeholder,
            R.drawable.ic_default_placeholder
        )
        holder.binding.tvCourseTrainTitle.text = item.name
        // An actionType of 0 picks course_tip_30, and any other value picks course_tip_32; both
        // are formatted with actionCount and then rest.
        holder.binding.tvCourseTrainContent.text =
            Utils.getApp().getString(
                if (item.actionType == 0) R.string.course_tip_30
                else R.string.course_tip_32
            ).format(item.actionCount, item.rest);
        // The video count badge appears only for two or more videos; INVISIBLE keeps its space in
        // the layout.
        holder.binding.tvVideoNum.visibility =
            if (item.videoNum >= 2) View.VISIBLE else View.INVISIBLE
        holder.binding.tvVideoNum.text =
            Utils.getApp().getString(R.string.course_tip_45)
                .format(item.videoNum)
        // Hides the divider on the last position.
        holder.binding.divider.visibility =
            if (layoutPosition == itemCount - 1) View.INVISIBLE else View.VISIBLE
        lastItem=item
    }

}
