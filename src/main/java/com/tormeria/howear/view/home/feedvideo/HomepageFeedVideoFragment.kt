/*
 * Drives one tab of the home feed: a two-column staggered list of videos, ad cards, dial cards,
 * image-text posts, an optional menu row and, on the feed_ad tab, music cards. A loader chosen by
 * distinguishString pulls pages into its videoList. The SimpleCallback copies valid, de-duplicated
 * entries into videoTotalList. videoListToItemList turns them into VideoFeedItem rows and binds
 * pooled native ads from AdRequestManager as it goes, and mergeWithMusic appends music rows.
 * submitFeedList hands the result to the adapter and posts a layout pass that evens out the two
 * columns, and onFeedListIdle preloads visible videos and reports exposures once scrolling stops.
 * initViews must run before anything touches loader, because loader reads distinguishString
 * lazily; addObserve wires LiveData, event buses and the ad-availability listener, which onDestroy
 * and onDestroyView later undo.
 */
package com.tormeria.howear.view.home.feedvideo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.EnterChannelExtendInfo
import com.tormeria.common.burypoint.ExitChannelExtendInfo
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.burypoint.FeedAdFillExtendInfo
import com.tormeria.common.burypoint.FollowPublisherExtendInfo
import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.common.utils.safeLaunch
import com.tormeria.common.functionSwitch.FunctionSwitchManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.PopularPusherInfo
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SafeStaggeredGridLayoutManager
import com.tormeria.commonui.viewHolder.StaggeredGridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.aimusic.R
import com.tormeria.feature.aimusic.model.AiPlaylist
import com.tormeria.feature.aimusic.model.HomeMusicFeed
import com.tormeria.feature.aimusic.model.Song
import com.tormeria.feature.aimusic.ui.AiMusicNav
import com.tormeria.feature.aimusic.ui.home.HomeMusicGate
import com.tormeria.feature.aimusic.vm.HomeMusicFeedViewModel
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.ImageTextDetailActivity
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity
import com.tormeria.feature.wkvideo.adapter.PopularPusherAdapter
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.model.VideoLoaderFactory
import com.tormeria.feature.wkvideo.tracking.ImageTextTracker
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.howear.AdHolder
import com.tormeria.howear.FlavorAdapter
import com.tormeria.howear.databinding.FragmentHomepageFeedVideoBinding
import com.tormeria.howear.manager.AdRequestManager
import com.tormeria.howear.model.data.feedmenu.datasource.HomeFeedMenuDataSource
import com.tormeria.howear.model.data.feedmenu.datasource.HomeFeedMenuRepositoryImpl
import com.tormeria.howear.model.data.publisherlist.datasource.PublisherListRemoteDataSource
import com.tormeria.howear.model.data.publisherlist.datasource.PublisherListRepositoryImpl
import com.tormeria.howear.model.domain.feedmenu.usecase.HomeFeedMenuUseCase
import com.tormeria.howear.model.domain.publisherlist.usecase.GetPublisherListUseCase
import com.tormeria.howear.module.homefeedmenu.HomeFeedMenuViewModel
import com.tormeria.howear.module.homefeedmenu.HomeFeedMenuViewSection
import com.tormeria.howear.module.publisherlist.PublisherListViewModel
import com.tormeria.howear.module.publisherlist.PublisherListViewSection
import com.tormeria.howear.sharevm.SimpleViewModelFactory
import com.tormeria.howear.startup.ad.StartUpAd
import com.tormeria.howear.taku.convert.abStringToListPosition
import com.tormeria.howear.taku.convert.abStringToNativePosition
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * Holds the same text as the cache key that saveClosedPopularPusherList and
 * getClosedPopularPusherList use as a literal; the three tab constants below match the literals
 * that distinguishString is compared against throughout the class.
 */
const val CLOSED_PUSHER_ID_LIST = "closed_pusher_id_list"
const val TYPE_HOME_FEED_AD = "feed_ad"
const val TYPE_HOME_FEED_FOLLOW = "follow"
const val TYPE_HOME_FEED_RECOMMEND = "recommend"

var isFeedAdShownRefresh: Boolean = false

/**
 * mViewModel is the WKVideoViewModel, which serves channel cache, follow state, follow count and
 * popular pushers; the binding supplies rvVideo, srlVideo, rvFollow, llFollow and the publisher
 * list container.
 */
