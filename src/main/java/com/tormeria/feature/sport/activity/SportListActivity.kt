/*
 * Shows the sport records of one category as a list of header rows that can expand to show their
 * entries, with pull-to-refresh and load-more paging. The category ID comes from the launch extra
 * "type", converted by SportTypeHelp, and can be changed through a dialog that is filled from the
 * view model's type list. Refresh and load-more both call requestNetWorkStatistics with a flag
 * that comes back in the emitted pair, so the observer knows whether to append rows or replace
 * them. Opening a header with no loaded entries requests its history by dayNo, and the result
 * comes back tagged with the adapter position, which the observer then opens.
 */
package com.tormeria.feature.sport.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.sport.SportTypeModel
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.adapter.SportListTitleAdapter
import com.tormeria.feature.sport.bean.SportMultiItemEntity
import com.tormeria.feature.sport.databinding.ActivitySportListBinding
import com.tormeria.feature.sport.dialog.SelectSportTypeDialog
import com.tormeria.feature.sport.viewmodel.SportListViewModel

class SportListActivity : BaseActivity<SportListViewModel, ActivitySportListBinding>() {
    /**
     * Category ID sent with every statistics and history request and passed to the adapter as the
     * current selection; it is replaced when a type is picked in the dialog.
     */
    var selectCategoryType = 0

    private val mTitleAdapter: SportListTitleAdapter by lazy {
        SportListTitleAdapter()
    }

    override fun initData() {
        super.initData()
        // A missing "type" extra falls back to 0 before it is converted to a category ID.
        selectCategoryType = SportTypeHelp.getSportCategoryID(intent.extras?.getInt("type") ?: 0)
        mBinding.title.text = getString(SportTypeHelp.getCategoryIDName(selectCategoryType))
    }

    override fun initViews() {
        super.initViews()
        //tab的padding
        mBinding.tabLayout.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        mBinding.backImg.setOnClickListener { finish() }
        mTitleAdapter.setSelectSportType(selectCategoryType)
        mBinding.recyclerView.adapter = mTitleAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.title.setOnClickListener { selectSportType() }
        mBinding.typeSelectIv.setOnClickListener { selectSportType() }
        // Every row is cast to SportMultiItemEntity. The payload strings "expand_type" and
        // "expand_data" are passed to notifyItemChanged so the adapter can tell which part of the
        // row to rebind.
        mTitleAdapter.setOnItemChildClickListener { _, view, position ->
            val data = (mTitleAdapter.data[position] as SportMultiItemEntity).data
            when (view.id) {
                //收缩布局
                R.id.fold_layout -> {
                    data.isTypeExpanded = !data.isTypeExpanded
                    mTitleAdapter.notifyItemChanged(position, "expand_type")
                }
                //头布局
                R.id.month_layout -> {
                    // Collapsing only flips the flag, with no network call.
                    if (data.isExpanded) {
                        data.isExpanded = !data.isExpanded
                        mTitleAdapter.notifyItemChanged(position, "expand_data")
                    } else {
                        // On the first open the row stays closed until the history arrives,
                        // because the flag is flipped in the sportHistoryListLiveData observer.
                        // For example, tapping row 3 calls requestHistoryList(category, dayNo, 3),
                        // and row 3 opens when the pair (3, list) is emitted. If the fetched list
                        // is empty, the next tap fetches again.
                        if (data.dataList.isEmpty()) {
                            val startDate = (mTitleAdapter.data[position] as SportMultiItemEntity).data.dayNo
                            mViewModel.requestHistoryList(selectCategoryType, startDate, position)
                        } else {
                            data.isExpanded = !data.isExpanded
                            mTitleAdapter.notifyItemChanged(position, "expand_data")
                        }
                    }
                }
            }
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // true marks a load-more, so the observer appends the result instead of replacing
                // the list.
                mViewModel.requestNetWorkStatistics(true, selectCategoryType)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestNetWorkStatistics(false, selectCategoryType)
    }

    override fun addObserve() {
        super.addObserve()
        // The pair holds an append flag and the items. Both the refresh and load-more indicators
        // are finished before the list is updated.
        mViewModel.sportStatisticsLiveData.observe(this) {
            if (mBinding.smartRefreshLayout.isRefreshing) {
                mBinding.smartRefreshLayout.finishRefresh()
            }
            if (mBinding.smartRefreshLayout.isLoading) {
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            if (it.first) {
                mTitleAdapter.addData(it.second)
            } else {
                mTitleAdapter.setList(it.second)
                // On replace, the empty layout is shown unless there is more than one item, so a
                // list of size 1 still shows noDataLayout.
                if (it.second.size > 1) {
                    mBinding.noDataLayout.visibility = View.GONE
                    mBinding.smartRefreshLayout.visibility = View.VISIBLE
                } else {
                    mBinding.noDataLayout.visibility = View.VISIBLE
                    mBinding.smartRefreshLayout.visibility = View.GONE
                }
            }
        }
        mViewModel.sportTypeListLiveData.observe(this) {
            showTypeDialog(it)
        }
        mViewModel.sportHistoryListLiveData.observe(this) {
            // The list may have been replaced since the request was made, so the stored position
            // can be out of range. Any exception here is discarded and the row is left unchanged.
            try {
                val data = (mTitleAdapter.data[it.first] as SportMultiItemEntity).data
                data.isExpanded = !data.isExpanded
                data.dataList = it.second
                mTitleAdapter.notifyItemChanged(it.first, "expand_data")
            } catch (e: Exception) {
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun selectSportType() {
        // A type list that has already been loaded is reused. Otherwise it is requested, and the
        // sportTypeListLiveData observer opens the dialog once the list arrives.
        val sportTypeList = mViewModel.sportTypeListLiveData.value
        if (sportTypeList != null) {
            showTypeDialog(sportTypeList)
            return
        }
        mViewModel.requestSportTypeList()
    }

    private fun showTypeDialog(list: List<SportTypeModel>) {
        val selectSportTypeDialog = SelectSportTypeDialog(context, list.toMutableList(), object : SelectSportTypeDialog.OnDialogSelectCallBack {
            override fun onSelect(position: Int) {
                // switch the list to the chosen category and reload
                selectCategoryType = SportTypeHelp.getSportCategoryID(list[position].type)
                mBinding.title.text = getString(SportTypeHelp.getCategoryIDName(selectCategoryType))
                mTitleAdapter.setSelectSportType(selectCategoryType)
                loadData()
            }
        })
        // The arrow shows ic_dropup while the dialog is open and goes back to ic_dropdown when it
        // is dismissed.
        selectSportTypeDialog.setOnDismissListener {
            mBinding.typeSelectIv.setImageResource(R.drawable.ic_dropdown)
        }
        selectSportTypeDialog.show()
        mBinding.typeSelectIv.setImageResource(R.drawable.ic_dropup)
    }
}
