package com.tormeria.feature.aimusic.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.databinding.AimItemSongBinding
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.util.CoverUtils

/**
 * A numbered song list (style detail, artist page, search results). A tap hands the whole list
 * and the tapped index on, so the next screen plays from there.
 */
class SongAdapter(
    private val onClick: (List<Song>, Int) -> Unit
) : RecyclerView.Adapter<SongAdapter.VH>() {

    private val items = mutableListOf<Song>()

    /** Replaces the rows with a copy of [list]. */
    fun submit(list: List<Song>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The songs shown now. */
    fun currentList(): List<Song> = items.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(AimItemSongBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], position)

    inner class VH(private val binding: AimItemSongBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(song: Song, position: Int) {
            binding.tvIndex.text = (position + 1).toString()
            binding.coverBox.setBackgroundResource(CoverUtils.gradientFor(song.musicId))
            binding.tvCoverInitial.text = CoverUtils.initial(song.songName)
            CoverUtils.loadCover(binding.ivCover, song.coverPath)
            binding.tvName.text = song.songName
            binding.tvArtist.text = song.artistName()
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onClick(currentList(), pos)
            }
        }
    }
}
