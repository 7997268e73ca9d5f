/*
 * Binds each ApTaskModule to a row with its points, its title, a state button and a rule link, and
 * forwards taps to an optional TaskCallback. The button's text, background and action depend on
 * isComplete and isReceive. A task that is complete and received is shown as finished and cannot
 * be tapped. A task that is complete but not received offers its reward. Any other task sends the
 * user to complete it. Taps on the two active states pass an 800 ms debounce on the button before
 * the callback runs.
 */
package com.tormeria.feature.weilife.adapter

import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.commponent.module.ap.ApTaskModule
import com.tormeria.feature.weilife.databinding.ItemMyIntegralTaskBinding

class MyIntegralTaskAdapter(val callback: TaskCallback?) : BaseAdapter<ApTaskModule, ItemMyIntegralTaskBinding>(
    ItemMyIntegralTaskBinding::inflate
) {

    /**
     * Each method receives the task the row was bound with: gainRewards claims the reward,
     * taskClick starts the task, and taskRuleClick opens its rules.
     */
    interface TaskCallback {
        fun gainRewards(task: ApTaskModule)
        fun taskClick(task: ApTaskModule)
        fun taskRuleClick(task: ApTaskModule)
    }

    override fun convert(holder: BaseViewHolder<ItemMyIntegralTaskBinding>, item: ApTaskModule) {
        // The points value is formatted into the wei_life_points string resource.
        holder.binding.taskIntegralTv.text = context.getString(R.string.wei_life_points, item.points)
        holder.binding.taskNameTv.text = item.title
        // isReceive counts only together with isComplete. A task with isReceive true and
        // isComplete false falls through to the go-complete branch.
        if (item.isComplete && item.isReceive) {
            holder.binding.taskStateTv.text = context.getString(R.string.my_integral_completed)
            // The listener is removed because a recycled holder may still hold one from an active
            // state of an earlier row.
            holder.binding.taskStateTv.setOnClickListener(null)
            holder.binding.taskStateTv.background = context.getDrawable(R.drawable.select_btn_e3e3e3_r18)
        }else if (item.isComplete){
            holder.binding.taskStateTv.text = context.getString(R.string.my_integral_receive)
            holder.binding.taskStateTv.background = context.getDrawable(R.drawable.select_btn_ffe9c8_r18)
            holder.binding.taskStateTv.setOnClickListener {
                // DebouncingUtils.isValid returns false for a repeat tap on the same view within
                // 800 ms. Such taps are logged and then ignored.
                if (!DebouncingUtils.isValid(holder.binding.taskStateTv, 800)) {
                    LogUtils.w("MyIntegralTaskAdapter", "receive fast click")
                    return@setOnClickListener
                }
                callback?.gainRewards(item)
            }
        } else {
            holder.binding.taskStateTv.text = context.getString(R.string.my_integral_go_complete)
            holder.binding.taskStateTv.background = context.getDrawable(R.drawable.select_btn_ffe9c8_r18)
            holder.binding.taskStateTv.setOnClickListener {
                if (!DebouncingUtils.isValid(holder.binding.taskStateTv, 800)) {
                    LogUtils.w("MyIntegralTaskAdapter", "complete fast click")
                    return@setOnClickListener
                }
                callback?.taskClick(item)
            }
        }

        // The rule link is bound in all three states and has no debounce.
        holder.binding.itemMyIntegralRule.setOnClickListener {
            callback?.taskRuleClick(item)
        }
    }
}
