/*
 * Funnels every tracking call for the daily news podcast screens into one private post helper,
 * which stamps the launch and session ids from BuryPointManager onto a JSON extra and passes the
 * event, its page id, the source page id and the current time to BuryPointManager.postEvent. Each
 * public method fixes the action type (exposure, click, enter, exit, drag), the event name and the
 * page id. Some also add one field, such as play status, seek positions or a 1-based card or list
 * position. No state is kept here, so the methods can be called in any order.
 */
package com.tormeria.feature.newsdaily.track

import com.tormeria.common.burypoint.BuryPointManager
import org.json.JSONObject

/**
 * 天天播报埋点：首页 Toptoast / AI播客栏、播客详情页、列表页、播客容器、播放页。
 */
object NewsDailyTracker {

    /**
     * The extend object passed in is changed in place: launchId and sessionId are added last, so
     * they replace any same-named keys a caller set. The extras are sent as a JSON string, and the
     * timestamp is taken at the moment of the call.
     */
    private fun post(action: String, name: String, pageId: String, extend: JSONObject = JSONObject()) {
        extend.put("launchId", BuryPointManager.launchId)
        extend.put("sessionId", BuryPointManager.sessionId)
        BuryPointManager.postEvent(
            action, name, pageId,
            BuryPointManager.sourcePageId, System.currentTimeMillis(),
            extend.toString()
        )
    }

    // --- 首页主提示 Toptoast exposure/click ---
    fun topToastExposure() = post("exposure", "Toptoast_exposure", "homePage")
    fun topToastClick() = post("click", "Toptoast_click", "homePage")

    // --- 首页 AI 播客栏 exposure/click ---
    fun audioBarExposure() = post("exposure", "AIpodcast_exposure", "homePage")
    fun audioBarClick() = post("click", "AIpodcast_click", "homePage")

    // --- 播客详情页（AIpodcast） ---
    fun detailEnter() = post("enter", "AIpodcast_enter", "AIpodcast")
    fun detailExit() = post("exit", "AIpodcast_exit", "AIpodcast")
    fun detailSubscribeClick() = post("click", "AIpodcast_subscribe_click", "AIpodcast")
    fun detailBackClick() = post("click", "AIpodcast_back_click", "AIpodcast")
    /**
     * status is sent exactly as given; no value is checked here.
     */
    fun detailPlayClick(status: String) =
        post("click", "AIpodcast_play_click", "AIpodcast", JSONObject().put("status", status))
    fun detailNewsClick() = post("click", "AIpodcast_news_click", "AIpodcast")
    /**
     * Both positions are sent unchanged in milliseconds: a drag from 30000 to 45000 sends
     * seek_from 30000 and seek_to 45000.
     */
    fun detailProgressDrag(seekFromMs: Long, seekToMs: Long) =
        post("drag", "AIpodcast_progress_drag", "AIpodcast",
            JSONObject().put("seek_from", seekFromMs).put("seek_to", seekToMs))
    fun detailAllClick() = post("click", "AIpodcast_all", "AIpodcast")
    /**
     * The slide key, with value 1, is added only when fromSlide is true; otherwise the extras
     * carry only the two ids.
     */
    fun detailCardExposure(fromSlide: Boolean) =
        post("exposure", "AIpodcast_card_exposure", "AIpodcast",
            JSONObject().apply { if (fromSlide) put("slide", 1) })
    /**
     * index is zero-based and is sent as a 1-based label, so index 0 becomes "card1".
     */
    fun detailCardClick(index: Int) =
        post("click", "AIpodcast_card_click", "AIpodcast", JSONObject().put("card", "card${index + 1}"))

    // --- 列表页（AIpodcastList） ---
    fun listEnter() = post("enter", "AIpodcast_list_enter", "AIpodcastList")
    fun listExit() = post("exit", "AIpodcast_list_exit", "AIpodcastList")
    fun listCloseClick() = post("click", "AIpodcast_list_close_click", "AIpodcastList")
    /**
     * position is 1-based: index 2 is sent as 3.
     */
    fun listItemClick(index: Int) =
        post("click", "AIpodcast_list_click", "AIpodcastList", JSONObject().put("position", index + 1))

    // --- 播客容器 ---
    fun containerExposure(pageId: String = "homePage") = post("exposure", "AIpodcast_container_exposure", pageId)
    fun containerClick(pageId: String = "homePage") = post("click", "AIpodcast_container_click", pageId)
    // '容器关闭' -> pageId="homePage"
    fun containerCloseClick(pageId: String = "homePage") = post("click", "AIpodcast_container_close_click", pageId)

    // --- 播放页（AIpodcastPlayer） ---
    fun playerEnter() = post("enter", "AIpodcast_player_enter", "AIpodcastPlayer")
    fun playerExit() = post("exit", "AIpodcast_player_exit", "AIpodcastPlayer")
    fun playerScriptClick() = post("click", "AIpodcast_player_script_click", "AIpodcastPlayer")
    fun playerProgressDrag(seekFromMs: Long, seekToMs: Long) =
        post("drag", "AIpodcast_player_progress_drag", "AIpodcastPlayer",
            JSONObject().put("seek_from", seekFromMs).put("seek_to", seekToMs))
    fun playerPlayClick(status: String) =
        post("click", "AIpodcast_player_play", "AIpodcastPlayer", JSONObject().put("status", status))
    /**
     * The id goes into the extras unchanged; the next-click event below sends it the same way.
     */
    fun playerFollowClick(id: String) =
        post("click", "AIpodcast_player_follow", "AIpodcastPlayer", JSONObject().put("id", id))
    fun playerNextClick(id: String) =
        post("click", "AIpodcast_player_next", "AIpodcastPlayer", JSONObject().put("id", id))
}
