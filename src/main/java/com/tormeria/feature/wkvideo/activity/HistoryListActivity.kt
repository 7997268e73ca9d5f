/*
 * Shows the user's video browsing history in a three-column grid, loaded page by page through a
 * pull-to-refresh layout. A tap on a video opens PlayRangeActivity at that video. Each page from
 * browseHistoryLiveData goes to siftVideo, which merges it with the video rows already shown.
 * siftVideo then groups the rows into today, week and earlier buckets by browse time and puts a
 * full-width header row (layoutType 1) before each non-empty bucket. isRecord mirrors the
 * recording setting: when it is off, the list is hidden and no request is made, and onResume
 * rechecks it. Follow, like and collect events patch matching rows in place until onDestroy
 * unsubscribes them.
 */
package com.tormeria.feature.wkvideo.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoHistoryEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.adapter.VideoHistoryListAdapter
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.databinding.ActivityHistoryListBinding
import com.tormeria.feature.wkvideo.databinding.LayoutVideoEmptyViewBinding
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr

class HistoryListActivity : BaseActivity<WKVideoViewModel, ActivityHistoryListBinding>() {
    /**
     * Cached copy of the recording setting; onResume compares it with the current setting to
     * detect a change made elsewhere, such as in VideoSettingsActivity.
     */
    private var isRecord: Boolean = false

    private val mAdapter: VideoHistoryListAdapter by lazy {
        VideoHistoryListAdapter()
    }

    /**
     * Page last requested; the observer reads it to tell a first-page response (refresh, rebuild)
     * from a later page (append).
     */
    private var mPageNum = 1
    /**
     * Total page count from the latest response, handed to the player together with mPageNum.
     */
    private var mTotalPage = 1

    override fun initData() {
        super.initData()
        isRecord = WKVideoSettingMgr.isRecorded()
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        mBinding.backImg.setOnClickListener {
            finish()
        }

        val rv = mBinding.recyclerView
        rv.layoutManager = GridLayoutManager(this, 3).apply {
            // Makes header rows fill all 3 columns while video rows take one each.
            spanSizeLookup = HistoryLayoutManger(mAdapter)
        }
        rv.adapter = mAdapter
        mBinding.tvSetting.setOnClickListener {
            Navigator.start(this, VideoSettingsActivity::class.java)
        }
        mBinding.tvMenu.setOnClickListener {
            // Nothing is cleared on an empty list; a successful clear arrives through
            // clearBrowseVideoLiveData, whose observer shows the empty view.
            if (mAdapter.data.isEmpty()) return@setOnClickListener
            mViewModel.clearBrowseVideo()
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the observer finish the refresh and makes siftVideo start a
                // new list instead of merging.
                mPageNum = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++mPageNum
                loadData()
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            if (DebouncingUtils.isValid(TAG, 500)) {
                val item = mAdapter.data[position]
                // layout type 1 is a section label, not a playable video
                if (item.layoutType != 1) {
                    startPlay(item)
                }
            }
        }
        // Applies the list or no-data visibility for the isRecord value read in initData.
        refreshLayout()
    }

