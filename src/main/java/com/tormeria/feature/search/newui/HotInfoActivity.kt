/*
 * Shows a pageable list of hot info items from an AiSearchLoader created with type 0, plus a
 * search box that opens the AI answer screen. initData wires the loader callback, hands the
 * adapter the initial empty list and sets isPrepared. initViews then calls lazyLoad, which starts
 * the first pullLoad only if initData has already run and no load has happened yet.
 * Pull-to-refresh calls pullLoad and the adapter's load-more module calls download; both come back
 * through callback, which replaces the adapter's list with loader.hotInfoList. Tapping an item
 * opens its detail page. Submitting a non-empty query opens the answer page and posts a click
 * analytics event tagged with this screen's searchId.
 */
package com.tormeria.feature.search.newui

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.SearchClickExtendInfo
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.search.AiSearchLoader
import com.tormeria.feature.search.AiSearchLoaderFactory
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.activity.AiSearchAnswer
import com.tormeria.feature.search.activity.HotInfoDetailActivity
import com.tormeria.feature.search.adapter.HotInfoItemAdapter
import com.tormeria.feature.search.databinding.ActivityHotInfoBinding

class HotInfoActivity : BaseActivity<WKAiSearchViewModel, ActivityHotInfoBinding>() {
    private val mAdapter: HotInfoItemAdapter by lazy { HotInfoItemAdapter() }
    private val loader: AiSearchLoader by lazy { AiSearchLoaderFactory.createLoader(0) }
    private var mHotInfoList: MutableList<AiSearchHotInfoBean> = ArrayList()
    private var isPrepared = false
    private var hasLoaderOnce = false
    /**
     * The second argument tells which request finished: 0 ends the pull-to-refresh spinner, and
     * any other value ends the adapter's load-more. Either way the whole list is taken again from
     * the loader.
     */
    private val callback = object : SimpleCallback<HotInfoActivity, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            if (t == 0) {
                mBinding.smartRefreshLayout.finishRefresh()
                mHotInfoList = loader.hotInfoList
                mAdapter.setList(mHotInfoList)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
                mHotInfoList = loader.hotInfoList
                mAdapter.setList(mHotInfoList)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()
        loader.loadCallback = callback
        // Gives the adapter the starting list, which is still empty at this point.
        mAdapter.setNewInstance(mHotInfoList)
        isPrepared = true
    }

    /**
     * Generated once per activity instance, so every search sent from this screen shares the same
     * id, both in the bundle and in the analytics payload.
     */
    private var searchId = BuryPointManager.generateSessionId()


    override fun initViews() {
        super.initViews()
        // Does nothing unless isPrepared was already set by initData.
        lazyLoad()
        mBinding.myTitleBar.setCallBack { this@HotInfoActivity.finish() }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // Allows download to fire right after a first page that does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loader.pullLoad()
            }

            // Left empty because paging goes through the adapter's load-more module below.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loader.download()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val mobileUrl = mAdapter.data[position].mobileUrl
            val bundle = Bundle()
            bundle.putBoolean("isFontPageEnter", true)
            bundle.putString("hotInfoDetailUrl", mobileUrl)
            Navigator.start(context, HotInfoDetailActivity::class.java, bundle)
        }
        mBinding.tvHotInfoSearchBack.setOnClickListener { finish() }
        mBinding.etAiSearchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text is used for the empty check and for analytics, while the bundle
                // below gets the untrimmed text. For example, "  rain " is sent as "  rain " but
                // logged as "rain".
                val content = mBinding.etAiSearchEditText.text.toString().trim()
                if (content.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("aiSearchQuestion", mBinding.etAiSearchEditText.text.toString())
                    bundle.putString("searchId", searchId)
                    Navigator.start(context, AiSearchAnswer::class.java, bundle)

                    val analytics =
                        SearchClickExtendInfo(searchId, content, BuryPointManager.launchId, BuryPointManager.sessionId)
                    val sourcePageId = BuryPointManager.sourcePageId
                    val curTime = System.currentTimeMillis()
                    val extend = Gson().toJson(analytics)
                    BuryPointManager.postEvent(
                        "click",
                        "aiSearchModule_click",
                        "aiSearchModule",
                        sourcePageId,
                        curTime,
                        extend
                    )
                    // Returns true to consume the search action; an empty query shows a toast and
                    // falls through to false.
                    return@setOnEditorActionListener true
                } else {
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.ai_search_content_empty_error))
                }
            }
            false
        }
    }

    /**
     * Runs the first pullLoad at most once; hasLoaderOnce stays true for the life of the activity.
     */
    private fun lazyLoad() {
        if (!isPrepared || hasLoaderOnce) {
            return
        }
        loader.pullLoad()
        hasLoaderOnce = true
    }
}
