/*
 * Shows lyric lines in a RecyclerView, styles at most one of them as highlighted, and reports taps
 * on any line to the caller. submit replaces the whole list and clears the highlight. setHighlight
 * moves the highlight and redraws only the old and new rows. onBindViewHolder passes VH.bind a
 * flag for whether its position equals highlightIndex, and bind sets the color, size and weight to
 * match.
 */
package com.tormeria.feature.aimusic.ui.player

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimItemLrcBinding
import com.tormeria.feature.aimusic.model.LrcLine

class LrcAdapter(private val onLineClick: (LrcLine) -> Unit) :
    RecyclerView.Adapter<LrcAdapter.VH>() {

    private val items = ArrayList<LrcLine>()
    /**
     * -1 means no line is highlighted, because it never falls inside items.indices.
     */
    private var highlightIndex = -1

    fun submit(list: List<LrcLine>) {
        items.clear()
        items.addAll(list)
        // The highlight is reset because the old index may not exist in the new list, or may point
        // to a different line there.
        highlightIndex = -1
        notifyDataSetChanged()
    }

    /**
     * Returns false and redraws nothing when the index is already highlighted or out of range. For
     * example, with 5 lines, moving from 2 to 3 redraws rows 2 and 3 and returns true. Passing 5
     * or -1 returns false and keeps the current highlight.
     */
    fun setHighlight(index: Int): Boolean {
        if (index == highlightIndex || index !in items.indices) return false
        val old = highlightIndex
        highlightIndex = index
        // After submit, old is -1, so only the new row gets redrawn.
        if (old in items.indices) notifyItemChanged(old)
        notifyItemChanged(highlightIndex)
        return true
    }

    val isEmpty: Boolean get() = items.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = AimItemLrcBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position == highlightIndex)
    }

    inner class VH(private val binding: AimItemLrcBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(line: LrcLine, highlight: Boolean) {
            binding.tvLrc.text = line.text
            if (highlight) {
                binding.tvLrc.setTextColor(
                    ContextCompat.getColor(binding.tvLrc.context, R.color.aim_accent),
                )
                binding.tvLrc.textSize = 17f
                binding.tvLrc.setTypeface(null, Typeface.BOLD)
            } else {
                binding.tvLrc.setTextColor(
                    ContextCompat.getColor(binding.tvLrc.context, R.color.aim_text_muted),
                )
                binding.tvLrc.textSize = 15f
                binding.tvLrc.setTypeface(null, Typeface.NORMAL)
            }
            // The listener is set again on every bind so that a recycled row reports the line it
            // shows now.
            binding.root.setOnClickListener { onLineClick(line) }
        }
    }
}
