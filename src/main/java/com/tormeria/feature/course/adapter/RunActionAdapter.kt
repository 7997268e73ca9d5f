/*
 * Shows a run course's actions as stage headers mixed with action rows. Key 1 inflates the header
 * binding and key 2 the action binding, and convert branches on which binding the holder carries.
 */
package com.tormeria.feature.course.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.course.bean.RunActionItemEntity
import com.tormeria.feature.course.databinding.AdapterRunActionContentItemBinding
import com.tormeria.feature.course.databinding.AdapterRunActionTitleItemBinding

class RunActionAdapter : BaseMultiAdapter<RunActionItemEntity>() {
    init {
        addViewBinding(1, AdapterRunActionTitleItemBinding::inflate)
        addViewBinding(2, AdapterRunActionContentItemBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: RunActionItemEntity) {
        val binding = holder.binding
        if (binding is AdapterRunActionTitleItemBinding) {
            // dataType 2 and 3 pick the exercise and adjustment stage titles; any other value,
            // including 1, shows the warm-up title.
            binding.title.text = when (item.dataType) {
                2 -> {
                    context.getString(R.string.exercise_stage)
                }

                3 -> {
                    context.getString(R.string.adjustment_stage)
                }

                else -> {
                    context.getString(R.string.warm_up_period)
                }
            }

            // The top spacer is hidden only for the item at position 0, so the list does not open
            // with a gap.
            binding.space.visibility = if (getItemPosition(item) == 0) View.GONE else View.VISIBLE
            return
        }
        if (binding is AdapterRunActionContentItemBinding) {
            binding.title.text = item.data.name
            // Joins count, the letter x, and actionCount as formatted by TimeUtils.formatTime.
            binding.duration.text = "${item.data.count}x${TimeUtils.formatTime(item.data.actionCount)}"
            binding.rest.text = context.getString(R.string.reset_time, item.data.rest)
            // The heart rate range goes in as one string, so heartbeatLow 120 and heartbeatHigh
            // 150 fill the placeholder with 120-150.
            binding.desc.text = context.getString(
                R.string.run_course_heart_time,
                "${item.data.heartbeatLow}-${item.data.heartbeatHigh}"
            )
        }
    }
}
