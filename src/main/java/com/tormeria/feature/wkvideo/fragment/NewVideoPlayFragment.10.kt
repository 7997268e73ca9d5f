package com.tormeria.feature.wkvideo.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.activity.VideoReportActivity
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.bean.RecentShow
import com.tormeria.feature.wkvideo.bean.SessionReq
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {
    private var isInit: Boolean = false
    private var isInitDial: Boolean = false

    var entity: VideoEntity? = null
    private var isLike: Boolean = false
    private var isFollow: Boolean = false
    private var isCollect: Boolean = false
    private var likeCount: Int = 0
    private var collectCount: Int = 0

    private lateinit var handler: Handler
    private lateinit var progressTask: Runnable
    private var isLand: Boolean = false
    private var startPosition: Long = 0L
    private var realPlayTime: Long = 0L
    private lateinit var playSateHandler: Handler

    private lateinit var videoIdToTimerMap: MutableMap<String, Timer>
    private lateinit var isPlayingForVideoId: MutableMap<String, Boolean>

    private fun addOrUpdateSessionReq(
        newSessionReq: SessionReq,
        watchItemId: String
    ) {
        // Once the 21-minute window has lapsed, the whole session is cleared and this record is
        // dropped rather than starting the new session.
        if (isExceedDuration()) return
        val sessionReqList = getCacheList().toMutableList()

        val watchIdRecordsList = (CacheManager.getData(
            "session_watched",
            ArrayList::class.java
        ) as? MutableList<String> ?: ArrayList()).toMutableList()


        val iterator = sessionReqList.iterator()
        // The iterator starts at index 0, so this index lines up with sessionReqList; only the
        // first entry of a category is merged into.
        val existingIdx = iterator.asSequence().indexOfFirst { it.category == newSessionReq.category }
        if (existingIdx == -1) {
            sessionReqList.add(newSessionReq)
        } else {
            val existingSessionReq = sessionReqList[existingIdx]
            // Within one session an item adds to showCnt only once, but its playOverTime is added
            // on every call.
            if (watchIdRecordsList.contains(watchItemId)) {
                sessionReqList[existingIdx] = existingSessionReq.copy(
                    details = existingSessionReq.details.copy(
                        playOverTime = existingSessionReq.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
            } else {
                sessionReqList[existingIdx] = existingSessionReq.copy(
                    details = existingSessionReq.details.copy(
                        showCnt = existingSessionReq.details.showCnt + newSessionReq.details.showCnt,
                        playOverTime = existingSessionReq.details.playOverTime + newSessionReq.details.playOverTime
                    )
                )
                // The item is marked as counted so later calls for it in this category add play
                // time only.
                watchIdRecordsList.add(watchItemId)
                CacheManager.saveData("session_watched", watchIdRecordsList)
            }
        }

        CacheManager.saveString("session_c1_req", Gson().toJson(sessionReqList))
        LogUtils.i(TAG, "SessionC1ReqList :$sessionReqList")
    }

    private fun getCacheList(): MutableList<SessionReq> {
        val json = CacheManager.getString("session_c1_req")
        // A missing or empty cache starts an empty list instead of handing Gson an empty string.
        return if (json.isNullOrEmpty()) ArrayList()
        else Gson().fromJson(json, object : TypeToken<MutableList<SessionReq>>() {}.type)
    }

    private fun isExceedDuration(): Boolean {
        // The first call only stamps the session start and never counts as exceeded.
        if (CacheManager.getLong("session_time") <= 0) {
            CacheManager.saveLong("session_time", System.currentTimeMillis())
            return false
        }
        val previousTime = CacheManager.getLong("session_time")
        val currentTime = System.currentTimeMillis()
        // Integer minutes, so 20 min 59 s gives 20 and the session continues; from 21 whole
        // minutes it restarts.
        return if ((currentTime - previousTime) / (1000 * 60) >= 21) {
            CacheManager.saveLong("session_time", currentTime)
            // On restart both the per-session watched ids and the aggregated requests are reset
            // together, so counts never carry into the new session.
            val watchIdRecordsList: MutableList<String> = ArrayList()
            CacheManager.saveData("session_watched", watchIdRecordsList)
            CacheManager.saveString("session_c1_req", Gson().toJson(ArrayList<SessionReq>()))
            true
        } else {
            false
        }
    }

    private fun addRecentShow(item: RecentShow) {

        val recentShowList: MutableList<RecentShow> =
            CacheManager.getString("recent_show").let {
                // Gson returns null for a null or empty string, which falls back to an empty list.
                Gson().fromJson<MutableList<RecentShow>>(it, object : TypeToken<MutableList<RecentShow>>() {}.type) ?: ArrayList()
            }
        // Holds at most 20 entries; the oldest is dropped even when the new item ends up merged
        // into the last entry.
        if (recentShowList.size >= 20) {
            recentShowList.removeAt(0)
        }
        // Consecutive shows of the same item merge into one entry with summed duration.
        if (recentShowList.isNotEmpty() && recentShowList.last().itemId == item.itemId) {
            recentShowList[recentShowList.lastIndex] =
                recentShowList[recentShowList.lastIndex].copy(duration = recentShowList[recentShowList.lastIndex].duration + item.duration)
        } else {
            recentShowList.add(item)
        }
        CacheManager.saveString("recent_show", Gson().toJson(recentShowList))
        LogUtils.i(TAG, "RecentShowList :$recentShowList")
    }

    override fun addObserve() {
        super.addObserve()
        WKVideoEventMgr.getFollowEvent().subscribe(this@NewVideoPlayFragment) {
            val categoryPushId = it.first
            val isCollected = it.second
            // An event matching the state already shown is skipped, which also avoids a repeated
            // toast.
            if (isFollow == isCollected) {
                return@subscribe
            }
            if (categoryPushId == entity?.categoryPushId) {
                isFollow = isCollected
                refreshFollowState()
                // The toast appears only on becoming followed, not on unfollow.
                if (isCollected) {
                    ToastUtils.showToast(
                        String.format(
                            getString(com.tormeria.commonui.R.string.follow_success),
                            entity!!.categoryPushName
                        )
                    )
                }
            }
        }
        WKVideoEventMgr.getCollectEvent().subscribe(this@NewVideoPlayFragment) {
            val itemId = it.first
            val collectCount = it.second
            val isCollected = it.third
            if (isCollect == isCollected) {
                return@subscribe
            }
            if (itemId == entity?.id) {
                this@NewVideoPlayFragment.collectCount = collectCount
                isCollect = isCollected
                refreshCollectState()
            }
        }
        WKVideoEventMgr.getLikeEvent().subscribe(this@NewVideoPlayFragment) {
            val itemId = it.first
            val likeCount = it.second
            // For this event the third value is the like state, despite its name.
            val isCollected = it.third
            if (isLike == isCollected) {
                return@subscribe
            }
            if (itemId == entity?.id) {
                this@NewVideoPlayFragment.likeCount = likeCount
                isLike = isCollected
                refreshLikeState()
            }
        }
        WKVideoEventMgr.getPauseEvent().subscribe(this@NewVideoPlayFragment) {
            if (it) {
                Log.i(TAG, "pauseEvent")
                pausePlay()
            }
        }
        mViewModel.collectLiveData.observe(this@NewVideoPlayFragment) {
            if (it == null) return@observe
            startPlayCollects(it)
        }
        EventMgr.getRecordEvent().subscribe(this@NewVideoPlayFragment) {
            if (ExoPlayerImpl.getExoPlayer().isPlaying) {
                clickToPauseAndPlay()
            }
        }
        mViewModel.reportLiveData.observe(this@NewVideoPlayFragment) {
            val bundle = Bundle()
            // itemId must parse as an Int; a null itemId sends 0.
            bundle.putInt("categoryId", entity!!.itemId?.let { Integer.parseInt(it) } ?: 0)
            bundle.putString("scene", "category")
            bundle.putSerializable(
                "videReportList",
                BeanListWrapper(it)
            )
            Navigator.start(
                mContext,
                VideoReportActivity::class.java,
                bundle
            )
        }
        mViewModel.shareCountLiveData.observe(this@NewVideoPlayFragment) {
            mBinding.tvShareCount.text = it.toString()
            entity?.itemId?.let { it1 ->
                WKVideoEventMgr.getShareCountEvent().post(Pair(it1, it))
            }
            CommonNetworkLogger.getInstance()
                .print("SHARE", "shareCountLiveData.observe,shareNum = $it")
        }

        mViewModel.watchDialInfoLiveData.observe(this@NewVideoPlayFragment) {
            Log.i(TAG, "mViewModel observe ${entity!!.itemId}")
            // The flag is set before the binding check, so it is true even when no views get
            // built.
            isInitDial = true
            if (mBinding.llWatch == null) {
                return@observe
            }
            Log.i(TAG, "mViewModel init ${entity!!.itemId}")
            // Old views are cleared first so repeated emissions don't stack watch entries.
            this.mBinding.llWatch.removeAllViews()
            handleWatchInfoEnter(it)
        }
    }

    private fun refreshFollowState() {
        mBinding.ivFollow.setBackgroundResource(
            if (isFollow) {
                R.drawable.ic_follow_ed
            } else {
                R.drawable.ic_follow_un
            }
        )
        mBinding.tvFollow.setBackgroundResource(
            if (isFollow) {
                com.tormeria.commonui.R.drawable.shape_author_followed_label
            } else {
                com.tormeria.commonui.R.drawable.shape_r48
            }
        )
        // Followed state clears the tint; the follow button is tinted.
        mBinding.tvFollow.backgroundTintList = if (isFollow) {
            null
        } else {
            ColorStateList.valueOf(context!!.getColor(com.tormeria.commonui.R.color.color_fff76814))
        }
        mBinding.tvFollow.text = getString(if (isFollow) com.tormeria.commonui.R.string.video_followed else com.tormeria.commonui.R.string.video_follow)
    }

    private fun refreshLikeState() {
        mBinding.tvLikeCount.text = likeCount.toString()
        mBinding.ivLike.setBackgroundResource(
            if (isLike) {
                R.drawable.ic_like_ed
            } else {
                R.drawable.ic_like_un
            }
        )
    }

    private fun refreshCollectState() {
        mBinding.tvCollectCount.text = collectCount.toString()
        mBinding.ivCollect.setBackgroundResource(
            if (isCollect) {
                R.drawable.ic_collect_ed
            } else {
                R.drawable.ic_collect_un
            }
        )
    }

    private fun startTimerForVideoId(videoId: String) {
        // Keeps at most one pending timer per id. This also resets the playing flag to false, so a
        // caller must set it to true after this call for the 2 s check to count.
        stopTimerForVideoId(videoId)
        val timer = Timer()
        // Runs on the Timer thread after 2 s; the item is recorded only if its id is still flagged
        // as playing by then.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (isPlayingForVideoId[videoId] == true) {
                    val watchIdRecordsList: MutableList<String> = (CacheManager.getData(
                        "video_de_duplication_category_id",
                        ArrayList::class.java
                    ) as? MutableList<String> ?: ArrayList()).toMutableList()

                    // A null entity records an empty string as the id.
                    val itemId = entity?.itemId ?: ""
                    if (!watchIdRecordsList.contains(itemId)) {
                        watchIdRecordsList.add(entity?.itemId ?: "")
                        CacheManager.saveData(
                            "video_de_duplication_category_id",
                            watchIdRecordsList
                        )
                    }
                }
            }
        }, 2000)
        videoIdToTimerMap[videoId] = timer
    }

    private fun stopTimerForVideoId(videoId: String) {
        videoIdToTimerMap[videoId]?.cancel()
        videoIdToTimerMap.remove(videoId)
        isPlayingForVideoId[videoId] = false
    }

    private fun computeProgress() {
        // The 50 ms loop stops by itself once playback pauses; it must be restarted when play
        // resumes.
        if (!ExoPlayerImpl.getExoPlayer().isPlaying) {
            return
        }
        val cur = ExoPlayerImpl.getExoPlayer().currentPosition
        mBinding.seekBar.progress = cur.toInt()
        mBinding.seekBar2.progress = cur.toInt()
        // Offer the follow prompt after more than 8 s of play, when not in landscape and not yet following
        if (ApproveFollowUtils.getShouldShow() && !isLand && !isFollow) {
            // cur is in ms and startPosition in seconds, e.g. cur 15000, startPosition 5,
            // realPlayTime 0 gives 10 s.
            val playTime = cur / 1000 - startPosition + realPlayTime
            if (playTime > 8) {
                ApproveFollowUtils.showDialog(context, entity!!, mViewModel, {
                    mBinding.ivFollow.callOnClick()
                }, false)
            }
        }
        computeProgressLand(cur)
        // Removing first keeps a single progress loop even if this is called from several places.
        handler.removeCallbacks(progressTask)
        handler.postDelayed(progressTask, 50)
    }

    private fun startPlayCollects(videoPage: VideoPage) {
        // Records are copied into an ArrayList because the args are passed as a Parcelable.
        val list = ArrayList<VideoEntity>()
        list.addAll(videoPage.records)
        val collectVideosArgs = RangePlayArgs(
            indexPage = videoPage.current,
            totalPage = videoPage.pages,
            list = list,
            type = 1,
            cid = entity!!.categoryCollectionId,
        )
        Navigator.start(
            mContext,
            PlayRangeActivity::class.java,
            Bundle().apply {
                putParcelable("RangeArgs", collectVideosArgs)
                putString("biPosition", "video_detail")
                putString(
                    "biOriginPosition",
                    "rec_detail"
                )
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        WKVideoEventMgr.getFollowEvent().unsubscribe(this@NewVideoPlayFragment)
        WKVideoEventMgr.getCollectEvent().unsubscribe(this@NewVideoPlayFragment)
        WKVideoEventMgr.getLikeEvent().unsubscribe(this@NewVideoPlayFragment)
        WKVideoEventMgr.getPauseEvent().unsubscribe(this@NewVideoPlayFragment)
        EventMgr.getRecordEvent().unsubscribe(this@NewVideoPlayFragment)
        // Clearing both handlers stops the progress loop and pending play-state posts from
        // touching views after destroy.
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
        // Cancels every pending 2 s check so none writes to the cache after destroy.
        videoIdToTimerMap.forEach { (_: String, timer: Timer) ->
            timer.cancel()
        }
        videoIdToTimerMap.clear()
        isPlayingForVideoId.clear()
        // The share dialogs are touched only after init.
        if (isInit) {
            if (getVideoShareDialog().isShowing) {
                getVideoShareDialog().dismiss()
            }
            if (getVideoThumbnailShareDialog().isShowing) {
                getVideoThumbnailShareDialog().dismiss()
            }
        }
    }
}
