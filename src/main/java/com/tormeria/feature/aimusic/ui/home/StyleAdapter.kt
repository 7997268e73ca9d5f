/*
 * Turns a list of styles into RecyclerView rows and passes a tapped row back as its Style. submit
 * replaces the contents and redraws every row. Each view holder sets a gradient, an initial letter
 * and a cover image, along with the name, the song count and an optional hint.
 */
package com.tormeria.feature.aimusic.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimItemStyleBinding
import com.tormeria.feature.aimusic.model.Style
import com.tormeria.feature.aimusic.util.CoverUtils

class StyleAdapter(
    private val onClick: (Style) -> Unit
) : RecyclerView.Adapter<StyleAdapter.VH>() {

    private val items = mutableListOf<Style>()

    fun submit(list: List<Style>) {
        items.clear()
        items.addAll(list)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = AimItemStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    inner class VH(private val binding: AimItemStyleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(style: Style) {
            binding.coverBox.setBackgroundResource(CoverUtils.gradientFor(style.styleId))
            binding.tvCoverInitial.text = CoverUtils.initial(style.styleName)
            CoverUtils.loadCover(binding.ivCover, style.imageUrl)
            binding.tvStyleName.text = style.styleName
            binding.tvSongCount.text = binding.root.context.getString(R.string.aim_song_count, style.songCount)
            val hint = style.hint.orEmpty()
            binding.tvHint.text = hint
            // A null or whitespace-only hint hides the view. Visibility is set on every bind
            // because holders are recycled, and without this a previous row's state would carry
            // over.
            binding.tvHint.isGone = hint.isBlank()
            // The listener is replaced on each bind so it captures the style now shown, not the
            // one from before recycling.
            binding.root.setOnClickListener { onClick(style) }
        }
    }
}
