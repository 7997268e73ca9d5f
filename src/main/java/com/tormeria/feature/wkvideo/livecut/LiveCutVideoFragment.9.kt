package com.tormeria.feature.wkvideo.livecut

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.VideoReportActivity
import com.tormeria.feature.wkvideo.bean.RecentShow
import com.tormeria.feature.wkvideo.bean.SessionReq
import com.tormeria.feature.wkvideo.cache.VideoCategoryDataManager
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {

    private var likeCount = 0
    private var collectCount = 0
    private var isFollow = false
    private var isLike = false
    private var isCollect = false
    private var isInitDial = false
    internal var entity: VideoEntity? = null

    private var startPosition: Long = -1

    /** 用户实际播放时长（不含重复播放、拖拽等） */
    private var realPlayTime: Long = 0
    private var biPosition: String? = null
    private var biOriginPosition: String? = null
    /**
     * Closes the current play segment. It reports playOver, adds to realPlayTime and, for the
     * recommend detail page, updates the session and recent-show caches.
     */
    private fun stopBi(
        endPosition: Long = ExoPlayerImpl.exoPlayer.currentPosition / 1000,
    ) {
        // Both positions are in seconds (currentPosition / 1000), and abs() counts a backward seek
        // as positive time. For example, start 3 and end 15 give 12 s.
        val tempTime = abs(endPosition - startPosition)
        // 超过视频总时长时记为 0
        val playTime = if (tempTime > ExoPlayerImpl.exoPlayer.duration) 0 else tempTime
        realPlayTime += playTime
        LogUtils.e(TAG, "endPosition $endPosition  播放时长：${playTime}s")
        BiMgr.postAction(entity!!, "playOver", playTime.toString(), biPosition, biOriginPosition)
        // -1 marks that no play segment is open until a new start position is recorded.
        startPosition = -1
        // Session and recent-show stats are kept only for "rec_detail" with an empty origin. A
        // null origin does not match.
        if (biPosition == "rec_detail" && biOriginPosition == "") {
            // category1：播放过的一级分类名称；playover_time：播放时长，单位 s
            val category1Name =
                VideoCategoryDataManager.getCategoryLevelName(entity?.categoryLevel1)
            val videoDetailsEntity = SessionReq.InnerData(1, playTime)
            val sessionReqBean =
                SessionReq(category1Name, videoDetailsEntity)
            addOrUpdateSessionReq(sessionReqBean, entity?.itemId ?: "")
            addRecentShow(
                RecentShow(
                    entity?.itemId ?: "", System.currentTimeMillis(), playTime
                )
            )
        }
    }

    /**
     * Merges one play into the per-category session list. A new category is appended, and an
     * existing one has its counters summed.
     */
    private fun addOrUpdateSessionReq(newSessionReq: SessionReq, watchItemId: String) {
        // Once 21 or more minutes have passed, the caches are wiped and this play is dropped
        // rather than starting the new session.
        if (isExceedDuration()) return

        val cacheList = getCacheList()
        // 获取观看过的 id 列表
        val watchedList =
            CacheManager.getData("session_watched", ArrayList::class.java) as? MutableList<Any>
                ?: arrayListOf()
        // 查找 category1 相同的元素索引
        val index = cacheList.indexOfFirst { it.category == newSessionReq.category }

        if (index == -1) {
            // category 不存在，直接添加
            cacheList.add(newSessionReq)
        } else {
            // category 已存在
            val existingElement = cacheList[index]

            // An item already counted this session adds only play time, so showCnt grows at most
            // once per item id across all categories.
            if (watchedList.contains(watchItemId)) {
                cacheList[index] = existingElement.copy(
                    details = existingElement.details.copy(
                        playOverTime = existingElement.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
            } else {
                cacheList[index] = existingElement.copy(
                    details = existingElement.details.copy(
                        showCnt = existingElement.details.showCnt + newSessionReq.details.showCnt,
                        playOverTime = existingElement.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
                watchedList.add(watchItemId)
                CacheManager.saveData("session_watched", watchedList)
            }
        }
        // The whole list is rewritten as JSON on every call.
        CacheManager.saveString("session_c1_req", Gson().toJson(cacheList))
        LogUtils.i(TAG, "SessionC1ReqList :$cacheList")
    }

    private fun getCacheList(): MutableList<SessionReq> {
        val cache = CacheManager.getString("session_c1_req")
        return if (TextUtils.isEmpty(cache)) {
            arrayListOf()
        } else {
            val actionType = object : TypeToken<MutableList<SessionReq>>() {}.type
            Gson().fromJson(cache, actionType)
        }
    }

    private fun isExceedDuration(): Boolean {
        val lastSessionTime = CacheManager.getLong("session_time")
        val currentTime = System.currentTimeMillis()
        // With no stored session time, this call starts the session and never counts as expired.
        if (lastSessionTime <= 0) {
            CacheManager.saveLong("session_time", currentTime)
            return false
        }

        // Integer division into whole minutes. 1,260,000 ms gives 21 and resets, while 20 min 59 s
        // gives 20 and keeps the session.
        val duration = (currentTime - lastSessionTime) / (60 * 1000)
        return if (duration >= 21) {
            val cacheList = arrayListOf<SessionReq>()
            val watchedList = arrayListOf<Any>()
            CacheManager.saveLong("session_time", currentTime)
            CacheManager.saveData("session_watched", watchedList)
            CacheManager.saveString("session_c1_req", Gson().toJson(cacheList))
            true
        } else {
            false
        }
    }

    /**
     * Appends to the recent-show history, persisted as JSON.
     */
    private fun addRecentShow(item: RecentShow) {
        val recentShowCache = CacheManager.getString("recent_show")
        // Gson returns null for an empty or missing string, so this falls back to an empty list.
        val recentShowList by lazy {
            Gson().fromJson<MutableList<RecentShow>>(
                recentShowCache, object : TypeToken<MutableList<RecentShow>>() {}.type
            ) ?: arrayListOf()
        }

        // Keeps at most 20 entries by dropping the oldest. This also runs when the item merges
        // into the last entry, which can leave 19.
        if (recentShowList.size >= 20) {
            recentShowList.removeAt(0)
        }

        // Back-to-back plays of the same item merge into one entry with summed duration instead of
        // adding a duplicate.
        if (recentShowList.isNotEmpty() && recentShowList.last().itemId == item.itemId) {
            val lastIndex = recentShowList.lastIndex
            recentShowList[lastIndex] =
                recentShowList[lastIndex].copy(duration = recentShowList[lastIndex].duration + item.duration)
        } else {
            recentShowList.add(item)
        }

        CacheManager.saveString("recent_show", Gson().toJson(recentShowList))
        LogUtils.i(TAG, "RecentShowList :$recentShowList")
    }

    override fun addObserve() {
        super.addObserve()
        WKVideoEventMgr.followEvent.subscribe(this) { (itemId, isFollowed) ->
            if (isFollow == isFollowed) return@subscribe
            if (itemId == entity?.categoryPushId) {
                isFollow = isFollowed
                refreshFollowState()
                if (isFollowed) {
                    val text = getString(com.tormeria.commonui.R.string.follow_success)
                    ToastUtils.showToast(String.format(text, entity!!.categoryPushName))
                }
            }
        }
        WKVideoEventMgr.collectEvent.subscribe(this) { (id, count, isCollectd) ->
            if (isCollect == isCollectd) return@subscribe
            if (id == entity?.id) {
                collectCount = count
                isCollect = isCollectd
                refreshCollectState()
            }
        }
        WKVideoEventMgr.likeEvent.subscribe(this) { (id, count, isLiked) ->
            if (isLike == isLiked) return@subscribe
            if (id == entity?.id) {
                likeCount = count
                isLike = isLiked
                refreshLikeState()
            }
        }
        WKVideoEventMgr.pauseEvent.subscribe(this) {
            if (it) {
                Log.i(TAG, "pauseEvent")
                pausePlay()
            }
        }
        mViewModel.collectLiveData.observe(this) {
            if (it == null) return@observe
            startPlayCollects(it)
        }
        EventMgr.getRecordEvent().subscribe(this) {
            if (ExoPlayerImpl.exoPlayer.isPlaying) clickToPauseAndPlay()
        }

        mViewModel.reportLiveData.observe(this) {
            val bundle = Bundle()
            // A null itemId is sent as category 0.
            bundle.putInt("categoryId", entity!!.itemId?.toInt() ?: 0)
            bundle.putString("scene", "category")
            bundle.putSerializable("videReportList", BeanListWrapper(it!!))

            Navigator.start(mContext, VideoReportActivity::class.java, bundle)
        }

        mViewModel.shareCountLiveData.observe(this) {
            mBinding.tvShareCount.text = it.toString()
            entity?.itemId?.let { id ->
                WKVideoEventMgr.shareCountEvent.post(id to it)
            }
            CommonNetworkLogger.getInstance().print("SHARE", "shareCountLiveData.observe,shareNum = $it")
        }

        mViewModel.watchDialInfoLiveData.observe(this) {
            Log.i(TAG, "mViewModel observe ${entity!!.itemId}")
            // Set before the null check so the dial info counts as received even when llWatch is
            // absent.
            isInitDial = true
            if (mBinding.llWatch == null) return@observe
            Log.i(TAG, "mViewModel init ${entity!!.itemId}")
            // Cleared first so repeated emissions do not stack entry views.
            mBinding.llWatch!!.removeAllViews()
            handleWatchInfoEnter(it)
        }
    }

    private fun refreshFollowState() {
        mBinding.ivFollow.setBackgroundResource(if (isFollow) com.tormeria.feature.wkvideo.R.drawable.ic_follow_ed else com.tormeria.feature.wkvideo.R.drawable.ic_follow_un)
        mBinding.tvFollow.setBackgroundResource(if (isFollow) com.tormeria.commonui.R.drawable.shape_author_followed_label else com.tormeria.commonui.R.drawable.shape_r48)
        // The tint is removed when followed so the followed label drawable shows its own colours.
        mBinding.tvFollow.backgroundTintList = if (isFollow) null else ColorStateList.valueOf(context!!.getColor(com.tormeria.commonui.R.color.color_fff76814))
        mBinding.tvFollow.text = getString(if (isFollow) com.tormeria.commonui.R.string.video_followed else com.tormeria.commonui.R.string.video_follow)
    }

    private fun refreshLikeState() {
        mBinding.tvLikeCount.text = likeCount.toString()
        mBinding.ivLike.setBackgroundResource(if (isLike) com.tormeria.feature.wkvideo.R.drawable.ic_like_ed else com.tormeria.feature.wkvideo.R.drawable.ic_like_un)
    }

    private fun refreshCollectState() {
        mBinding.tvCollectCount.text = collectCount.toString()
        mBinding.ivCollect.setBackgroundResource(if (isCollect) com.tormeria.feature.wkvideo.R.drawable.ic_collect_ed else com.tormeria.feature.wkvideo.R.drawable.ic_collect_un)
    }

    private var isPlayingForVideoId = mutableMapOf<String, Boolean>()
    private val videoIdToTimerMap = mutableMapOf<String, Timer>()

    private fun startTimerForVideoId(videoId: String) {
        // Stopping first keeps one timer per id. It also leaves the playing flag false, so it must
        // be set true afterwards for the task to record anything.
        stopTimerForVideoId(videoId)
        val timer = Timer()
        // The task runs once after 2000 ms on the Timer's own thread. If the id is still marked
        // playing, it stores the current entity's itemId, not videoId, once in the de-duplication
        // list.
        timer.schedule(object : TimerTask() {
            override fun run() {
                isPlayingForVideoId[videoId]?.let { isPlaying->
                    if (isPlaying) {
                        val cacheList = CacheManager.getData("video_de_duplication_category_id",
                            ArrayList::class.java) as? MutableList<Any> ?: arrayListOf()
                        if (cacheList?.contains(entity?.itemId ?: "") == false) {
                            cacheList?.add(entity?.itemId ?: "")
                            CacheManager.saveData("video_de_duplication_category_id",
                                cacheList)
                        }
                    }
                }

            }
        }, 2000)
        videoIdToTimerMap[videoId] = timer
    }

    private fun stopTimerForVideoId(videoId: String) {
        val timer = videoIdToTimerMap[videoId]
        // cancel() stops a pending run, and a task already running is left to finish.
        timer?.cancel()
        videoIdToTimerMap.remove(videoId)
        isPlayingForVideoId[videoId] = false
    }
}
