/*
 * Shows the current year's goals in a two-column grid and sends each tapped goal to an edit or a
 * detail screen. loadData asks AnnualGoalViewModel for the goal list, and the goalList observer
 * pushes each result into mAdapter. The span lookup reads mAdapter.data live, so widths follow
 * every setList. A common event with value 4 calls loadData again, and onDestroy removes that
 * subscription. The title bar's expand button is shown only while the list holds a type 1 item.
 */
package com.tormeria.feature.user.goals.activity

import android.graphics.Paint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.user.adapter.AnnualGoalAdapter
import com.tormeria.feature.user.databinding.ActivityAnnualGoalsBinding
import com.tormeria.feature.user.goals.bean.AnnualMultiItemEntity
import com.tormeria.feature.user.goals.viewmodel.AnnualGoalViewModel

/**
 * 年目标
 */
class AnnualGoalsActivity : BaseActivity<AnnualGoalViewModel, ActivityAnnualGoalsBinding>() {

    /**
     * Each adapter item is cast to AnnualMultiItemEntity, so a list holding any other type throws
     * here. In the 2-column grid a span of 2 fills a row and a span of 1 fills half a row.
     */
    private class AnnualLayoutManger(var adapter: AnnualGoalAdapter) : GridLayoutManager.SpanSizeLookup(){
        // Item types 1 and 3 span the full row
        override fun getSpanSize(position: Int): Int {
            val data = adapter.data[position] as AnnualMultiItemEntity
            return if (data.type == 1 || data.type == 3){
                2
            }else{
                1
            }
        }
    }

    /**
     * Filled only by the goalList observer, which replaces its whole list on each emission.
     */
    var mAdapter = AnnualGoalAdapter()
    override fun initViews() {
        super.initViews()
        mBinding.viewTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
            override fun onClickExpand() {
                super.onClickExpand()
                val bundle=Bundle()
                // DateUtil.getYear gets the current time in seconds, the same input used for the
                // date label at the end of initViews.
                bundle.putInt("param_1",DateUtil.getYear(System.currentTimeMillis() / 1000))
                Navigator.start(
                    context,
                    AnnualGoalHistoryShareActivity::class.java,bundle
                )
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(
                    context,
                    AnnualGoalHistoryActivity::class.java
                )
            }
        })
        // Hidden until the goalList observer finds a type 1 item.
        mBinding.viewTitleBar.isShowMenuExpand(false)
        var mManger=GridLayoutManager(this,2)
        mManger.spanSizeLookup=AnnualLayoutManger(mAdapter)
        mBinding.rvAnnualGoal.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding.rvAnnualGoal.layoutManager = mManger
        mBinding.rvAnnualGoal.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position] as AnnualMultiItemEntity
            // Status 0 opens the edit screen, which gets the whole serialized item. Any other
            // status opens the detail screen, which gets only dataType.
            if (item.entity.getStatus() == 0) {
                val bundle = Bundle()
                bundle.putSerializable("param_1", item)
                Navigator.start(
                    this@AnnualGoalsActivity.context,
                    AnnualGoalEditActivity::class.java,
                    bundle
                )
            }else{
                val bundle = Bundle()
                bundle.putInt("param_1", item.dataType)
                Navigator.start(
                    this@AnnualGoalsActivity.context,
                    AnnualDetailActivity::class.java,
                    bundle
                )
            }
            // Runs after either navigation. Only dataType values 1 to 5 log an event.
            clickBi(item.dataType)
        }
        // Filling and stroking the glyphs with a 0.9dp stroke draws the text heavier than its
        // font.
        mBinding.titleDesc.paint.style=Paint.Style.FILL_AND_STROKE
        mBinding.titleDesc.paint.strokeWidth=UIHelper.dp2px(0.9f).toFloat()
        mBinding.date.text=DateUtil.getYear(System.currentTimeMillis() / 1000).toString()
    }

    /**
     * Maps dataType 1 to 5 to their page event constants. Any other value logs nothing.
     */
    private fun clickBi(type: Int) {
        when (type) {
            1 -> {
                PageEventManager
                    .get()
                    .onEventMessage(PageEventConstants.USER_CENTER_TARGET_02)
            }
            2 -> {
                PageEventManager
                    .get()
                    .onEventMessage(PageEventConstants.USER_CENTER_TARGET_03)
            }
            3 -> {
                PageEventManager
                    .get()
                    .onEventMessage(PageEventConstants.USER_CENTER_TARGET_06)
            }
            4 -> {
                PageEventManager
                    .get()
                    .onEventMessage(PageEventConstants.USER_CENTER_TARGET_04)
            }
            5 -> {
                PageEventManager
                    .get()
                    .onEventMessage(PageEventConstants.USER_CENTER_TARGET_05)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestGoalList(this)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.goalList.observe(
            this,
            {
                //设置header
                mBinding.viewTitleBar.isShowMenuExpand(it.any { it.type == 1 })
                mAdapter.setList(it)
            })
        // Keyed by this activity, so the unsubscribe in onDestroy can remove exactly this
        // listener.
        EventMgr.getCommonEvent().subscribe(
            this
        ) { event ->
            if (event == 4) {
                loadData()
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

    override fun onDestroy() {
        super.onDestroy()
        // Without this call, a later event 4 would still reach loadData on a destroyed activity.
        EventMgr.getCommonEvent().unsubscribe(this)
    }
}
