/*
 * Builds analytics events for the AI music feed, artist, home and mine screens and sends each one
 * through the private post helper. Most public methods are stateless wrappers that post one event
 * with a small JSON payload. The feed keeps one piece of play state in three private fields.
 * feedSongChanged opens a play record there, and settlePlayEnd closes it by posting a playEnd with
 * the elapsed time. feedExit and the next song change both settle first, so each started song
 * yields at most one playEnd. This state lives on the object itself, has no synchronization and is
 * shared by every caller.
 */
package com.tormeria.feature.aimusic.track

import com.tormeria.common.burypoint.BuryPointManager
import org.json.JSONObject

/**
 * AI 音乐埋点封装，自动带 launchId/sessionId，sourcePageId 取自 BuryPointManager。
 */
object AiMusicTracker {

    private const val PAGE_FEED = "ai_music_feedPage"
    private const val PAGE_ARTIST = "ai_music_artistPage"
    private const val SRC_HOME = "homePage"

    /**
     * Adds keys to the caller's extend object before serializing it, so the passed JSONObject is
     * changed. The timestamp is read when post runs, not when the user action happened.
     */
    private fun post(
        type: String,
        name: String,
        pageId: String,
        extend: JSONObject
    ) {
        extend.put("launchId", BuryPointManager.launchId)
        extend.put("sessionId", BuryPointManager.sessionId)
        BuryPointManager.postEvent(
            type,
            name,
            pageId,
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            extend.toString()
        )
    }

    // --- feed ---
    fun feedEnter() = post("enter", "ai_music_feedPage_enter", PAGE_FEED, JSONObject())
    /**
     * The open play record is settled first, so its playEnd is posted before the page exit event.
     */
    fun feedExit(stayMs: Long) {
        settlePlayEnd()
        post("exit", "ai_music_feedPage_exit", PAGE_FEED, JSONObject().put("stayMs", stayMs))
    }

    /**
     * Zero here, or an empty playingMusicId, means no song is open; settlePlayEnd uses this pair
     * as its guard.
     */
    private var playStartAtMs: Long = 0L
    private var playingMusicId: String = ""
    private var playingTotalMs: Long = 0L

    /**
     * Posts exposure, then playStart, and only then records the start time. The measured play
     * duration therefore starts after both posts are sent.
     */
    fun feedSongChanged(musicId: String, index: Int, totalDurationMs: Long) {
        // 切歌前先结算上一首
        settlePlayEnd()
        post("exposure", "ai_music_feedPage_exposure", PAGE_FEED,
            JSONObject().put("musicId", musicId).put("index", index))
        post("data_load", "ai_music_feedPage_playStart", PAGE_FEED,
            JSONObject().put("musicId", musicId))
        playStartAtMs = System.currentTimeMillis()
        playingMusicId = musicId
        playingTotalMs = totalDurationMs
    }

    /**
     * Safe to call repeatedly. The first call posts and resets the state, so later calls, or calls
     * before any song starts, hit the guard and post nothing.
     */
    fun settlePlayEnd() {
        if (playStartAtMs == 0L || playingMusicId.isEmpty()) return
        // Wall-clock elapsed time, including any paused time. For example, a song started at 10000
        // and settled at 25500 gives playDuration 15500, with totalDuration being whatever
        // feedSongChanged was given.
        val duration = System.currentTimeMillis() - playStartAtMs
        post("close", "ai_music_feedPage_playEnd", PAGE_FEED,
            JSONObject()
                .put("musicId", playingMusicId)
                .put("playDuration", duration)
                .put("totalDuration", playingTotalMs))
        // Clearing all three fields keeps the same song from being reported twice.
        playStartAtMs = 0L
        playingMusicId = ""
        playingTotalMs = 0L
    }

    fun feedSlide(musicId: String, direction: String, position: Int) =
        post("scroll", "ai_music_feedPage_slide", PAGE_FEED,
            JSONObject().put("musicId", musicId).put("direction", direction).put("position", position))

    /**
     * Here position holds a playback offset in milliseconds, while in feedSlide it is a list
     * position.
     */
    fun feedPlayPause(musicId: String, isPlaying: Boolean, positionMs: Long) =
        post("click", "ai_music_feedPage_playPause", PAGE_FEED,
            JSONObject().put("musicId", musicId).put("isPlaying", isPlaying).put("position", positionMs))

