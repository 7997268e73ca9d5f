/*
 * Binds the home feed's music blocks from VideoFeedItem data into their view bindings: the
 * recent-songs row, playlist cards, the recommendation chip and the four-slot recommended playlist
 * grid. Taps on these views first fire an AiMusicTracker click event and then call the matching
 * ActionListener callback. Exposure events go through trackOnce, which checks the shared
 * exposedKeys set, so each key reports once until resetExposure or onRecoCollapsed removes it. The
 * padding, minimum-height and layout-height helpers set the size a card takes in the two-column
 * flow, and they undo sizes left on recycled views.
 */
package com.tormeria.howear.view.home.feedvideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.databinding.AimBlockHomeRecentBinding
import com.tormeria.feature.aimusic.databinding.AimBlockHomeRecoChipBinding
import com.tormeria.feature.aimusic.databinding.AimItemHomePlaylistCardBinding
import com.tormeria.feature.aimusic.databinding.AimItemHomeRecentSongBinding
import com.tormeria.feature.aimusic.databinding.AimItemHomeRecoSongsBinding
import com.tormeria.feature.aimusic.model.AiPlaylist
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.track.AiMusicTracker
import com.tormeria.feature.aimusic.util.CoverUtils

class HomeMusicFeedBinder(private val listener: ActionListener) {

    /**
     * Holds the keys of exposure events that have already been reported. trackOnce adds to it;
     * resetExposure clears all of it and onRecoCollapsed clears only the "recoAsmr:" keys.
     */
    private val exposedKeys = linkedSetOf<String>()

    /**
     * After clearing, every block reports exposure again on its next bind.
     */
    fun resetExposure() {
        exposedKeys.clear()
    }

    /**
     * Only forwards the measured height to the listener; the binder keeps no copy of it.
     */
    fun reportLastCardHeight(adapterPosition: Int, heightPx: Int) {
        listener.onAdCardHeight(adapterPosition, heightPx)
    }

    fun bindRecent(binding: AimBlockHomeRecentBinding, item: VideoFeedItem.MusicRecent) {
        binding.root.clipToOutline = true
        binding.tvRecentTitle.setText(
            if (item.titleIsHot) R.string.aim_weekly_hot else R.string.aim_recent_songs
        )
        // Old song rows are removed first, so rebinding a reused block does not append duplicate
        // rows.
        binding.llRecentSongs.removeAllViews()

        val inflater = LayoutInflater.from(binding.root.context)
        // One row is inflated per song with attachToParent false and then added by hand below; an
        // empty song list leaves the row empty.
        item.songs.forEach { song ->
            val itemBinding = AimItemHomeRecentSongBinding.inflate(
                inflater,
                binding.llRecentSongs,
                false
            )
            // The gradient is chosen from musicId, so the same song always gets the same
            // placeholder under its cover.
            itemBinding.coverPlaceholder.setBackgroundResource(
                CoverUtils.gradientFor(song.musicId)
            )
            CoverUtils.loadCover(itemBinding.ivCover, song.coverPath)
            itemBinding.tvTitle.text = song.songName
            itemBinding.tvArtist.text = song.artistName()
            itemBinding.root.setOnClickListener {
                AiMusicTracker.homeRecentClick()
                listener.onRecentSongClick(song)
            }
            binding.llRecentSongs.addView(itemBinding.root)
        }
        // A single fixed key means this exposure fires once per reset, however many songs there
        // are or however often the block is rebound.
        trackOnce("recent") { AiMusicTracker.homeRecentExposure() }
    }

    fun bindPlaylist(
        binding: AimItemHomePlaylistCardBinding,
        item: VideoFeedItem.MusicPlaylist,
        columnWidthPx: Int
    ) {
        val playlist = item.playlist
        // Visibility is set on every bind, so a reused view that was hidden elsewhere shows again.
        binding.root.visibility = View.VISIBLE
        binding.root.clipToOutline = true
        binding.root.tag = playlist.playlistId

        // A coverRes of 0 means no bundled cover, so a gradient keyed by playlistId is used
        // instead.
        binding.coverPlaceholder.setBackgroundResource(
            if (playlist.coverRes != 0) playlist.coverRes
            else CoverUtils.gradientFor(playlist.playlistId)
        )
        CoverUtils.loadCover(binding.ivCover, playlist.coverPath)
        binding.tvTitle.text = playlist.title
        binding.ivSubscribe.setImageResource(
            if (playlist.subscribed) R.drawable.aim_ic_check else R.drawable.aim_ic_plus
        )
        binding.ivSubscribe.contentDescription = binding.root.context.getString(
            if (playlist.subscribed) R.string.aim_subscribed else R.string.aim_subscribe_playlist
        )
        binding.ivSubscribe.isEnabled = true
        binding.ivSubscribe.setOnClickListener {
            listener.onPlaylistSubscribeClick(playlist)
        }
        binding.root.setOnClickListener {
            AiMusicTracker.homeAiListClick(playlist.title, item.position)
            listener.onPlaylistClick(playlist, item.position)
        }

        // Sizing runs on every bind because a reused card may still carry a forced height or
        // padding from an earlier bind.
        applyPlaylistHeight(binding, item.forcedHeightPx, columnWidthPx)

        // The key uses playlistId, so the same playlist bound again at another position does not
        // report a second time.
        trackOnce("ailist:${playlist.playlistId}") {
            AiMusicTracker.homeAiListExposure(playlist.title, item.position)
        }
    }

