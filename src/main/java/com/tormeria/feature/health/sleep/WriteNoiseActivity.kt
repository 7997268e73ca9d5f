/*
 * Shows a paged list of music items from the view model, with pull-to-refresh and the adapter's
 * own load-more. Both gestures set mPageNum and call loadData(), and the musicLiveData observer
 * reads that same page number to decide whether to replace the list or append to it. Tapping a
 * row, or its play button, opens BreathMusicActivity with the chosen id and the ids of every
 * loaded row. Analytics events are posted on each resume and on destroy, and the destroy event
 * carries the time the screen was open.
 */
package com.tormeria.feature.health.sleep

import android.os.Bundle
import com.hjq.gson.factory.GsonFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.ActivityWriteNoiseBinding
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import com.tormeria.feature.health.sleep.adapter.SleepMusicAdapter
import com.tormeria.feature.health.sleep.viewModel.SleepMusicListViewModel

class WriteNoiseActivity : BaseActivity<SleepMusicListViewModel, ActivityWriteNoiseBinding>() {

    private val mAdapter: SleepMusicAdapter = SleepMusicAdapter()
    /**
     * Current page. Refresh resets it to 1 and load-more increments it before the request, so by
     * the time results arrive it names the page they belong to.
     */
    private var mPageNum: Int = 1
    /**
     * Set when the instance is created, so the exit event measures from construction to onDestroy.
     */
    private val openTimeMill = System.currentTimeMillis()

    override fun initViews() {
        super.initViews()
        mBinding.toolbar.setCallBack { finish() }

        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            toActivity(position, false)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivPlay) {
                toActivity(position, true)
            }
        }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        // The refresh layout's own load-more is turned off, which is why onLoadMore is empty;
        // paging is driven only by the adapter's loadMoreModule.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageNum = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPageNum++
            loadData()
        }
    }

    override fun loadData() {
        super.loadData()
        // Results come back through musicLiveData rather than as a return value, so the observer
        // in addObserve handles every page.
        mViewModel.getWriteNoiseData(mPageNum, 4, -1)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.musicLiveData.observe(this) {
            // Both indicators are stopped on every emission, because the same observer serves
            // refresh and load-more.
            mBinding.smartRefreshLayout.finishRefresh()
            mAdapter.loadMoreModule.loadMoreComplete()
            if (mPageNum == 1) {
                if (it.isNullOrEmpty()) {
                    val emptyView = layoutInflater.inflate(R.layout.layout_sleep_music_empty_view, mBinding.recyclerView, false)
                    // The empty view is sized to the window height minus the status bar minus
                    // 148dp, so it fills the area below the fixed header rather than wrapping its
                    // content.
                    emptyView.layoutParams.height = UIHelper.getWindowHeight(context) - UIHelper.getStatusBarHeight() - UIHelper.dp2px(148f)
                    mAdapter.setEmptyView(emptyView)
                    mAdapter.setList(null)
                } else {
                    mAdapter.setList(it)
                }
            } else {
                if (it.isNullOrEmpty()) {
                    // An empty later page ends paging, and the true argument hides the load-more
                    // footer.
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    mAdapter.addData(it)
                }
            }
        }
    }

    private fun toActivity(position: Int, isStartPlay: Boolean) {
        val item = mAdapter.getItem(position)
        val list = mAdapter.data
        val bundle = Bundle()
        bundle.putLong("id", item.id)
        bundle.putBoolean("param_1", isStartPlay)
        // The ids of all rows loaded so far are sent, so the next screen receives the list as
        // currently paged, not only the tapped item.
        bundle.putLongArray("param_2", list.map { data -> data.id }.toLongArray())
        bundle.putBoolean("isHideCollect", true)
        Navigator.start(context, BreathMusicActivity::class.java, bundle)
    }

    override fun onResume() {
        super.onResume()
        BuryPointManager.postEvent("enter", "aiFunction_whiteNoise_enter", "whiteNoise", BuryPointManager.sourcePageId, System.currentTimeMillis(), "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Elapsed milliseconds since openTimeMill, sent as JSON under the key duration.
        val duration = System.currentTimeMillis() - openTimeMill
        BuryPointManager.postEvent("exit", "aiFunction_whitenoisepage_exit", "whiteNoise", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(mapOf("duration" to duration) ))
    }
}
