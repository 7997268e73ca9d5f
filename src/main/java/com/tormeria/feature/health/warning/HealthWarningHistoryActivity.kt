/*
 * Shows the health warning history as a paged list inside a pull-to-refresh layout. initViews
 * attaches the adapter and listeners, and initData asks for the first page. Refresh and load-more
 * both go through getDataNet. Its callback replaces or appends adapter data, depending on whether
 * the layout is refreshing, then re-sorts the list and toggles the empty image. currentPage and
 * the adapter's data list are the state shared by the listeners and the callbacks.
 */
package com.tormeria.feature.health.warning

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.healthwarning.HealthWaringHistoryBean
import com.tormeria.common.work.FamilyWarningNet
import com.tormeria.feature.health.databinding.ActivityHistoryWarningBinding

class HealthWarningHistoryActivity : BaseActivity<BaseViewModel, ActivityHistoryWarningBinding>() {

    /**
     * Pages are 1-based. currentPage holds the last page requested: pull-to-refresh resets it to 1,
     * load-more adds one, and a failed load-more takes it back so the next load-more asks again.
     */
    private var currentPage = 1
    /**
     * The adapter's data list is the only list shown. Callbacks change it in place, then call
     * notifyDataSetChanged.
     */
    private val adapter = HealthWarningHistoryAdapter()

    override fun initViews() {
        mBinding.rvHistoryWarning.adapter = adapter
        // The adapter is still empty here, so the empty image shows until the first response
        // arrives.
        notifyRecycler()
        initListener()
    }

    override fun initData() {
        // This first load runs while the layout is not refreshing. Its result therefore takes the
        // load-more branch: it is appended to the empty list and finishLoadMore is called.
        getDataNet(currentPage)
    }

    private fun initListener() {
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // isRefreshing is true during this request, so onSuccess replaces the list instead
                // of appending to it.
                currentPage = 1
                getDataNet(currentPage)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage++
                getDataNet(currentPage)
            }
        })
    }

    /**
     * The parameter shadows the field. The callbacks capture the page that was asked for, and
     * onFail reaches the field through the qualified this.
     */
    private fun getDataNet(currentPage: Int) {
        FamilyWarningNet.getWarningHistory(currentPage, object : BaseObserver<List<HealthWaringHistoryBean>>() {
            override fun onSuccess(data: List<HealthWaringHistoryBean>) {
                // isRefreshing is the only signal that separates a refresh from a load-more or the
                // first load.
                if (mBinding.smartRefreshLayout.isRefreshing) {
                    adapter.data.clear()
                    adapter.data.addAll(data)
                    mBinding.smartRefreshLayout.finishRefresh()
                } else {
                    adapter.data.addAll(data)
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
                // The empty check runs before sorting, which is fine because sorting does not
                // change the size.
                notifyRecycler()
                // Newest warnings first
                if (adapter.data.size > 1) {
                    // Sorting the whole list after an append merges pages by time. For example,
                    // warnTime 300 and 100 followed by a page with 200 gives 300, 200, 100.
                    adapter.data.sortByDescending { it.warnTime }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String) {
                // A failed request leaves the list unchanged and stops the spinner that is
                // running; a failed load-more page is asked for again by the next load-more.
                if (mBinding.smartRefreshLayout.isRefreshing) {
                    mBinding.smartRefreshLayout.finishRefresh()
                } else {
                    // If the first load fails, page 1 leaves the field at 0, so the next load-more
                    // asks for page 1 again.
                    this@HealthWarningHistoryActivity.currentPage = currentPage - 1
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
            }

        })
    }

    private fun notifyRecycler() {
        if (adapter.data.isEmpty()) {
            mBinding.ivEmptyData.visibility = View.VISIBLE
        } else {
            mBinding.ivEmptyData.visibility = View.GONE
        }
    }


}
