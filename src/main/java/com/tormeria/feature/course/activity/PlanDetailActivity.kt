/*
 * Shows a training plan as a list of weeks that grows in both directions. The first load asks the
 * view model for its default range. Pull-to-refresh requests the week before the first one shown,
 * and load-more requests the week after the last. showView reads the refresh layout's current
 * state to decide whether each result is put in front, added at the end or replaces the list.
 * Tapping an entry compares its date with today and either opens a workout screen or shows a tip.
 * The menu screenshots the list, and the saved path opens the share screen.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.course.adapter.PlanDetailListAdapter
import com.tormeria.feature.course.databinding.ActivityPlanDetailBinding
import com.tormeria.feature.course.model.PlanDetailViewModel

class PlanDetailActivity : BaseActivity<PlanDetailViewModel, ActivityPlanDetailBinding>() {

    private var isEditPlan = false

    private val adapter = PlanDetailListAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        // The share menu stays hidden until showView receives the first result.
        mBinding.mTopBar.ivMenu.visibility = View.INVISIBLE
        mBinding.mTopBar.callBack = object :MyTitleBar.OnTopBarCallBack{
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                mViewModel.saveScreenshotView(mBinding.recyclerview)
            }
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With nothing loaded there is no week to step back from, so the refresh is closed
                // at once.
                if (adapter.data.isNullOrEmpty()){
                    mBinding.smartRefreshLayout.finishRefresh()
                }else {
                    // For example, if the first shown week is 3, this requests [2], and showView
                    // inserts that result above the current rows.
                    val weekNum = mutableListOf<Int>(adapter.data[0].weekNum - 1)
                    mViewModel.requestPlanDetailList(weekNum)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (adapter.data.isNullOrEmpty()){
                    mBinding.smartRefreshLayout.finishLoadMore()
                }else {
                    // For example, if the last shown week is 5, this requests [6]; an empty reply
                    // makes showView end load-more with no more data.
                    val weekNum = mutableListOf<Int>(adapter.data[adapter.data.size - 1].weekNum + 1)
                    mViewModel.requestPlanDetailList(weekNum)
                }
            }

        })
        mBinding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener(object :PlanDetailListAdapter.OnItemClickListener{
            override fun onItemClick(bean: PlanDetailContentBean) {
                clickToDetail(bean)
            }

        })
    }

    override fun initData() {
        mViewModel.requestPlanDetailList()
    }

    override fun onBackPressed() {
        if (isEditPlan){
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun addObserve() {
        mViewModel.planDetailBeanData.observe(this, Observer {
            // The `!!` throws if the LiveData ever emits null.
            showView(it!!.toMutableList())
        })
        // A course change reloads the default range; the refresh layout is then idle, so showView
        // replaces the whole list.
        EventMgr.getCourseChangeEvent().subscribe(this){
            initData()
        }
        mViewModel.screenShotPath.observe(this, Observer {
            // Null or empty paths are ignored, so the share screen only opens with a screenshot
            // file.
            if (it.isNullOrEmpty())return@Observer
            startActivity(Intent(this, PlanShareActivity::class.java).putExtra("param_1",it))
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_DETAIL_SHARE)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in addObserve, so the event holder drops this activity once it
        // is destroyed.
        EventMgr.getCourseChangeEvent().unsubscribe(this)
    }

    /**
     * A refresh inserts at index 0, even when the list is empty. A load-more appends, or marks
     * that there is no more data when the list is empty. Any other arrival, such as the first load
     * or a reload, replaces the adapter's data.
     */
    private fun showView(list: MutableList<PlanDetailBean>) {
        mBinding.mTopBar.ivMenu.visibility = View.VISIBLE
        if (mBinding.smartRefreshLayout.isRefreshing){
            adapter.addData(0,list)
            mBinding.smartRefreshLayout.finishRefresh()
        }else if (mBinding.smartRefreshLayout.isLoading){
            if (list.isNullOrEmpty()){
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                adapter.addData(list)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
        }else {
            adapter.setNewInstance(list)
        }
    }

    /**
     * computeSpan is the difference between bean.day and now in whole days: 0 is treated as today,
     * a negative value as a past day and a positive value as a future day.
     */
    private fun clickToDetail(bean: PlanDetailContentBean) {
        // 距今天数
        val computeSpan = TimeUtils.getTimeSpanByNow(bean.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY).toInt()
        // For exercise types 1 and 2, today with status 0 opens the sport home and closes this
        // screen. Today with any other status shows tip 85, and other days show tip 36 (past) or
        // tip 37 (future). The return skips the type handling below.
        if (bean.exerciseType == 1 || bean.exerciseType == 2) {
            if (computeSpan == 0) {
                if (bean.status == 0) {
                    Navigator.start(getContext(), "/appPage/sportHome")
                    finish()
                } else {
                    ToastUtils.showShort(R.string.course_tip_85)
                }
            } else {
                ToastUtils.showShort(if (computeSpan < 0) R.string.course_tip_36 else R.string.course_tip_37)
            }
            return
        }

        // Entries of type -1 or 2 ignore taps.
        when (bean.type) {
            -1, 2 -> {
                // do nothing
            }
            else -> {
                when {
                    computeSpan <= 0 -> {
                        // Today with status 1 shows tip 85 and past days show tip 36; only today
                        // with another status reaches the training list.
                        if (computeSpan == 0 && bean.status == 1){
                            ToastUtils.showShort(R.string.course_tip_85)
                            return
                        }else if ( computeSpan < 0 ){
                            ToastUtils.showShort(R.string.course_tip_36)
                            return
                        }
                        Navigator.start(this, "/coursePage/trainList", Bundle().apply {
                            putInt("id", bean.courseId)
                            putInt("param_1", bean.status)
                            // This value is always 0 here, because negative spans returned above.
                            putInt("param_2", computeSpan)
                        })
                        return
                    }
                    else -> {
                        ToastUtils.showShort(R.string.course_tip_37)
                    }
                }

            }
        }

    }

    /**
     * 页面开始
     */
    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_PLAN_DETAIL)
    }

    /**
     * 页面结束
     */
    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_PLAN_DETAIL)
    }

    override fun showLoading() {
        super.showLoading()
        // Shows the dialog in addition to whatever the base class does.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

}