    fun feedPlayFail(musicId: String, errorMsg: String) =
        post("data_load", "ai_music_feedPage_playFail", PAGE_FEED,
            JSONObject().put("musicId", musicId).put("errorMsg", errorMsg))

    fun feedSeek(musicId: String, fromMs: Long, toMs: Long, source: String) =
        post("click", "ai_music_feedPage_seek", PAGE_FEED,
            JSONObject()
                .put("musicId", musicId)
                .put("from", fromMs)
                .put("to", toMs)
                .put("source", source))

    fun feedModeClick(mode: String) =
        post("click", "ai_music_feedPage_mode_click", PAGE_FEED, JSONObject().put("mode", mode))

    fun feedListClick() = post("click", "ai_music_feedPage_list_click", PAGE_FEED, JSONObject())

    fun feedArtistClick(musicId: String, artistId: Int) =
        post("click", "ai_music_feedPage_artist_click", PAGE_FEED,
            JSONObject().put("musicId", musicId).put("artistId", artistId))

    fun feedLyricsExpand(musicId: String, expanded: Boolean) =
        post("click", "ai_music_feedPage_lyrics_expand", PAGE_FEED,
            JSONObject().put("musicId", musicId).put("expanded", expanded))

    // --- artist ---
    fun artistEnter(artistId: Int) =
        post("enter", "ai_music_artistPage_enter", PAGE_ARTIST, JSONObject().put("artistId", artistId))

    /**
     * Unlike feedExit, this does not settle an open feed play record.
     */
    fun artistExit(stayMs: Long) =
        post("exit", "ai_music_artistPage_exit", PAGE_ARTIST, JSONObject().put("stayMs", stayMs))

    fun artistExposure(musicId: String, position: Int) =
        post("exposure", "ai_music_artistPage_exposure", PAGE_ARTIST,
            JSONObject().put("musicId", musicId).put("position", position))

    fun artistClick(musicId: String, position: Int) =
        post("click", "ai_music_artistPage_click", PAGE_ARTIST,
            JSONObject().put("musicId", musicId).put("position", position))

    // --- 首页 home ---
    fun homeRecentExposure() =
        post("exposure", "recent_exposure", SRC_HOME, JSONObject())

    fun homeRecentClick() =
        post("click", "recent_click", SRC_HOME, JSONObject())

    fun homeAiListExposure(name: String, position: String) =
        post("exposure", "AIlist_exposure", SRC_HOME,
            JSONObject().put("name", name).put("position", position))

    fun homeAiListClick(name: String, position: String) =
        post("click", "AIlist_click", SRC_HOME,
            JSONObject().put("name", name).put("position", position))

    fun homeAiRecommendExposure(query: String) =
        post("exposure", "AIrecommend_exposure", SRC_HOME, JSONObject().put("query", query))

    fun homeAiRecommendClick(query: String) =
        post("click", "AIrecommend_click", SRC_HOME, JSONObject().put("query", query))

    fun homeRecommendSongExposure(position: Int) =
        post("exposure", "recommendsong_exposure", SRC_HOME, JSONObject().put("position", position))

    fun homeRecommendSongClick(id: String, name: String, position: Int) =
        post("click", "recommendsong_click", SRC_HOME,
            JSONObject().put("id", id).put("name", name).put("position", position))

    // --- 我的 mine ---
    fun mineExposure() = post("exposure", "mine_exposure", PAGE_FEED, JSONObject())
    fun mineClick() = post("click", "mine_click", PAGE_FEED, JSONObject())

    fun myFavoriteExposure(id: String, name: String) =
        post("exposure", "myfavorite_exposure", PAGE_FEED,
            JSONObject().put("id", id).put("name", name))

    fun myFavoriteClick(id: String, name: String) =
        post("click", "myfavorite_click", PAGE_FEED,
            JSONObject().put("id", id).put("name", name))

    /**
     * These enter and exit events carry no stay time, unlike the feed and artist exits.
     */
    fun myListEnter() = post("enter", "mylist_enter", PAGE_FEED, JSONObject())
    fun myListExit() = post("exit", "mylist_exit", PAGE_FEED, JSONObject())
    fun myListClick(name: String, position: Int) =
        post("click", "mylist_click", PAGE_FEED,
            JSONObject().put("name", name).put("position", position))
}
