/*
 * Records analytics events for the gift reward feature, covering its entry point, page visits, the
 * leaderboard, city check-ins, watch dial exchange and the exchange history. Each public function
 * fixes an event type ("exposure" or "click") and an event name constant, and may add a page id
 * and a parameter map, then hands them to the private post. post adds the launch and session ids
 * from BuryPointManager, turns the extras into JSON with the shared Gson instance and sends the
 * event with the current time. The object keeps no state of its own, and nothing pairs an enter
 * event with its exit, so callers must measure any durations themselves.
 */
package com.tormeria.howear.view.gift

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager

object GiftTracker {
    /**
     * Page ids sent as pgId. PAGE_GIFT is post's default, so every function that passes no pgId is
     * filed under the main gift page, including the dial card and exchange events.
     */
    private const val PAGE_GIFT = "giftRewardPage"
    private const val PAGE_CITY_DETAIL = "giftCityDetailPage"
    private const val PAGE_DIAL_DETAIL = "giftDialDetailPage"
    private const val PAGE_MY_EXCHANGES = "giftMyExchangesPage"

    // 入口
    private const val GIFT_ENTRY_EXPOSURE = "gift_entry_exposure"
    private const val GIFT_ENTRY_CLICK = "gift_entry_click"

    // 页面
    private const val GIFT_PAGE_ENTER = "gift_page_enter"
    private const val GIFT_PAGE_EXIT = "gift_page_exit"
    private const val GIFT_TAB_CLICK = "gift_tab_click"

    // 排行榜
    private const val GIFT_LEADERBOARD_EXPOSURE = "gift_leaderboard_exposure"
    private const val GIFT_MY_RANK_EXPOSURE = "gift_my_rank_exposure"

    // 城市列表
    private const val GIFT_CITY_LIST_EXPOSURE = "gift_city_list_exposure"
    private const val GIFT_CITY_CARD_CLICK = "gift_city_card_click"

    // 城市详情
    private const val GIFT_CITY_DETAIL_ENTER = "gift_city_detail_enter"
    private const val GIFT_CITY_DETAIL_EXIT = "gift_city_detail_exit"
    private const val GIFT_CHECKIN_CLICK = "gift_checkin_click"
    private const val GIFT_CHECKIN_SUCCESS = "gift_checkin_success"
    private const val GIFT_CHECKIN_FAIL = "gift_checkin_fail"
    private const val GIFT_GROUP_COMPLETE = "gift_group_complete"
    private const val GIFT_CITY_COMPLETE = "gift_city_complete"

    // 奖励
    private const val GIFT_REWARDS_EXPOSURE = "gift_rewards_exposure"

    // 兑换页
    private const val GIFT_EXCHANGE_PAGE_EXPOSURE = "gift_exchange_page_exposure"

    // 表盘
    private const val GIFT_DIAL_CARD_CLICK = "gift_dial_card_click"
    private const val GIFT_DIAL_DETAIL_ENTER = "gift_dial_detail_enter"
    private const val GIFT_DIAL_DETAIL_EXIT = "gift_dial_detail_exit"
    private const val GIFT_EXCHANGE_BTN_CLICK = "gift_exchange_btn_click"
    private const val GIFT_EXCHANGE_CONFIRM = "gift_exchange_confirm_click"
    private const val GIFT_EXCHANGE_SUCCESS = "gift_exchange_success"
    private const val GIFT_EXCHANGE_FAIL = "gift_exchange_fail"
    private const val GIFT_INSTALL_CLICK = "gift_install_click"

    // 我的兑换
    private const val GIFT_MY_EXCHANGES_CLICK = "gift_my_exchanges_click"
    private const val GIFT_MY_EXCHANGES_EXPOSURE = "gift_my_exchanges_exposure"
    private const val GIFT_EXCHANGE_RECORD_CLICK = "gift_exchange_record_click"

