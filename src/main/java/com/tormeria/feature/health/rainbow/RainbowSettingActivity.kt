/*
 * A goal-settings screen that lets the user pick daily targets for calories, exercise minutes,
 * steps and activity count from fixed option lists. initData fills each option list from a numeric
 * range and records the index matching the stored target. initViews shows the stored values and
 * opens a picker dialog on each row tap. A pick is sent to the view model, and the modify-result
 * observer re-reads storage to refresh the displayed text.
 */
package com.tormeria.feature.health.rainbow

import android.annotation.SuppressLint
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.feature.health.databinding.ActivityRainbowSettingBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel

class RainbowSettingActivity :
    BaseActivity<HealthDataViewModel, ActivityRainbowSettingBinding>() {

    /**
     * Each option list pairs with a position field holding the index to preselect. A position
     * stays 0, the first option, when the stored value does not exactly equal a list entry.
     */
    private val kcalData= mutableListOf<Int>()
    private var kcalPosition = 0

    private val strengthData= mutableListOf<Int>()
    private var strengthPosition = 0

    private val activeData= mutableListOf<Int>()
    private var activePosition = 0

    private val stepData= mutableListOf<Int>()
    private var stepPosition = 0

    private val countData= mutableListOf<Int>()
    private var countPosition = 0


    /**
     * Lists are filled by exact match against stored targets. For example, kcal 50..5000 step 10
     * gives 496 options, and a stored kcal of 300 sets kcalPosition to (300-50)/10 = 25. A stored
     * 305 matches nothing and leaves the position at 0.
     */
    override fun initData() {
        super.initData()
        var target= RainbowTargetManager.getTarget()
        (50..5000 step 10).forEachIndexed { index, i ->
            kcalData.add(i)
            if (i == target.kcal) {
                kcalPosition=index
            }
        }
        (10..90 step 5).forEachIndexed { index, i ->
            strengthData.add(i)
            if (i == target.strength) {
                strengthPosition=index
            }
        }
        (6..16).forEachIndexed { index, i ->
            activeData.add(i)
            if (i == target.active) {
                activePosition=index
            }
        }
        (1..10).forEachIndexed { index, i ->
            countData.add(i)
            if (i == target.sportCount) {
                countPosition=index
            }
        }
        // The step goal is read from the user record, not from RainbowTargetManager. 1000..30000
        // step 1000 gives 30 options, so a goal of 8000 lands at index 7.
        var step=UserDao.getUser().goalNum
        (1000..30000 step 1000).forEachIndexed { index, i ->
            stepData.add(i)
            if (i == step) {
                stepPosition=index
            }
        }
    }

    override fun initViews() {
        super.initViews()
        refreshData()


        mBinding.mTopBar.setCallBack {
            finish()
        }

        mBinding.walkLayout.setOnClickListener {
            // DebouncingUtils.isValid rejects rapid repeat taps on the same view, so a double tap
            // does not open two dialogs.
            if (!DebouncingUtils.isValid(mBinding.walkLayout)) {
                return@setOnClickListener
            }
            // Labels are mapped from kcalData in the same order, so the index the dialog returns
            // indexes kcalData directly.
            showActivityGoalDialog(
                getString(R.string.set_active_heat),
                kcalData.map {
                    "$it${getString(R.string.home_qianka)}/${getString(R.string.tip_21_0519_05)}"
                },
                kcalPosition
            ) { position ->
                kcalPosition = position
                // The position is saved before the view model call, so reopening the dialog
                // preselects the last pick even before storage is re-read.
                mViewModel.modifyKcal(kcalData[position])
            }
        }
        mBinding.strengthLayout.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.strengthLayout)) {
                return@setOnClickListener
            }
            showActivityGoalDialog(
                getString(R.string.set_exersice_duration),
                strengthData.map {
                    "$it${getString(R.string.min)}/${getString(R.string.tip_21_0519_05)}"
                },
                strengthPosition
            ) { position ->
                strengthPosition = position
                mViewModel.modifyExerciseDuration(strengthData[position])
            }
        }
        mBinding.stepLayout.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.stepLayout)) {
                return@setOnClickListener
            }
            showActivityGoalDialog(
                getString(R.string.daily_setting_step),
                stepData.map {
                    "$it${getString(R.string.unit_step_day)}"
                },
                stepPosition
            ) { position ->
                stepPosition = position
                // stepPosition was just set to position, so this is the same value the other rows
                // pass.
                mViewModel.modifyStep(stepData[stepPosition])
            }
        }
        mBinding.countLayout.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.countLayout)) {
                return@setOnClickListener
            }
            showActivityGoalDialog(
                getString(R.string.daily_setting_count),
                countData.map {
                    "$it${getString(R.string.youxiaohuodong_ci)}/${getString(R.string.tip_21_0519_05)}"
                },
                countPosition
            ) { position ->
                countPosition = position
                mViewModel.modifyCount(countData[position])
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Each modify result triggers refreshData, so the labels show what was read back from
        // storage rather than the local position fields.
        mViewModel.getModifyResult().observe(this){
            refreshData()
        }
    }

    /**
     * refreshData re-reads both the target and the step goal on every call. These labels put a
     * space between number and unit, while the dialog labels do not.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        var target= RainbowTargetManager.getTarget()
        var step=UserDao.getUser().goalNum
        mBinding.tvKcalValue.text = "${target.kcal} ${getString(R.string.home_qianka)}/${getString(
            R.string.tip_21_0519_05
        )}"
        mBinding.tvStrengthValue.text = "${target.strength} ${getString(R.string.min)}/${getString(
            R.string.tip_21_0519_05
        )}"
        mBinding.tvStepValue.text = "$step ${getString(R.string.unit_step_day)}"
        mBinding.tvCountValue.text =
            "${target.sportCount} ${getString(R.string.youxiaohuodong_ci)}/${getString(R.string.tip_21_0519_05)}"
    }


    /**
     * showActivityGoalDialog builds and shows an ActivityGoalDialog, passing the selected index
     * straight to callback.
     */
    private fun showActivityGoalDialog(
        title: String,
        data: List<String>,
        position: Int,
        callback: (position: Int) -> Unit
    ) {

        var dialog = ActivityGoalDialog(this@RainbowSettingActivity, title, data, position) {
            callback(it)
        }
        dialog.show()

    }
}
