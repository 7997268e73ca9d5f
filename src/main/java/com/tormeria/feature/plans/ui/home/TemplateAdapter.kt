/*
 * Lists plan templates as colored cards in a RecyclerView, with a stroke and fill picked by
 * cycling through six palettes by position. Tapping a card passes the template and its position to
 * `onUse`. The optional `onCardExposure` is called on every bind, not once per template.
 */
package com.tormeria.feature.plans.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.plans.databinding.PlansItemTemplateBinding
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.ui.PlansMessageUtils

class TemplateAdapter(
    private val onUse: (PlanTemplate, Int) -> Unit,
    private val onCardExposure: ((Int, PlanTemplate) -> Unit)? = null,
) : RecyclerView.Adapter<TemplateAdapter.VH>() {

    /**
     * Stroke and fill are ARGB color ints applied to the card.
     */
    private data class Palette(
        val stroke: Int,
        val fill: Int,
    )

    private val items = mutableListOf<PlanTemplate>()

    fun submit(list: List<PlanTemplate>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Example: with six entries, position 7 uses index 1, the second palette.
     */
    private val palettes: List<Palette> = listOf(
        Palette(stroke = 0xFFBAE6FD.toInt(), fill = 0xFFF0F9FF.toInt()),
        Palette(stroke = 0xFFBBF7D0.toInt(), fill = 0xFFF0FDF4.toInt()),
        Palette(stroke = 0xFFFDE68A.toInt(), fill = 0xFFFFFBEB.toInt()),
        Palette(stroke = 0xFFE9D5FF.toInt(), fill = 0xFFFAF5FF.toInt()),
        Palette(stroke = 0xFF99F6E4.toInt(), fill = 0xFFF0FDFA.toInt()),
        Palette(stroke = 0xFFFBCFE8.toInt(), fill = 0xFFFDF2F8.toInt()),
    )

    class VH(val binding: PlansItemTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = PlansItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val binding = holder.binding
        val item = items[position]
        val palette = palettes[position % palettes.size]

        // Runs on each bind, so a card scrolled back into view or rebound after `submit` is
        // reported again.
        onCardExposure?.invoke(position, item)
        binding.tvEmoji.text = PlansMessageUtils.emojiForTask(item.displayEmoji, item.icon)
        binding.tvTitle.text = item.title
        // A blank summary falls back to the title.
        binding.tvHint.text = item.summary.ifBlank { item.title }
        binding.root.setCardBackgroundColor(palette.fill)
        binding.root.strokeColor = palette.stroke

        // The position is captured at bind time; `submit` rebinds every row, which keeps it in
        // step with the list.
        binding.root.setOnClickListener { onUse(item, position) }
    }

    override fun getItemCount() = items.size
}