    fun bindRecoChip(binding: AimBlockHomeRecoChipBinding, item: VideoFeedItem.MusicRecoChip) {
        // Restores the natural padding first, because an earlier stretchRecoChip may have enlarged
        // it.
        restoreRecoChipNatural(binding)
        binding.tvRecoCopy.text = item.query
        updateRecoChipExpanded(binding, item.expanded)
        binding.chipReco.setOnClickListener {
            AiMusicTracker.homeAiRecommendClick(item.query)
            listener.onRecoChipClick(item.query)
        }
        // The key uses the query text, so a new query reports again while a rebind with the same
        // text does not.
        trackOnce("reco:${item.query}") {
            AiMusicTracker.homeAiRecommendExposure(item.query)
        }
    }

    /**
     * Can be called on its own to flip the arrow without rebinding the whole chip.
     */
    fun updateRecoChipExpanded(binding: AimBlockHomeRecoChipBinding, expanded: Boolean) {
        binding.ivRecoArrow.rotation = if (expanded) 90f else 0f
    }

    fun bindRecoPlaylists(binding: AimItemHomeRecoSongsBinding, item: VideoFeedItem.MusicRecoPlaylists) {
        // There are four fixed slots: playlists after the fourth are ignored, and slots with no
        // matching playlist are left empty.
        val slots = listOf(
            binding.recoSong0,
            binding.recoSong1,
            binding.recoSong2,
            binding.recoSong3
        )
        // The ids joined in order form a signature of the content; for example, ids a and b give
        // "a,b".
        val playlistIds = item.playlists.map { it.playlistId }.joinToString(",")
        // When the signature matches and all four slots already hold a card, the cards are kept
        // and only the exposure keys are checked again. With fewer than four playlists some slot
        // stays empty, so this shortcut never applies and every bind rebuilds the grid.
        if (binding.root.tag == playlistIds && slots.all { it.childCount > 0 }) {
            slots.forEachIndexed { index, container ->
                item.playlists.getOrNull(index)?.let { playlist ->
                    val idx = index
                    trackOnce("recoAsmr:$idx:${playlist.playlistId}") {
                        AiMusicTracker.homeRecommendSongExposure(idx)
                    }
                }
            }
            return
        }
        binding.root.tag = playlistIds

        val inflater = LayoutInflater.from(binding.root.context)
        slots.forEachIndexed { index, container ->
            container.removeAllViews()
            // The slot is cleared before this check, so a slot past the end of the list ends up
            // empty.
            val playlist = item.playlists.getOrNull(index) ?: return@forEachIndexed
            val itemBinding = AimItemHomePlaylistCardBinding.inflate(inflater, container, false)
            itemBinding.root.clipToOutline = true
            itemBinding.coverPlaceholder.setBackgroundResource(
                if (playlist.coverRes != 0) playlist.coverRes
                else CoverUtils.gradientFor(playlist.playlistId)
            )
            CoverUtils.loadCover(itemBinding.ivCover, playlist.coverPath)
            itemBinding.tvTitle.text = playlist.title
            // The grid cards reuse the playlist card layout but hide its subscribe button.
            itemBinding.ivSubscribe.visibility = View.GONE
            val i = index
            itemBinding.root.setOnClickListener {
                AiMusicTracker.homeRecommendSongClick(playlist.playlistId, playlist.title, i)
                listener.onAsmrPlaylistClick(playlist, i)
            }
            container.addView(
                itemBinding.root,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            trackOnce("recoAsmr:$index:${playlist.playlistId}") {
                AiMusicTracker.homeRecommendSongExposure(index)
            }
        }
    }

    /**
     * Removing these keys lets the grid's cards report exposure again the next time they are
     * bound.
     */
    fun onRecoCollapsed() {
        exposedKeys.removeAll { it.startsWith("recoAsmr:") }
    }

    /**
     * Undoes the fixed height, minimum height and padding that applyPlaylistHeight or
     * stretchItemBottom may have left on the card.
     */
    fun resetPlaylistLayout(binding: AimItemHomePlaylistCardBinding) {
        updateItemHeight(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.minimumHeight = 0
        binding.root.setPadding(0, 0, 0, 0)
    }

    fun restoreRecoChipNatural(binding: AimBlockHomeRecoChipBinding) {
        val padH = UIHelper.dp2px(RECO_PAD_H_DP)
        val padV = UIHelper.dp2px(RECO_PAD_V_DP)
        binding.root.setPadding(padH, padV, padH, padV)
        binding.root.minimumHeight = UIHelper.dp2px(RECO_MIN_HEIGHT_DP)
        updateItemHeight(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The extra space is split between top and bottom padding. For example, extraPx 7 gives 3 on
     * top and 4 on the bottom, and the minimum height grows by 7; the layout height itself is not
     * changed.
     */
    fun stretchRecoChip(binding: AimBlockHomeRecoChipBinding, extraPx: Int) {
        if (extraPx <= 0) {
            restoreRecoChipNatural(binding)
            return
        }
        val padH = UIHelper.dp2px(RECO_PAD_H_DP)
        val padV = UIHelper.dp2px(RECO_PAD_V_DP)
        val topExtra = extraPx / 2
        val bottomExtra = extraPx - topExtra
        binding.root.setPadding(padH, padV + topExtra, padH, padV + bottomExtra)
        binding.root.minimumHeight = UIHelper.dp2px(RECO_MIN_HEIGHT_DP) + extraPx
    }

    /**
     * Padding replaces all four sides, so left, top and right become 0, and a negative extraPx is
     * clamped to 0.
     */
    fun stretchItemBottom(itemView: View, extraPx: Int) {
        itemView.setPadding(0, 0, 0, extraPx.coerceAtLeast(0))
    }

    /** 标题行高度取 36dp 与列宽 1/3 的平均；有强制高度时封面填满剩余空间，否则封面为正方形 */
    private fun applyPlaylistHeight(
        binding: AimItemHomePlaylistCardBinding,
        forcedHeightPx: Int,
        columnWidthPx: Int
    ) {
        // For example, at a density of 3, 36dp is 108px; with a 300px column, (108 + 300/3) / 2
        // gives a 104px title row. The column width is clamped to at least 1.
        val titleMinPx = UIHelper.dp2px(36f)
        val columnWidth = columnWidthPx.coerceAtLeast(1)
        val titleRowPx = (titleMinPx + columnWidth / 3) / 2
        binding.root.setPadding(0, 0, 0, 0)
        binding.coverBox.minimumHeight = 0
        binding.titleRow.minimumHeight = titleRowPx
        binding.titleRow.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            titleRowPx
        )

        if (forcedHeightPx > 0) {
            // Clamping to the title row height plus 1 leaves the weighted coverBox at least 1px to
            // fill.
            val forced = forcedHeightPx.coerceAtLeast(titleRowPx + 1)
            binding.coverBox.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            updateItemHeight(binding.root, forced)
            binding.root.minimumHeight = forced
            binding.root.clipToOutline = true
            binding.root.clipChildren = false
        } else {
            // The cover gets a fixed height equal to the column width, so for the 300px example
            // the minimum height below is 300 + 104 = 404px.
            binding.coverBox.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                columnWidth,
                0f
            )
            updateItemHeight(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.root.minimumHeight = columnWidth + titleRowPx
            binding.root.clipToOutline = true
            binding.root.clipChildren = true
        }
    }

    private fun updateHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /**
     * Returns without change when the view has no layout params yet, and skips setLayoutParams
     * when the height is already equal, so no extra layout request is made.
     */
    private fun updateItemHeight(itemView: View, height: Int) {
        val params = itemView.layoutParams ?: return
        if (params.height == height) return
        params.height = height
        itemView.layoutParams = params
    }

    /**
     * Set.add returns false for a key already present, so the block runs only the first time a key
     * is seen.
     */
    private fun trackOnce(key: String, block: () -> Unit) {
        if (!exposedKeys.add(key)) return
        block()
    }

    interface ActionListener {
        fun onRecentSongClick(song: Song)
        fun onPlaylistClick(playlist: AiPlaylist, position: String)
        fun onPlaylistSubscribeClick(playlist: AiPlaylist)
        fun onRecoChipClick(query: String)
        fun onAsmrPlaylistClick(playlist: AiPlaylist, index: Int)
        fun onAdCardHeight(adapterPosition: Int, heightPx: Int)
    }

    companion object {
        /**
         * These values are in dp and are converted to pixels by UIHelper.dp2px on each use.
         */
        private const val RECO_PAD_H_DP = 14f
        private const val RECO_PAD_V_DP = 12f
        private const val RECO_MIN_HEIGHT_DP = 72f
    }
}