    /**
     * Builds the extras map from the launch and session ids, then merges params into it. Because
     * params is merged second, a params key named "launchId" or "sessionId" would replace the
     * tracker value. The ids and sourcePageId are read from BuryPointManager on every call, not
     * cached here.
     */
    private fun post(
        type: String,
        name: String,
        pgId: String = PAGE_GIFT,
        params: Map<String, Any>? = null,
    ) {
        // The map is typed Any? so that it can hold whatever BuryPointManager returns for the ids,
        // and params values are widened into it.
        val extras = mutableMapOf<String, Any?>(
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        if (params != null) extras.putAll(params)
        // Argument order is type, name, page id, source page id, epoch milliseconds, then the JSON
        // extras. For example, myRankExposure(3, 12) sends extras like
        // {"launchId":…,"sessionId":…,"rank":3,"completedCount":12}.
        BuryPointManager.postEvent(
            type, name, pgId, BuryPointManager.sourcePageId,
            System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(extras)
        )
    }

    /**
     * Entry events take no params, so their extras hold only the two ids.
     */
    fun entryExposure() = post("exposure", GIFT_ENTRY_EXPOSURE)
    fun entryClick() = post("click", GIFT_ENTRY_CLICK)

    fun pageEnter() = post("exposure", GIFT_PAGE_ENTER)

    /**
     * The exit event is sent with type "click". Duration is passed through unchanged, so its unit
     * is whatever the caller measures.
     */
    fun pageExit(duration: Long) = post(
        "click", GIFT_PAGE_EXIT,
        params = mapOf("duration" to duration)
    )

    fun tabClick(tabName: String) = post(
        "click", GIFT_TAB_CLICK,
        params = mapOf("tabName" to tabName)
    )

    fun leaderboardExposure(count: Int) = post(
        "exposure", GIFT_LEADERBOARD_EXPOSURE,
        params = mapOf("count" to count)
    )

    /**
     * The count argument is sent under the key "completedCount", not "count".
     */
    fun myRankExposure(rank: Int, count: Long) = post(
        "exposure", GIFT_MY_RANK_EXPOSURE,
        params = mapOf("rank" to rank, "completedCount" to count)
    )

    /**
     * Sent under the key "cityCount".
     */
    fun cityListExposure(count: Int) = post(
        "exposure", GIFT_CITY_LIST_EXPOSURE,
        params = mapOf("cityCount" to count)
    )

    fun cityCardClick(cityId: Long, cityName: String) = post(
        "click", GIFT_CITY_CARD_CLICK,
        params = mapOf("cityId" to cityId, "cityName" to cityName)
    )

    /**
     * City detail events are filed under PAGE_CITY_DETAIL. Enter is an "exposure" and exit is a
     * "click", which mirrors pageEnter and pageExit.
     */
    fun cityDetailEnter(cityId: Long, cityName: String) = post(
        "exposure", GIFT_CITY_DETAIL_ENTER, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "cityName" to cityName)
    )

