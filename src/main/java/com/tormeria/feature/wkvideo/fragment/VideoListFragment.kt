/*
 * Shows a three-column grid of a user's published items, or the viewer's liked or collected items,
 * chosen by the "type" argument. Pull-to-refresh, load-more and every onResume set mPageNum and
 * call requestData, which asks the view model for that page. The matching LiveData observer hands
 * the total page count and list to notifyVideoList, which ends the refresh or load-more state and
 * then replaces or appends the adapter data. Follow, collect and like events from WKVideoEventMgr
 * patch or remove loaded items; they are subscribed in addObserve and unsubscribed in
 * onDestroyView. A tap opens the image-text detail page, or the range play page with a copy of the
 * loaded list and the paging state.
 */
package com.tormeria.feature.wkvideo.fragment

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.ImageTextDetailActivity
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.adapter.VideoListAdapter
import com.tormeria.feature.wkvideo.bean.RangePlayArgs
import com.tormeria.feature.wkvideo.databinding.FragmentVideoListBinding
import com.tormeria.feature.wkvideo.databinding.LayoutVideoEmptyViewBinding
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.runBlocking

/**
 * 视频瀑布流列表
 */
class VideoListFragment : BaseFragment<WKVideoViewModel, FragmentVideoListBinding>() {

    //1 收藏，2 喜欢，其他为用户发布的视频
    private val mType: Int by lazy { arguments?.getInt("type", 0) ?: 0 }

    //用户 id，用于获取其发布的视频
    private val mUid: String by lazy { arguments?.getString("id", "") ?: "" }
    /**
     * Page most recently requested. notifyVideoList reads it when a response arrives to choose
     * between replace (1) and append, so it must be set before requestData is called.
     */
    private var mPageNum = 1
    /**
     * Taken from the latest response. Here it is only passed on to the range play page.
     */
    private var mTotalPage = 1

    /**
     * Created on first use, so the BI fields set in initViews reach the same instance that is
     * attached to the RecyclerView.
     */
    private val mAdapter: VideoListAdapter by lazy {
        VideoListAdapter()
    }

