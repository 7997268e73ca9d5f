package com.tormeria.feature.aimusic.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.databinding.AimItemArtistBriefBinding
import com.tormeria.feature.aimusic.model.ArtistBrief
import com.tormeria.feature.aimusic.util.CoverUtils

/**
 * A row of artist avatars with their names (search results, an artist's similar artists); a tap
 * opens that artist. [compact] draws smaller avatars, for the similar artists under an artist.
 */
class ArtistBriefAdapter(
    private val compact: Boolean = false,
    private val onClick: (ArtistBrief) -> Unit
) : RecyclerView.Adapter<ArtistBriefAdapter.VH>() {

    private val items = mutableListOf<ArtistBrief>()

    /** Replaces the rows with a copy of [list]. */
    fun submit(list: List<ArtistBrief>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = AimItemArtistBriefBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (compact) {
            val size = (56 * parent.resources.displayMetrics.density).toInt()
            binding.avatarBox.layoutParams = binding.avatarBox.layoutParams.apply {
                width = size
                height = size
            }
        }
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

    inner class VH(private val binding: AimItemArtistBriefBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(artist: ArtistBrief) {
            val name = artist.displayName()
            binding.avatarBox.setBackgroundResource(CoverUtils.gradientFor(artist.artistId.toString()))
            binding.tvAvatarInitial.text = CoverUtils.initial(name)
            CoverUtils.loadCover(binding.ivAvatar, artist.imagePath)
            binding.tvName.text = name
            binding.root.setOnClickListener { onClick(artist) }
        }
    }
}
