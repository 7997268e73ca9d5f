/*
 * Builds Bundles under the aim_ keys below and passes them with a route path to Navigator.start,
 * so each receiving screen must read the same keys. The feed and player entries copy the song list
 * into an ArrayList for putSerializable. They skip navigation when the list is empty and clamp the
 * start index. The resume entry sends only a flag, to the same home route that openFeed uses.
 */
package com.tormeria.feature.aimusic.ui

import android.content.Context
import android.os.Bundle
import com.tormeria.commponent.Navigator
import com.tormeria.feature.aimusic.model.Song

/** AI 音乐模块统一跳转入口。 */
object AiMusicNav {

    /**
     * The receiving screens read these key strings, so changing a value here changes what those
     * screens look up.
     */
    const val KEY_STYLE_ID = "aim_styleId"
    const val KEY_STYLE_NAME = "aim_styleName"
    const val KEY_SONG_COUNT = "aim_songCount"
    const val KEY_ARTIST_ID = "aim_artistId"
    /** 单曲队列（Serializable，ArrayList<Song>） */
    const val KEY_QUEUE = "aim_queue"
    const val KEY_INDEX = "aim_index"
    /** 进入 feed 时携带的歌单上下文 */
    const val KEY_SOURCE_PLAYLIST_ID = "aim_source_playlist_id"
    const val KEY_SOURCE_PLAYLIST_NAME = "aim_source_playlist_name"

    /** 全局搜索 */
    fun openSearch(context: Context) {
        Navigator.start(context, "/aimusic/search")
    }

    /** 风格歌曲二级页 */
    fun openStyleDetail(context: Context, styleId: String, styleName: String, songCount: Int) {
        val bundle = Bundle().apply {
            putString(KEY_STYLE_ID, styleId)
            putString(KEY_STYLE_NAME, styleName)
            putInt(KEY_SONG_COUNT, songCount)
        }
        Navigator.start(context, "/aimusic/styleDetail", bundle)
    }

    /** 歌手详情页 */
    fun openArtist(context: Context, artistId: Int) {
        val bundle = Bundle().apply { putInt(KEY_ARTIST_ID, artistId) }
        Navigator.start(context, "/aimusic/artist", bundle)
    }

    /**
     * 打开推荐流。
     * - queue：当前播放队列，为空时不跳转
     * - index：本次入口起始曲目下标，会被限制在队列范围内
     */
    fun openFeed(
        context: Context,
        queue: List<Song>,
        index: Int,
        sourcePlaylistId: String? = null,
        sourcePlaylistName: String? = null
    ) {
        if (queue.isEmpty()) return
        val bundle = Bundle().apply {
            // The copy into an ArrayList is needed because putSerializable takes a Serializable,
            // and the List interface is not declared as one.
            putSerializable(KEY_QUEUE, ArrayList(queue))
            // The clamp depends on the empty check above, because an empty list has lastIndex -1
            // and coerceIn would throw. For example, index 7 in a 5-song queue becomes 4, and -1
            // becomes 0.
            putInt(KEY_INDEX, index.coerceIn(0, queue.lastIndex))
            // A null or blank playlist context is left out of the bundle, so the reader sees the
            // key as absent.
            if (!sourcePlaylistId.isNullOrBlank()) {
                putString(KEY_SOURCE_PLAYLIST_ID, sourcePlaylistId)
            }
            if (!sourcePlaylistName.isNullOrBlank()) {
                putString(KEY_SOURCE_PLAYLIST_NAME, sourcePlaylistName)
            }
        }
        Navigator.start(context, "/aimusic/home", bundle)
    }

    /**
     * Resume requests go to the same home route as openFeed, with this flag as their only
     * argument.
     */
    const val KEY_RESUME_SESSION = "aim_resume_session"

    /**
     * 从上次停留继续播放。
     */
    fun openFeedResume(context: Context) {
        val bundle = Bundle().apply { putBoolean(KEY_RESUME_SESSION, true) }
        Navigator.start(context, "/aimusic/home", bundle)
    }

    /**
     * @deprecated 改版后统一走 [openFeed]。
     */
    @Deprecated("改版后统一走 openFeed", ReplaceWith("openFeed(context, queue, index)"))
    fun openPlayer(context: Context, queue: List<Song>, index: Int) {
        if (queue.isEmpty()) return
        val bundle = Bundle().apply {
            putSerializable(KEY_QUEUE, ArrayList(queue))
            putInt(KEY_INDEX, index.coerceIn(0, queue.lastIndex))
        }
        // Handles the queue and index the same way openFeed does, but sends no playlist context
        // and opens a separate player route.
        Navigator.start(context, "/aimusic/player", bundle)
    }
}
