package com.tormeria.feature.course.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.ItemCourseTrainBinding

class CourseTrainAdapter(list: MutableList<CourseDetailBean.CourseActionVoBean>? = null) :
    BaseAdapter<CourseDetailBean.CourseActionVoBean, ItemCourseTrainBinding>(
        ItemCourseTrainBinding::inflate,
        list
    ) {

    override fun convert(
        holder: BaseViewHolder<ItemCourseTrainBinding>,
        item: CourseDetailBean.CourseActionVoBean
    ) {
        // 与上一项同名时隐藏该项
        val lastItem = getItemOrNull(getItemPosition(item) - 1)
        // A repeated row is collapsed to zero height and margins rather than removed, so adapter
        // positions still match the list. The match compares against the row before it in the
        // list, whatever order rows bind in, so a rebound list collapses the same rows again.
        if (lastItem != null && lastItem.name.equals(item.name)) {
            val itemSpace = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            holder.binding.root.layoutParams.height = 0
            itemSpace.topMargin = 0
            itemSpace.bottomMargin = 0
            return
        }
        // A holder collapsed for an earlier repeated row gets its height back.
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        ImageUtil.load(holder.binding.ivIcon, item.coverImg, R.drawable.ic_default_placeholder, R.drawable.ic_default_placeholder)
        holder.binding.tvCourseTrainTitle.text = item.name
        holder.binding.tvCourseTrainContent.text = StringBuilder().run {
            append(
                Utils.getApp().getString(
                    if (item.actionType == 0) R.string.course_tip_30 else R.string.course_tip_32,
                    item.actionCount
                )
            )
            // The rest text is added only when rest is positive. Zero or a negative value adds
            // nothing.
            append(if (item.rest <= 0) "" else Utils.getApp().getString(R.string.course_tip_61, item.rest))
        }

        // The video count is shown only for two or more videos. INVISIBLE keeps the view's space
        // so the layout does not shift.
        holder.binding.tvVideoNum.visibility =
            if (item.videoNum < 2) View.INVISIBLE else View.VISIBLE
        holder.binding.tvVideoNum.text =
            String.format(Utils.getApp().getString(R.string.course_tip_45), item.videoNum)
    }

}
