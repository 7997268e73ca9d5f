/*
 * Shows a swipeable feed of videos in a ViewPager2 and fills it from a VideoLoader, creating one
 * player fragment per page. When a load finishes, the loader's callback copies the loader's
 * videoList into loadVideoList and refreshes the adapter. A pull (t == 0) replaces the list; any
 * other value appends only entries not already present. Scrolling near the end asks the loader for
 * more, and WKVideoEventMgr subscriptions patch entity state, drop unwanted videos and move the
 * pager; onDestroy removes all of these subscriptions. The first pull waits until initData has run
 * and the fragment is visible, then runs only once.
 */
package com.tormeria.feature.wkvideo.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.cache.VideoCategoryDataManager
import com.tormeria.feature.wkvideo.databinding.FragmentLoadPlayBinding
import com.tormeria.feature.wkvideo.model.VideoLoader
import com.tormeria.feature.wkvideo.model.VideoLoaderFactory
import com.tormeria.feature.wkvideo.util.CustomToast
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.collections.minus
import kotlin.ranges.coerceIn

// Page index at which an ad fragment is inserted when ads are enabled
const val AD_INSERT_POSITION = 3

class LoadPlayFragment : BaseFragment<WKVideoViewModel, FragmentLoadPlayBinding>() {

    /**
     * Built in initViews; the pull callback and the uninterested handler reattach it to the pager
     * so pages are rebuilt for the changed list.
     */
    private var adapter: FragmentStateAdapter? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by lazyLoad after its first pullLoad, so later resumes do not reload the feed.
     */
    private var hasLoaderOnce = false
    private var isPrepared = false
    /**
     * Cleared on every pull that returns videos and set by playFirst; setUserVisibleHint resumes
     * players only once it is true.
     */
    private var isFirstPlayed = false
    /**
     * Maps a video id to its old-style player page; filled in createFragment, emptied on detach,
     * pull and destroy, and walked to resume or pause visible players.
     */
    val fragmentMap = mutableMapOf<String, VideoPlayFragment>()

    /**
     * Type 0 matches the loaderType argument given to every page fragment.
     */
    private val loader: VideoLoader by lazy {
        VideoLoaderFactory.createLoader(0)
    }