    fun cityDetailExit(cityId: Long, duration: Long) = post(
        "click", GIFT_CITY_DETAIL_EXIT, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "duration" to duration)
    )

    fun checkinClick(cityId: Long, pointId: Long, pointName: String) = post(
        "click", GIFT_CHECKIN_CLICK, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "pointId" to pointId, "pointName" to pointName)
    )

    /**
     * The outcome events (check-in success and fail, group complete and city complete) are also
     * typed "click", so only the name tells them apart from the tap.
     */
    fun checkinSuccess(cityId: Long, pointId: Long, pointName: String) = post(
        "click", GIFT_CHECKIN_SUCCESS, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "pointId" to pointId, "pointName" to pointName)
    )

    fun checkinFail(cityId: Long, pointId: Long, error: String) = post(
        "click", GIFT_CHECKIN_FAIL, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "pointId" to pointId, "error" to error)
    )

    fun groupComplete(cityId: Long, groupName: String, reward: Double) = post(
        "click", GIFT_GROUP_COMPLETE, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "groupName" to groupName, "reward" to reward)
    )

    fun cityComplete(cityId: Long, cityName: String, reward: Double) = post(
        "click", GIFT_CITY_COMPLETE, pgId = PAGE_CITY_DETAIL,
        params = mapOf("cityId" to cityId, "cityName" to cityName, "reward" to reward)
    )

    fun rewardsExposure(totalPoints: Int, cityCount: Int) = post(
        "exposure", GIFT_REWARDS_EXPOSURE,
        params = mapOf("totalPoints" to totalPoints, "cityCount" to cityCount)
    )

    /**
     * points is sent under the key "availablePoints".
     */
    fun exchangePageExposure(points: Int, dialCount: Int) = post(
        "exposure", GIFT_EXCHANGE_PAGE_EXPOSURE,
        params = mapOf("availablePoints" to points, "dialCount" to dialCount)
    )

    /**
     * Every dial event except detail enter and exit uses the default PAGE_GIFT. This includes card
     * click, exchange button, confirm, success, fail and install.
     */
    fun dialCardClick(dialId: Int, dialName: String, price: Int) = post(
        "click", GIFT_DIAL_CARD_CLICK,
        params = mapOf("dialId" to dialId, "dialName" to dialName, "price" to price)
    )

    /**
     * Only dial detail enter and exit carry PAGE_DIAL_DETAIL, and enter also reports whether the
     * dial was already exchanged.
     */
    fun dialDetailEnter(dialId: Int, dialName: String, exchanged: Boolean) = post(
        "exposure", GIFT_DIAL_DETAIL_ENTER, pgId = PAGE_DIAL_DETAIL,
        params = mapOf("dialId" to dialId, "dialName" to dialName, "exchanged" to exchanged)
    )

    fun dialDetailExit(dialId: Int, duration: Long) = post(
        "click", GIFT_DIAL_DETAIL_EXIT, pgId = PAGE_DIAL_DETAIL,
        params = mapOf("dialId" to dialId, "duration" to duration)
    )

    fun exchangeBtnClick(dialId: Int, dialName: String, price: Int) = post(
        "click", GIFT_EXCHANGE_BTN_CLICK,
        params = mapOf("dialId" to dialId, "dialName" to dialName, "price" to price)
    )

    fun exchangeConfirm(dialId: Int, price: Int) = post(
        "click", GIFT_EXCHANGE_CONFIRM,
        params = mapOf("dialId" to dialId, "price" to price)
    )

    /**
     * remaining is sent under the key "remainingPoints", next to the price that was paid.
     */
    fun exchangeSuccess(dialId: Int, dialName: String, price: Int, remaining: Int) = post(
        "click", GIFT_EXCHANGE_SUCCESS,
        params = mapOf(
            "dialId" to dialId, "dialName" to dialName,
            "price" to price, "remainingPoints" to remaining
        )
    )

    fun exchangeFail(dialId: Int, error: String) = post(
        "click", GIFT_EXCHANGE_FAIL,
        params = mapOf("dialId" to dialId, "error" to error)
    )

    fun installClick(dialId: Int, dialName: String) = post(
        "click", GIFT_INSTALL_CLICK,
        params = mapOf("dialId" to dialId, "dialName" to dialName)
    )

    /**
     * This click is filed under PAGE_GIFT, since it fires before the history page opens. The
     * history exposure and record clicks below use PAGE_MY_EXCHANGES.
     */
    fun myExchangesClick() = post("click", GIFT_MY_EXCHANGES_CLICK)

    fun myExchangesExposure(count: Int) = post(
        "exposure", GIFT_MY_EXCHANGES_EXPOSURE, pgId = PAGE_MY_EXCHANGES,
        params = mapOf("count" to count)
    )

    fun exchangeRecordClick(dialId: Int, dialName: String) = post(
        "click", GIFT_EXCHANGE_RECORD_CLICK, pgId = PAGE_MY_EXCHANGES,
        params = mapOf("dialId" to dialId, "dialName" to dialName)
    )
}
