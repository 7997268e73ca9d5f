/*
 * Lists plan weeks; each row holds a week label and a nested PlanDetailAdapter built from that
 * week's exercisePlanWeekDetailsVOList. Image taps in any nested list reach the one listener set
 * through setOnItemClickListener as the tapped PlanDetailContentBean.
 */
package com.tormeria.feature.course.adapter

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.adapter.decoration.RVItemDecoration
import com.tormeria.feature.course.databinding.ItemPlanDetailBinding

open class PlanDetailListAdapter(list: MutableList<PlanDetailBean>? = null) :
    BaseAdapter<PlanDetailBean, ItemPlanDetailBinding>(ItemPlanDetailBinding::inflate, list) {

    /**
     * Item Click接口
     */
    interface OnItemClickListener {
        fun onItemClick(bean: PlanDetailContentBean)
    }

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still gets
     * clicks.
     */
    private var mListener: OnItemClickListener? = null


    override fun convert(
        holder: BaseViewHolder<ItemPlanDetailBinding>,
        item: PlanDetailBean
    ) {
        holder.binding.tvWeek.text =
            String.format(Utils.getApp().getString(R.string.course_tip_46), item.weekNum)

        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // week's data. The position is in the nested list, and the cast expects the tapped row to
        // be a content row.
        val adapter = PlanDetailAdapter().apply {
            setList(item.exercisePlanWeekDetailsVOList)
            setOnItemChildClickListener { _, _, position ->
                mListener?.onItemClick((getItem(position) as PlanDetailContentBean))
            }
        }
        holder.binding.recyclerview.adapter = adapter
        // Recycled rows keep their decorations, so one is added only when none exists, and gaps do
        // not pile up on each rebind.
        if (holder.binding.recyclerview.itemDecorationCount == 0) {
            holder.binding.recyclerview.addItemDecoration(RVItemDecoration(Utils.getApp()))
        }
    }

    /**
     * 设置内容项图片的点击事件
     * @param listener OnItemClickListener
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }
}
