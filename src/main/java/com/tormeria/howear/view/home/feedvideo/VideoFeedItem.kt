/*
 * Models each row of the home feed as one sealed subtype and maps it to a fixed integer view type
 * through itemType, which the MultiItemEntity contract exposes so a multi-type adapter can pick a
 * layout per row. Video, Ad, Dial and ImageText all wrap a VideoEntity and differ only in the view
 * type they report. isMusicItem separates the four music rows from the rest.
 */
package com.tormeria.howear.view.home.feedvideo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.feature.aimusic.model.AiPlaylist
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity

sealed class VideoFeedItem : MultiItemEntity {
    data class Video(val data: VideoEntity) : VideoFeedItem()
    data class Ad(val data: VideoEntity) : VideoFeedItem()

    data class Menu(val data: FeedMenuDomainEntity) : VideoFeedItem()

    data class Dial(val data: VideoEntity) : VideoFeedItem()
    data class ImageText(val data: VideoEntity) : VideoFeedItem()
    data class MusicRecent(val titleIsHot: Boolean, val songs: List<Song>) : VideoFeedItem()

    data class MusicPlaylist(
        val playlist: AiPlaylist,
        val position: String,
        /** 固定高度（px），默认为 0 */
        val forcedHeightPx: Int = 0,
        ) : VideoFeedItem()

    /** 曲风建议 chip */
    data class MusicRecoChip(val query: String, val expanded: Boolean) : VideoFeedItem()

    /** 推荐歌单列表 */
    data class MusicRecoPlaylists(val playlists: List<AiPlaylist>) : VideoFeedItem()

    /**
     * The when has no else branch, so it must cover every sealed subtype; a new subtype will not
     * compile until it gets a constant here. MusicRecoPlaylists maps to TYPE_MUSIC_RECO_SONGS.
     */
    override val itemType: Int get() = when (this) {
        is Video -> TYPE_VIDEO
        is Ad -> TYPE_AD
        is Menu -> TYPE_MENU
        is Dial -> TYPE_DIAL
        is ImageText -> TYPE_IMAGE_TEXT
        is MusicRecent -> TYPE_MUSIC_RECENT
        is MusicPlaylist -> TYPE_MUSIC_PLAYLIST
        is MusicRecoChip -> TYPE_MUSIC_RECO_CHIP
        is MusicRecoPlaylists -> TYPE_MUSIC_RECO_SONGS
    }

    /**
     * Returns false for Video, Ad, Menu, Dial and ImageText.
     */
    fun isMusicItem(): Boolean = this is MusicRecent || this is MusicPlaylist
            || this is MusicRecoChip || this is MusicRecoPlaylists

    /**
     * The values 0 to 8 are distinct, one per subtype.
     */
    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_AD = 1
        const val TYPE_MENU = 2
        const val TYPE_DIAL = 3
        const val TYPE_IMAGE_TEXT = 4
        const val TYPE_MUSIC_RECENT = 5
        const val TYPE_MUSIC_PLAYLIST = 6
        const val TYPE_MUSIC_RECO_CHIP = 7
        const val TYPE_MUSIC_RECO_SONGS = 8
    }
}
