/*
 * Shows a paged history of health warnings with pull-to-refresh and load-more. initViews wires the
 * adapter, the header/footer views and the empty-state image. initData loads page 1, and the
 * refresh listener then drives later requests through getDataNet. The isUp flag is shared between
 * the listener and the network callback. It decides whether a response replaces or extends the
 * adapter's list, and which indicator is stopped. After each successful response the whole list is
 * sorted by warnTime, newest first, and the empty image is updated.
 */
package com.tormeria.howear.view.home.healthWarning

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.howear.net.FamilyWarningNet
import com.tormeria.howear.remote.KtBaseActivity
import com.tormeria.howear.util.MyTopBar
import com.tormeria.howear.view.adapter.HealthWarningHistoryAdapter
import com.tormeria.howear.widget.refreshlayout.PullToRefreshLayoutFootView
import com.tormeria.howear.widget.refreshlayout.PullToRefreshLayoutHeadView

import leo.work.support.widget.TopBar

/**
 * 历史预警
 */
class HealthWarningHistoryActivity : KtBaseActivity() {
    override fun setLayout(): Int = R.layout.activity_history_warning

    /**
     * True after a pull-to-refresh, false after load-more. It starts false, so the first load
     * appends to the empty list and stops the load-more indicator.
     */
    var isUp = false
    /**
     * Pages start at 1. Refresh resets to 1; load more increments before fetching, and a failed
     * load more takes it back so the next load more asks for that page again.
     */
    var currentPage = 1

    val adapter = HealthWarningHistoryAdapter()

    override fun initViews(savedInstanceState: Bundle?) {

        findViewById<RecyclerView>(R.id.rvHistoryWarning).adapter = adapter
        findViewById<PullToRefreshLayout>(R.id.ptrRefresh).setFooterView(
            PullToRefreshLayoutFootView(
                this@HealthWarningHistoryActivity
            )
        )
        findViewById<PullToRefreshLayout>(R.id.ptrRefresh).setHeaderView(
            PullToRefreshLayoutHeadView(this)
        )
        findViewById<MyTopBar>(R.id.mTopBar).setTitleText(StringDao.getString("tip_21_0728_13"))
        findViewById<MyTopBar>(R.id.mTopBar).setStatusBarColor(
            ContextCompat.getColor(
                this@HealthWarningHistoryActivity,
                R.color.bg
            )
        )
        // The list is still empty here, so the empty image is shown until data arrives.
        notifyRecycler()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Runs with isUp still false, so page 1 is appended rather than replacing anything.
        getDataNet(currentPage)
    }

    override fun initListener() {
        super.initListener()
        findViewById<MyTopBar>(R.id.mTopBar).setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {}
        })
        findViewById<PullToRefreshLayout>(R.id.ptrRefresh).setRefreshListener(object :
            BaseRefreshListener {
            override fun refresh() {
                isUp = true
                currentPage = 1
                getDataNet(currentPage)
            }

            override fun loadMore() {
                isUp = false
                currentPage++
                getDataNet(currentPage)
            }
        })
    }

    /**
     * The parameter shadows the field of the same name; the field is changed by the refresh
     * listener, and taken back here after a failed load more.
     */
    private fun getDataNet(currentPage: Int) {
        // A null data (a failed request) stops the running indicator and changes no list.
        FamilyWarningNet.getWarningHistory(currentPage) { error, data ->
            if (data == null) {
                if (isUp) {
                    findViewById<PullToRefreshLayout>(R.id.ptrRefresh).finishRefresh()
                } else {
                    findViewById<PullToRefreshLayout>(R.id.ptrRefresh).finishLoadMore()
                    this@HealthWarningHistoryActivity.currentPage = currentPage - 1
                }
                return@getWarningHistory
            }

            // Stops the load-more indicator once more a second later, whichever mode this response
            // was in.
            Handler().postDelayed(
                { findViewById<PullToRefreshLayout>(R.id.ptrRefresh).finishLoadMore() }, 1000
            )
            if (isUp) {
                //顶部刷新完成
                findViewById<PullToRefreshLayout>(R.id.ptrRefresh).finishRefresh()
                // A refresh throws away all earlier pages and keeps only page 1.
                adapter.dataList.clear()
                adapter.dataList.addAll(data)
            } else {
                findViewById<PullToRefreshLayout>(R.id.ptrRefresh).finishLoadMore()
                adapter.dataList.addAll(data)
            }
            // Only the list's emptiness matters here, so calling it before the sort gives the same
            // result.
            notifyRecycler()

            adapter.dataList.let { dataList ->
                if (dataList.size > 1) {
                    // Sorts the whole list, earlier pages included, so appended items are merged
                    // by time. For example, pages [5, 3] and [4, 1] end up as [5, 4, 3, 1].
                    dataList.sortByDescending { it.warnTime }
                }
            }
            // Redraws the full list after the sort, since item positions may have changed
            // anywhere.
            adapter.notifyDataSetChanged()
        }
    }

    private fun notifyRecycler() {
        // Shows the empty image only when the adapter's list has no items.
        if (adapter.dataList.isEmpty()) {
            findViewById<ImageView>(R.id.ivEmptyData).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivEmptyData).visibility = View.GONE
        }
    }
}