    /**
     * Guards compound edits (clear plus addAll, removal from both lists); the CopyOnWriteArrayList
     * lets event handlers iterate while another thread edits.
     */
    private val listLock = Object()
    val loadVideoList = CopyOnWriteArrayList<VideoEntity>()
    /**
     * Example of an append: loader.videoList [A,B,C,D] and loadVideoList [A,B] give [C,D] via
     * minus, which keeps order and relies on VideoEntity equality.
     */
    private val callback = object : SimpleCallback<LoadPlayFragment, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            // Touch, refresh state and dialog are reset on every callback before the list is
            // touched, whether the load was a pull or an append.
            mBinding.touchView.isIntercept = false
            mBinding.refreshLayout.finishRefresh()
            LoadingDialog.dismissLoading()
            synchronized(listLock) {
                val isPull = t == 0
                if (isPull) {
                    // Page fragments belong to the replaced list, so their map entries are dropped
                    // with it.
                    fragmentMap.clear()
                    loadVideoList.clear()
                    loadVideoList.addAll(loader.videoList)
                    Log.i(
                        TAG,
                        "load play fragment loader video list: ${loader.videoList.toString()}"
                    )
                    if (loadVideoList.size > 0) {
                        isFirstPlayed = false
                        lastSelect = loadVideoList[0].id
                        // Posted rather than called, so it runs after the adapter is reattached
                        // below.
                        handler.postDelayed({playFirst()},20L)
                    }
                    // Reattaching the adapter makes the pager rebuild every page for the new list.
                    mBinding.viewPage.adapter = adapter
                } else {
                    val newVideoEntities: List<VideoEntity> = loader.videoList - loadVideoList
                    loadVideoList.addAll(newVideoEntities)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        super.initData()
        // The callback must be wired before any pullLoad, which the delayed lazyLoad or onResume
        // may trigger.
        loader.loadCallback = callback
        isPrepared = true
        if (VideoCacheUtils.newPlayer) {
            handler.postDelayed({lazyLoad()}, 3000L)
        }

        VideoCategoryDataManager.initCategoryLevelList()
    }

    override fun initViews() {
        super.initViews()
        mBinding.refreshLayout.setEnableOverScrollBounce(false)
        // In new-player mode the shared ExoPlayer is paused and emptied so the old feed stops;
        // touchView intercepts input until the callback clears it.
        mBinding.refreshLayout.setOnRefreshListener {
            if (VideoCacheUtils.newPlayer) {
                ExoPlayerImpl.getExoPlayer().pause()
                ExoPlayerImpl.getExoPlayer().clearMediaItems()
            }
            mBinding.touchView.isIntercept = true
            loader.pullLoad()
        }

        // Starts at the default limit; onResume later raises it to 3.
        mBinding.viewPage.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = getRealFragmentSize()

            override fun createFragment(position: Int): Fragment {
                // With ads on, page 3 is an ad fragment; other pages map through
                // getRealVideoIndex, so page 4 shows video index 3.
                if (getAdSwitch() && position == AD_INSERT_POSITION) {
                    return ARouter.getInstance().build("/black/video/ad")
                        .withBoolean("PARAM_BLACK_VIDEO_AD_FROM", false)
                        .navigation() as Fragment
                } else {
                    val entity = loadVideoList[getRealVideoIndex(position)]
                    // These fragments are not put into fragmentMap, so the resume and pause loops
                    // only reach VideoPlayFragment pages.
                    if (VideoCacheUtils.newPlayer) {
                        val fragent = NewVideoPlayFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("VideoEntity", entity)
                        bundle.putString("biPosition", "rec_detail")
                        bundle.putString("biOriginPosition", "")
                        bundle.putInt("loaderType", 0)
                        fragent.arguments = bundle
                        return fragent
                    } else {
                        val fragent = VideoPlayFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("VideoEntity", entity)
                        bundle.putString("biPosition", "rec_detail")
                        bundle.putString("biOriginPosition", "")
                        bundle.putInt("loaderType", 0)
                        fragent.setArguments(bundle)

                        LogUtils.i(TAG, "createFragment: ${entity.categoryTitle ?: ""}")
                        fragmentMap.put(entity.id, fragent)
                        return fragent
                    }
                }

            }

            // Removing the detached page's entry keeps off-screen players out of the resume and
            // pause loops; the size checks stop getRealVideoIndex from running on an empty list.
            override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
                super.onViewDetachedFromWindow(holder)
                val position = holder.position
                if (getRealFragmentSize() != 0 && position < getRealFragmentSize()) {
                    val entity = loadVideoList[getRealVideoIndex(position)]
                    LogUtils.i(TAG, "onViewDetachedFromWindow: ${entity.categoryTitle ?: ""}")
                    fragmentMap.remove(entity.id)
                }
            }
        }
        mBinding.viewPage.adapter = adapter
        mBinding.viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            private var mIsReverseScroll = false
            // Records the page at the start of a drag; the idle branch measures the load trigger
            // from it.
            private var mCurItem = 0

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mIsReverseScroll = position < mCurItem
                if (loadVideoList.size > 0) {
                    playFirst()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Example: with 10 pages, a drag that starts at page 6 or later (6 ≥ 10 − 4) asks
                // the loader for more once scrolling settles.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mBinding.viewPage.currentItem
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (loadVideoList.size > 0) {
                        lastSelect = loadVideoList[getRealVideoIndex(mBinding.viewPage.currentItem)].id
                    }
                    if (mCurItem >= getRealFragmentSize() - 4) {
                        loader.download()
                    }
                }
            }
        })

    }

    /**
     * Callers must ensure the list is non-empty: with an empty list the range is 0..-1 and
     * coerceIn throws. Pages after the ad slot shift down by one, and indices past the end clamp
     * to the last video.
     */
    fun getRealVideoIndex(viewPagerPosition: Int): Int {
        return (if (getAdSwitch() && viewPagerPosition >= AD_INSERT_POSITION) viewPagerPosition - 1 else viewPagerPosition).coerceIn(0, loadVideoList.lastIndex)
    }

    /**
     * The ad page is counted only when more than AD_INSERT_POSITION videos exist, so 4 videos give
     * 5 pages and 3 videos give 3.
     */
    fun getRealFragmentSize(): Int {
        if (getAdSwitch() && loadVideoList.size > AD_INSERT_POSITION) {
            return loadVideoList.size + 1
        } else {
            return loadVideoList.size
        }
    }

    fun getAdSwitch(): Boolean {
        val abSwitch = NorthStarABManager.getABTestBoolean("superAppXPageConfig/blackAds1", false)
        CommonNetworkLogger.getInstance().print("AD","abSwitch = $abSwitch")

        return false
    }

    override fun addObserve() {
        super.addObserve()
        // Follow state is matched by categoryPushId, so every loaded video from that publisher is
        // updated in place without notifying the adapter.
        WKVideoEventMgr.followEvent.subscribe(this) {
            val userId = it.first
            val follow = it.second
            for (entity in loadVideoList) {
                if (entity.categoryPushId == userId) {
                    entity.attentionStatus = follow
                }
            }
        }
        WKVideoEventMgr.collectEvent.subscribe(this) {
            val id = it.first
            val collectNum = it.second
            val collect = it.third
            for (entity in loadVideoList) {
                if (entity.id == id) {
                    entity.storeNumber = collectNum
                    entity.storeStatus = collect
                }
            }
        }
        // A report moves the pager one page forward with a smooth scroll.
        WKVideoEventMgr.reportEvent.subscribe(this) {
            val reportSuccess = it
            val item = mBinding.viewPage.currentItem
            mBinding.viewPage.setCurrentItem(item + 1, true)
        }

        // Only events from the rec_detail position apply; unknown entities are ignored and the
        // last remaining video is never removed.
        WKVideoEventMgr.uninterestedEvent.subscribe(this) {
            val biPosition = it.first
            if (biPosition != "rec_detail") return@subscribe
            val entity = it.second
            val position = loadVideoList.indexOf(entity)
            synchronized(listLock) {
                if (position == -1) return@subscribe
                if (loadVideoList.size == 1) return@subscribe
                loadVideoList.remove(entity)
                // Removing it from the loader too keeps the next append's minus from adding it
                // back.
                loader.videoList.remove(entity)
            }
            CustomToast.show(mContext, getString(R.string.content_recommendation_reduced))
            mBinding.viewPage.adapter = adapter

            // Fewer than 5 videos left triggers another load.
            if (loadVideoList.size < 5) {
                loader.download()
            }
            // The same index now holds the next video; if the removed video was last, selection
            // steps back. Example: removing C from [A,B,C] at index 2 selects index 1, B.
            if (loadVideoList.size > position) {
                mBinding.viewPage.setCurrentItem(position)
                mBinding.viewPage.setCurrentItem(position, false)
                lastSelect = loadVideoList[position].id
            } else {
                if (position == 0) {
                    mBinding.viewPage.setCurrentItem(position)
                    mBinding.viewPage.setCurrentItem(position, false)
                    lastSelect = loadVideoList[position].id
                    return@subscribe
                } else {
                    mBinding.viewPage.setCurrentItem(position - 1)
                    mBinding.viewPage.setCurrentItem(position - 1, false)
                    lastSelect = loadVideoList[position - 1].id
                }
            }

            // Posted so tracked players resume after the pager has settled on the new page.
            handler.post { for (value in fragmentMap.values) {
                value.onResume()
            } }
        }

        // Blacklisting a publisher is turned into an uninterested event for its first loaded video
        // only.
        WKVideoEventMgr.setBlackListEvent.subscribe(this) {
            val entity = loadVideoList.firstOrNull { entity ->
                entity.categoryPushId == it.pushId
            }
            entity?.let {
                WKVideoEventMgr.uninterestedEvent.post(Pair("rec_detail", it))
            }
        }

        WKVideoEventMgr.likeEvent.subscribe(this) {
            val id = it.first
            val likeNum = it.second
            val like = it.third
            for (entity in loadVideoList) {
                if (entity.id == id) {
                    entity.likeNumber = likeNum
                    entity.likeStatus = like
                }
            }
        }

        WKVideoEventMgr.refreshEvent.subscribe(this) {
            val pageId = it
            // Only page id 0 triggers a refresh, and only when one is not already running.
            if (pageId == 0 && !mBinding.refreshLayout.isRefreshing()) {
                mBinding.refreshLayout.autoRefresh()
            }
        }
        WKVideoEventMgr.seekTouchEvent.subscribe(this) {
            // Seek gestures toggle swiping, so dragging a seek bar does not change pages.
            mBinding.viewPage.isUserInputEnabled = it
        }
    }

    /**
     * lastVisibility records every change; on becoming visible, tracked players resume only after
     * the first play, and on hiding, all tracked players pause, both posted to the main thread.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.i("LoadPlayFragment", "setUserVisibleHint: $isVisibleToUser")
        lastVisibility = isVisibleToUser
        if (isVisibleToUser) {
            playFirst()

            if (isFirstPlayed) handler.post { for (value in fragmentMap.values) {
                value.onResume()
            } }
        } else {
            handler.post { for (value in fragmentMap.values) {
                value.handPause()
            } }
        }
    }

    override fun onResume() {
        super.onResume()
        lazyLoad(true)
        // The first resume, while the limit is not yet 3, clears the video cache and then raises
        // the limit on a posted task.
        if (mBinding.viewPage.offscreenPageLimit != 3) {
            VideoCacheUtils.clearAll()
            handler.post { mBinding.viewPage.offscreenPageLimit = 3 }
        }

    }

    private fun lazyLoad(needDialog: Boolean = false) {
        // Loads at most once, and only after initData has run and while the fragment is visible to
        // the user.
        if (!isPrepared || hasLoaderOnce || !userVisibleHint) {
            return
        }
        if (needDialog) {
            LoadingDialog.showLoading(mContext)
        }
        loader.pullLoad()
        hasLoaderOnce = true
    }

    private fun playFirst() {
        if (isFirstPlayed || !isResumed || !userVisibleHint || loadVideoList.size == 0) {
            return
        }
        isFirstPlayed = true
    }

    private fun mute() {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
    }

    override fun onPause() {
        super.onPause()
        Log.i(
            TAG, "on pause"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each of the eight subscriptions made in addObserve is removed here before the loader is
        // destroyed.
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.refreshEvent.unsubscribe(this)
        WKVideoEventMgr.seekTouchEvent.unsubscribe(this)
        WKVideoEventMgr.reportEvent.unsubscribe(this)
        WKVideoEventMgr.uninterestedEvent.unsubscribe(this)
        WKVideoEventMgr.setBlackListEvent.unsubscribe(this)
        fragmentMap.clear()
        loader.destroy()
    }

    companion object {
        /**
         * Static, so the selected video id and the last visibility outlive any single fragment
         * instance.
         */
        var lastSelect = ""
        var lastVisibility = true
    }
}
