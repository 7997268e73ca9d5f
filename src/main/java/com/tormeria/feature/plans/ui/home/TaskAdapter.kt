/*
 * Shows task summaries in a RecyclerView, each row filled from one TaskSummary and reporting taps
 * through `onClick`. `submit` replaces the whole list, and rows read from that internal copy when
 * bound.
 */
package com.tormeria.feature.plans.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.plans.R
import com.tormeria.feature.plans.databinding.PlansItemTaskBinding
import com.tormeria.feature.plans.model.TaskSummary
import com.tormeria.feature.plans.ui.PlansMessageUtils

class TaskAdapter(
    private val onClick: (TaskSummary) -> Unit,
) : RecyclerView.Adapter<TaskAdapter.VH>() {

    private val items = mutableListOf<TaskSummary>()

    /**
     * The caller's elements are copied into the adapter's own list, and notifyDataSetChanged
     * rebinds every row without item animations.
     */
    fun submit(list: List<TaskSummary>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = PlansItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class VH(private val binding: PlansItemTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TaskSummary) {
            binding.tvEmoji.text = PlansMessageUtils.emojiForTask(item.displayEmoji, item.icon)
            binding.tvTitle.text = item.title
            // The badge shows only for the exact status "paused".
            binding.tvPausedBadge.isVisible = item.status == "paused"
            // Known codes map to Chinese labels; any other value is shown as it arrives.
            binding.tvFreqChip.text = when (item.frequency) {
                "daily" -> "每天"
                "weekdays" -> "工作日"
                "weekly" -> "每周"
                "once" -> "一次"
                else -> item.frequency
            }
            binding.tvMeta.text = "🔔 ${item.timeOfDay}"
            // Visibility is set in both branches because a recycled holder keeps the previous
            // task's state; a zero count hides the label.
            if (item.runCount > 0) {
                binding.tvRecordCount.isVisible = true
                binding.tvRecordCount.text = binding.root.context.getString(
                    R.string.plans_task_record_count,
                    item.runCount,
                )
            } else {
                binding.tvRecordCount.isVisible = false
            }
            binding.tvNew.isVisible = item.hasUnread
            // The listener is set on each bind so it captures the task now shown, not one from an
            // earlier bind.
            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }
}