    override fun onResume() {
        super.onResume()
        val recorded = WKVideoSettingMgr.isRecorded()
        // Acts only when the setting has changed: turning recording on reloads from page 1, while
        // turning it off just hides the list and leaves the adapter rows as they are.
        if (recorded != isRecord) {
            isRecord = recorded
            refreshLayout()
            if (isRecord) {
                mPageNum = 1
                loadData()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // With recording off no request is sent, so refresh and load-more get no response from
        // here.
        if (!isRecord) return
        mViewModel.getBrowseHistoryList(mPageNum)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.browseHistoryLiveData.observe(
            this
        ) {
            // it.first is the total page count, converted to Int; it.second is the page of videos.
            mTotalPage = it.first.toInt()
            // Page 1 ends a refresh; a later empty page ends load-more with no more data, which
            // stops further load-more calls.
            if (mPageNum == 1) {
                mBinding.smartRefreshLayout.finishRefresh()
            } else if (it.second.isEmpty()) {
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // An empty first page shows the empty view; any other page, even an empty later one,
            // goes through siftVideo.
            if (mPageNum == 1 && it.second.isEmpty()) {
                setEmptyView()
            } else {
                val list = it.second.map {
                    // Each video becomes a plain row (layoutType 0) with an empty title.
                    VideoHistoryEntity(0, "", it)
                }.toMutableList()
                siftVideo(list)
            }

        }
        mViewModel.clearBrowseVideoLiveData.observe(this) {
            if (it) {
                setEmptyView()
            }
        }
        WKVideoEventMgr.followEvent.subscribe(this) {
            // Follow status is matched by categoryPushId and changed without a notify, so it only
            // shows when a row is rebound.
            mAdapter.data.forEach { entity ->
                if (entity.data.categoryPushId == it.first) {
                    entity.data.attentionStatus = it.second
                }
            }
        }
        WKVideoEventMgr.likeEvent.subscribe(this) {
            // Like changes are matched by video id, and each changed row is redrawn at once.
            mAdapter.data.forEachIndexed { index, videoHistoryEntity ->
                if (videoHistoryEntity.data.id == it.first) {
                    videoHistoryEntity.data.likeNumber = it.second
                    videoHistoryEntity.data.likeStatus = it.third
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
        WKVideoEventMgr.collectEvent.subscribe(this) {
            // Collect changes, like follow changes, are written without notifying the adapter.
            mAdapter.data.forEach { entity ->
                if (entity.data.id == it.first) {
                    entity.data.storeNumber = it.second
                    entity.data.storeStatus = it.third
                }
            }
        }
    }


    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the three event subscriptions made in addObserve.
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
    }

    private fun refreshLayout() {
        mBinding.smartRefreshLayout.visibility = if (isRecord) View.VISIBLE else View.GONE
        mBinding.noDataLayout.visibility = if (isRecord) View.GONE else View.VISIBLE
        mBinding.tvMenu.visibility = if (isRecord) View.VISIBLE else View.GONE
    }

    private fun setEmptyView() {
        val emptyViewB = LayoutVideoEmptyViewBinding.inflate(layoutInflater)

        emptyViewB.ivIcon.setImageResource(R.drawable.ic_history_empty)
        emptyViewB.tvTip.text = getString(com.tormeria.commonui.R.string.video_none_browse)
        mAdapter.setEmptyView(emptyViewB.root)
        // Clearing the rows lets the adapter show the empty view set just above.
        mAdapter.setList(null)
    }

    private fun siftVideo(it: MutableList<VideoHistoryEntity>) {
        val list =
            if (mPageNum == 1) mutableListOf() else mAdapter.data.filter { it.layoutType == 0 }
                .toMutableList()
        list.addAll(it)
        // The day bounds are compared with browse times in seconds (see the division by 1000
        // below).
        val startTime: Long = DateUtil.getDayStartTime()
        val endTime: Long = DateUtil.getDayEndTime()
        val weekTime: Long = DateUtil.getTimeByWeekIndex(startTime, -7)
        val todayVideo = arrayListOf<VideoHistoryEntity>()
        val weekVideo = arrayListOf<VideoHistoryEntity>()
        val earlierVideo = arrayListOf<VideoHistoryEntity>()
        list.forEach {
            // Rows with no browseTime fit no bucket and, since the list is rebuilt from the
            // buckets, disappear.
            if (TextUtils.isEmpty(it.data.browseTime)) return@forEach
            // If the parse fails, timeLong is null, matches neither range and lands in the earlier
            // bucket. For example, with today starting at S, a time of S+3600 goes to today, and
            // S-1 goes to the week bucket when it is at least weekTime.
            val timeLong = TimeUtils.string2Data(it.data.browseTime!!)?.div(1000)
            when {
                (startTime..endTime).contains(timeLong) -> {
                    todayVideo.add(it)
                }
                (weekTime..(startTime - 1)).contains(timeLong) -> {
                    weekVideo.add(it)
                }
                else -> {
                    earlierVideo.add(it)
                }
            }
        }
        if (todayVideo.isNotEmpty()) {
            // The header reuses the first video's data so every row has data for the adapter and
            // the event handlers.
            todayVideo.add(
                0,
                VideoHistoryEntity(
                    1,
                    getString(com.tormeria.commonui.R.string.video_today),
                    todayVideo[0].data
                )
            )
        }
        if (weekVideo.isNotEmpty()) {
            weekVideo.add(
                0,
                VideoHistoryEntity(
                    1,
                    getString(com.tormeria.commonui.R.string.video_week), weekVideo[0].data
                )
            )
        }
        if (earlierVideo.isNotEmpty()) {
            earlierVideo.add(
                0,
                VideoHistoryEntity(
                    1,
                    getString(com.tormeria.commonui.R.string.video_earlier), earlierVideo[0].data
                )
            )
        }
        // The rows are rebuilt in the order today, week, earlier, each bucket led by its header.
        list.clear()
        list.addAll(todayVideo)
        list.addAll(weekVideo)
        list.addAll(earlierVideo)
        mAdapter.setList(list)
    }

    private fun startPlay(
        it: VideoHistoryEntity
    ) {
        val datas = arrayListOf<VideoEntity>()
        //记录当前选中的视频位置
        val index = mAdapter.data.filter { it.layoutType == 0 }
            .indexOfFirst { item -> item.data.id == it.data.id }
        val list = mAdapter.data.filter { it.layoutType == 0 }
            .map { it.data }
        datas.addAll(list)
        // Passes the current paging state and the video rows in display order.
        val args = RangePlayArgs(
            6,
            mPageNum,
            mTotalPage,
            datas,
            current = if (index >= 0) index else 0
        )
        val bundle = Bundle().apply {
            putParcelable("RangeArgs", args)
            putString("biPosition", "register_user_center")
            putString("biOriginPosition", "")
        }
        Navigator.start(
            this,
            PlayRangeActivity::class.java,
            bundle
        )
    }

    private class HistoryLayoutManger(var adapter: VideoHistoryListAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Header rows span the whole row of 3 columns; every other row takes one column.
            val videoCollectionEntity = adapter.data[position] as VideoHistoryEntity
            return if (videoCollectionEntity.layoutType == 1) {
                3
            } else {
                1
            }

        }

    }
}
