/*
 * Lets the user choose training days on two month calendars, the current one and the next, for a
 * plan template, then saves the choice through the view model. loadData requests the template. Its
 * detail observer sets selectCount to the template size and requests both calendar lists, whose
 * observers fill the two adapters. A tap toggles a day between type 2 (selected) and type 3,
 * capped at selectCount; types 2 and 4 both count as chosen. Save needs enough chosen days with no
 * gap over six days, then submits them sorted by time, and success opens AddTrainPlanActivity and
 * finishes.
 */
package com.tormeria.feature.course.activity

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.TrainPlanCalendarBean
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.course.adapter.TrainPlanAdapter
import com.tormeria.feature.course.databinding.ActivityTrainPlanTemplateBinding
import com.tormeria.feature.course.model.TrainPlanTemplateViewModel
import kotlin.math.abs

class TrainPlanTemplateActivity :
    BaseActivity<TrainPlanTemplateViewModel, ActivityTrainPlanTemplateBinding>() {

    /**
     * Read from the "param_1" extra (default 0) and passed to both the template request and the
     * save call.
     */
    private var modelId: Int = 0

    /**
     * In edit mode today cannot be tapped, the first-day check against today is skipped, and a day
     * starting exactly today is dropped from the saved list.
     */
    private var isEdit: Boolean = false
    private val mCalendarAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(
            7,
            3,
            true
        )
    }
    private val mNextCalendarAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(
            7,
            3,
            true
        )
    }

    /**
     * Default cap of 7, used until the template detail arrives and replaces it with the detail's
     * size.
     */
    private var selectCount = 7

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        modelId = intent.getIntExtra("param_1", 0)
        isEdit = intent.getBooleanExtra("isEditPlan", false)
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.recyclerView.adapter = mCalendarAdapter
        mBinding.recyclerViewNext.adapter = mNextCalendarAdapter

        // Adds 1000 seconds to the value getEndDayOfMonth returns for now (in seconds), then
        // converts to milliseconds, so the label shows a month and year with no day.
        mBinding.nextMonth.text = DateUtils.formatDateTime(
            this@TrainPlanTemplateActivity,
            (DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) + 1000) * 1000,
            DateUtils.FORMAT_NO_MONTH_DAY
        )

        mCalendarAdapter.setOnItemClickListener { _, _, position ->
            mCalendarAdapter.data[position].run {
                when (type) {
                    // these day types cannot be selected
                    0, 1, 4 -> {
                        return@setOnItemClickListener
                    }

                    else -> {}
                }
            }
            // Only reached for day types other than 0, 1 and 4.
            onClickDate(mCalendarAdapter, mCalendarAdapter.data[position], position)
        }

        mNextCalendarAdapter.setOnItemClickListener { _, _, position ->
            mNextCalendarAdapter.data[position].run {
                when (type) {
                    // these day types cannot be selected
                    0, 1, 4 -> {
                        return@setOnItemClickListener
                    }

                    else -> {}
                }

            }
            onClickDate(mNextCalendarAdapter, mNextCalendarAdapter.data[position], position)
        }

        mBinding.save.setOnClickListener {
            val saveData = arrayListOf<TrainPlanCalendarBean>()
            // Type 4 days cannot be toggled but still count as chosen, together with type 2.
            val currentData = mCalendarAdapter.data.filter {
                it.type == 2
                        || it.type == 4
            }
            val nextData = mNextCalendarAdapter.data.filter {
                it.type == 2
                        || it.type == 4
            }

            // For example, with selectCount 3 and only two chosen days, a toast is shown and
            // nothing is saved.
            if (nextData.size + currentData.size < selectCount) {
                ToastUtils.showToast(getString(R.string.course_desc_73))
                return@setOnClickListener
            }

            if (currentData.isNotEmpty()) {
                saveData.addAll(currentData)
            }
            if (nextData.isNotEmpty()) {
                saveData.addAll(nextData)
            }

            // A true result means some neighbouring pair, or the first day and today, are more
            // than six days apart.
            if (checkTrainDayInterval(saveData)) {
                ToastUtils.showToast(getString(R.string.course_desc_79))
                return@setOnClickListener
            }

            // Start of today in milliseconds: DateUtil works in seconds while bean timestamps are
            // in milliseconds.
            val startTime = DateUtil.getDayStartTime() * 1000
            val sortData = saveData.sortedBy {
                it.timeStamp
            }

            // The third argument is the earliest chosen day in seconds, taken before the today
            // filter, or 0 when nothing is chosen.
            mViewModel.saveOrUpdateTrainPlan(
                isEdit,
                modelId,
                if (sortData.isNotEmpty()) sortData[0].timeStamp / 1000 else 0L,
                sortData.filter {
                    if (isEdit) it.timeStamp > startTime else it.timeStamp >= startTime
                }.toMutableList(),
            )
        }
    }


    override fun loadData() {
        super.loadData()
        mViewModel.requestPlanTemplateList(modelId, isEdit)
    }

    override fun addObserve() {
        super.addObserve()
        // Each list arrival recounts, because the count spans both adapters.
        mViewModel.calendarListData.observe(this) {
            mCalendarAdapter.setList(it)
            notifySelectChange()
        }

        mViewModel.nextCalendarListData.observe(this) {
            mNextCalendarAdapter.setList(it)
            notifySelectChange()
        }

        // A false result leaves the screen open without feedback here.
        mViewModel.saveTrainPlanResult.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                EventMgr.getCourseChangeEvent().post(1)
                SPUtils.getInstance().put("isEdit", true)
                startActivity(Intent(this@TrainPlanTemplateActivity, AddTrainPlanActivity::class.java))
                finish()
            }
        }

        // The detail is asserted non-null, so a null value throws; its size becomes the required
        // number of days.
        mViewModel.planTemplateDetailLiveData.observe(this) { data ->
            mViewModel.requestCurrentCalendarData(this, data!!, isEdit)
            mViewModel.requestNextCalendarData(data)
            selectCount = data.size

            // Counts against whatever the adapters hold now, since the new calendar lists arrive
            // later through their own observers.
            notifySelectChange()
            LogUtils.d(TAG, "selectCount = $selectCount")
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

    private fun onClickDate(
        adapter: TrainPlanAdapter,
        clickBean: TrainPlanCalendarBean,
        position: Int
    ) {
        //编辑模式不能点击今天
        if(isEdit && clickBean.timeStamp == DateUtil.getDayStartTime() * 1000){
            return
        }

        // Unselecting (2 to 3) is always allowed; selecting is refused once the chosen total
        // across both calendars, type 4 included, reaches selectCount. For example, with a cap of
        // 3, two type 2 days and one type 4 day block another selection.
        if (clickBean.type == 2) {
            clickBean.type = 3
            adapter.notifyItemChanged(position)
        } else {
            val selectDay =
                (mCalendarAdapter.data.count { it.type == 2 || it.type == 4 }
                        + mNextCalendarAdapter.data.count { it.type == 2 || it.type == 4 })

            if (selectDay >= selectCount) {
                ToastUtils.showToast(getString(R.string.course_desc_74))
                return
            }
            clickBean.type = 2
            adapter.notifyItemChanged(position)
        }
        notifySelectChange()
    }

    /**
     * Enables save once the chosen total reaches selectCount and shows both the required and the
     * current count in the description.
     */
    private fun notifySelectChange() {
        val selectNumber =
            mCalendarAdapter.data.count { it.type == 2 || it.type == 4 } + mNextCalendarAdapter.data.count { it.type == 2 || it.type == 4 }
        mBinding.save.isEnabled = selectNumber >= selectCount
        mBinding.desc.text = getString(R.string.course_desc_69, selectCount, selectNumber)
    }

    /**
     * Compares neighbouring items in list order and returns true at the first pair more than six
     * days apart; empty or single-item lists return false.
     */
    private fun checkTrainDayInterval(dataList: List<TrainPlanCalendarBean>): Boolean {
        var result = false
        // With zero items the range 0 until -1 is empty, so no index is read.
        for (i in 0 until dataList.size - 1) {
            // For example, when not editing, a first day 8 days from today returns true even if
            // every later gap is small.
            result = if (i == 0 && !isEdit) {
                //非编辑周期模式的第一项，不仅要判断和第二项的天数间隔都要判断和今天的天数间隔
                (abs(
                    DateUtil.getTimeDifferenceDays(
                        DateUtil.getDayStartTime(), dataList[i].timeStamp / 1000
                    )
                ) > 6)
                        || (abs(
                    DateUtil.getTimeDifferenceDays(
                        dataList[1].timeStamp / 1000, dataList[0].timeStamp / 1000
                    )
                ) > 6)
            } else {
                //判断后一项和前一项的间隔天数
                (abs(
                    DateUtil.getTimeDifferenceDays(
                        dataList[i + 1].timeStamp / 1000, dataList[i].timeStamp / 1000
                    )
                ) > 6)
            }

            if (result) {
                return result
            }
        }
        return result
    }
}
