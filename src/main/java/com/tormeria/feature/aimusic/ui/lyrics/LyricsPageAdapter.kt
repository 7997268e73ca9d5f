/*
 * Shows parsed lyric lines as a list in which at most one line is highlighted and at most one is
 * in preview mode, where preview reveals a seek box with the line's time. The caller drives both
 * states by index through setHighlight and setPreview. Each of these updates its stored index and
 * redraws only the old row and the new row. Binding reads these two indices to style each row. Row
 * taps and seek-box taps go back to the caller through the two lambdas.
 */
package com.tormeria.feature.aimusic.ui.lyrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimItemLyricsPageBinding
import com.tormeria.feature.aimusic.model.LrcLine

/**
 * 歌词 adapter：每行一个 item。
 *
 * - [setHighlight]：高亮行切换。
 * - [setPreview]：预览态切换，预览行显示「播放按钮 + 时间戳」。
 *   同一时刻最多有一行预览，-1 表示退出预览。
 */
class LyricsPageAdapter(
    private val onLineClick: (position: Int, line: LrcLine) -> Unit,
    private val onSeekClick: (LrcLine) -> Unit
) : RecyclerView.Adapter<LyricsPageAdapter.VH>() {

    private val items = ArrayList<LrcLine>()
    /**
     * -1 means no row is highlighted. Otherwise it is a valid index into items.
     */
    private var highlightIndex = -1
    private var previewIndex = -1

    /**
     * Clears both indices, because positions from the old list mean nothing in the new one. Then
     * it rebinds every row.
     */
    fun submit(list: List<LrcLine>) {
        items.clear()
        items.addAll(list)
        highlightIndex = -1
        previewIndex = -1
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /** 高亮行，返回是否发生变化。 */
    fun setHighlight(index: Int): Boolean {
        // Returns false for an index out of range or the same index, so -1 can never clear the
        // highlight here. The caller uses a true result to decide whether to scroll.
        if (index == highlightIndex || index !in items.indices) return false
        val old = highlightIndex
        highlightIndex = index
        if (old in items.indices) notifyItemChanged(old)
        notifyItemChanged(highlightIndex)
        return true
    }

    fun setPreview(index: Int) {
        if (index == previewIndex) return
        val old = previewIndex
        // An out-of-range index, such as -1, is stored as -1. This is how clearPreview leaves
        // preview mode.
        previewIndex = if (index in items.indices) index else -1
        if (old in items.indices) notifyItemChanged(old)
        // Only rows whose state changed are rebound. If both old and new are -1, nothing is
        // notified.
        if (previewIndex in items.indices) notifyItemChanged(previewIndex)
    }

    fun clearPreview() = setPreview(-1)

    fun hasPreview() = previewIndex >= 0

    fun isEmpty() = items.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(AimItemLyricsPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position, position == highlightIndex, position == previewIndex)
    }

    inner class VH(private val binding: AimItemLyricsPageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The branches set color, size and typeface both ways because a reused holder may still
         * carry a previous row's styling.
         */
        fun bind(line: LrcLine, position: Int, highlight: Boolean, preview: Boolean) {
            val ctx = binding.tvLine.context
            // VH 会复用，字号要主动复位——高亮行放大，其他行恢复常规字号。
            binding.tvLine.text = line.text
            if (highlight) {
                binding.tvLine.setTextColor(ContextCompat.getColor(ctx, R.color.aim_text))
                binding.tvLine.textSize = 17f
                binding.tvLine.setTypeface(null, android.graphics.Typeface.BOLD)
            } else {
                binding.tvLine.setTextColor(ContextCompat.getColor(ctx, R.color.aim_text_muted))
                binding.tvLine.textSize = 16f
                binding.tvLine.setTypeface(null, android.graphics.Typeface.NORMAL)
            }
            if (preview) {
                binding.seekBox.visibility = View.VISIBLE
                binding.tvLineTime.text = formatMmss(line.timeMs)
            } else {
                binding.seekBox.visibility = View.GONE
            }
            // Listeners are reattached on every bind so a reused holder reports its current line.
            // The position is the one captured at bind time.
            binding.root.setOnClickListener { onLineClick(position, line) }
            binding.seekBox.setOnClickListener { onSeekClick(line) }
        }

        private fun formatMmss(ms: Long): String {
            // Negative times are clamped to 0. For example, 125000 ms gives 125 s, which formats
            // as "2:05".
            val s = (ms.coerceAtLeast(0)) / 1000
            return String.format("%d:%02d", s / 60, s % 60)
        }
    }
}
