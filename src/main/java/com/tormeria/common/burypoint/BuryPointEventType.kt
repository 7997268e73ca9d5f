/*
 * Holds the fixed string values that tracking events are tagged with as their action type, and
 * contains no logic. Values are mixed: some are camelCase ("clickSearchButton") and the app-level
 * ones are snake_case ("app_launch"). Because each is a const val, the compiler copies the string
 * into every caller. So after changing a value, every module that reads it must be recompiled.
 */
package com.tormeria.common.burypoint

/**
 * @describe 埋点事件类型
 */
object BuryPointEventType {
    /**
     * 点击
     */
    const val ACTION_TYPE_CLICK = "click"

    /**
     * 点击搜索按钮
     */
    const val ACTION_TYPE_CLICK_SEARCH_BUTTON = "clickSearchButton"


    /**
     * 曝光
     */
    const val ACTION_TYPE_EXPOSURE = "exposure"

    /**
     * 拖动
     */
    const val ACTION_TYPE_DRAG = "drag"

    /**
     * 显示
     */
    const val ACTION_TYPE_SHOW = "show"

    /**
     * 显示一部分
     */
    const val ACTION_TYPE_SHOW_PART = "showPart"

    /**
     * 滑动
     */
    const val ACTION_TYPE_SLIDE = "slide"

    /**
     * 进入
     */
    const val ACTION_TYPE_ENTER = "enter"

    /**
     * 退出
     */
    const val ACTION_TYPE_EXIT = "exit"

    /**
     * 门户应用开启
     */
    const val ACTION_TYPE_APP_LAUNCH = "app_launch"

    /**
     * 旁路服务之 如：push ,定位
     */
    const val ACTION_TYPE_APP_STABILITY = "app_stability"

    /**
     * 门户应用关闭
     */
    const val ACTION_TYPE_APP_EXIT = "app_exit"

    /**
     * 门户应用应用的加载
     */
    const val ACTION_TYPE_APP_FOREGROUND = "app_foreground"

    /**
     *  应用退出后台
     */
    const val ACTION_TYPE_APP_BACKGROUND = "app_background"


    /**
     * 各应用页面数据加载
     */
    const val ACTION_TYPE_DATA_LOAD = "data_load"

    /**
     * 回退键
     */
    const val ACTION_TYPE_BACK = "back"

    /**
     * 关闭按钮
     */
    const val ACTION_TYPE_CLOSE = "close"

    /**
     * 请求
     */
    const val ACTION_TYPE_REQUEST = "request"

    /**
     * 响应
     */
    const val ACTION_TYPE_RESPONSE = "response"


    /**
     * 滚动
     */
    const val ACTION_TYPE_SCROLL = "scroll"

    /**
     * 停留
     */
    const val ACTION_TYPE_STAY = "stay"

    /**
     * 输了
     */
    const val ACTION_TYPE_LOSE = "lose"


    /**
     * 点赞
     */
    const val ACTION_TYPE_COMMENT_LIKE = "commentLike"


    /**
     * 反感
     */
    const val ACTION_TYPE_DISGUST = "disgust"

    /**
     * 举报
     */
    const val ACTION_TYPE_INAPP_REPORT = "inappReport"


    /**
     * 广告
     */
    const val ACTION_TYPE_AD = "adVisit"
    /**
     * These ad action values share the "ad" prefix with ACTION_TYPE_AD ("adVisit") above them.
     * Keep that prefix for any new ad value added to this group.
     */
    const val ACTION_TYPE_AD_SHOW = "adShow"
    const val ACTION_TYPE_AD_BID = "adBid"
    const val ACTION_TYPE_AD_FAIL = "adFail"
    const val ACTION_TYPE_AD_CLICK = "adClick"

    /**
     * A/B Test
     */
    const val ACTION_TYPE_AB_Test = "abTest"

    /**
     * 进入搜索页面
     */
    const val ACTION_TYPE_ANTER_SEARCH_PAGE = "enterSearchPage"

    /**
     * 播放开始
     */
    const val ACTION_TYPE_PLAY_START = "playStart"


    /**
     * 商品曝光
     */
    const val ACTION_TYPE_SHOPPING_CARD_EXPOSURE = "shoppingCardExposure"

    /**
     * 商品点击
     */
    const val ACTION_TYPE_SHOPPING_CARD_CLICK = "shoppingCardClick"


    /**
     * This value has no doc comment. It is named and used as it stands, with the same camelCase
     * form as its neighbours.
     */
    const val ACTION_TYPE_SPEED_CLICK = "speedClick"

    /**
     * 商品点击异常
     */
    const val ACTION_TYPE_SHOPPING_CARD_CLICK_ERROR = "shoppingCardClickError"


    /**
     * 视频播放异常
     */
    const val ACTION_TYPE_PLAY_ERROR = "playError"

    /**
     * 视频播放结束
     */
    const val ACTION_TYPE_PLAY_OVER = "playOver"

    /**
     * These values, down to the end of the object, use camelCase strings whose words follow the
     * constant name.
     */
    const val ACTION_TYPE_FULL_SCREEN_CLICK = "fullScreenClick"

    const val ACTION_TYPE_DETAILPAGE_SHOW = "detailPageShow"

    const val ACTION_TYPE_COMMENT_WRITE = "commentWrite"

    /**
     * The string here is "commentPageShow", not "commentExposure". Code that reads this constant
     * sends the page-show string, so match that value rather than the name.
     */
    const val ACTION_TYPE_COMMENT_EXPOSURE = "commentPageShow"

    const val ACTION_TYPE_COMMENT_CLICK = "commentClick"

    const val ACTION_TYPE_COMMENT_REPORT = "commentReport"

    /**
     * Like every value here, this is case-sensitive: "commentDislike" and "commentdislike" are
     * different strings.
     */
    const val ACTION_TYPE_COMMENT_DISLIKE = "commentDislike"

}
