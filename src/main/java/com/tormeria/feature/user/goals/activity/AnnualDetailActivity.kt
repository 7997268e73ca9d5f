/*
 * Shows one yearly goal in detail. The launching intent supplies the goal type, the year and an
 * edit flag. loadData asks the view model for that goal, and each emission of the goal-detail
 * LiveData redraws the progress, the values and the check-in counts. A draggable bottom sheet
 * lists calendar check-ins from a second LiveData, and its peek height is recomputed after each
 * redraw and on resume, once layout has run. The title-bar menu either opens an update screen,
 * whose OK result reloads the data, or confirms a delete; a successful delete closes the screen
 * and posts a common event.
 */
package com.tormeria.feature.user.goals.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.adapter.CalendarClockInAdapter
import com.tormeria.feature.user.databinding.ActivityAnnualDetailBinding
import com.tormeria.feature.user.goals.util.GoalsUtils
import com.tormeria.feature.user.goals.viewmodel.AnnualDetailViewModel
import com.tormeria.feature.user.view.ScrollConstrainLayout
import kotlin.math.roundToInt

class AnnualDetailActivity :
    BaseActivity<AnnualDetailViewModel, ActivityAnnualDetailBinding>() {
    /**
     * Assigned in initViews; the null-safe calls on it do nothing until then.
     */
    private var bottomBehavior: BottomSheetBehavior<ScrollConstrainLayout>? = null
    /**
     * Picks the title, icon, colour and unit through the view model. Type 5 gets its own progress
     * formula, based on the initial value.
     */
    private var goalType = 0
    /**
     * Passed with goalType to the view model's load call. It falls back to the current year when
     * the extra is absent.
     */
    private var year = 0
    private val mCalendarAdapter: CalendarClockInAdapter =
        CalendarClockInAdapter()
    /**
     * Decides whether the title-bar menu (update/delete) is shown. It defaults to true when the
     * extra is missing.
     */
    private var isEdit = true

    override fun initData() {
        super.initData()
        // DateUtil is given seconds here and in initViews. Its dates are multiplied by 1000 before
        // formatting.
        val currentYear = DateUtil.getYear(System.currentTimeMillis() / 1000)
        goalType = intent?.getIntExtra("param_1", 0) ?: 0
        year = intent?.getIntExtra("param_2", currentYear) ?: currentYear
        isEdit = intent?.getBooleanExtra("param_3", true) ?: true
        mBinding.viewTitleBar.isShowMenuOrGone(isEdit)
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                showMenuDialog()
            }

            override fun onClickExpand() {
                super.onClickExpand()
                // Does nothing until goal details have loaded at least once.
                mViewModel.goalDetailLiveData.value?.goalInfo?.let {
                    val bundle = Bundle()
                    bundle.putSerializable("param_1", it)
                    Navigator.start(
                        context,
                        AnnalGoalDetailShareActivity::class.java,
                        bundle
                    )
                }
            }

        })

        //本年首日至本月末日期范围
        SpanUtils.with(mBinding.tvAnnualDetailData)
            .append(
                DateUtil.toString(
                    DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000) * 1000,
                    "yyyy/MM/dd"
                )
            )
            .append("-")
            .append(
                DateUtil.toString(
                    DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) * 1000,
                    "yyyy/MM/dd"
                )
            )
            .create()

        bottomBehavior = BottomSheetBehavior.from<ScrollConstrainLayout?>(mBinding.calendarLayout.root)
        mBinding.calendarLayout.sheetLayout.setBehavior(
            bottomBehavior,
            mBinding.calendarLayout.recyclerView
        )
        bottomBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The flag icon is disabled only when the sheet is fully expanded. Every other
                // state enables it.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        mBinding.calendarLayout.ivSheetFlag.setEnabled(false)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        mBinding.calendarLayout.ivSheetFlag.setEnabled(true)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        mBinding.calendarLayout.ivSheetFlag.setEnabled(true)
                    }

                    else -> mBinding.calendarLayout.ivSheetFlag.setEnabled(true)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        mBinding.calendarLayout.recyclerView.setAdapter(mCalendarAdapter)
        mBinding.calendarLayout.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, UIHelper.dp2px(12f), UIHelper.dp2px(12f)))
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.goalDetailLiveData.observe(this) {
            mBinding.viewTitleBar.setTitle(getString(mViewModel.getAnnualTitle(goalType)))
            mBinding.annualIcon.setImageResource(mViewModel.getAnnualIcon(goalType))
            // A status of 2 hides the progress bar and its layout and shows the completed image
            // instead.
            val isCompleted = (it.goalInfo?.status ?: 0) == 2
            mBinding.progressBar.visibility = if (isCompleted) View.INVISIBLE else View.VISIBLE
            mBinding.progressLayout.visibility = if (isCompleted) View.INVISIBLE else View.VISIBLE
            mBinding.completedIv.visibility = if (isCompleted) View.VISIBLE else View.GONE
            var current = it.goalInfo?.currentValue ?: 0f//当前
            var target = it.goalInfo?.goalValue ?: 0f//目标
            var initial = it.goalInfo?.initialValue ?: 0f//初始
            //计算当前增长百分比处理- 体重特殊处理，  其他  (当前/目标*100）
            val progress = if (goalType == 5) {
                if (current == target) {
                    100
                } else {
                    // Overshooting the target can give more than 100. For example, initial 80,
                    // target 70, current 65 gives 150. The display clamps it later.
                    if (initial > target && current < initial) {
                        (((initial - current) / (1f * (initial - target))) * 100).roundToInt()
                    } else if (initial < target) {
                        if (current > initial) {
                            (((current - initial) / (1f * (target - initial))) * 100).roundToInt()
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                }
            } else {
                // Other types give current/target percent, for example 30 of 120 gives 25. A
                // target of 0 gives 0 instead of dividing by zero.
                if (target > 0f) (current / (1f * target) * 100).roundToInt() else 0
            }
            // Only the drawn value is clamped to 100. The percentage text below clamps progress
            // again on its own.
            mBinding.progressBar.setProgressA(if (progress > 100) 100 else progress, true)
            mBinding.progressBar.setProgressAColor(ContextCompat.getColor(context, mViewModel.getAnnualGoalColor(goalType)))
            // Conversion happens after progress is computed, so the percentage does not depend on
            // the display unit. This branch switches on the goal's own goalType, not on the
            // intent's.
            if (UserDao.getUnit() == 2) {
                when (it.goalInfo?.goalType) {
                    1, 4 -> {
                        current = UnitConvertUtils.kmToMile(current)
                        target = UnitConvertUtils.kmToMile(target)
                    }

                    5 -> {
                        current = UnitConvertUtils.kgToLb(current)
                        target = UnitConvertUtils.kgToLb(target)
                        initial = UnitConvertUtils.kgToLb(initial)
                    }
                }
            }
            // Decimal goal types get one decimal place. The others are rounded to whole numbers.
            val changeStr = if (GoalsUtils.isDecimal(it.goalInfo?.goalType))
                NumberUtils.format(current.toDouble(), 1) else current.roundToInt().toString()
            val targetStr = if (GoalsUtils.isDecimal(it.goalInfo?.goalType))
                NumberUtils.format(target.toDouble(), 1) else target.roundToInt().toString()
            // For types other than 5, the schedule reads current / target. For type 5 it reads
            // initial / target.
            val initialStr = if (it.goalInfo?.goalType == 5)
                NumberUtils.format(initial.toDouble(), 1) else changeStr
            SpanUtils.with(mBinding.annualSchedule)
                .append(initialStr)
                .append(" / ")
                .append(targetStr)
                .append(getString(mViewModel.getAnnualUnit(goalType)))
                .create()

            mBinding.tvAnnualDetailDesc.setText(
                getString(
                    R.string.goal_detail_desc,
                    (it.goalInfo?.keepNum ?: 0).toString()
                )
            )
            // For type 5, the big number is the current value, and an arrow shows its direction
            // against the initial value. Both values have already been converted, so the
            // comparison holds in either unit. Equal values show the up arrow.
            if (it.goalInfo?.goalType == 5) {
                mBinding.annualPercentIv.visibility = View.VISIBLE
                mBinding.annualPercentIv.setImageResource(if (current < initial) com.tormeria.feature.user.R.drawable.ic_annual_goal_weight_down else com.tormeria.feature.user.R.drawable.ic_annual_goal_weight_up)
                SpanUtils.with(mBinding.annualPercent)
                    .append(changeStr)
                    .setFontSize(UIHelper.dp2px(32f))
                    .setForegroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_4D4D4D
                        )
                    )
                    .create()
            } else {
                mBinding.annualPercentIv.visibility = View.GONE
                // Other types show the clamped percentage large, with a smaller grey "%" after it.
                SpanUtils.with(mBinding.annualPercent)
                    .append((if (progress > 100) 100 else progress).toString())
                    .setFontSize(UIHelper.dp2px(32f))
                    .setForegroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_4D4D4D
                        )
                    )
                    .append("%")
                    .setFontSize(UIHelper.dp2px(12f))
                    .setForegroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_666666
                        )
                    )
                    .create()
            }
            mBinding.tvAccumulateValue.setText(it.cumulativeCheckIn.toString())
            mBinding.tvContinuousValue.setText(it.continuousClockIn.toString())
            // New content can change the container's height, so the sheet's peek height is
            // recalculated.
            updateSheetHeight()
        }

        mViewModel.calendarClockInLivaData.observe(this) {
            mCalendarAdapter.setList(it)
        }

        mViewModel.deleteGoalTypeLiveData.observe(this) {
            // Only a true result closes the screen and posts event 4 on the common event bus.
            if (it) {
                finish()
                EventMgr.getCommonEvent().post(4)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Also called again when the update screen returns RESULT_OK.
        mViewModel.getGoalType(goalType, year)
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }


    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    private val updateAnnualGoalResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                loadData()
            }
        }

    /**
     * Position 0 opens the update screen and position 1 asks to confirm deletion. Update is
     * skipped if no goal detail has loaded yet.
     */
    fun showMenuDialog() {
        val menuList = ArrayList<HomeTopDialog.MenuBean>()
        menuList.add(HomeTopDialog.MenuBean(getString(R.string.update_goals), 0))
        menuList.add(HomeTopDialog.MenuBean(getString(R.string.delete_goals), 0))
        HomeTopDialog(context, menuList) { position: Int ->
            if (position == 0) {
                //更新goal
                val goalInfo =
                    mViewModel.goalDetailLiveData.value?.goalInfo ?: return@HomeTopDialog
                // The loaded goal info travels as the "param_1" extra. The result is handled by
                // updateAnnualGoalResultLauncher.
                updateAnnualGoalResultLauncher.launch(
                    Intent(
                        this,
                        UpdateGoalsActivity::class.java
                    ).putExtra("param_1", goalInfo)
                )
            } else if (position == 1) {
                //删除 goal
                deleteAnnualGoalsDialog()
            }
        }.showMenuDialog()
    }

    private fun deleteAnnualGoalsDialog() {
        val collectBottomTipDialog = CommonBottomTipDialog(
            context, getString(R.string.login_bind_phone_tips),
            getString(R.string.is_delete_goals),
            arrayOf(getString(R.string.tip40), getString(R.string.clock_shanchu))
        )
        collectBottomTipDialog.setCallBack {
            // Deletion is keyed by goalType rather than by a goal object. The outcome arrives
            // through deleteGoalTypeLiveData.
            mViewModel.deleteGoalType(goalType)
        }
        collectBottomTipDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Resizes the sheet after returning to the screen, since the window or container may have
        // changed size.
        updateSheetHeight()
    }

    private fun updateSheetHeight() {
        // Posting waits until the views have been laid out. Before layout, container.height would
        // still be 0 and the peek height would be wrong.
        mBinding.calendarLayout.sheetLayout.post {
            var height =
                UIHelper.getStatusBarHeight() + UIHelper.dp2px(50f)
            // The expanded sheet stops the status bar height plus 50dp below the top of the
            // window.
            // Material 1.4 has no setMaxHeight: the sheet's own height caps it.
            mBinding.calendarLayout.root.layoutParams.height = UIHelper.getWindowHeight(this) - height

            // Peek height is window height minus container height plus status bar minus 10dp. For
            // example, a 2000px window, a 1500px container, an 80px status bar and 30px for 10dp
            // give a 550px peek.
            height =
                (UIHelper.getWindowHeight(this) - mBinding.container.height + UIHelper.getStatusBarHeight() - UIHelper.dp2px(10f))
            // Collapsing first, then setting the peek with animation, makes the sheet settle at
            // the new peek height whatever state it was in.
            bottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomBehavior?.setPeekHeight(height, true)
        }
    }
}
