/*
 * Lists the user's past annual goals and opens a detail screen for items of one type. loadData
 * asks the view model for the history, passing the activity along. The observer on the resulting
 * LiveData either fills the adapter or swaps the list for an empty-state layout. showLoading and
 * dismissLoading extend the base behaviour with a modal loading dialog.
 */
package com.tormeria.feature.user.goals.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.adapter.AnnualGoalHistoryAdapter
import com.tormeria.feature.user.databinding.ActivityAnnualGoalHistoryBinding
import com.tormeria.feature.user.goals.bean.GoalHistoryMultiItemEntity
import com.tormeria.feature.user.goals.viewmodel.AnnualGoalHistoryViewModel
import android.os.Bundle

class AnnualGoalHistoryActivity : BaseActivity<AnnualGoalHistoryViewModel, ActivityAnnualGoalHistoryBinding>() {

    private val mAdapter = AnnualGoalHistoryAdapter()
    override fun initViews() {
        super.initViews()
        mBinding.goalHistoryTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // Rows are separated by 12dp, converted to pixels for the decoration.
            addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as GoalHistoryMultiItemEntity
            // only history goal items open the detail page
            if (data.type == -100){
                // The detail screen receives the goal type as param_1, the history year as param_2
                // and false as param_3.
                Navigator.start(context,AnnualDetailActivity::class.java, Bundle().apply {
                    putInt("param_1",data.entity.goalType)
                    putInt("param_2",data.year)
                    putBoolean("param_3",false)
                })
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getAnnualGoalHistoryData(this)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.annualGoalHistoryLiveData.observe(this) {
            // A null or empty result only toggles visibility and skips setList, so the adapter
            // keeps whatever it held before, hidden behind the empty layout.
            if (it.isNullOrEmpty()){
                mBinding.recyclerView.visibility = View.GONE
                mBinding.noDataLayout.visibility = View.VISIBLE
            }else{
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.noDataLayout.visibility = View.GONE
                mAdapter.setList(it)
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
}
