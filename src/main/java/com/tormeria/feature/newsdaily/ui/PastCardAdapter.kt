/*
 * Shows up to six past episode cards, each with a date label and a title, and reports taps with
 * the episode and its current adapter position. submit replaces the whole list and redraws every
 * row. Covers get rounded corners once, when each view is created.
 */
package com.tormeria.feature.newsdaily.ui

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary

class PastCardAdapter(
    private val onClick: (NewsEpisodeSummary, position: Int) -> Unit,
) : RecyclerView.Adapter<PastCardAdapter.VH>() {

    private val items = mutableListOf<NewsEpisodeSummary>()

    fun submit(list: List<NewsEpisodeSummary>) {
        items.clear()
        // Only the first six entries are kept; any extra ones are dropped.
        items.addAll(list.take(6))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.news_item_past_card, parent, false)
        val vh = VH(view as ViewGroup)
        clipRounded(vh.cover, 0.22f)
        return vh
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val ep = items[position]
        holder.date.text = NewsDailyFormat.dateLabel(ep.date)
        // A null or blank summary falls back to a title built from the date.
        holder.title.text = ep.summary?.takeIf { it.isNotBlank() }
            ?: NewsDailyFormat.briefTitle(ep.date)
        holder.root.setOnClickListener {
            // Position is read at click time rather than captured at bind; a holder that is no
            // longer bound reports NO_POSITION and ignores the tap.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onClick(ep, pos)
        }
    }

    /**
     * Corner radius is a fraction of the current width, so 0.22 of a 200 px cover gives 44 px.
     * Width and height are held at least 1. If the view has no width yet, a one-shot layout
     * listener reapplies the clip once it is laid out.
     */
    private fun clipRounded(view: View, radiusRatio: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val r = (v.width.coerceAtLeast(1) * radiusRatio)
                outline.setRoundRect(0, 0, v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), r)
            }
        }
        view.clipToOutline = true
        if (view.width == 0) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int,
                    ol: Int, ot: Int, or: Int, ob: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    clipRounded(v, radiusRatio)
                }
            })
        }
    }

    class VH(val root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val date: TextView = root.findViewById(R.id.tvCardDate)
        val title: TextView = root.findViewById(R.id.tvCardTitle)
        val cover: ImageView = root.findViewById(R.id.ivCardCover)
    }
}
