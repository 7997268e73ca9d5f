package com.tormeria.feature.wkvideo.util

import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.FlowBus
import com.tormeria.feature.wkvideo.bean.FollowParams

/**
 * 短视厅数据变动内部总线
 */
object WKVideoEventMgr {

    /**
     * 关注状态变化
     * Pair.first: 作者id
     * Pair.second: 是否关注
     */
    @JvmStatic
    val followEvent by lazy { FlowBus.by<Pair<String, Boolean>>("WKVideoFollow") }

    /**
     * 收藏状态变化
     * Triple.first videoId
     * Triple.second type
     * Triple.third： 是否收藏
     */
    @JvmStatic
    val collectEvent by lazy { FlowBus.by<Triple<String, Int, Boolean>>("WKVideoCollect") }

    /**
     * 点赞数量变化
     * Triple.first: videoId
     * Triple.second: likeCount
     * Triple.third: isLike
     */
    @JvmStatic
    val likeEvent by lazy { FlowBus.by<Triple<String, Int, Boolean>>("WKVideoLike") }

    /**
     * 停止视频播放
     */
    @JvmStatic
    val stopEvent by lazy { FlowBus.by<Boolean>("WKVideoStopPlay") }

    /***
     * 首页FeedVideo列表刷新
     *
     */
    @JvmStatic
    val refreshHomePageFeedVideoEvent by lazy { FlowBus.by<String>("WKVideoRefreshFeedVideo") }

    /**
     * 刷新首页FeedVideo列表品类
     * Pair.first: videoId
     * Pair.second: catgoryId
     */
    @JvmStatic
    val refreshPopularEvent by lazy { FlowBus.by<Pair<String, String>>("WKVideoRefreshPopular") }

    /**
     * 刷新我的 发布中/发布成功 短视频列表
     */
    @JvmStatic
    val refreshEvent by lazy { FlowBus.by<Int>("WKVideoRefresh") }

    /**
     * 收藏品类视频更新
     * Pair.first 品类id
     * Pair.second 是否收藏
     */
    @JvmStatic
    val categoryCollectEvent by lazy { FlowBus.by<Pair<String, Boolean>>("WKVideoCategoryCollect") }

    /**
     * 控制是否可以滑动
     */
    @JvmStatic
    val seekTouchEvent by lazy { FlowBus.by<Boolean>("WKVideoSeekTouch") }

    /**
     * 是否显示举报
     */
    @JvmStatic
    val reportEvent by lazy { FlowBus.by<Boolean>("WKVideoReport") }

    /**
     * 不感兴趣
     * Pair.first videoId
     * Pair.second VideoEntity
     */
    @JvmStatic
    val uninterestedEvent by lazy { FlowBus.by<Pair<String, VideoEntity>>("WKVideoUnlike") }

    /**
     * 拉黑用户
     */
    @JvmStatic
    val setBlackListEvent by lazy { FlowBus.by<FollowParams>("WKVideoBlackList") }

    /**
     * progressBar执行进度条动画
     * str：进度条更新最新进度
     */
    @JvmStatic
    val progressBarEvent by lazy { FlowBus.by<String>("WKVideoProgressBar") }

    /**
     * popupWindowBanner正向展示
     */
    @JvmStatic
    val popWindowBannerEvent by lazy { FlowBus.by<Boolean>("WKVideoPopupWindowBanner") }

    /**
     * 全局暂停视频
     */
    val pauseEvent by lazy { FlowBus.by<Boolean>("WKVideoPause") }

    /**
     * 分享数量变化
     * Pair.first videoId
     * Pair.second shareCount
     */
    @JvmStatic
    val shareCountEvent by lazy { FlowBus.by<Pair<String, Int>>("WKVideoShareCount") }

    /**
     * 清除发布者未读数
     */
    @JvmStatic
    val clearPublisherUnReadCountEvent by lazy { FlowBus.by<String>("WKVideoClearPublisherUnReadCount") }
    /**
     * 发布者视频总数
     */
    @JvmStatic
    val publisherVideoTotalCountEvent by lazy { FlowBus.by<Int>("WKVideoPublisherVideoTotalCount") }

    /**
     * 跳转关注发布者列表点击
     */
    @JvmStatic
    val followPublisherListClickEvent by lazy { FlowBus.by<Int>("WKVideoFollowPublisherListClick") }
}
