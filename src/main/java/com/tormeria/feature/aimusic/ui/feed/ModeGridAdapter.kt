/*
 * Shows styles as grid cells: submit replaces the whole list and redraws, each cell shows the
 * style name, an optional hint, a gradient background picked from the style id and a cover loaded
 * on top of it, and a tap passes that style to the onClick given by the owner.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.databinding.AimItemModeBinding
import com.tormeria.feature.aimusic.model.Style
import com.tormeria.feature.aimusic.util.CoverUtils

class ModeGridAdapter(private val onClick: (Style) -> Unit) :
    RecyclerView.Adapter<ModeGridAdapter.VH>() {

    private val items = mutableListOf<Style>()

    /**
     * The caller's elements are copied into items, so later changes to the passed list are not
     * seen until submit is called again; notifyDataSetChanged rebinds every visible cell.
     */
    fun submit(list: List<Style>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = AimItemModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

    inner class VH(private val binding: AimItemModeBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Clips the cell to its background's outline, so the cover image follows the
            // background's shape.
            binding.root.clipToOutline = true
            binding.root.outlineProvider = ViewOutlineProvider.BACKGROUND
        }

        fun bind(style: Style) {
            binding.tvTitle.text = style.styleName
            // A null, empty or whitespace-only hint hides the hint view with GONE, so it takes no
            // space; the else branch is needed because a recycled holder may still show another
            // style's hint.
            val hintText = style.hint?.takeIf { it.isNotBlank() }
            if (hintText != null) {
                binding.tvHint.text = hintText
                binding.tvHint.visibility = View.VISIBLE
            } else {
                binding.tvHint.visibility = View.GONE
            }

            binding.coverPlaceholder.setBackgroundResource(CoverUtils.gradientFor(style.styleId))
            CoverUtils.loadCover(binding.ivBg, style.imageUrl)

            binding.root.setOnClickListener { onClick(style) }
        }
    }
}
