/*
 * Shows a two-column grid of sports videos fed by a VideoLoader from
 * VideoLoaderFactory.createLoader(3), with the first page fetched on the first resume after
 * initData has run. Pull-to-refresh calls pullLoad and the adapter's load-more module calls
 * download; both finish through the shared callback, which copies loader.videoList into the
 * adapter. Tapping a card packs the loader's list and the tapped position into RangePlayArgs and
 * opens PlayRangeActivity. Event subscriptions change follow, collect and like fields on the
 * loader's entities in place, or start a scroll-to-top refresh, and are removed in onDestroyView.
 */
package com.tormeria.feature.wkvideo.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.adapter.SportsVideoAdapter
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.databinding.FragmentSportsVideoBinding
import com.tormeria.feature.wkvideo.model.VideoLoader
import com.tormeria.feature.wkvideo.model.VideoLoaderFactory
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

class SportsVideoFragment : BaseFragment<WKVideoViewModel, FragmentSportsVideoBinding>() {
    private val mAdapter: SportsVideoAdapter by lazy {
        SportsVideoAdapter()
    }
    private var hasLoaderOnce = false //判断数据是否第一次加载
    /**
     * Set only at the end of initData; until then lazyLoad does nothing.
     */
    private var isPrepared = false
    /**
     * True from the start of a pull refresh until its callback arrives with type 0, and item taps
     * are ignored meanwhile; lazyLoad and load-more never set it.
     */
    private var isLoading = false
    private val loader: VideoLoader by lazy {
        VideoLoaderFactory.createLoader(3)
    }
    private var sportsVideoList = mutableListOf<VideoEntity>()
    override fun initData() {
        super.initData()
        // The callback must be attached before lazyLoad or a refresh can call pullLoad, or their
        // results never reach the adapter.
        loader.loadCallback = callback
        mAdapter.setNewInstance(sportsVideoList)
        isPrepared = true
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.apply {
            recyclerview.layoutManager = GridLayoutManager(mContext, 2)
            recyclerview.addItemDecoration(GridSpacingItemDecoration(2, UIHelper.dp2px(12f),
                UIHelper.dp2px(12f)))
            recyclerview.adapter = mAdapter
            mAdapter.apply {
                loadMoreModule.isEnableLoadMore = true
                loadMoreModule.isAutoLoadMore = true
                loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            }
            // The refresh layout's own load-more is turned off, so its onLoadMore stays empty;
            // paging runs only through the adapter's load-more module, which fires on its own even
            // when the first page does not fill the screen.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loader.pullLoad()
                    isLoading = true
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }
            })
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                loader.download()
            }
            mAdapter.setOnItemClickListener { _, _, position ->
                if (!DebouncingUtils.isValid(TAG, 500) || isLoading) {
                    return@setOnItemClickListener
                }
                val item = mAdapter.data[position] as VideoEntity
                // The loader's current list is copied into a new ArrayList, and the tapped
                // position is passed with it as the starting index.
                val videoList = ArrayList<VideoEntity>()
                videoList.addAll(loader.videoList)
                val rangePlayArgs = RangePlayArgs(
                    7,
                    1, 1,
                    videoList, null, item.categoryCollectionId, position,null
                )
                val bundle = Bundle()
                bundle.putParcelable("RangeArgs", rangePlayArgs)
                bundle.putString("biPosition","sport_detail")
                bundle.putString("biOriginPosition","sport_list")
                Navigator.start(mContext, PlayRangeActivity::class.java, bundle)
                BiMgr.postAction(item, "detailPageShow", "", "sport_list", "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    private fun lazyLoad() {
        // Passes only when initData has run and nothing has loaded yet, so only the first
        // qualifying onResume calls pullLoad; later resumes rely on refresh or load-more.
        if (!isPrepared || hasLoaderOnce) {
            return
        }
        loader.pullLoad()
        hasLoaderOnce = true
    }

    override fun addObserve() {
        super.addObserve()
        WKVideoEventMgr.followEvent.subscribe(this) {
            val categoryPushId = it.first
            val followStatus = it.second
            // Every entity with a matching categoryPushId is changed in place, and the adapter is
            // not notified here.
            loader.videoList.forEach {
                if (it.categoryPushId == categoryPushId) {
                    it.attentionStatus = followStatus
                }
            }
        }
        WKVideoEventMgr.collectEvent.subscribe(this) {
            val entityId = it.first
            val collectNum = it.second
            val collectStatus = it.third
            loader.videoList.forEach {
                if (it.id == entityId) {
                    it.storeNumber = collectNum
                    it.storeStatus = collectStatus
                }
            }
        }

        WKVideoEventMgr.likeEvent.subscribe(this) {
            val entityId = it.first
            val likeNum = it.second
            val likeStatus = it.third
            loader.videoList.forEach {
                if (it.id == entityId) {
                    it.likeNumber = likeNum
                    it.likeStatus = likeStatus
                }
            }
        }
        WKVideoEventMgr.refreshEvent.subscribe(this){
            // Only event value 1 is acted on, and only while no refresh is running; autoRefresh
            // then triggers onRefresh, which calls pullLoad and sets isLoading.
            if (it==1&&!mBinding.smartRefreshLayout.isRefreshing){
                mBinding.recyclerview.scrollToPosition(0)
                mBinding.smartRefreshLayout.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes all four handlers that were registered in addObserve.
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.refreshEvent.unsubscribe(this)
    }

    /**
     * Only type decides the branch; code is not read.
     */
    private val callback = object : SimpleCallback<SportsVideoFragment, Int>(this) {
        override fun onCallback(code: Int, type: Int) {
            // 0: pull refresh finished, otherwise load more finished
            if (type == 0) {
                mBinding.smartRefreshLayout.finishRefresh()
                sportsVideoList = loader.videoList
                mAdapter.setList(sportsVideoList)
                // isLoading is cleared only on the refresh path, because only onRefresh sets it.
                isLoading = false
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
                sportsVideoList = loader.videoList
                mAdapter.setList(sportsVideoList)
            }
            // After setList, the whole grid is redrawn again for both refresh and load-more
            // results.
            mAdapter.notifyDataSetChanged()

        }
    }
}
