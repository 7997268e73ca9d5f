/*
 * Shows a paged, pull-to-refresh list of video collections and opens a collection dialog when a
 * row is tapped. The "type" argument decides what loadData requests from the view model: 0
 * requests a pusher's collection list for the "id" argument, and 1 requests the collection video
 * list. All three list LiveData streams feed notifyVideoList, which uses mPageNum to decide
 * whether to replace or append rows. A tap stores the row index in mPosition and requests that
 * collection's videos, so the collectListLiveData observer depends on that tap having happened
 * first. For type 1, a collect event bus removes or reloads rows, and it is unsubscribed in
 * onDestroyView.
 */
package com.tormeria.feature.wkvideo.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.adapter.VideoAggListAdapter
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.databinding.FragmentVideoListBinding
import com.tormeria.feature.wkvideo.databinding.LayoutVideoEmptyViewBinding
import com.tormeria.feature.wkvideo.dialog.CollectDialog
import com.tormeria.feature.wkvideo.model.VideoLoaderFactory
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

/**
 * <pre>
 *     desc   : 集合视频列表
 * </pre>
 */

class VideoAggListFragment : BaseFragment<WKVideoViewModel, FragmentVideoListBinding>() {

    private val mAdapter: VideoAggListAdapter by lazy {
        VideoAggListAdapter()
    }
    /**
     * 0 selects pusher collections and 1 selects the collection video list; any other value makes
     * loadData issue no request.
     */
    private val mType by lazy {
        arguments?.getInt("type", 0) ?: 0
    }
    /**
     * Only used as the id for the type 0 request; it is empty when the argument is absent.
     */
    private val mUid by lazy {
        arguments?.getString("id", "") ?: ""
    }
    /**
     * 1-based page index: refresh resets it to 1, load-more increments it, and notifyVideoList
     * reads it to choose between replacing and appending.
     */
    private var mPageNum = 1
    /**
     * Index of the last tapped row, read later by the collectListLiveData observer to find the
     * item the asynchronous result belongs to.
     */
    private var mPosition = 0
    /**
     * Labels forwarded to setCollectState; they are filled from arguments in initViews.
     */
    private var biPosition = ""
    private var biOriginPosition = ""


    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        biPosition = arguments?.getString("biPosition", "") ?: ""
        biOriginPosition = arguments?.getString("biOriginPosition", "") ?: ""

        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes notifyVideoList replace the list instead of appending
                // to it.
                mPageNum = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is advanced before the request, so the response is treated as an
                // appended page.
                mPageNum += 1
                loadData()
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (DebouncingUtils.isValid(TAG, 500)) {
                mPosition = position
                val item = mAdapter.data[position]
                // Rows without a categoryCollectionId only update mPosition.
                if (!TextUtils.isEmpty(item.categoryCollectionId)) {
                    // Requests page 1 of the tapped collection; the result arrives through
                    // collectListLiveData.
                    mViewModel.getVideoByCid(item.categoryCollectionId ?: "", 1)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()

        when (mType) {
            0 -> {
                mViewModel.getPusherCollectionList(mPageNum, mUid)
            }
            1 -> {
                mViewModel.getCollectionVideoList(mPageNum, 1)
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // pusherVideoLiveData and collectionVideoLiveData carry a pair whose second element is the
        // list, while pusherCollectionLiveData carries the list itself.
        mViewModel.pusherVideoLiveData.observe(this) {
            notifyVideoList(it.second)
        }

        mViewModel.pusherCollectionLiveData.observe(this) {
            notifyVideoList(it)
        }

        mViewModel.collectionVideoLiveData.observe(this) {
            notifyVideoList(it.second)
        }

        mViewModel.collectListLiveData.observe(this) { pair ->
            val isCollect = pair.first
            // A null page ends handling without opening a dialog.
            val vp = pair.second ?: return@observe
            // This skips a stale mPosition that points past the list, for example after rows were
            // removed by the collect event.
            if (mPosition < mAdapter.data.size) {
                val item = mAdapter.data[mPosition]
                // A new loader of kind 1 is seeded with the fetched page and handed to the dialog.
                val loader = VideoLoaderFactory.createLoader(1)
                loader.videoList.addAll(vp.records)
                val map = LinkedHashMap<String, Any?>()
                map["page"] = vp.current
                map["maxPage"] = vp.pages
                // The dialog opens on the fetched entry whose categoryCollectionId matches the
                // tapped row; if nothing matches, no dialog opens.
                val index = loader.videoList.indexOfFirst {
                    it.categoryCollectionId == item.categoryCollectionId
                }
                if (index < 0) {
                    return@observe
                }
                CollectDialog(
                    mContext,
                    loader.videoList[index],
                    isCollect,
                    loader,
                    "collection_video_list",
                    if (mType == 0) "user_detail" else "register_user_center",
                    false
                ) { status, position ->
                    if (status == 0) {
                        // Status 0 starts playback at the position the dialog reports; any other
                        // status sets the collect state, with position 1 meaning collected.
                        startPlay(vp, loader.videoList[index], position)
                    } else {
                        mViewModel.setCollectState(loader.videoList[index], position == 1, biPosition, biOriginPosition)
                    }
                }.show()
            }
        }

        WKVideoEventMgr.categoryCollectEvent.subscribe(this) { message ->
            val categoryCollectionId = message.first
            // The second element is cast to Boolean; a value of any other type throws here.
            val isDelete = message.second as Boolean
            // Only the type 1 list reacts to collect events.
            if (mType != 1) {
                return@subscribe
            }
            // A deletion reloads from page 1 instead of patching the rows.
            if (isDelete) {
                mPageNum = 1
                loadData()
                return@subscribe
            }
            // Otherwise the matching row is removed locally, and the empty view is shown once no
            // rows remain.
            val index = mAdapter.data.indexOfFirst { it.categoryCollectionId == categoryCollectionId }
            if (index >= 0) {
                mAdapter.removeAt(index)
                if (mAdapter.data.isEmpty()) {
                    notifyEmptyView()
                }
            }
        }
    }

    /**
     * Packs the fetched page into RangePlayArgs for PlayRangeActivity: loader type 8, the page's
     * current and total page numbers, a copy of its records and the start index, so the player
     * starts from the chosen entry.
     */
    private fun startPlay(page: VideoPage, item: VideoEntity, index: Int) {

        val range = RangePlayArgs(
            loaderType = 8,
            page = page.current,
            maxPage = page.pages,
            list = ArrayList(page.records),
            collectId = item.categoryCollectionId,
            current = index,
        )
        val bundle = Bundle()
        bundle.putParcelable("RangeArgs", range)
        bundle.putString("biPosition", "video_detail")
        // Type 0 passes its own origin label through, and every other type uses a fixed label.
        bundle.putString("biOriginPosition", if (mType == 0)
            biOriginPosition else "register_user_center")
        Navigator.start(mContext, PlayRangeActivity::class.java, bundle)

        BiMgr.postAction(item, "detailPageShow", "", "collection_video_list", "register_user_center")
    }

    /**
     * Always ends the refresh. No-more-data is set when the page is empty or when page 1 has fewer
     * than 10 items; for example, page 1 with 7 items disables load-more. An empty page 1 shows
     * the empty view, a non-empty page 1 replaces the list, and later pages are appended.
     */
    private fun notifyVideoList(dataList: List<VideoEntity>) {
        mBinding.smartRefreshLayout.finishRefresh()
        if (dataList.isEmpty() || (mPageNum == 1 && dataList.size < 10)) {
            mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        mBinding.smartRefreshLayout.finishLoadMore()
        if (mPageNum == 1 && dataList.isEmpty()) {
            notifyEmptyView()
        } else if (mPageNum == 1) {
            mAdapter.setList(dataList)
        } else {
            mAdapter.addData(dataList)
        }
    }

    private fun notifyEmptyView() {
        val itemBinding = LayoutVideoEmptyViewBinding.inflate(layoutInflater)
        itemBinding.ivIcon.setImageResource(R.drawable.ic_collect_empty)
        itemBinding.tvTip.text = getString(com.tormeria.commonui.R.string.video_none_collect_list)
        // Fills the window minus the status bar and a fixed offset (325dp for type 0, 315dp
        // otherwise); with a 2000px window, an 80px status bar and density 3, type 1 gives 2000 −
        // 80 − 945 = 975px.
        val height = UIHelper.getWindowHeight(mContext) - UIHelper.getStatusBarHeight() -
                    UIHelper.dp2px(if (mType == 0) 325f else 315f)
        val params = ViewGroup.LayoutParams(UIHelper.getWindowWidth(mContext), height)
        itemBinding.root.layoutParams = params
        mAdapter.setEmptyView(itemBinding.root)
        // Clearing the data makes the adapter show the empty view just set.
        mAdapter.setList(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the subscription made in addObserve so that it does not outlive the view.
        WKVideoEventMgr.categoryCollectEvent.unsubscribe(this)
    }
}
