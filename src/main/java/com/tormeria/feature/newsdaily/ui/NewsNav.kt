/*
 * Opens the daily news detail and player screens through Navigator, passing the date and playback
 * flags in a Bundle under the KEY_ constants. The home entry points pick a date from cached data
 * and then call openDetail or openPlayer. After starting the new screen, each of these finishes
 * the calling news screen (detail when opening the player, player when opening detail), so the two
 * screens never stay stacked.
 */
package com.tormeria.feature.newsdaily.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tormeria.commponent.Navigator
import com.tormeria.feature.newsdaily.data.NewsDailyRepository
import com.tormeria.feature.newsdaily.player.NewsDailyPlayer

/**
 * 早闻模块站内跳转：首页顶部进详情，首页播放条进播放页。
 */
object NewsNav {

    const val KEY_DATE = "news_daily_date"
    const val KEY_AUTO_PLAY = "news_daily_auto_play"
    const val KEY_FROM_HOME = "news_daily_from_home"

    /** 首页顶部：打开缓存的最新一期详情；缓存已过期时不带日期打开详情。 */
    @JvmStatic
    fun openFromHomeTop(context: Context) {
        val cached = NewsDailyRepository.peekLatest()
        // A stale cache gives a null date, so the detail screen opens with no KEY_DATE.
        val date = cached?.takeIf { !NewsDailyRepository.isLatestCacheStale() }?.date
        openDetail(context, date = date)
    }

    @JvmStatic
    fun openFromHomeBar(context: Context) {
        // Uses the session's last played episode first and falls back to the cached latest one; if
        // both are null, the player opens without a date.
        val lastDate = NewsDailyPlayer.peekSessionLastPlayed()?.date
            ?: NewsDailyRepository.peekLatest()?.date
        openPlayer(context, date = lastDate, autoPlay = true, fromHome = true)
    }

    /** 打开详情页，同时关闭当前播放页。 */
    @JvmStatic
    fun openDetail(context: Context, date: String? = null, autoPlay: Boolean = false) {
        val args = Bundle().apply {
            // A null or blank date leaves KEY_DATE out of the bundle.
            if (!date.isNullOrBlank()) putString(KEY_DATE, date)
            putBoolean(KEY_AUTO_PLAY, autoPlay)
        }
        Navigator.start(context, "/news/daily/detail", args)
        finishIfNewsHost(context, keepPlayer = false)
    }

    @JvmStatic
    fun openPlayer(
        context: Context,
        date: String? = null,
        autoPlay: Boolean = true,
        fromHome: Boolean = false,
    ) {
        val args = Bundle().apply {
            if (!date.isNullOrBlank()) putString(KEY_DATE, date)
            putBoolean(KEY_AUTO_PLAY, autoPlay)
            putBoolean(KEY_FROM_HOME, fromHome)
        }
        Navigator.start(context, "/news/daily/player", args)
        finishIfNewsHost(context, keepPlayer = true)
    }

    @JvmStatic
    fun backToHome(activity: Activity) {
        activity.finish()
    }

    /** 跳转播放页时关闭详情页，跳转详情页时关闭播放页。 */
    private fun finishIfNewsHost(context: Context, keepPlayer: Boolean) {
        // Any other kind of caller is left running.
        when (context) {
            is NewsDetailActivity -> if (keepPlayer) context.finish()
            is NewsPlayerActivity -> if (!keepPlayer) context.finish()
        }
    }
}
