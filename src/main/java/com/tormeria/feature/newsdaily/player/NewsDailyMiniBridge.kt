/*
 * Links NewsDailyPlayer to the shared AiMusicMiniPlayer bar. The ExternalSession answers the bar's
 * queries from player state and sends exposure, cover and close events to NewsDailyTracker. The
 * player callback passes play-state and episode changes back to the bar as notifyExternalActive
 * and refreshExternal calls. activate must be called before the bar can show news playback.
 */
package com.tormeria.feature.newsdaily.player

import android.app.Activity
import android.widget.ImageView
import com.tormeria.feature.aimusic.player.AiMusicMiniPlayer
import com.tormeria.feature.aimusic.ui.feed.AiMusicFeedActivity
import com.tormeria.feature.aimusic.ui.lyrics.AiMusicLyricsActivity
import com.tormeria.feature.newsdaily.R
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.track.NewsDailyTracker
import com.tormeria.feature.newsdaily.ui.NewsDetailActivity
import com.tormeria.feature.newsdaily.ui.NewsNav
import com.tormeria.feature.newsdaily.ui.NewsPlayerActivity

/**
 * NewsDaily 与 [AiMusicMiniPlayer] 迷你条桥接。
 * - 曝光 / 点击 / 关闭 走 container 埋点，差异为 previousPage/currentPage 播客标识
 */
object NewsDailyMiniBridge {

    /**
     * Makes sure activate registers the callback and session only once. Nothing in this object
     * resets it.
     */
    private var registered = false

    private val session = object : AiMusicMiniPlayer.ExternalSession {
        override fun hasSession(): Boolean = NewsDailyPlayer.hasSession()

        override fun isPlaying(): Boolean = NewsDailyPlayer.isPlaying

        override fun keepVisibleWhenIdle(): Boolean = NewsDailyPlayer.keepVisibleAfterEnd

        override fun bindCover(imageView: ImageView) {
            imageView.setImageResource(R.drawable.ic_news_cover)
        }

        override fun openHost(activity: Activity) {
            NewsNav.openPlayer(activity, NewsDailyPlayer.currentEpisode?.date, false)
        }

        // The bar is hidden on the news player and detail screens and on the two AI music screens.
        override fun shouldHideOn(activity: Activity): Boolean = when (activity) {
            is NewsPlayerActivity,
            is NewsDetailActivity,
            is AiMusicFeedActivity,
            is AiMusicLyricsActivity -> true
            else -> false
        }

        override fun onMiniExposed() {
            NewsDailyTracker.containerExposure(miniPageId())
        }

        override fun onMiniCoverClick() {
            NewsDailyTracker.containerClick(miniPageId())
        }

        override fun onMiniCloseClick() {
            NewsDailyTracker.containerCloseClick(miniPageId())
        }

        override fun stopPlaybackOnMiniClose() {
            NewsDailyPlayer.yieldPlayback()
        }
    }

    private val playerCb = object : NewsDailyPlayer.Callback {
        override fun onPlayStateChanged(isPlaying: Boolean) {
            // Only a switch to playing marks news as the active source. A pause just refreshes the
            // bar.
            if (isPlaying) AiMusicMiniPlayer.notifyExternalActive()
            AiMusicMiniPlayer.refreshExternal()
        }

        override fun onEpisodeChanged(episode: NewsEpisode) {
            AiMusicMiniPlayer.notifyExternalActive()
            AiMusicMiniPlayer.refreshExternal()
        }

        override fun onPlaylistExhausted() {
            AiMusicMiniPlayer.refreshExternal()
        }

        override fun onSessionLastPlayedChanged(episode: NewsEpisode) {
        }
    }

    /** 区分「当前在哪一页被点击」 */
    private fun miniPageId(): String {
        // The host is read when the event fires. For example, a click while NewsDetailActivity
        // hosts the bar is reported as "AIpodcast".
        val host = AiMusicMiniPlayer.currentHostActivity()
        return when (host) {
            is NewsPlayerActivity -> "AIpodcastPlayer"
            is NewsDetailActivity -> "AIpodcast"
            else -> "homePage"
        }
    }

    fun activate() {
        if (!registered) {
            registered = true
            NewsDailyPlayer.addCallback(playerCb)
            AiMusicMiniPlayer.setExternalSession(session)
        }
        // These two calls run on every activate, even after registration has already happened.
        AiMusicMiniPlayer.activate()
        AiMusicMiniPlayer.notifyExternalActive()
    }
}
