/*
 * Shows a paged list of hot-info items from a loader, with pull-to-refresh, load-more, a search
 * box and analytics events. initData attaches the load callback and sets isPrepared. initViews
 * calls lazyLoad, which triggers the first pullLoad only if that flag is already set, and only
 * once. Every load result replaces the adapter's whole list with loader.hotInfoList. Scroll-idle
 * exposure reports collect the visible items, and onResume/onDestroy bracket a stay duration that
 * item clicks also report.
 */
package com.tormeria.feature.search.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.burypoint.SearchClickExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.search.AiSearchLoaderFactory
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.adapter.HotInfoItemAdapter
import com.tormeria.feature.search.databinding.ActivityAiSearchHotInfoBinding
import com.tormeria.howear.push.PushManager

class AiSearchHotInfoActivity : BaseActivity<WKAiSearchViewModel, ActivityAiSearchHotInfoBinding>() {
    private val mAdapter by lazy { HotInfoItemAdapter() }
    /**
     * A single loader instance serves both refresh (pullLoad) and paging (download); results come
     * back only through callback.
     */
    private val loader by lazy { AiSearchLoaderFactory.createLoader(0) }
    private var isPrepared = false
    private var hasLoaderOnce = false // 是否加载过一次 如果加载过了，后续不用重复加载
    private var mHotInfoList: List<AiSearchHotInfoBean> = mutableListOf()

