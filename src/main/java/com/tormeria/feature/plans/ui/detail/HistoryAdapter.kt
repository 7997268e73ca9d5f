/*
 * Shows plan messages as history rows, each with the task emoji, a formatted time, a title and a
 * one-line preview of the text, plus a marker for unread messages. submit replaces the whole list,
 * while markRead and remove find a single row by messageId and notify only that row. The task
 * title and emoji are read from lambdas each time a row binds, so rows always show the values
 * current at bind time.
 */
package com.tormeria.feature.plans.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.plans.databinding.PlansItemHistoryBinding
import com.tormeria.feature.plans.model.PlanMessage
import com.tormeria.feature.plans.ui.PlansMessageUtils
import com.tormeria.feature.plans.ui.PlansTimeFormat

class HistoryAdapter(
    private val taskTitle: () -> String,
    private val taskEmoji: () -> String,
    private val onClick: (PlanMessage) -> Unit,
    private val onLongClick: ((PlanMessage) -> Unit)? = null
) : RecyclerView.Adapter<HistoryAdapter.VH>() {

    private val items = mutableListOf<PlanMessage>()

    fun submit(list: List<PlanMessage>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun markRead(messageId: String) {
        val idx = items.indexOfFirst { it.messageId == messageId }
        // Only the first row with the id is touched. A missing id or an already-read message sends
        // no notification. For example, with [a(new), b], markRead("a") copies row 0 with isNew =
        // false and rebinds position 0.
        if (idx >= 0 && items[idx].isNew) {
            items[idx] = items[idx].copy(isNew = false)
            notifyItemChanged(idx)
        }
    }

    fun remove(messageId: String) {
        val idx = items.indexOfFirst { it.messageId == messageId }
        // Unknown ids are ignored, so removing the same id twice is harmless.
        if (idx < 0) return
        items.removeAt(idx)
        notifyItemRemoved(idx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = PlansItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class VH(private val binding: PlansItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(msg: PlanMessage) {
            binding.tvEmoji.text = taskEmoji()
            binding.tvTime.text = PlansTimeFormat.formatDisplay(msg.createdAt)
            // A blank recordTitle such as "  " falls back to the task title.
            binding.tvTitle.text = msg.recordTitle.takeIf { it.isNotBlank() } ?: taskTitle()
            binding.tvPreview.text = PlansMessageUtils.previewLine(msg.text)
            binding.tvNew.isGone = !msg.isNew
            binding.root.setOnClickListener { onClick(msg) }
            binding.root.setOnLongClickListener {
                onLongClick?.invoke(msg)
                // The result tells the view whether the long press was consumed. Without an
                // onLongClick handler it returns false, so the press is left unhandled.
                onLongClick != null
            }
        }
    }
}