class HomepageFeedVideoFragment :
    BaseFragment<
        WKVideoViewModel,
        FragmentHomepageFeedVideoBinding,
    >() {
    /**
     * Built through a factory so the model gets its use case, repository and data source chain.
     * Only the recommend tab attaches menuSection, but the refresh callback also advances to the
     * next cached menu on feed_ad, and videoListToItemList reads menuEntity on every tab.
     */
    private val menuVM: HomeFeedMenuViewModel by viewModels {
        SimpleViewModelFactory {
            HomeFeedMenuViewModel(
                HomeFeedMenuUseCase(
                    HomeFeedMenuRepositoryImpl(HomeFeedMenuDataSource()),
                ),
            )
        }
    }

    /** Publisher list section manager */
    private var publisherListSection: PublisherListViewSection? = null

    /** Publisher list ViewModel */
    private val publisherListViewModel: PublisherListViewModel by viewModels {
        // Wraps the video API from RetrofitManager in a data source, repository and use case.
        // Within this class it is first accessed only when the follow tab builds
        // publisherListSection, so other tabs never create it.
        SimpleViewModelFactory {
            PublisherListViewModel(
                GetPublisherListUseCase(
                    PublisherListRepositoryImpl(
                        PublisherListRemoteDataSource(
                            RetrofitManager.getInstance().apiVideo,
                        ),
                    ),
                ),
            )
        }
    }

    /** 默认信息流 Menu section（懒加载） */
    private val menuSection by lazy { HomeFeedMenuViewSection(menuVM, mBinding) }

    companion object {
        /**
         * Writes the tab key and channel both to fields and to arguments. The fields serve this
         * fresh instance, while initViews reads the arguments again, so an instance the system
         * recreates without this factory still gets its tab and channel.
         */
        fun newInstance(
            distinguishString: String,
            channelName: String,
        ): HomepageFeedVideoFragment {
            val fragment =
                HomepageFeedVideoFragment().apply {
                    this.distinguishString = distinguishString
                    this.channelName = channelName
                }
            val args = Bundle()
            args.putString("distinguishString", distinguishString)
            args.putString("channelName", channelName)
            fragment.arguments = args
            return fragment
        }
    }

    private var distinguishString =
        "" // Distingue as páginas de exibição de vídeo (recommend/follow/feed_ad ou canal)
    private var channelName = "" // Nome do canal da página atual (cache e pontos de rastreamento)
    /**
     * Master list of feed entries in display order. The CopyOnWriteArrayList lets forEach and any
     * walk a snapshot while other code adds or removes, and the bulk add and read passes also lock
     * listLock. onFeedListIdle and refreshVisibleAd index it with adapter positions.
     */
    private var videoTotalList: MutableList<VideoEntity> = CopyOnWriteArrayList()
    /**
     * Exposure buffers filled by handleData. An entry is appended once, and the whole accumulated
     * buffer is posted on each pass. The refresh callback is the only place that clears these four
     * buffers and shownImageTextIds.
     */
    private var exposureList = mutableListOf<VideoEntity>()
    private var exposureAdList = mutableListOf<VideoEntity>()
    private var exposureDialList = mutableListOf<VideoEntity>()
    private var exposureImageTextList = mutableListOf<VideoEntity>()
    private val shownImageTextIds = mutableSetOf<String>()
    /**
     * Lets handleData post the first entry as a partial exposure once, on the first idle pass that
     * reports no fully visible child.
     */
    private var isFirstPostShowPart = true
    /**
     * Lowest first-visible and highest last-visible adapter positions across both spans, written
     * by updateVisibleAdapterRangeFromLayoutManager. They can hold NO_POSITION, which
     * resolveVisibleAdapterRange filters out.
     */
    private var minVisibleVideo = 0
    private var maxVisibleVideo = 0
    /**
     * Size of videoTotalList at the last submit. The callback rebuilds the adapter only when the
     * list has grown past this value, and a refresh resets it to 0 so that any non-empty result
     * gets submitted.
     */
    private var videoListSize = 0
    private var adAvailableListener: AdRequestManager.OnAdAvailableListener? = null
    private val mUid = UserDao.getUid()
    private var mPosition = 0

    /**
     * Created lazily so it receives the host activity, which exists only once the fragment is
     * attached.
     */
    private val mAdapter: HomeFeedVideoAdapter by lazy { HomeFeedVideoAdapter(activity) }

    private val musicViewModel: HomeMusicFeedViewModel by viewModels()
    private var musicFeed: HomeMusicFeed? = null
    /**
     * Measured height of the last feed card when the feed count is odd, reported through
     * onAdCardHeight. 0 means unmeasured, and currentOddSlotHeight then falls back to an estimate.
     * Every device refresh, dislike and empty feed_ad refresh resets it.
     */
    private var oddSlotCardHeightPx: Int = 0
    /**
     * recoExpanded tracks whether the ASMR recommendation playlists are shown. lastRowAlignPos and
     * lastRowAlignExtra remember the last stretch applied, so alignWaterfallLastRow can stop
     * repeating it; -1 means no stretch is recorded.
     */
    private var recoExpanded: Boolean = true
    private var lastRowAlignPos: Int = -1
    private var lastRowAlignExtra: Int = 0

    /**
     * Kept as a single Runnable instance so scheduleMusicLayoutPass, toggleAsmrRecoExpanded and
     * onDestroyView can cancel a pending pass with removeCallbacks.
     */
    private val musicLayoutPass = Runnable { runMusicLayoutPass() }

    /**
     * Registered at construction, as the Activity Result API requires. When the detail screen
     * returns RESULT_OK with deletedPostId, every ImageText row carrying that id is removed from
     * the adapter data and the whole list is redrawn; a null extra or no match changes nothing.
     */
    private val imageTextDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val deletedId = result.data?.getStringExtra("deletedPostId")
                if (deletedId != null) {
                    val removed =
                        mAdapter.data.removeAll {
                            it is VideoFeedItem.ImageText && it.data.id == deletedId
                        }
                    if (removed) {
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    /**
     * Adapter position of the video tapped last. The follow-state response arrives asynchronously,
     * and navigatorToRange uses this position to find the video to open.
     */
    private var mDetailVideoPosition = 0

    private val mPusherAdapter by lazy { PopularPusherAdapter() }
    /**
     * Read from cache on first use, then mutated in place and saved back when a pusher card is
     * closed, so the popularPusherList observer also filters out cards closed earlier in this
     * session.
     */
    private val closedPopularPusherIdList by lazy { getClosedPopularPusherList() }

    /**
     * Resolved on first access from distinguishString, so it must not be touched before initViews
     * has read the arguments. The three fixed tabs get their own loader types, and any other value
     * is passed as the channel to createChannelLoader.
     */
    private val loader by lazy {
        when (distinguishString) {
            "recommend" -> VideoLoaderFactory.createLoader(17)
            "feed_ad" -> VideoLoaderFactory.createLoader(18)
            "follow" -> VideoLoaderFactory.createLoader(13)
            else ->
                VideoLoaderFactory.createChannelLoader(
                    12,
                    distinguishString,
                )
        }
    }
    /**
     * Receives every loader result. t equal to 0 selects a refresh that replaces the whole list;
     * any other value appends a page.
     */
    private val callback =
        object : SimpleCallback<Int>(this@HomepageFeedVideoFragment) {
            override fun onCallback(
                code: Int,
                t: Int,
            ) {
                if (t == 0) { // Refreshing
                    // On the two ad tabs, a refresh first advances to the next cached menu and
                    // destroys the native ads held by the old entries, because once videoTotalList
                    // is cleared those entries can no longer be reached.
                    if (distinguishString == "recommend" || distinguishString == "feed_ad") {
                        menuVM.loadNextMenuFromCache() // 取下一套缓存 menu
                        destoryAds() // 销毁之前的广告对象
                    }
                    // Clearing hasTriggered lets the next load-more fire. Zeroing videoListSize
                    // makes the growth check below treat any non-empty result as new.
                    hasTriggered = false
                    videoListSize = 0
                    videoTotalList.clear()
                    // An empty loader result falls back. feed_ad shows an empty feed, to which
                    // submitFeedList may still append music rows. Other tabs read the channel
                    // cache and then loadJsonVideo, and isCacheLoad records true here and false
                    // for fresh data.
                    if (loader.videoList.isEmpty()) {
                        if (distinguishString == "feed_ad") {
                            oddSlotCardHeightPx = 0
                            submitFeedList(mutableListOf())
                        } else {
                            CacheManager.saveBoolean("isCacheLoad", true)
                            var list = mViewModel.loadCategoryCacheVideo(channelName)
                            if (list.isEmpty()) {
                                list = mViewModel.loadJsonVideo(mContext)
                            }
                            addValidVideoList(list)
                        }
                    } else {
                        CacheManager.saveBoolean("isCacheLoad", false)
                        addValidVideoList(loader.videoList)
                        // Fresh results become the channel cache, which the empty-result branch
                        // and initViews read back later.
                        mViewModel.saveCategoryNameCacheVideo(channelName, videoTotalList)
                    }
                    // A new list means new positions, so the exposure buffers and the image-text
                    // id set start over. Nested scrolling on rvVideo is stopped before the new
                    // rows are laid out.
                    exposureList.clear()
                    exposureAdList.clear()
                    exposureDialList.clear()
                    exposureImageTextList.clear()
                    shownImageTextIds.clear()
                    stopFeedNestedScroll()
                    logFeedScroll("feed-before-settle")
                    // When entries arrived, rows are built and submitted. When nothing arrived, no
                    // ad request is running and the pool is empty, a request is started so ad
                    // slots can fill later through onAdAvailable.
                    if (videoTotalList.size > videoListSize) {
                        submitFeedList()
                        videoListSize = videoTotalList.size
                        fetchAndInsertImageText()
                    } else if (!AdRequestManager.getInstance().isRequestAd &&
                        AdRequestManager.getInstance().availableAdCount == 0
                    ) {
                        AdRequestManager.getInstance().start()
                    }
                    // Tells a parent that implements OnHomeFeedVideoDataListener whether any rows
                    // exist. The posted block runs after the new layout, so onFeedListIdle sees
                    // real visible positions for preloading and exposure.
                    notifyHomeFeedVideoNetworkDataChanged(mAdapter.data?.isNotEmpty() == true)
                    mBinding.rvVideo.post {
                        stopFeedNestedScroll()
                        onFeedListIdle()
                        logFeedScroll("feed-after-refresh-layout")
                    }
                } else { // Load more
                    // The load-more module is marked complete first, so its footer resets even
                    // when the method returns early below.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    hasTriggered = false
                    // Only entries whose itemId is not already in videoTotalList get appended.
                    // Example: the loader holds 40, the feed holds 30, and all 10 extra ids are
                    // already present, so downloadTimes rises. On the sixth such page in a row,
                    // loadMoreEnd(false) ends paging, and a page that brings new entries resets
                    // the counter to 0.
                    if (loader.videoList.size > videoTotalList.size) {
                        // 拉取下一页与信息流去重
                        val existingIds = videoTotalList.map { it.itemId }.toSet()
                        val newItems = loader.videoList.filter { it.itemId !in existingIds }
                        if (newItems.isEmpty()) {
                            downloadTimes++
                            if (downloadTimes > 5) {
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            }
                            return
                        }
                        downloadTimes = 0
                        addValidVideoList(newItems)
                    }
                    // 有新条目时才刷新列表
                    if (videoTotalList.size > videoListSize) {
                        submitFeedList()
                        videoListSize = videoTotalList.size
                        fetchAndInsertImageText()
                    }
                }
            }

        }

    // ── ImageText feed integration ──────────────────────────────────
    private val IMAGE_TEXT_INTERVAL = 8

    private fun notifyHomeFeedVideoNetworkDataChanged(hasNetworkData: Boolean) {
        // Does nothing when the parent fragment does not implement OnHomeFeedVideoDataListener.
        val listener = parentFragment as? OnHomeFeedVideoDataListener ?: return
        listener.onHomeFeedVideoNetworkDataChanged(hasNetworkData)
    }

    /**
     * Music rows belong only to the feed_ad tab, and only while HomeMusicGate allows them for the
     * current device. mergeWithMusic and onAdCardHeight both check this.
     */
    private fun shouldAttachMusic(): Boolean =
        distinguishString == "feed_ad" &&
            HomeMusicGate.shouldShow(DeviceDao.getCurrentDevice())

    /** 音乐入口开关变化时刷新音乐（仅 feed_ad） */
    fun onMusicGateChanged(device: DeviceModel? = DeviceDao.getCurrentDevice()) {
        // Ignored on other tabs and before the fragment is added; by default it uses the current
        // device.
        if (distinguishString != "feed_ad" || !isAdded) return
        refreshMusicForCurrentDevice(device)
    }

    private fun refreshAdAndMusicOnDeviceChange() {
        // Runs for device bind, unbind and switch events. It waits until the first lazyLoad has
        // happened and the fragment is attached. It then resets the music layout state, counts a
        // pull refresh for ad bookkeeping, reloads the feed from the start and reloads music.
        if (!isPrepared || !hasLoaderOnce || !isAdded || isDetached) return
        recoExpanded = true
        oddSlotCardHeightPx = 0
        handleRefreshCnt(true)
        loader.pullLoad()
        refreshMusicForCurrentDevice()
    }

    private fun refreshMusicForCurrentDevice(device: DeviceModel? = DeviceDao.getCurrentDevice()) {
        if (distinguishString != "feed_ad") return
        recoExpanded = true
        oddSlotCardHeightPx = 0
        // With the gate open, the old music is dropped and a load starts, and the feedLiveData
        // observer rebuilds the rows when the load answers. With the gate closed while music is
        // showing, the rows are rebuilt without music. With the gate closed and no music, nothing
        // happens.
        if (HomeMusicGate.shouldShow(device)) {
            musicFeed = null
            mAdapter.resetMusicExposure()
            musicViewModel.load()
        } else if (musicFeed != null) {
            musicFeed = null
            submitFeedList()
        }
    }

    private fun submitFeedList(adItems: MutableList<VideoFeedItem>? = null) {
        // Every rebuild clears the stretch memory, because positions and heights change. A null
        // argument rebuilds rows from videoTotalList, while a passed list is used as given. The
        // layout pass is posted so it runs after RecyclerView has laid out the new rows.
        lastRowAlignPos = -1
        lastRowAlignExtra = 0
        val items = adItems ?: videoListToItemList()
        mAdapter.setList(mergeWithMusic(items))
        scheduleMusicLayoutPass()
    }

    private fun toggleAsmrRecoExpanded() {
        // Toggles the ASMR block in place instead of rebuilding. The chip row is replaced by a
        // copy carrying the new state and redrawn through a payload, and the playlists row after
        // it is inserted or removed. Nothing happens without a music feed or without ASMR
        // playlists. onRecoCollapsed runs only when collapsing, before the flag flips.
        val feed = musicFeed ?: return
        if (feed.asmrPlaylists.isEmpty()) return
        if (recoExpanded) {
            mAdapter.onRecoCollapsed()
        }
        recoExpanded = !recoExpanded
        val chipPos = mAdapter.data.indexOfFirst { it is VideoFeedItem.MusicRecoChip }
        // Without a chip row there is nothing to patch, so the list is rebuilt from the new
        // recoExpanded value.
        if (chipPos < 0) {
            submitFeedList()
            return
        }
        val chip = mAdapter.data[chipPos] as VideoFeedItem.MusicRecoChip
        mAdapter.data[chipPos] = chip.copy(isExpanded = recoExpanded)
        mAdapter.notifyItemChanged(chipPos, "payload_reco_expand")
        val playlistsPos = mAdapter.data.indexOfFirst { it is VideoFeedItem.MusicRecoPlaylists }
        if (recoExpanded) {
            if (playlistsPos < 0) {
                mAdapter.addData(
                    chipPos + 1,
                    VideoFeedItem.MusicRecoPlaylists(feed.asmrPlaylists),
                )
            }
        } else if (playlistsPos >= 0) {
            mAdapter.data.removeAt(playlistsPos)
            mAdapter.notifyItemRemoved(playlistsPos)
        }
        // The stretch memory is cleared and any pending full pass is cancelled. A lighter
        // alignment is posted that leaves span assignments alone, so the rows keep their current
        // columns.
        lastRowAlignPos = -1
        lastRowAlignExtra = 0
        if (mBinding != null) {
            mBinding.rvVideo.removeCallbacks(musicLayoutPass)
            mBinding.rvVideo.post { alignWaterfallLastRow(invalidateSpans = false) }
        }
    }

    /**
     * Appends music rows to the same list it receives, after the feed rows. Example: 5 feed rows
     * is odd, so one column holds an extra card, and the measured or estimated height of a card is
     * passed along; with 4 rows, 0 is passed. On other tabs, with the gate closed or with no music
     * feed, the list is returned unchanged.
     */
    private fun mergeWithMusic(adItems: MutableList<VideoFeedItem>): MutableList<VideoFeedItem> {
        val feed = musicFeed
        if (shouldAttachMusic() && feed != null) {
            val adCount = adItems.size
            val oddCardHeightPx =
                if (adCount > 0 && adCount % 2 == 1) {
                    currentOddSlotHeight()
                } else {
                    0
                }
            adItems.addAll(
                HomeMusicFeedItems.build(
                    feed = feed,
                    showHotInRecentTitle = musicViewModel.displayRecentTitleIsHot(feed),
                    videoCount = adCount,
                    recoExpanded = recoExpanded,
                    oddCardHeightPx = oddCardHeightPx,
                ),
            )
        }
        return adItems
    }

    /** 奇数补位高度：优先真实广告测高，否则按 feedColumnWidth 估算 */
    private fun currentOddSlotHeight(): Int =
        if (oddSlotCardHeightPx > 0) oddSlotCardHeightPx else estimateOddCardHeight()

    /**
     * Estimates a card that is 4/3 as tall as one column is wide. With a binding the adapter
     * supplies the column width; without one, the width comes from the screen. Example at 1080px
     * wide and 3x density: padding is 48, the gap is 12, the column is (1080 - 48 - 12) / 2 = 510,
     * and the height is 680. The floor of 1 keeps the result positive.
     */
    private fun estimateOddCardHeight(): Int {
        val colW =
            if (mBinding != null) {
                mAdapter.feedColumnWidth()
            } else {
                val padding = UIHelper.dp2px(8f) * 2
                val gap = UIHelper.dp2px(4f)
                (resources.displayMetrics.widthPixels - padding - gap) / 2
            }
        return (colW * 4 / 3).coerceAtLeast(1)
    }

    private fun scheduleMusicLayoutPass() {
        // Coalesces requests: a pending pass is removed before the new one is posted, so several
        // rebuilds before the next frame cause a single pass. Skipped when not added or without a
        // binding.
        if (!isAdded || mBinding == null) return
        mBinding.rvVideo.removeCallbacks(musicLayoutPass)
        mBinding.rvVideo.post(musicLayoutPass)
    }

    private fun runMusicLayoutPass() {
        // Re-anchors the adapter's odd-slot card and makes the staggered layout recompute span
        // assignments, so rows may move to the other column. It then evens out the last row.
        if (!isAdded || isDetached) return
        mAdapter.refreshOddSlotAnchor()
        val lm = mBinding.rvVideo.layoutManager as? StaggeredGridLayoutManager
        lm?.invalidateSpanAssignments()
        alignWaterfallLastRow(invalidateSpans = true)
    }

    /**
     * 双列最后一行等高拉伸（底偏差 ≤1px 跳过，避免 jitter）
     */
    private fun alignWaterfallLastRow(invalidateSpans: Boolean = true) {
        // For each of the two spans it keeps the child with the highest adapter position, and on
        // equal positions the one with the greater bottom. Full-span rows and children without a
        // position are skipped. Example: span 0 ends at 1200 and span 1 at 1000, so extra is 200,
        // and the card at lastPos[1], in the shorter column, is stretched by 200px, but only if it
        // is a music item.
        val rv = mBinding.rvVideo
        val lastPos = intArrayOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
        val lastBottom = intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE)

        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val lp = child.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: continue
            if (lp.isFullSpan) continue
            val span = lp.spanIndex
            if (span !in 0..1) continue
            val adapterPos = rv.getChildAdapterPosition(child)
            if (adapterPos == RecyclerView.NO_POSITION) continue
            val bottom = child.bottom
            if (adapterPos > lastPos[span] ||
                (adapterPos == lastPos[span] && bottom > lastBottom[span])
            ) {
                lastPos[span] = adapterPos
                lastBottom[span] = bottom
            }
        }

        val b0 = lastBottom[0]
        val b1 = lastBottom[1]
        // Both columns need a laid-out card; with one column empty there is nothing to align.
        if (b0 == Int.MIN_VALUE || b1 == Int.MIN_VALUE) return
        val extra = abs(b0 - b1)
        if (extra <= 1) return // 已等高，跳过 re-layout

        val pos = lastPos[if (b0 >= b1) 1 else 0]
        val item = mAdapter.data.getOrNull(pos) ?: return
        if (!item.isMusicItem()) return // 只拉伸音乐卡
        // 同一卡 + 高度相近 → 跳过，破除反馈环
        if (pos == lastRowAlignPos && abs(extra - lastRowAlignExtra) <= 1) return
        lastRowAlignPos = pos
        lastRowAlignExtra = extra
        // The adapter receives the position and the pixel gap. Span assignments are invalidated
        // only on full passes, not after a chip toggle.
        mAdapter.applyLastRowStretch(pos, extra)
        if (invalidateSpans) {
            (rv.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
        }
    }

    private fun patchPlaylistSubscribe(data: HomeMusicFeed) {
        // Used when only subscribe flags changed. A MusicPlaylist row is replaced by a copy and
        // redrawn only when the new feed has its playlist id with a different subscribed value;
        // unknown ids and unchanged flags are left alone, which avoids a full rebuild.
        val map = data.playlists.associateBy { it.playlistId }
        mAdapter.data.forEachIndexed { idx, item ->
            if (item is VideoFeedItem.MusicPlaylist) {
                val updated = map[item.playlist.playlistId] ?: return@forEachIndexed
                if (updated.subscribed != item.playlist.subscribed) {
                    mAdapter.data[idx] = item.copy(playlist = updated)
                    mAdapter.notifyItemChanged(idx)
                }
            }
        }
    }

    /** 打开音乐播放器 */
    private fun openMusicPlayer(
        queue: List<Song>,
        index: Int,
        sourcePlaylistId: String? = null,
        sourcePlaylistName: String? = null,
    ) {
        // An empty queue opens nothing.
        if (queue.isEmpty()) return
        AiMusicNav.openFeed(
            mContext,
            queue,
            index,
            sourcePlaylistId,
            sourcePlaylistName,
        )
    }

    /** 音乐 feed 动作绑定（最近听 / 歌单 / ASMR / 订阅） */
    private fun bindMusicActions() {
        // Taps on normal and ASMR playlists both go through openPlaylist, whose result arrives on
        // openPlaylistPlayerEvent and is opened by the observer in addObserve. A recent-song tap
        // builds its queue right away from the current feed, and the tap is dropped when no feed
        // is loaded.
        mAdapter.setMusicActionListener(
            object : HomeMusicFeedBinder.ActionListener {
                override fun onRecentSongClick(song: Song) {
                    val feed = musicFeed ?: return
                    val (queue, start) = musicViewModel.queueForRecentClick(song, feed)
                    openMusicPlayer(queue, start)
                }

                override fun onPlaylistClick(
                    playlist: AiPlaylist,
                    sourceTag: String,
                ) {
                    musicViewModel.openPlaylist(playlist)
                }

                override fun onPlaylistSubscribeClick(playlist: AiPlaylist) {
                    musicViewModel.toggleSubscribe(playlist)
                }

                override fun onRecoChipClick(query: String) {
                    toggleAsmrRecoExpanded()
                }

                override fun onAsmrPlaylistClick(
                    playlist: AiPlaylist,
                    index: Int,
                ) {
                    musicViewModel.openPlaylist(playlist)
                }

                override fun onAdCardHeight(
                    adapterPosition: Int,
                    heightPx: Int,
                ) {
                    // Keeps the odd-slot filler as tall as the real last feed card. Feed rows come
                    // before music rows, so the last of adCount feed rows sits at adCount - 1.
                    // Other cards, even counts, non-positive heights and changes of 1px or less
                    // are ignored. Example: with 7 feed rows, the card at position 6 measures 702
                    // while 680 is stored, so 702 is stored and applied.
                    if (!shouldAttachMusic() || musicFeed == null) return
                    val adCount =
                        mAdapter.data
                            .count { !it.isMusicItem() }
                    if (adCount <= 0 || adCount % 2 == 0) return
                    if (adapterPosition != adCount - 1) return // 只处理最后一个广告卡
                    if (heightPx <= 0 || abs(heightPx - oddSlotCardHeightPx) <= 1) return
                    oddSlotCardHeightPx = heightPx
                    val playlistIdx =
                        mAdapter.data.indexOfFirst {
                            it is VideoFeedItem.MusicPlaylist && it.forcedHeightPx > 0
                        }
                    // When a playlist row with a forced height exists, it is patched in place and
                    // a layout pass is scheduled; a difference of 1px or less stops here.
                    // Otherwise the list is rebuilt, so mergeWithMusic uses the new height.
                    if (playlistIdx >= 0) {
                        val p = mAdapter.data[playlistIdx] as VideoFeedItem.MusicPlaylist
                        if (abs(p.forcedHeightPx - heightPx) <= 1) return
                        mAdapter.data[playlistIdx] = p.copy(forcedHeightPx = heightPx)
                        mAdapter.notifyItemChanged(playlistIdx)
                        val lm = mBinding.rvVideo.layoutManager as? StaggeredGridLayoutManager
                        lm?.invalidateSpanAssignments()
                        scheduleMusicLayoutPass()
                    } else {
                        submitFeedList()
                    }
                }
            },
        )
    }

    fun videoListToItemList(): MutableList<VideoFeedItem> {
        val list = mutableListOf<VideoFeedItem>()
        // Runs under listLock, so addValidVideoList cannot interleave. Entries from the three ad
        // agencies, matched ignoring case, always become Ad rows. An entry without adData takes a
        // pooled ad, by its placement id when it has one or else any available ad; that ad is
        // removed from the pool and a replacement is requested.
        synchronized(listLock) {
            videoTotalList.forEachIndexed { index, entity ->
                when {
                    !entity.adAgency.isNullOrEmpty() &&
                        (
                            entity.adAgency.equals("sigmob", ignoreCase = true) ||
                                entity.adAgency.equals("topon", ignoreCase = true) ||
                                entity.adAgency.equals(
                                    "adsEye",
                                    ignoreCase = true,
                                )
                        ) -> {
                        if (entity.adData != null) {
                            list.add(VideoFeedItem.Ad(entity))
                        } else if (AdRequestManager.getInstance().availableAdCount > 0) {
                            val availableAd =
                                if (!TextUtils.isEmpty(
                                        entity.adPlacementId,
                                    )
                                ) {
                                    AdRequestManager.getInstance().getPlacementIdAd(entity.adPlacementId!!)
                                } else {
                                    AdRequestManager.getInstance().getAvailableAd()
                                }

                            availableAd?.let {
                                val nativeAd = it.second as NativeAdItemEntity
                                entity.adData = nativeAd
                                // When handleRefreshCnt has set adStock to -1 and this entry sits
                                // at adPostion, the bound ad is also kept in adEntity.
                                adPostion?.let { pos ->
                                    if (adStock == -1 && index == pos) {
                                        adEntity = nativeAd
                                    }
                                }
                                val placementId = it.first
                                AdRequestManager.getInstance().removeAd(placementId)
                                AdRequestManager.getInstance().refreshAdAfterUse(placementId)
                            }
                            // The row is added even when the pool had nothing for this placement,
                            // so the slot stays in place for a later rebuild.
                            list.add(VideoFeedItem.Ad(entity))
                        } else {
                            // With an empty pool the Ad row is kept without data, and a request
                            // starts unless one is already running; onAdAvailable later rebuilds
                            // the rows so the slot can fill.
                            list.add(VideoFeedItem.Ad(entity))
                            if (!AdRequestManager.getInstance().isRequestAd) {
                                AdRequestManager.getInstance().start()
                            }
                        }
                    }

                    !entity.adAgency.isNullOrEmpty() && entity.adAgency.equals("dial", ignoreCase = true) -> {
                        list.add(VideoFeedItem.Dial(entity))
                    }

                    entity.isImageText() -> {
                        list.add(VideoFeedItem.ImageText(entity))
                    }

                    else -> {
                        list.add(VideoFeedItem.Video(entity))
                    }
                }
            }
        }
        // The menu row goes second, after the first entry, or first when the list is empty. Every
        // later row therefore sits one position past its index in videoTotalList.
        menuVM.menuEntity?.let { menu ->
            if (list.size >= 1) {
                list.add(1, VideoFeedItem.Menu(menu))
            } else {
                list.add(VideoFeedItem.Menu(menu))
            }
        }
        return list
    }

    private fun uploadAdsFailPoint() {
        // Called when every ad request has failed. It reports adFail for the first ad entry that
        // has neither adData nor adPositon and then returns, so at most one point is posted. An
        // empty list, or one where every such entry has a position, posts nothing.
        if (videoTotalList.size == 0) return
        videoTotalList.forEachIndexed { index, entity ->
            if (!entity.adAgency.isNullOrEmpty() &&
                (
                    entity.adAgency.equals("sigmob", ignoreCase = true) ||
                        entity.adAgency.equals("topon", ignoreCase = true) ||
                        entity.adAgency.equals(
                            "adsEye",
                            ignoreCase = true,
                        )
                ) &&
                (entity.adData == null)
            ) {
                if (entity.adPositon.isNullOrEmpty()) {
                    BiMgr.postClickAction(entity, "adFail", "", "homepage", "")
                    LogUtils.d("HomepageFeedVideoFragment", "uploadAdsFailPoint index = $index")
                    return
                }
            }
        }
    }

    private fun hasAdPlaceholders(): Boolean =
        videoTotalList.any {
            !it.adAgency.isNullOrEmpty() &&
                (
                    it.adAgency.equals("sigmob", ignoreCase = true) ||
                        it.adAgency.equals("topon", ignoreCase = true) ||
                        it.adAgency.equals("adsEye", ignoreCase = true)
                ) &&
                it.adData == null
        }

    private fun hasNoAdPlaceholders(): Boolean =
        !videoTotalList.any {
            !it.adAgency.isNullOrEmpty() &&
                (
                    it.adAgency.equals("sigmob", ignoreCase = true) ||
                        it.adAgency.equals("topon", ignoreCase = true) ||
                        it.adAgency.equals("adsEye", ignoreCase = true)
                )
        }

    /** 用户是否已滚过首屏 */
    private fun hasUserScrolledFeed(): Boolean {
        // The feed counts as scrolled when the vertical offset exceeds 8dp or the first visible
        // position across the spans is past 0. Returns false when detached, without a view or with
        // a non-staggered layout.
        if (!isAdded || view == null) return false
        val rv = mBinding.rvVideo
        if (rv.computeVerticalScrollOffset() > UIHelper.dp2px(8f)) return true
        val lm = rv.layoutManager as? StaggeredGridLayoutManager ?: return false
        val first = lm.findFirstVisibleItemPositions(null).minOrNull() ?: 0
        return first > 0
    }

    /** 防抖 pullLoad */
    private fun scheduleAdFeedRefresh() {
        // Any earlier pending reload is dropped before the new one is posted. Example: callbacks
        // at 0, 300 and 700ms lead to a single pullLoad at about 1700ms.
        adFeedRefreshHandler.removeCallbacks(adFeedRefreshRunnable)
        adFeedRefreshHandler.postDelayed(adFeedRefreshRunnable, adFeedRefreshDebounceMs)
    }

    private fun refreshFeedIfNoAdPlaceholders() {
        // Counts a pull refresh for ad bookkeeping and then reloads from the first page; it does
        // nothing once detached.
        if (!isAdded || isDetached) return
        LogUtils.e("AdQueue", "hasNoAdPlaceholders AdRequestManager.OnAdAvailableListener")
        handleRefreshCnt(true)
        loader.pullLoad()
    }

    private fun destoryAds() {
        // Only ads that carry extraData are passed to destoryAd; every entry keeps its adData
        // reference.
        videoTotalList.forEach { entity ->
            entity.adData?.let {
                if (it.extraData != null) {
                    AdRequestManager.getInstance().destoryAd(entity.adData!!)
                }
            }
        }
    }

    private fun insertAdToList(): Boolean {
        if (("recommend" == distinguishString || "feed_ad" == distinguishString) && adPostion != null) {
            val startTime = System.currentTimeMillis().toString()
            val adAgency = handleAdAgency()
            var entity =
                VideoEntity(
                    itemId = "",
                    categoryPushId = null,
                    categoryUrl = null,
                    adAgency = adAgency,
                    adData = adEntity,
                    adPositon = adPostion.toString(),
                    adPlacementId = "",
                    categoryUrlH = "",
                    categoryMimeType = 1,
                    coverUrl = "",
                    categoryTitle = "",
                    categoryDuration = "",
                    categoryDetail = "",
                    categorySourceId = startTime,
                    attentionStatus = false,
                    isFirstTime = 0,
                )
            if (videoTotalList.size > adPostion!!) {
                if (TextUtils.isEmpty((videoTotalList[adPostion!!].adAgency))) {
                    videoTotalList.add(adPostion!!, entity)
                } else {
                    videoTotalList.add(entity)
                }
            } else {
                videoTotalList.add(entity)
            }
            if (adEntity != null && !AdRequestManager.getInstance().isRequestAd) {
                return true
            }
        }
        return false
    }

    private fun refreshVisibleAd() {
        // On the two ad tabs, this reports a refresh request with the current pool size. It then
        // visits each visible position that is not a music row and lies within both lists,
        // swapping in a new ad while the pool has any. handleRefreshAdItem skips rows that are not
        // ads or hold no ad. Exceptions are printed and swallowed.
        try {
            if ("recommend" == distinguishString || "feed_ad" == distinguishString) {
                val visibleRange = resolveVisibleAdapterRange() ?: return
                val totalSize = videoTotalList.size
                LogUtils.d("HomepageFeedVideoFragment", "refreshAdItem ${visibleRange.first} to ${visibleRange.last}")
                BuryPointManager.postEvent(
                    "request",
                    "feed_ad_refresh",
                    "homepage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    Gson().toJson(
                        FeedAdFillExtendInfo(
                            adStock = AdRequestManager.getInstance().availableAdCount,
                            launchId = BuryPointManager.launchId,
                            sessionId = BuryPointManager.sessionId,
                        ),
                    ),
                )
                visibleRange.forEach { position ->
                    if (position < mAdapter.data.size &&
                        mAdapter.data[position].isMusicItem()
                    ) {
                        return@forEach
                    }
                    if (position < totalSize && position < mAdapter.data.size) {
                        LogUtils.d("HomepageFeedVideoFragment", "refreshAdItem position=$position")
                        if (AdRequestManager.getInstance().availableAdCount > 0) {
                            handleRefreshAdItem(position, false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun canRefreshShownAd(): Boolean {
        // isHasPause stays true from the first onPause on. Any resume after a pause therefore
        // passes here, as long as the fragment is an ad tab, visible and has rows.
        if (("recommend" != distinguishString && "feed_ad" != distinguishString)) return false
        if (!isAdded || isDetached || !isVisible) return false
        if (!isHasPause) return false
        return mAdapter.data.isNotEmpty()
    }

    /**
     * Refresca anuncios ya mostrados usando su placement/adItem; solo cuando vuelve de segundo plano.
     */
    private fun refreshShownAd() {
        // Walks every row, not only visible ones. With isHandleShown set, only Ad rows whose
        // current ad reports isShow are replaced. The pool is re-checked before each row, so
        // replacing stops once it runs dry.
        try {
            val size = mAdapter.data.size
            for (position in 0 until size) {
                if (AdRequestManager.getInstance().availableAdCount > 0) {
                    LogUtils.d("HomepageFeedVideoFragment", "refreshShownAd position=$position")
                    handleRefreshAdItem(position, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前可见区间；无记录但列表非空时取 0..0
     */
    private fun resolveVisibleAdapterRange(): IntRange? {
        // Negative positions are dropped. Example: min -1 and max 5 give 5..5, and 2 with 9 give
        // 2..9. When both are negative and rows exist, the result is 0..0 and both fields are set
        // to 0; when both are negative and there are no rows, the result is null.
        val rawCandidates = listOf(minVisibleVideo, maxVisibleVideo).filter { it >= 0 }
        if (rawCandidates.isEmpty()) {
            return if (mAdapter.data.isNotEmpty()) {
                minVisibleVideo = 0
                maxVisibleVideo = 0
                0..0
            } else {
                null
            }
        }
        val minP = rawCandidates.minOrNull() ?: return null
        val maxP = rawCandidates.maxOrNull() ?: return null
        minVisibleVideo = minP
        maxVisibleVideo = maxP
        return minP..maxP
    }

    fun handleRefreshAdItem(
        adapterPosition: Int,
        isHandleShown: Boolean,
    ): NativeAdItemEntity? {
        // Swaps a fresh pooled ad into one Ad row: the old ad is destroyed, adData is replaced,
        // the new ad leaves the pool with a follow-up request, and the row is redrawn. Returns
        // null for positions out of range, non-Ad rows, rows with no ad, not-yet-shown ads when
        // isHandleShown is true, or an empty pool. Otherwise it returns the ad now bound.
        var replacementAd: NativeAdItemEntity? = null
        if (adapterPosition >= 0 && adapterPosition < mAdapter.data.size) {
            val adItem = mAdapter.data[adapterPosition]
            if (adItem !is VideoFeedItem.Ad) return null
            val videoEntity: VideoEntity = adItem.data
            if (videoEntity.adData == null) return null
            if (!videoEntity.adData!!.isShow && isHandleShown) return null
            val availableAd =
                if (!TextUtils.isEmpty(videoEntity.adPlacementId)) {
                    AdRequestManager.getInstance().getPlacementIdAd(videoEntity.adPlacementId!!)
                } else {
                    AdRequestManager.getInstance().getAvailableAd()
                }
            if (availableAd == null) return null
            replacementAd = availableAd.second as NativeAdItemEntity
            AdRequestManager.getInstance().destoryAd(videoEntity.adData!!)
            videoEntity.adData = replacementAd
            val placementId = availableAd.first
            AdRequestManager.getInstance().removeAd(placementId)
            AdRequestManager.getInstance().refreshAdAfterUse(placementId)
            mAdapter.notifyItemChanged(adapterPosition)
        }
        return replacementAd
    }

    private fun getAdPosition(): Int? {
        // Reads the AB test string, logs it and converts it with abStringToListPosition. A null
        // result leaves adPostion null, which disables the ad capture in videoListToItemList.
        val s =
            NorthStarABManager.getABTestValue(
                "superAppXPageConfig/enableAdssigmob",
                "",
            )
        CommonNetworkLogger.getInstance().print("AD", s)
        return abStringToListPosition(s)
    }

    /** Filtra vídeo inválido (vazio/adicional) antes de entrar no feed */
    private fun addValidVideoList(videoList: List<VideoEntity>) {
        // Nulls are dropped. Image-text entries and entries with any adAgency are always kept, and
        // plain videos are kept only with both itemId and categoryUrl. Example: a video with a
        // URL, a video without an itemId and an ad placeholder add the first and the third. An
        // empty result leaves the list untouched.
        synchronized(listLock) {
            val valid =
                videoList.filterNotNull().filter { video ->
                    if (video.isImageText()) return@filter true
                    if (video.adAgency.isNullOrEmpty()) {
                        !video.itemId.isNullOrEmpty() && !video.categoryUrl.isNullOrEmpty()
                    } else true
                }
            if (valid.isNotEmpty()) {
                videoTotalList.addAll(valid)
            }
        }
    }

    /** 图文插入当前未启用 */
    private fun fetchAndInsertImageText() {
        if (distinguishString != "recommend") return
    }

    /** 下一条图文的插入位置；超出列表时返回 -1 */
    private fun findImageTextInsertPosition(): Int {
        synchronized(listLock) {
            var lastImageTextIndex = -1
            for (i in 0 until videoTotalList.size) {
                if (videoTotalList[i].isImageText()) {
                    lastImageTextIndex = i
                }
            }
            if (lastImageTextIndex >= 0) {
                val next = lastImageTextIndex + IMAGE_TEXT_INTERVAL + 1
                return if (next <= videoTotalList.size) next else -1
            }
            return minOf(2, videoTotalList.size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Forces match-parent layout params on the root view created by the base class.
        rootView?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return rootView
    }

    override fun initViews() {
        super.initViews()
        // Order matters here. Tab and channel come from the arguments before loader is first
        // touched, the callback is attached before any load, and isPrepared is set before lazyLoad
        // checks it. The adapter starts from what videoTotalList holds at that moment, so cached
        // channel videos added afterwards reach the screen only on the next submitFeedList.
        arguments?.let {
            distinguishString = it.getString("distinguishString") ?: ""
            channelName = it.getString("channelName") ?: ""
        }
        // Carried into RangePlayArgs when a video from this tab is opened.
        mRangeLoaderType =
            when (distinguishString) {
                "follow" -> 14
                "recommend" -> 10
                else -> 15
            }
        adPostion = getAdPosition()
        loader.setLoadCallback(callback)
        mAdapter.setNewInstance(mergeWithMusic(videoListToItemList()))
        isPrepared = true
        mViewModel.loadCategoryCacheVideo(channelName).let {
            if (it.isNotEmpty()) {
                addValidVideoList(it)
            }
        }
        // recommend and feed_ad load at once. Other tabs rely on onResume calling lazyLoad while
        // visible, and follow also asks for the follow count, whose observer decides between
        // popular pushers and videos.
        if (distinguishString == "recommend" || distinguishString == "feed_ad") {
            lazyLoad()
        }
        if (distinguishString == "follow" && mUid != "") {
            mViewModel.getFollowCount(mUid)
        }
        // ── 默认信息流 Menu section（Clean Arch，仅首页默认 slot） ──
        if (distinguishString == "recommend") {
            menuSection.onAttach()
        }
        // ── Follow tab：独立 publisher list section（Clean Arch）───────
        if (distinguishString == "follow") {
            publisherListSection =
                PublisherListViewSection(
                    publisherListViewModel,
                    mBinding.layoutPublisherListContainer,
                )
            publisherListSection?.onAttach()
        }
        // A disliked ad is destroyed when it holds extraData, then removed from videoTotalList and
        // stripped of its ad. The list is then rebuilt with the odd-slot height measured again.
        // Once isDislikeAd is set, onAdAvailable no longer schedules automatic reloads for this
        // fragment.
        mAdapter.setAdDislikeListener(
            object : AdDisLikeListener {
                override fun onAdDislike(position: Int) {
                    LogUtils.d("HomepageFeedVideoFragment", "onAdDislike position = $position")
                    try {
                        if (position >= 0 && position < mAdapter.data.size) {
                            val adItem = mAdapter.data[position]
                            if (adItem is VideoFeedItem.Ad) {
                                val videoEntity: VideoEntity = adItem.data
                                if (videoEntity.adData != null && videoEntity.adData!!.extraData != null) {
                                    AdRequestManager.getInstance().destoryAd(videoEntity.adData!!)
                                }
                                if (videoTotalList.isNotEmpty() && videoTotalList.contains(videoEntity)) {
                                    videoTotalList.remove(videoEntity)
                                    if (videoEntity.adData != null) {
                                        videoEntity.adData = null
                                    }
                                }
                                oddSlotCardHeightPx = 0
                                submitFeedList()
                                notifyHomeFeedVideoNetworkDataChanged(
                                    mAdapter.data != null && mAdapter.data.size > 0,
                                )
                                isDislikeAd = true
                                // 延后再量可见首尾，用于预取与曝光
                                mBinding.rvVideo.post {
                                    if (!isAdded || isDetached) return@post
                                    updateVisibleAdapterRangeFromLayoutManager()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }

    /** 与 RecyclerView 当前 layout 对齐，供预取/曝光使用 */
    private fun updateVisibleAdapterRangeFromLayoutManager() {
        // Each span reports its own first and last visible positions, and the lowest first and
        // highest last are kept. Example: firsts [4, 3] and lasts [9, 10] give 3 and 10. Spans
        // without a visible child report negatives, which are filtered out; a layout that is not
        // staggered stores NO_POSITION in both fields.
        val lm = mBinding.rvVideo.layoutManager as? StaggeredGridLayoutManager
        if (lm == null) {
            minVisibleVideo = RecyclerView.NO_POSITION
            maxVisibleVideo = RecyclerView.NO_POSITION
            return
        }
        val firsts = lm.findFirstVisibleItemPositions(null)
        val lasts = lm.findLastVisibleItemPositions(null)
        minVisibleVideo =
            firsts
                .filter { it >= 0 }
                .minOrNull() ?: RecyclerView.NO_POSITION
        maxVisibleVideo =
            lasts
                .filter { it >= 0 }
                .maxOrNull() ?: RecyclerView.NO_POSITION
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Item animations are off, so in-place changes such as the last-row stretch and the chip
        // toggle redraw without animating.
        mBinding.rvVideo.itemAnimator = null
        // Two vertical columns with 8dp spacing from the item decoration.
        mBinding.rvVideo.layoutManager = SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvVideo.addItemDecoration(
            StaggeredGridSpacingItemDecoration(
                2,
                UIHelper.dp2px(8f),
                true,
            ),
        )
        mBinding.rvVideo.adapter = mAdapter
        bindMusicActions()
        mBinding.rvVideo.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // Preloading and exposure run only once scrolling has stopped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onFeedListIdle()
                    }
                }
            },
        )
        // The feed_ad tab never pages: load-more is disabled and ended at once. Other tabs load
        // more automatically, even when the first page does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMore = distinguishString != "feed_ad"
        mAdapter.loadMoreModule.isAutoLoadMore = distinguishString != "feed_ad"
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = distinguishString != "feed_ad"
        if (distinguishString == "feed_ad") {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
        if (distinguishString !=
            "feed_ad"
        ) {
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                // hasTriggered blocks repeat triggers until the callback clears it.
                // handleRefreshCnt(false) counts the page for ad bookkeeping before download asks
                // for the next page.
                if (!hasTriggered) {
                    hasTriggered = true
                    handleRefreshCnt(false)
                    loader.download()
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!isAdded || isDetached) return@setOnItemClickListener
            if (mAdapter.loadMoreModule.isLoading) return@setOnItemClickListener
            if (!DebouncingUtils.isValid(TAG, 500)) return@setOnItemClickListener
            val item = mAdapter.data[position]
            if (item.isMusicItem()) return@setOnItemClickListener
            if (item is VideoFeedItem.Menu) return@setOnItemClickListener
            if (item.itemType == 1 || item.itemType == 3) return@setOnItemClickListener
            if (item.itemType == 4) {
                val data = (item as VideoFeedItem.ImageText).data
                ImageTextTracker.track("imageTextClick", contentId = data.id, position = "homePage")
                val intent = Intent(mContext, ImageTextDetailActivity::class.java)
                intent.putExtra("imageTextData", data as Parcelable)
                imageTextDetailLauncher.launch(intent)
                return@setOnItemClickListener
            }
            mDetailVideoPosition = position
            mViewModel.getFollowState(
                mUid,
                (mAdapter.data[mDetailVideoPosition] as VideoFeedItem.Video).data.categoryPushId,
            )
        }
        if (distinguishString == "follow") {
            LinearSnapHelper().attachToRecyclerView(mBinding.rvFollow)
            mBinding.rvFollow.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        // Keeps pull-to-refresh from competing with the horizontal pusher strip
                        // while it moves. Refresh is disabled when the last card is fully visible,
                        // otherwise enabled only when the first card is fully visible, and
                        // re-enabled when the strip stops.
                        when (newState) {
                            RecyclerView.SCROLL_STATE_DRAGGING,
                            RecyclerView.SCROLL_STATE_SETTLING,
                            -> {
                                val adapter = recyclerView.adapter
                                adapter ?: return
                                val layoutManager =
                                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                                val lastPosition =
                                    layoutManager.findLastCompletelyVisibleItemPosition()
                                val firstPosition =
                                    layoutManager.findFirstCompletelyVisibleItemPosition()

                                if (lastPosition == adapter.itemCount - 1 && lastPosition != -1) {
                                    mBinding.srlVideo.isEnabled = false
                                } else {
                                    mBinding.srlVideo.isEnabled = firstPosition == 0
                                }
                            }

                            RecyclerView.SCROLL_STATE_IDLE -> {
                                mBinding.srlVideo.isEnabled = true
                            }
                        }
                    }
                },
            )
            mPusherAdapter.setOnCloseClickListener(object : PopularPusherAdapter.OnCloseClickListener {
                // Each id is stored once, so closed cards are filtered out the next time
                // popularPusherList is observed.
                override fun onCloseClick(position: Int, item: PopularPusherInfo) {
                    val idStr = item.id.toString()
                    if (!closedPopularPusherIdList.contains(idStr)) {
                        closedPopularPusherIdList.add(idStr)
                        saveClosedPopularPusherList(closedPopularPusherIdList)
                    }
                }
            })
            mPusherAdapter.setOnItemChildClickListener { _, _, position ->
                mPosition = position
                val item = mPusherAdapter.data[position]
                val data =
                    FollowParams(
                        userId = mUid,
                        pushId = item.id.toString(),
                        pushName = item.nickname,
                        pushIcon = item.avatar,
                        pushLabel = "",
                        attentionStatus = item.attentionStatus != true,
                        categoryBig = "register_user_center",
                        categoryDetail = "",
                    )
                mViewModel.setFollow(data, "")
                if (position + 1 < mPusherAdapter.itemCount) {
                    mBinding.rvFollow.smoothScrollToPosition(position + 1)
                }
            }
            // Opens the pusher's page with its id as the uid argument.
            mPusherAdapter.setOnItemClickListener { _, _, position ->
                val item = mPusherAdapter.data[position]
                val bundle = Bundle()
                bundle.putString("uid", item.id.toString())
                Navigator.start(
                    mContext,
                    VideoPublisherActivity::class.java,
                    bundle,
                )
            }
        }
    }

    private fun getAdPositionId(): String? {
        val abString =
            NorthStarABManager.getABTestValue(
                "superAppXPageConfig/enableAdssigmob",
                "",
            )
        Log.e("ADTest", "abString = $abString")
        return abStringToNativePosition(abString)
    }

    override fun initData() {
        // Stores the last device mac, so the switch event can ignore repeats of the same device;
        // null becomes empty.
        currentMac = DeviceDao.getLastDeviceMac() ?: ""
        setFeedAdShownRefresh(AbTestHelper.isFeedAdRefresh())
    }

    override fun addObserve() {
        super.addObserve()
        // When a feed was already shown and canPatchSubscribeOnly accepts the old and new feeds,
        // only the subscribe flags are patched. Otherwise the rows are rebuilt, and music exposure
        // is reset the first time a feed arrives. On the patch path the new feed is asserted
        // non-null.
        musicViewModel.feedLiveData.observe(this) { feed ->
            if (!isAdded || isDetached) return@observe
            val previous = musicFeed
            musicFeed = feed
            if (previous != null &&
                HomeMusicFeedItems.canPatchSubscribeOnly(previous, feed!!)
            ) {
                patchPlaylistSubscribe(feed)
            } else {
                if (previous == null) mAdapter.resetMusicExposure()
                submitFeedList()
            }
        }
        // Playlist taps resolve here into a queue, start index and source playlist for the music
        // player.
        musicViewModel.openPlaylistPlayerEvent.observe(this) { pq ->
            openMusicPlayer(
                queue = pq.queue,
                index = pq.startIndex,
                sourcePlaylistId = pq.playlistId,
                sourcePlaylistName = pq.playlistName,
            )
        }
        musicViewModel.errorEvent.observe(this) {
            ToastUtils.showShort(getString(R.string.aim_load_fail))
        }
        musicViewModel.subscribeFailEvent.observe(this) {
            ToastUtils.showShort(getString(R.string.aim_subscribe_fail))
        }
        // The follow state fetched after a video tap is what opens the player screen.
        mViewModel.followStateLiveData.observe(this) {
            if (!isAdded || isDetached) return@observe
            navigatorToRange(it)
        }
        // On the follow tab, the first pusher card with a matching id is updated and the handler
        // returns. On other tabs, every loaded video from that pusher gets the new state;
        // addValidVideoList appends these same objects to videoTotalList, so rows built from them
        // see the change.
        WKVideoEventMgr.getFollowEvent().subscribe(this) { pair ->
            val pid = pair.first
            val isFollow = pair.second as Boolean
            if (distinguishString == "follow") {
                mPusherAdapter.data.forEachIndexed { index, item ->
                    if (item.id.toString() == pid) {
                        mPusherAdapter.data[index].attentionStatus = isFollow
                        mPusherAdapter.notifyItemChanged(index, index)
                        return@subscribe
                    }
                }
            } else {
                loader.videoList.forEach {
                    if (it.categoryPushId == pid) {
                        it.attentionStatus = isFollow
                    }
                }
            }
        }
        // Collect and like updates match on id, while the share update below matches on itemId;
        // only loader.videoList entries are touched.
        WKVideoEventMgr.getCollectEvent().subscribe(this) { triple ->
            val itemId = triple.first
            val collectCount = triple.second as Int
            val isCollect = triple.third as Boolean
            loader.videoList.forEach {
                if (it.id == itemId) {
                    it.storeNumber = collectCount
                    it.storeStatus = isCollect
                }
            }
        }
        WKVideoEventMgr.getLikeEvent().subscribe(this) { triple ->
            val itemId = triple.first
            val likeCount = triple.second as Int
            val isLike = triple.third as Boolean
            loader.videoList.forEach {
                if (it.id == itemId) {
                    it.likeNumber = likeCount
                    it.likeStatus = isLike
                }
            }
        }
        // Acts only when the event names this tab and no page is loading. Scrolling stops, the
        // list jumps to the top and a full pull reload starts; the follow tab also re-checks its
        // follow count.
        WKVideoEventMgr.getRefreshHomePageFeedVideoEvent().subscribe(this) {
            if (distinguishString == it && !mAdapter.loadMoreModule.isLoading) {
                logFeedScroll("feed-refresh-event")
                if (distinguishString == "follow") {
                    mViewModel.getFollowCount(mUid)
                }
                mBinding.rvVideo.stopScroll()
                stopFeedNestedScroll()
                mBinding.rvVideo.scrollToPosition(0)
                handleRefreshCnt(true)
                loader.pullLoad()
            }
        }
        mViewModel.followCountLiveData.observe(this) {
            if (!isAdded || isDetached) return@observe
            if (distinguishString != "follow") return@observe
            // Zero follows switch the tab to popular pushers; otherwise the video list is shown
            // and loaded.
            if (it == 0) {
                mViewModel.getPopularPusherList()
                Log.i("devlog", "getPopularPusherList is  $it")
            } else {
                mBinding.llFollow.visibility = View.GONE
                mBinding.rvVideo.visibility = View.VISIBLE
                loader.pullLoad()
            }
        }
        mViewModel.popularPusherList.observe(this) {
            if (!isAdded || isDetached) return@observe
            // Empty results leave the view as it is. Otherwise the pusher strip replaces the feed,
            // minus closed ids.
            if (it.isNullOrEmpty()) return@observe
            mBinding.llFollow.visibility = View.VISIBLE
            mBinding.rvVideo.visibility = View.GONE
            mBinding.rvFollow.apply {
                itemAnimator = null
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false).let { hor ->
                    layoutManager = hor
                }
                adapter = mPusherAdapter
            }
            mPusherAdapter.setList(
                it.filter { item -> !closedPopularPusherIdList.contains(item.id.toString()) },
            )
        }
        mViewModel.setFollowLiveData.observe(this) {
            if (!isAdded || isDetached) return@observe
            // Only a successful response whose id matches the card at mPosition is applied. The
            // card's state flips and is rebroadcast as a follow event, which the follow subscriber
            // above also receives.
            if (it.second) {
                if (mPusherAdapter.data.isEmpty()) return@observe
                mPusherAdapter.data[mPosition].let { data ->
                    if (data.id.toString() == it.first) {
                        data.attentionStatus = !(data.attentionStatus == true)
                        mPusherAdapter.notifyItemChanged(mPosition, mPosition)
                        WKVideoEventMgr.getFollowEvent().post(
                            Pair(
                                it.first,
                                data.attentionStatus == true,
                            ),
                        )
                    }
                }
            }
        }
        EventMgr.getSwitchHomePage().subscribe(this) {
            // When the home page switches to index 0 after this fragment has paused, visible ads
            // are replaced after the next layout. This is skipped when isFeedAdShownRefresh() is
            // true, in which case onResume replaces shown ads instead.
            if (it == 0) {
                if (!isAdded || isDetached || !isHasPause) return@subscribe
                if (isFeedAdShownRefresh()) return@subscribe
                mBinding.rvVideo.post {
                    refreshVisibleAd()
                }
            }
        }

        WKVideoEventMgr.getShareCountEvent().subscribe(this) { pair ->
            val videoId = pair.first
            val shareCount = pair.second as Int
            CommonNetworkLogger.getInstance().print(
                "SHARE",
                "shareCountEvent.subscribe,id = $videoId,shareCount = $shareCount",
            )
            loader.videoList.forEach {
                if (it.itemId == videoId) {
                    CommonNetworkLogger.getInstance().print(
                        "SHARE",
                        "shareCountEvent.subscribe2,id = $videoId,shareCount = $shareCount",
                    )
                    it.shareNum = shareCount
                }
            }
        }

        // Indices are collected from the end down, so removing them in that order never shifts one
        // still to be removed. Example: matches at 2 and 7 are removed as 7, then 2. The rows are
        // then rebuilt, and an empty result triggers a fresh pull load.
        WKVideoEventMgr.getSetBlackListEvent().subscribe(this) { entity ->
            if (!isAdded || isDetached) return@subscribe
            val nativeAdIndexList: MutableList<Int> = mutableListOf()
            for (i in videoTotalList.size - 1 downTo 0) {
                if (videoTotalList[i].categoryPushId == entity.pushId) {
                    nativeAdIndexList.add(i)
                }
            }
            nativeAdIndexList.forEach {
                videoTotalList.removeAt(it)
            }
            submitFeedList()
            handleRefreshCnt(true)
            if (mAdapter.data.isEmpty()) {
                loader.pullLoad()
            }
        }

        // Everything below is wired only on recommend and feed_ad, including the device bind,
        // unbind and switch subscriptions.
        if ("recommend" != distinguishString && "feed_ad" != distinguishString) return
        adAvailableListener =
            object : AdRequestManager.OnAdAvailableListener {
                override fun onAdAvailable() {
                    // Runs inside safeLaunch and moves to the UI thread before rebuilding rows.
                    // Empty ad slots cause a rebuild so they can fill. With no ad slots at all and
                    // no dislike so far, a debounced pull reload is scheduled, unless the user has
                    // already scrolled, in which case any pending reload is cancelled.
                    safeLaunch {
                        if (!isAdded || isDetached) return@safeLaunch
                        if (hasAdPlaceholders()) {
                            activity?.runOnUiThread {
                                LogUtils.e("AdQueue", "hasAdPlaceholders AdRequestManager.OnAdAvailableListener")
                                submitFeedList()
                            }
                        } else if (hasNoAdPlaceholders() && !isDislikeAd) {
                            // 用户滚过首屏后不自动 pullLoad
                            if (hasUserScrolledFeed()) {
                                adFeedRefreshHandler.removeCallbacks(adFeedRefreshRunnable)
                                LogUtils.e("AdQueue", "hasNoAdPlaceholders skip pullLoad, user scrolled")
                            } else {
                                LogUtils.e("AdQueue", "hasNoAdPlaceholders debounce pullLoad")
                                scheduleAdFeedRefresh()
                            }
                        }
                    }
                }

                override fun onAdTotalFailed() {
                    // When every request fails, at most one adFail point is posted for the feed.
                    safeLaunch {
                        uploadAdsFailPoint()
                    }
                }
            }
        AdRequestManager.getInstance().addOnAdAvailableListener(adAvailableListener!!)

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Refreshing connectionStatus here keeps dial exposures reporting the current watch
            // connection.
            connectionStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
            LogUtils.i("HomePageEventMgr", "EventMgr.deviceUnBindEvent")
            refreshAdAndMusicOnDeviceChange()
        }
        EventMgr.getDeviceBindEvent().subscribe(this) {
            connectionStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
            LogUtils.i("HomePageEventMgr", "EventMgr.deviceBindEvent")
            refreshAdAndMusicOnDeviceChange()
        }
        EventMgr.getSwitchDeviceEvent().subscribe(this) {
            connectionStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
            LogUtils.i("HomePageEventMgr", "mac: $it, currentMac: $currentMac")
            // Only a non-empty mac that differs from the stored one counts as a switch, and it
            // then becomes the stored mac.
            if (it.isNotEmpty() && it != currentMac) {
                currentMac = it
                LogUtils.i("HomePageEventMgr", "EventMgr.switchDeviceEvent")
                refreshAdAndMusicOnDeviceChange()
            }
        }
    }

    private fun handleData(children: MutableList<Int>) {
        // children holds the adapter positions that ExposureManager found really visible. Each
        // visible row goes into its type's buffer once, and ads only when they have an itemId and
        // no adPositon. Each buffer is then posted whole, so entries already reported are sent
        // again on every pass until a refresh clears them, and image-text shows are tracked for
        // the whole buffer.
        if (children.isNotEmpty()) {
            LogUtils.d("exposuredbg", "children.size=${children.size}")
            val len = mAdapter.data.size
            for (i in 0 until len) {
                if (children.contains(i)) {
                    if (mAdapter.data[i] is VideoFeedItem.Video) {
                        val item = mAdapter.data[i] as VideoFeedItem.Video
                        val data = item.data
                        if (!exposureList.contains(data)) {
                            exposureList.add(data)
                        }
                    } else if (mAdapter.data[i] is VideoFeedItem.Ad) {
                        val item = mAdapter.data[i] as VideoFeedItem.Ad
                        val entity = item.data
                        if (!exposureAdList.contains(entity) && entity.itemId.isNotEmpty()) {
                            if (entity.adPositon.isNullOrEmpty()) {
                                exposureAdList.add(entity)
                            }
                        }
                    } else if (mAdapter.data[i] is VideoFeedItem.Dial) {
                        val item = mAdapter.data[i] as VideoFeedItem.Dial
                        val entity = item.data
                        if (!exposureDialList.contains(entity) && entity.itemId.isNotEmpty()) {
                            exposureDialList.add(entity)
                        }
                    } else if (mAdapter.data[i] is VideoFeedItem.ImageText) {
                        val item = mAdapter.data[i] as VideoFeedItem.ImageText
                        val entity = item.data
                        if (!exposureImageTextList.contains(entity)) {
                            exposureImageTextList.add(entity)
                        }
                    }
                }
            }
            LogUtils.d("exposuredbg", "exposureList.size=${exposureList.size}")
            LogUtils.d("exposuredbg", "exposureAdList.size=${exposureAdList.size}")
            LogUtils.d("exposuredbg", "exposureDialList.size=${exposureDialList.size}")

            BiMgr.postExposureAction(exposureList, "show", "", "homepage", "")
            BiMgr.postExposureAction(exposureAdList, "adVisit", "", "homepage", "")
            BiMgr.postExposureAction(
                exposureDialList,
                "adShow",
                GsonFactory.getSingletonGson().toJson(mapOf(Pair("from", 4), Pair("connectionStatus", connectionStatus))),
                "homepage",
                "",
            )
            exposureImageTextList.forEach {
                ImageTextTracker.track("imageTextShow", contentId = it.id, position = "homePage")
            }
        } else {
            // With nothing reported visible, the first entry alone is posted, once. It goes out as
            // dial adShow when its agency is exactly dial, otherwise as showPart, after which the
            // video buffer is cleared so that entry can still enter it on a later full exposure.
            if (isFirstPostShowPart) {
                val entity = videoTotalList.getOrNull(0) ?: return
                isFirstPostShowPart = false
                if (entity.adAgency != null && entity.adAgency == "dial") {
                    // Primer elemento es una tarjeta DIAL
                    exposureDialList.add(entity)
                    BiMgr.postExposureAction(
                        exposureDialList,
                        "adShow",
                        GsonFactory.getSingletonGson().toJson(mapOf(Pair("from", 4), Pair("connectionStatus", connectionStatus))),
                        "homepage",
                        "",
                    )
                    LogUtils.d(
                        "exposuredbg",
                        " showPart adShow =${exposureDialList.size}",
                    )
                } else {
                    exposureList.add(entity)
                    BiMgr.postExposureAction(exposureList, "showPart", "", "homepage", "")
                    exposureList.clear()
                }
            }
        }
    }

    private fun onFeedListIdle() {
        // Pending preloads are dropped and the visible range recomputed. Each visible position
        // that is not a music row and exists in videoTotalList is then cached: by VideoCacheUtils
        // when the new player is on for recommend, otherwise by PreloadManager through its
        // categoryUrl. The exposure scan finally passes truly visible positions to handleData, and
        // exceptions are printed and swallowed.
        try {
            PreloadManager.getInstance().removeAllPreloadTask()
            updateVisibleAdapterRangeFromLayoutManager()
            val visibleRange = resolveVisibleAdapterRange() ?: return
            val totalSize = videoTotalList.size
            visibleRange.forEach { position ->
                if (position >= mAdapter.data.size || !mAdapter.data[position].isMusicItem()) {
                    if (position < totalSize) {
                        if (VideoCacheUtils.newPlayer &&
                            "recommend" == distinguishString
                        ) {
                            VideoCacheUtils.cache(videoTotalList[position], false)
                        } else {
                            PreloadManager.getInstance().addPreloadTask(
                                videoTotalList[position].categoryUrl,
                                position,
                            )
                        }
                    }
                }
            }
            ExposureManager.exposure(
                mBinding.rvVideo,
                object : ExposureManager.OnRealVisibleListener {
                    override fun onRealVisible(children: MutableList<Int>) {
                        handleData(children)
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopFeedNestedScroll() {
        // Stops both touch and non-touch nested scrolling on rvVideo; skipped when the view is
        // gone.
        if (mBinding == null || view == null) return
        ViewCompat.stopNestedScroll(mBinding.rvVideo, ViewCompat.TYPE_TOUCH)
        ViewCompat.stopNestedScroll(mBinding.rvVideo, ViewCompat.TYPE_NON_TOUCH)
    }

    private fun logFeedScroll(reason: String) {
        // Logs scroll capability, offsets, range, extent and load-more state under a reason tag;
        // does nothing without a view.
        if (mBinding == null || view == null) return
        LogUtils.i(
            "HomeScrollDbg",
            "$reason type=$distinguishString count=${mAdapter.data.size} canUp=${mBinding.rvVideo.canScrollVertically(
                -1,
            )} canDown=${mBinding.rvVideo.canScrollVertically(1)} " +
                "scrollOffset=${mBinding.rvVideo.computeVerticalScrollOffset()} " +
                "scrollRange=${mBinding.rvVideo.computeVerticalScrollRange()} " +
                "extent=${mBinding.rvVideo.computeVerticalScrollExtent()} " +
                "nested=${mBinding.rvVideo.isNestedScrollingEnabled} loadMore=${mAdapter.loadMoreModule.isEnableLoadMore}",
        )
    }

    /** 记录刷新次数与广告库存，供广告请求使用 */
    fun handleRefreshCnt(isPullLoad: Boolean) {
        // refreshCnt restarts at 1 on a pull and grows by 1 per page, so a pull followed by two
        // load-mores gives 1, 2, 3. adStock is -1 when AdHolder forbids ads and 0 when the feedAd
        // switch is off; otherwise it is the pool size, and a fill event is posted. Both values
        // and the agency name are cached. Tabs other than recommend and feed_ad skip all of it.
        if (distinguishString != "recommend" && distinguishString != "feed_ad") return
        refreshCnt = if (isPullLoad) 1 else refreshCnt + 1
        if (!AdHolder.canShowAd()) {
            adStock = -1
        } else if (!FunctionSwitchManager.getSwitchByButtonId("feedAd").status) {
            LogUtils.i(TAG, "feed ad switch is off, adStock = 0")
            adStock = 0
        } else {
            adStock = AdRequestManager.getInstance().availableAdCount
            BuryPointManager.postEvent(
                "request",
                "feed_ad_fill",
                "homepage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(
                    FeedAdFillExtendInfo(
                        adStock = adStock,
                        launchId = BuryPointManager.launchId,
                        sessionId = BuryPointManager.sessionId,
                    ),
                ),
            )
        }
        CacheManager.saveInt("CACHE_KEY_REFRESH_CNT", refreshCnt)
        CacheManager.saveInt("CACHE_KEY_AD_STOCK", adStock)
        CacheManager.saveString("CACHE_KEY_AD_ADAGENCY", handleAdAgency())
        LogUtils.i(TAG, "handleRefreshCnt: adStock = $adStock, refreshCnt = $refreshCnt")
    }

    fun handleAdAgency(): String =
        if (FlavorAdapter.OVERSEAS_AD_SDK_TYPE == SdkType.TOPON) "topon" else "adsEye"

    private fun navigatorToRange(isFollow: Boolean) {
        // Opens the tapped video alone in PlayRangeActivity, with the fetched follow state set on
        // it. A detail-page event is posted, plus a showPart exposure when the video is not
        // already in exposureList. An out-of-range position or a non-video row is logged and
        // ignored.
        val size = mAdapter.data.size
        if (mDetailVideoPosition >= 0 && mDetailVideoPosition < size) {
            val item = mAdapter.data.getOrNull(mDetailVideoPosition)
            if (item !is VideoFeedItem.Video) {
                Log.e(TAG, "跳转失败：当前条目不是视频类型，实际类型=" + item?.javaClass?.simpleName)
                return
            }
            val data = item.data
            data.attentionStatus = isFollow
            val list = arrayListOf(data)
            val args = RangePlayArgs(mRangeLoaderType, 1, 1, list, null, data.categoryCollectionId, 0)
            val bundle = Bundle()
            bundle.putParcelable("RangeArgs", args)
            bundle.putString("distinguishString", distinguishString)
            bundle.putString("biPosition", "rec_detail")
            bundle.putString("biOriginPosition", "homepage")
            Navigator.start(mContext, PlayRangeActivity::class.java, bundle)
            BiMgr.postAction(data, "detailPageShow", "", "homepage", "")
            if (!exposureList.contains(data)) {
                BiMgr.postExposureAction(list, "showPart", "", "homepage", "")
            }
            return
        }
        Log.e(
            TAG,
            "navigatorToRange: mDetailVideoPosition=$mDetailVideoPosition 超出范围，当前列表大小=${mAdapter.data.size}",
        )
    }

    /**
     * Guards the first load. onDestroyView resets it so a recreated view loads again, and
     * refreshAdAndMusicOnDeviceChange waits until it is set.
     */
    var hasLoaderOnce = false

    fun lazyLoad() {
        CommonNetworkLogger.getInstance().print("TEMP", "lazyLoad")
        // Runs once per view, and only after initViews has set isPrepared: it counts a pull
        // refresh, starts the first page and, on feed_ad with the gate open, loads music.
        if (isPrepared && !hasLoaderOnce) {
            hasLoaderOnce = true
            if (distinguishString == "recommend" || distinguishString == "feed_ad") {
                StartUpAd.reportFeedAdPreloadDuration()
            }
            handleRefreshCnt(true)
            loader.pullLoad()
            if (shouldAttachMusic()) {
                musicViewModel.load()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(TAG, "onResume: isVisible=$isVisible")
        // Tabs that did not load in initViews load here once they are visible. Recent music is
        // refreshed only when a feed is already shown.
        if (isVisible && !hasLoaderOnce) {
            lazyLoad()
        }
        if (isVisible && shouldAttachMusic() && musicFeed != null) {
            musicViewModel.refreshRecent()
        }
        if (isVisible) {
            // Every visible resume reports a channel enter, preceded by an exit for the previous
            // channel.
            channelBuryPointReport()
        }
        if (distinguishString == "follow") {
            // Reported when the publisher list has no adapter yet or has items; an attached but
            // empty list is skipped.
            val adapter = mBinding.layoutPublisherListContainer.rvPublisherList.adapter
            if (adapter == null || adapter.itemCount != 0) {
                uploadFollowPublisherExposurePoint()
            }
        }
        // Shown ads are replaced after the next layout only in the shown-ad refresh mode and after
        // at least one pause.
        if (canRefreshShownAd() && isFeedAdShownRefresh()) {
            mBinding.rvVideo.post {
                refreshShownAd()
            }
        }
        connectionStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
    }

    /**
     * Set on the first onPause and never cleared, so it marks that the fragment has been paused at
     * least once.
     */
    private var isHasPause = false

    override fun onPause() {
        super.onPause()
        isHasPause = true
    }

    private fun uploadFollowPublisherExposurePoint() {
        // Posts the pusher banner exposure; any exception is logged and swallowed.
        try {
            CommonNetworkLogger.getInstance().print("FOLLOW", "uploadExposureEvent")
            val data =
                FollowPublisherExtendInfo(
                    "",
                    "",
                    "整体",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId,
                )
            BuryPointManager.postEvent(
                "exposure",
                "homePagePusherBanner_exposure",
                "homepage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(data),
            )
        } catch (e: Exception) {
            LogUtils.i(TAG, "buryPoint exception")
        }
    }

    fun channelBuryPointReport() {
        // 上报进入频道埋点前，先上报上一个频道的停留时长
        val previousChannel = CacheManager.getString("currentChannel", "")
        val previousDuration = CacheManager.getLong("currentDuration")
        if (previousChannel.isNotEmpty() && previousChannel != channelName && previousDuration != 0L) {
            val duration = (System.currentTimeMillis() - previousDuration) / 1000
            val modifyPreviousChannel =
                previousChannel.substring(0, 1).lowercase()
                    .plus(
                        previousChannel.substring(1),
                    )
            var eventName =
                "channel_exit"
            var data =
                ExitChannelExtendInfo(
                    stayPageChannel = modifyPreviousChannel,
                    stayTimeLength = duration,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId,
                )
            BuryPointManager.postEvent(
                "exit",
                eventName,
                "homepage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(data),
            )
        }

        // This channel and the current time become the record that the next report closes out.
        CacheManager.saveString("currentChannel", channelName)
        CacheManager.saveLong("currentDuration", System.currentTimeMillis())

        // 上报进入频道埋点
        val modifyChannelName =
            channelName.substring(0, 1).lowercase().plus(
                channelName.substring(1),
            )
        // A new session id is generated for each enter event.
        val sessionId = BuryPointManager.generateSessionId()
        var eventName =
            "channel_enter"
        var data =
            EnterChannelExtendInfo(
                enterChannel = modifyChannelName,
                launchId = BuryPointManager.launchId,
                sessionId = sessionId,
            )
        BuryPointManager.postEvent(
            "enter",
            eventName,
            "homepage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(data),
        )
    }

    fun getCategoryId(): String = distinguishString

    /**
     * Counts feed rows only, leaving out music rows.
     */
    fun getFeedItemCount(): Int = mAdapter.data.count { !it.isMusicItem() }

    override fun showLoading() {
        // Also shows the shared loading dialog on top of the base behavior.
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    // -------------------------------------------------------------------------
    private var isPrepared = false
    /**
     * refreshCnt counts the pull and pages since the last pull for ad bookkeeping. adPostion comes
     * from the AB test. adStock holds -1, 0 or the pool size as set in handleRefreshCnt. adEntity
     * keeps the ad bound at adPostion when adStock is -1.
     */
    private var hasTriggered = false
    private var refreshCnt = 1
    private var adPostion: Int? = null
    private var adStock = 0
    private var adEntity: NativeAdItemEntity? = null
    /**
     * Once set by an ad dislike, onAdAvailable no longer schedules automatic reloads.
     */
    private var isDislikeAd = false
    private var isAdCollecting = false
    /**
     * Lock shared by videoListToItemList and addValidVideoList around their passes over
     * videoTotalList.
     */
    private val listLock = Any()
    /**
     * Consecutive load-more pages that brought only duplicates; more than 5 ends paging.
     */
    private var downloadTimes = 0

    // 防抖：合并 onAdAvailable 多次回调触发的 pullLoad
    private val adFeedRefreshHandler = Handler(Looper.getMainLooper())
    private val adFeedRefreshDebounceMs = 1_000L
    /**
     * Posted through the main-looper handler, so the reload and its isAdded check run on the UI
     * thread.
     */
    private val adFeedRefreshRunnable =
        Runnable {
            refreshFeedIfNoAdPlaceholders()
        }
    private var mRangeLoaderType: Int = 0
    private var currentMac = ""
    /**
     * Refreshed from HistoryDeviceConnectedHelper on resume and on device events, and sent with
     * dial exposures.
     */
    private var connectionStatus = 3


    /** 保存已关闭的热门推主id列表 */
    private fun saveClosedPopularPusherList(idList: List<String>) {
        // The list is logged and cached under the closed-pusher key, replacing the stored one.
        CommonNetworkLogger.getInstance().json("FIX", "saveClosedPusherIds,idList = $idList")
        CacheManager.saveData("closed_pusher_id_list", idList)
    }

    /** 获取已点击关闭的热门推主id */
    private fun getClosedPopularPusherList(): MutableList<String> {
        // A missing entry yields an empty mutable list, which the close handler then appends to.
        var list =
            CacheManager.getData(
                "closed_pusher_id_list",
                Array<String>::class.java,
            )?.toMutableList()
        if (list == null) {
            list = mutableListOf()
        }
        CommonNetworkLogger.getInstance().json("FIX", "getClosedPusherIds,list = $list")
        return list
    }

    override fun onDestroy() {
        // The event-bus subscriptions listed here are dropped when the fragment itself is
        // destroyed, not when its view is; the LiveData observers use the fragment as owner.
        super.onDestroy()
        WKVideoEventMgr.getFollowEvent().unsubscribe(this)
        WKVideoEventMgr.getCollectEvent().unsubscribe(this)
        WKVideoEventMgr.getLikeEvent().unsubscribe(this)
        WKVideoEventMgr.getRefreshHomePageFeedVideoEvent().unsubscribe(this)
        WKVideoEventMgr.getSetBlackListEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getDeviceBindEvent().unsubscribe(this)
        EventMgr.getSwitchDeviceEvent().unsubscribe(this)
    }

    override fun onDestroyView() {
        // The pending layout pass is removed before super, while the binding still exists. The
        // load guard then resets, the tab sections detach, ads are destroyed, and the debounced
        // reload and ad listeners are removed, so AdRequestManager stops calling into a view that
        // is gone.
        if (mBinding != null) {
            mBinding.rvVideo.removeCallbacks(musicLayoutPass)
        }
        super.onDestroyView()
        hasLoaderOnce = false
        if (distinguishString == "recommend") {
            menuSection.onDetach()
        }
        if (distinguishString == "follow") {
            publisherListSection?.onDetach()
            publisherListSection = null
        }
        destoryAds()
        adFeedRefreshHandler.removeCallbacks(adFeedRefreshRunnable)
        adAvailableListener?.let {
            AdRequestManager.getInstance().removeOnAdAvailableListener(it)
            adAvailableListener = null
        }
        refreshAvailableListener?.let {
            AdRequestManager.getInstance().removeOnAdAvailableListener(it)
            refreshAvailableListener = null
        }
    }

    private var refreshAvailableListener: AdRequestManager.OnAdAvailableListener? = null
}
