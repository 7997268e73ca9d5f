/*
 * Binds plan content beans into cards with the name, the raw day string and a spanned line: the
 * strength-training label, a dot separator, then the minutes.
 */
package com.tormeria.feature.course.adapter

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.databinding.AdapterPlanListItemBinding

class PlanListAdapter : BaseAdapter<PlanDetailContentBean, AdapterPlanListItemBinding>(AdapterPlanListItemBinding::inflate) {
    override fun convert(
        holder: BaseViewHolder<AdapterPlanListItemBinding>,
        item: PlanDetailContentBean
    ) {
        holder.binding.tvName.text = item.name
        holder.binding.tvDate.text = item.day
        // Only the row at the last adapter position gets a 16 dp end margin, which leaves space
        // after the final card.
        if (holder.layoutPosition == itemCount - 1) {
            (holder.binding.itemPlanListParent.layoutParams as RecyclerView.LayoutParams).apply {
                marginEnd = UIHelper.dp2px(16.0f)
                holder.binding.itemPlanListParent.setLayoutParams(this)
            }

        }

        // With min 30, the line reads the training label, then " · ", then 30 followed by the min
        // string.
        SpanUtils.with(holder.binding.tvDesc)
            .append(context.getString(R.string.active_strength_train))
            .append(" · ")
            .append(item.min.toString())
            .append(context.getString(R.string.min))
            .create()
    }

}