    /**
     * 热点资讯数据加载回调，t 为 0 表示下拉刷新，否则为加载更多
     */
    private val callback = object : SimpleCallback<AiSearchHotInfoActivity, Int>(this) {
        // Both branches copy the loader's full accumulated list rather than appending. The only
        // differences are which spinner is stopped and the one-pixel nudge after a refresh.
        override fun onCallback(code: Int, t: Int) {
            if (t == 0) {
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.recyclerView.smoothScrollBy(0, 1)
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

    /**
     * Holds every item ever reported visible, kept unique through equals-based contains. It is
     * never cleared, so each exposure post resends the whole set.
     */
    private val exposureList: MutableList<AiSearchHotInfoBean> by lazy { mutableListOf() }
    /**
     * Generated once per activity instance, so every search started from this page shares the same
     * searchId.
     */
    private var searchId = BuryPointManager.generateSessionId()
    /**
     * Stays 0 until the first onResume sets it, so durations are measured from the most recent
     * resume.
     */
    private var stayTime = 0L
    override fun initData() {
        super.initData()
        loader.loadCallback = callback
        mAdapter.setNewInstance(mHotInfoList.toMutableList())
        isPrepared = true
    }

    override fun initViews() {
        super.initViews()
        lazyLoad()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // 数据少时，也展示加载更多
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loader.pullLoad()
            }

            // Paging does not go through the refresh layout; the adapter's load-more module below
            // drives it.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Results arrive in callback with a non-zero t, taking the loadMoreComplete branch.
            loader.download()
        }
        mAdapter.setOnItemClickListener { _, _, i ->
            val hotInfoDetailUrl = mAdapter.data[i].mobileUrl
            val itemId = mAdapter.data[i].itemId
            val bundle = Bundle()
            bundle.putString("hotInfoDetailUrl", hotInfoDetailUrl)
            bundle.putString("itemId", itemId)
            bundle.putString("sourcePageId", "hotNewsList")
            Navigator.start(context, HotInfoDetailActivity::class.java, bundle)

            // 埋点日志
            var stayDurationInSeconds = (System.currentTimeMillis() - stayTime) / 1000
            // The stay duration is whole seconds by integer division, so 125400 ms since the last
            // resume reports "125".
            val buryPointMap = BuryPointManager.assembleMapData(
                your_oaid = "",
                timestamp = System.currentTimeMillis(),
                event_code = "stay",
                duration = stayDurationInSeconds.toString(),
                pageType = "hotnews_list",
                scenario = "aisearch_page",
                currentLanguageId = "25",
                currentCountryId = "",
                operationCode = ""
            )
            BiMgr.postPageExposureAction(buryPointMap)

            BiMgr.postClickAction(
                mAdapter.data[i], "detailPageShow", "", "hotnews_list", "aisearch_page"
            )
        }
        mBinding.tvHotInfoSearchBack.setOnClickListener {
            PushManager.needBack2MainPage(this, originalFunction = { finish() })
        }
        // Only the keyboard's search action is handled. A blank trimmed query shows a toast and
        // falls through to false, so the event is consumed only when navigation happens.
        mBinding.etAiSearchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 点击键盘搜索按钮，跳转到AI搜索结果页面
                val query = mBinding.etAiSearchEditText.text.toString().trim()
                if (query.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("aiSearchQuestion", query)
                    bundle.putString("sourcePageId", "hotNewsList")
                    bundle.putString("searchId", searchId)
                    Navigator.start(context, AiSearchAnswer::class.java, bundle)

                    // 埋点日志
                    var extendInfo = SearchClickExtendInfo(
                        searchId,
                        query,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    var jsonExtendInfo = Gson().toJson(extendInfo)
                    // The extend info ties this click to the page's searchId plus the
                    // BuryPointManager launch and session ids, serialized to JSON.
                    BuryPointManager.postEvent(
                        "click",
                        "hotNewsList_click",
                        "hotNewsList",
                        "aiSearchModule",
                        System.currentTimeMillis(),
                        jsonExtendInfo
                    )

                    return@setOnEditorActionListener true
                } else {
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.ai_search_content_empty_error))
                }
            }
            false
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Exposure is checked only when scrolling stops; the listener reports adapter
                    // positions counted as really visible.
                    ExposureManager.exposure(mBinding.recyclerView, object : ExposureManager.OnRealVisibleListener {
                        override fun onRealVisible(children: MutableList<Int>?) {
                            handleData(children.orEmpty())
                        }
                    })
                }
            }
        })

        // The launching intent is passed on here; onNewIntent only logs and does not reprocess
        // later intents.
        PushManager.handlePushIntentWithoutSwitch(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i(TAG, "new intent need to handle push or not")
    }

    /**
     * Each adapter index present in children is added once. For example, children [0,1,2] adds
     * three items, and a later [2,3] adds only item 3, yet all four are posted. A post happens for
     * any non-empty report, even when nothing new was added.
     */
    fun handleData(children: List<Int?>) {
        if (children.isNotEmpty()) {
            LogUtils.d("jdoe", "children.size=" + children.size)
            for (i in 0 until mAdapter.data.size) {
                if (children.contains(i) && !exposureList.contains(mAdapter.data[i])) {
                    //为了可能存在的重复数据过滤 过滤曝光重复item
                    exposureList.add(mAdapter.data[i])
                }
            }
            LogUtils.d("jdoe", "exposureList.size=" + exposureList.size)
            BiMgr.postExposureAction(exposureList, "show", "", "hotnews_list", "aisearch_page")
        }
    }

    private fun lazyLoad() {
        // Skips loading until initData has run, and after the first successful trigger.
        if (!isPrepared || hasLoaderOnce) {
            return
        }
        loader.pullLoad()
        hasLoaderOnce = true
    }

    override fun onResume() {
        super.onResume()
        // Resets the stay timer on every resume, so a pause/resume cycle restarts the measured
        // duration.
        stayTime = System.currentTimeMillis()

        // 埋点日志
        val buryPointMap = BuryPointManager.assembleMapData(
            your_oaid = "",
            timestamp = System.currentTimeMillis(),
            event_code = "show",
            duration = "",
            pageType = "hotnews_list",
            scenario = "aisearch_page",
            currentLanguageId = "25",
            currentCountryId = "",
            operationCode = ""
        )
        BiMgr.postPageExposureAction(buryPointMap)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 埋点日志
        var stayDurationInSeconds = (System.currentTimeMillis() - stayTime) / 1000
        val buryPointMap = BuryPointManager.assembleMapData(
            your_oaid = "",
            timestamp = System.currentTimeMillis(),
            event_code = "stay",
            duration = stayDurationInSeconds.toString(),
            pageType = "hotnews_list",
            scenario = "aisearch_page",
            currentLanguageId = "25",
            currentCountryId = "",
            operationCode = ""
        )
        BiMgr.postPageExposureAction(buryPointMap)
    }
}