    // BI 场景位置
    private var biPosition: String = ""
    /**
     * Read from arguments in initViews. Forwarded to the adapter and to the detailPageShow report.
     */
    private var biOriginPosition: String = ""

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        biPosition = arguments?.getString("biPosition", "") ?: ""
        biOriginPosition = arguments?.getString("biOriginPosition", "") ?: ""
        mAdapter.biPosition = biPosition
        mAdapter.biOriginPosition = biOriginPosition
        with(mBinding) {
            // Three items per row.
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.adapter = mAdapter
            smartRefreshLayout.setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Refresh restarts at page 1, so the response replaces the list instead of
                        // being appended.
                        mPageNum = 1
                        requestData()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // Incremented before the request, e.g. 2 becomes 3, so the response is
                        // treated as an append.
                        mPageNum++
                        requestData()
                    }
                }
            )
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!DebouncingUtils.isValid(TAG, 500)) {
                return@setOnItemClickListener
            }
            // The position indexes the adapter data directly. Image-text items open their own
            // detail page with the entity as a parcel, and all other items go to the range play
            // page.
            val data = mAdapter.data[position]
            if (data.isImageText()) {
                //跳转图文详情页
                val bundle = Bundle().apply {
                    putParcelable("imageTextData", data)
                }
                Navigator.start(mContext, ImageTextDetailActivity::class.java, bundle)
            } else {
                //跳转视频详情页（范围播放页）
                startPlayCollects(data.categoryCollectionId.orEmpty(), position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume from page 1, so changes made on detail pages show up here.
        mPageNum = 1
        requestData()
    }

    private fun requestData() {
        // The type picks the source: 1 is collections, 2 is likes, and any other value is videos
        // published by mUid.
        when (mType) {
            1 -> {
                mViewModel.getCollectionVideoList(mPageNum, 0)
            }

            2 -> {
                mViewModel.getLikeList(mPageNum)
            }

            else -> {
                mViewModel.getPusherVideoList(mUid, mPageNum)
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // All three sources use the same handler. The pair's first value is the total page count
        // and its second value is the page's items.
        mViewModel.pusherVideoLiveData.observe(this) {
            notifyVideoList(it.first, it.second)
        }
        mViewModel.likeVideoLiveData.observe(this) {
            notifyVideoList(it.first, it.second)
        }
        mViewModel.collectionVideoLiveData.observe(this) {
            notifyVideoList(it.first, it.second)
        }

        //关注事件
        WKVideoEventMgr.followEvent.subscribe(this) { (pushId, isFollowed) ->
            mAdapter.data.forEach { wkVideo ->
                wkVideo.takeIf { it.categoryPushId == pushId }?.let {
                    it.attentionStatus = isFollowed
                }
            }
        }

        //收藏事件
        WKVideoEventMgr.collectEvent.subscribe(this) { (categoryCollectionId, collectNum, isStored) ->
            if (mType == 1) {
                //当前列表就是收藏列表
                if (!isStored) {
                    val index = mAdapter.data.indexOfFirst {
                        it.id == categoryCollectionId
                    }
                    // A negative index means the item is not loaded yet, e.g. it is on a page that
                    // has not been fetched, so there is nothing to remove.
                    if (index >= 0) {
                        mAdapter.removeAt(index)
                        if (mAdapter.data.isEmpty()) {
                            notifyEmptyView()
                        }
                    }
                } else {
                    // 重新收藏，则重新获取数据
                    mPageNum = 1
                    requestData()
                }
            } else {
                mAdapter.data.forEach {
                    if (it.id == categoryCollectionId) {
                        it.storeNumber = collectNum
                        it.storeStatus = isStored
                    }
                }
            }
        }

        //喜欢事件
        WKVideoEventMgr.likeEvent.subscribe(this) { (categoryCollectionId, collectNum, isLiked) ->
            if (mType == 2) {
                //当前列表就是喜欢列表
                if (!isLiked) {
                    val index = mAdapter.data.indexOfFirst {
                        it.id == categoryCollectionId
                    }
                    if (index >= 0) {
                        mAdapter.removeAt(index)
                        if (mAdapter.data.isEmpty()) {
                            notifyEmptyView()
                        }
                    }
                } else {
                    // 重新喜欢，则重新获取数据
                    mPageNum = 1
                    requestData()
                }
            } else {
                mAdapter.data.forEachIndexed { index, video ->
                    if (video.id == categoryCollectionId) {
                        video.likeNumber = collectNum
                        video.likeStatus = isLiked
                        // Passes the index as a payload, so adapters that handle payloads can do a
                        // partial rebind.
                        mAdapter.notifyItemChanged(index, index)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the three subscriptions made with this fragment as the key in addObserve. A
        // later addObserve on view re-creation can then subscribe again.
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.likeEvent.unsubscribe(this)
        WKVideoEventMgr.collectEvent.unsubscribe(this)
    }

    private fun startPlayCollects(categoryCollectionId: String, position: Int) {
        val videoList = arrayListOf<VideoEntity>()
        // Converts the list type into the type value stored in RangePlayArgs: 1 gives 4, 2 gives
        // 5, and any other value gives 2.
        val type = when (mType) {
            1 -> 4
            2 -> 5
            else -> 2
        }
        // Copies the loaded items into a new list, so the args carry their own list of the current
        // items rather than the adapter's list.
        videoList.addAll(mAdapter.data)
        val args = RangePlayArgs(
            type,
            mPageNum,
            mTotalPage,
            videoList,
            mUid,
            categoryCollectionId,
            position,
        )
        val data = Bundle().apply {
            putParcelable("RangeArgs", args)
        }
        data.putString("biPosition", "video_detail")
        // Only the published list (type 0) passes its own BI position as the origin. Liked and
        // collected lists use a fixed origin instead.
        data.putString("biOriginPosition", if (mType == 0) biPosition else "register_user_center")
        Navigator.start(mContext, PlayRangeActivity::class.java, data)

        // Read from the copy at the tapped position, which matches the adapter data at the moment
        // of the tap.
        val item = videoList[position]
        // 播放页展示时上报 detailPageShow
        BiMgr.postAction(item, "detailPageShow", "", biPosition, biOriginPosition)
    }

    private fun notifyVideoList(totalPage: Int, dataList: List<VideoEntity>) {
        this.mTotalPage = totalPage
        // Decided from mPageNum when the response arrives. For example, after a load-more sets
        // page 3, this finishes load-more and appends the items.
        val isRefresh = mPageNum == 1
        if (isRefresh) {
            mBinding.smartRefreshLayout.finishRefresh()
        } else {
            mBinding.smartRefreshLayout.finishLoadMore()
        }
        if (isRefresh) {
            // An empty first page shows the empty view and stops further load-more.
            if (dataList.isEmpty()) {
                notifyEmptyView()
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.setList(dataList)
            }
        } else {
            if (dataList.isEmpty()) {
                // An empty later page keeps the existing items and marks that there is no more
                // data.
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(dataList)
            }
        }
    }

    private fun fetchImageTextAndShow(videoList: List<VideoEntity>, showEmptyIfNone: Boolean) {
        Thread {
            try {
                val result = runBlocking {
                    when (mType) {
                        0 -> RetrofitManager.instance.cityCheckin.getImageTextListByPushId(mUid)
                        1 -> RetrofitManager.instance.cityCheckin.getImageTextStoredList()
                        2 -> RetrofitManager.instance.cityCheckin.getImageTextLikedList()
                        else -> null
                    }
                }
                activity?.runOnUiThread {
                    if (!isAdded || isDetached) return@runOnUiThread
                    val imageTextList = result?.data ?: emptyList()

                    if (videoList.isEmpty() && imageTextList.isEmpty() && showEmptyIfNone) {
                        notifyEmptyView()
                        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        val merged = mutableListOf<VideoEntity>()
                        merged.addAll(imageTextList)
                        merged.addAll(videoList)
                        mAdapter.setList(merged)
                    }
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    if (videoList.isEmpty()) {
                        notifyEmptyView()
                        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }.start()
    }

    private fun fetchImageTextAndAppend() {
        if (mPageNum != 1) return
        Thread {
            try {
                val result = runBlocking {
                    when (mType) {
                        0 -> RetrofitManager.instance.cityCheckin.getImageTextListByPushId(mUid)
                        1 -> RetrofitManager.instance.cityCheckin.getImageTextStoredList()
                        2 -> RetrofitManager.instance.cityCheckin.getImageTextLikedList()
                        else -> null
                    }
                }
                activity?.runOnUiThread {
                    if (!isAdded || isDetached) return@runOnUiThread
                    val imageTextList = result?.data ?: emptyList()
                    if (imageTextList.isNotEmpty()) {
                        mAdapter.addData(0, imageTextList.toMutableList())
                    }
                }
            } catch (e: Exception) {
                Log.e("VideoListFragment", "加载图文失败: ${e.message}")
            }
        }.start()
    }

    private fun notifyEmptyView() {
        // A new empty view is inflated on each call and replaces the one set before.
        val null_view = LayoutVideoEmptyViewBinding.inflate(layoutInflater)
        when (mType) {
            1 -> {
                null_view.ivIcon.setImageResource(R.drawable.ic_collection_empty)
                null_view.tvTip.text = getString(com.tormeria.commonui.R.string.video_none_collect)
            }

            2 -> {
                null_view.ivIcon.setImageResource(R.drawable.ic_like_empty)
                null_view.tvTip.text = getString(com.tormeria.commonui.R.string.video_none_likeed)
            }

            else -> {
                null_view.ivIcon.setImageResource(R.drawable.ic_like_empty)
                null_view.tvTip.text = getString(com.tormeria.commonui.R.string.userinfo_my_video)
            }
        }
        // Fills the window below the status bar, minus 325 dp for published lists or 315 dp for
        // others. For example, with a 2400 px window, an 80 px status bar and a density of 3, a
        // liked list gets 2400 − 80 − 945 = 1375 px.
        val height =
            (UIHelper.getWindowHeight(mContext) - UIHelper.getStatusBarHeight()) - UIHelper.dp2px(
                (if (mType == 0) 325f else 315f)
            )
        val params = ViewGroup.LayoutParams(
            UIHelper.getWindowWidth(mContext),
            height
        )
        null_view.root.layoutParams = params
        mAdapter.setEmptyView(
            null_view.root
        )
        // Clears the adapter data, so the empty view set just above is what gets shown.
        mAdapter.setList(null)
    }
}
