/*
 * Presents a training-plan form where the user picks a start day from a calendar strip, run days,
 * exercise days and a reminder time, then submits it through the view model. The intent's
 * isEditPlan flag switches between creating and editing: edit mode hides the calendar and reminder
 * and loads the saved plan instead of the three option lists. LiveData from the view model fills
 * the three adapters. Click handlers change each item bean's type in place, with 2 acting as the
 * chosen state and 3 as the choosable one, then push that row back to its adapter. A true add or
 * edit result ends the screen through callBack.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_COURSE_PLAN
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.course.adapter.TrainPlanAdapter
import com.tormeria.feature.course.databinding.ActivityTrainplanBinding
import com.tormeria.feature.course.fragment.TImePickerViewDialogFragment
import com.tormeria.feature.course.model.TrainPlanViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.LazyThreadSafetyMode

class TrainPlanActivity : BaseActivity<TrainPlanViewModel, ActivityTrainplanBinding>() {

    /**
     * Read once from the launching intent, and an absent extra means create mode. It drives the
     * title, the button text, which sections show and which load path initData takes.
     */
    private val isEditPlan by lazy {
        intent.getBooleanExtra("isEditPlan", false)
    }
    /**
     * NONE skips lazy locking; the adapters are only touched from initViews and LiveData
     * observers, both of which run on the main thread.
     */
    private val mCalendarAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(7, 3)
    }
    private val mPlanRunAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(5, 2)
    }
    private val mExerciseAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TrainPlanAdapter(5, 2)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.mTopBar.setTitle(getString(if (isEditPlan) R.string.course_tip_40 else R.string.course_tip_41))
        mBinding.clRemind.isVisible = !isEditPlan
        mBinding.addPlanTv.text =
            getString( if (isEditPlan) R.string.course_tip_42 else R.string.course_tip_43)
        mBinding.planCalendarLayout.isVisible = !isEditPlan
        mBinding.planCalendarRecyclerView.adapter = mCalendarAdapter
        // The header starts on today's date in MM/dd form with the today suffix; the calendar
        // click handler rewrites it for the chosen day.
        mBinding.weekTitle1.text = String.format(getString(R.string.course_tip_68),
            SimpleDateFormat("MM/dd", Locale.ENGLISH).format(System.currentTimeMillis()) +  getString(R.string.course_today))
        mBinding.planRunRecyclerView.adapter = mPlanRunAdapter
        mBinding.planExerciseRecyclerView.adapter = mExerciseAdapter

        // Debounced so a quick double tap cannot submit twice. The task completion and page event
        // fire on every accepted tap, before the view model reports whether the save succeeded.
        ClickUtils.applySingleDebouncing(mBinding.addPlanTv) {
            mViewModel.addTrainPlan(isEditPlan, mBinding.tvRemindTime.text.toString())
            ServiceManager.getApService().completeTask(AP_TASK_FIRST_COURSE_PLAN)
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_FORMULATE_PLAN)
        }

        mBinding.mTopBar.setCallBack {
            finish()
        }

        mCalendarAdapter.setOnItemClickListener { _, _, position ->
            val bean = mViewModel.calendarListData.value?.get(position)
            if (bean?.type == 0) {//过期
                return@setOnItemClickListener
            }
            if (bean?.type == 1) {//禁用
                return@setOnItemClickListener
            }

            // Single selection: the tapped day goes from 3 to 2 and any other day at 2 goes back
            // to 3. For example, types [3,2,3] become [2,3,3] after tapping index 0. Tapping the
            // day already at 2 changes nothing, and the !! throws if the list has not loaded yet.
            for (i in 0 until mViewModel.calendarListData.value?.size!!) {
                val bean1 = mViewModel.calendarListData.value?.get(i)
                if (bean1 != null) {
                    if (i == position) {
                        if (bean1.type == 3) {
                            bean1.type = 2
                            // The today suffix is added only when the chosen timestamp falls on
                            // the current day.
                            mBinding.weekTitle1.text = String.format(getString(R.string.course_tip_68),
                                SimpleDateFormat("MM/dd", Locale.ENGLISH).format(bean1.timeStamp) +
                                        if (TimeUtils.isToday(bean1.timeStamp)) getString(R.string.course_today) else "")
                            mCalendarAdapter.setData(i, bean1)
                        }
                    } else {
                        if (bean1.type == 2) {
                            bean1.type = 3
                            mCalendarAdapter.setData(i, bean1)
                        }
                    }
                }
            }
        }

        mPlanRunAdapter.setOnItemClickListener { _, _, position ->
            var selectCount = 0
            for (index in 0 until mViewModel.runListData.value?.size!!) {
                val bean = mViewModel.runListData.value?.get(index)
                if (bean?.type == 2) {
                    selectCount++
                }
            }
            val bean = mViewModel.runListData.value?.get(position)
            if (bean != null) {
                if (bean.type == 2) {
                    // Deselecting needs more than two selected. With 3 selected, one tap leaves 2,
                    // and the next deselect tap only shows the toast.
                    if (selectCount <= 2) {
                        ToastUtils.showShort(getString(R.string.course_tip_50, 2))
                        return@setOnItemClickListener
                    }
                    bean.type = 3
                } else {
                    // Selecting is refused once 6 are already selected, so taps can never push the
                    // count past 6.
                    if (selectCount >= 6) {
                        ToastUtils.showShort(getString(R.string.course_tip_51), 6)
                        return@setOnItemClickListener
                    }
                    bean.type = 2
                }
                // Writes the changed bean back to the adapter at the same position.
                mPlanRunAdapter.setData(position, bean)
            }
        }


        mExerciseAdapter.setOnItemClickListener { _, _, position ->
            var selectCount = 0
            for (index in 0 until mViewModel.exerciseListData.value?.size!!) {
                val bean = mViewModel.exerciseListData.value?.get(index)
                if (bean?.type == 2) {
                    selectCount++
                }
            }
            val bean = mViewModel.exerciseListData.value?.get(position)
            if (bean != null) {
                if (bean.type == 2) {
                    if (selectCount <= 3) {
                        ToastUtils.showShort(getString(R.string.course_tip_50, 3))
                        return@setOnItemClickListener
                    }
                    bean.type = 3
                } else {
                    if (selectCount >= 6) {
                        ToastUtils.showShort(getString(R.string.course_tip_51), 6)
                        return@setOnItemClickListener
                    }
                    bean.type = 2
                }
                mExerciseAdapter.setData(position, bean)
            }
        }

        mBinding.clRemind.setOnClickListener {
            showTimePickDialog()
        }
        // Default reminder time shown before the user opens the picker.
        showTimeView("18:00")
    }

    /**
     * 时间选择框
     */
    private fun showTimePickDialog() {
        // The picker is seeded with the time currently shown, so reopening it starts from the last
        // choice.
        val timePickDialog =
            TImePickerViewDialogFragment(mBinding.tvRemindTime.text.toString())
        timePickDialog.setListener(object : BaseDialogFragment.OnDialogListener {
            override fun onConfirmClickListener(data: Any?) {
                showTimeView(data)
            }
        })
        timePickDialog.show(supportFragmentManager, "dialog")
    }

    /**
     * The confirm payload is untyped; Kotlin's toString() on a null gives the text null.
     */
    private fun showTimeView(data: Any?) {
        val timeStr = data.toString()
        mBinding.tvRemindTime.text = timeStr
    }

    override fun initData() {
        // Edit mode fetches the saved plan. Create mode loads the calendar, run and exercise
        // options as three separate requests.
        if (isEditPlan) {
            mViewModel.requestTrainPlanInfo(this)
        } else {
            mViewModel.getCalendarList(this)
            mViewModel.getRunListData(this)
            mViewModel.getExerciseListData(this)
        }
    }

    override fun addObserve() {
        mViewModel.apply {
            // Each emission replaces the whole adapter list; the click handlers read these same
            // LiveData values by position.
            calendarListData.observe(this@TrainPlanActivity) {
                mCalendarAdapter.setList(it)
            }

            runListData.observe(this@TrainPlanActivity) {
                mPlanRunAdapter.setList(it)
            }

            exerciseListData.observe(this@TrainPlanActivity) {
                mExerciseAdapter.setList(it)
            }

            // A successful edit and a successful add end the screen the same way, and false
            // results are ignored.
            editResult.observe(this@TrainPlanActivity) {
                if (it) {
                    callBack()
                }
            }

            addResult.observe(this@TrainPlanActivity) {
                if (it) {
                    callBack()
                }
            }
        }
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK. It also posts 1 on the
     * course change event, stores isEdit as true in SPUtils and opens AddTrainPlanActivity before
     * closing this screen.
     */
    private fun callBack() {
        setResult(Activity.RESULT_OK)
        val courseChangeEvent = EventMgr.getCourseChangeEvent()
        courseChangeEvent.post(1)
        SPUtils.getInstance().put("isEdit", true)
        startActivity(Intent(
            this@TrainPlanActivity,
            AddTrainPlanActivity::class.java
        ))
        finish()
    }
}
