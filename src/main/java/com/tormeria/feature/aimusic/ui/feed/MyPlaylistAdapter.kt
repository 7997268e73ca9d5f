/*
 * Binds the given list of user playlists to rows with a background, a cover, the title and a song
 * count, and reports taps with the playlist and its position. The adapter has no method to change
 * the list. The liked-songs playlist and custom playlists take their cover from different sources,
 * each tried in a fixed fallback order. FavoriteStore and PlaylistCoverStore are read at bind
 * time.
 */
package com.tormeria.feature.aimusic.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.data.FavoriteStore
import com.tormeria.feature.aimusic.data.PlaylistCoverStore
import com.tormeria.feature.aimusic.databinding.AimItemMyPlaylistBinding
import com.tormeria.feature.aimusic.model.UserPlaylist
import com.tormeria.feature.aimusic.util.CoverUtils

class MyPlaylistAdapter(
    private val items: List<UserPlaylist>,
    private val onClick: (UserPlaylist, position: Int) -> Unit,
) : RecyclerView.Adapter<MyPlaylistAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = AimItemMyPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], position)

    inner class VH(private val binding: AimItemMyPlaylistBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UserPlaylist, position: Int) {
            // A coverRes of 0 means none, so a gradient picked from the playlist id is used
            // instead.
            val bgRes = if (item.coverRes != 0) item.coverRes else CoverUtils.gradientFor(item.playlistId)
            binding.coverPlaceholder.setBackgroundResource(bgRes)

            // 封面显示策略：
            //   1) **我喜欢的音乐**：优先用喜欢列表里第 1 首歌的封面，其次 "default" key 的封面，再次 playlist 自带封面
            //   2) 自定义歌单：优先用户额外换的封面（PlaylistCoverStore），其次 playlist 自带封面，再次用歌单第 1 首歌的封面
            val cover = if (item.isLikedList) {
                // Blank paths from songs and from the playlist are skipped; PlaylistCoverStore
                // values are used as returned; cover is null when no source gives one.
                FavoriteStore.getLikedSongs().firstOrNull()?.coverPath
                    ?.takeIf { it.isNotBlank() }
                    ?: PlaylistCoverStore.get("default")
                    ?: item.coverPath?.takeIf { it.isNotBlank() }
            } else {
                PlaylistCoverStore.get(item.playlistId)
                    ?: item.coverPath?.takeIf { it.isNotBlank() }
                    ?: item.songs.firstOrNull()?.coverPath?.takeIf { it.isNotBlank() }
            }
            CoverUtils.loadCover(binding.ivCover, cover)

            binding.tvTitle.text = item.title
            binding.tvCount.text = binding.root.context
                .getString(R.string.aim_song_count, item.songCount())

            // Reads bindingAdapterPosition at click time instead of the bound position, and
            // ignores clicks while the holder has none (NO_POSITION), e.g. during a removal.
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onClick(items[pos], pos)
                }
            }
        }
    }
}
