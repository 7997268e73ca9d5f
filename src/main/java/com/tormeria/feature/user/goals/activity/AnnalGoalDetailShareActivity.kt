/*
 * Builds a shareable card for one annual goal from the GoalBean in the param_1 extra. The card
 * shows the user's avatar and nickname, a title with the current year, a completion percentage,
 * the target in the user's unit and a background chosen by type. The title bar's menu action
 * renders the card layout to a bitmap, saves it as a timestamped PNG in the app image cache and
 * passes the path to the share helper. Everything is filled once in initViews, and the view model
 * only supplies the title and unit string resources.
 */
package com.tormeria.feature.user.goals.activity

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.goal.GoalBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.feature.user.R
import com.tormeria.feature.user.databinding.ActivityAnnalGoalsDetailShareBinding
import com.tormeria.feature.user.goals.viewmodel.AnnualGoalViewModel
import kotlin.math.roundToInt

class AnnalGoalDetailShareActivity :
    BaseActivity<AnnualGoalViewModel, ActivityAnnalGoalsDetailShareBinding>() {
    private var goalBean: GoalBean? = null
    override fun initViews() {
        super.initViews()
        // The cast requires the extra to be present and to be a GoalBean, so a null extra fails
        // here.
        goalBean = intent?.getSerializableExtra("param_1") as GoalBean
        mBinding.viewTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The card is captured as it is drawn, so the shared image matches the screen.
                val bitmap = ImageUtils.view2Bitmap(mBinding.llShareContain)
                val picPath = AppPath.getAppImageCache() + System.currentTimeMillis() +
                        "_goal_temp_share.png"
                ImageUtils.save(bitmap, picPath, Bitmap.CompressFormat.PNG)
                ShareUtils.shareImage(this@AnnalGoalDetailShareActivity, picPath)
            }
        })
        val user = UserDao.getUser()
        ImageUtil.loadImageWithCircleCrop(mBinding.ivShareHeader, user.avatar)
        mBinding.tvShareTitle.text = user.nickname
        val currentValue = goalBean?.currentValue?.toFloat() ?: 0f
        val goalValue = goalBean?.goalValue?.toFloat() ?: 0f
        val initValue = goalBean?.initialValue?.toFloat() ?: 0f
        var progress = 0
        // Type 5 measures progress from the initial value toward the goal in either direction. For
        // example, initial 80, goal 70 and current 75 give (80-75)/(80-70)*100 = 50.
        if (goalBean != null && goalBean?.goalType == 5) {//减重计划
            progress = if (currentValue == goalValue) {
                100
            } else if (initValue > goalValue && currentValue < initValue) {
                ((initValue - currentValue) / ((initValue - goalValue) * 1F) * 100).roundToInt()
            } else if (initValue < goalValue && currentValue > initValue) {
                ((currentValue - initValue) / ((goalValue - initValue) * 1F) * 100).roundToInt()
            } else {
                // Moving away from the goal gives 0, for example initial 80, goal 70 and current
                // 85. An initial value equal to the goal but not yet reached also gives 0.
                0
            }
        } else {
            // Other types use current over goal, so 450 of 1000 gives 45. A goal of zero or less
            // gives 0 instead of dividing by zero.
            progress = if (goalValue > 0) {
                ((currentValue / (goalValue * 1F) * 100).roundToInt())
            } else {
                0
            }
        }
        // Overshooting is capped at 100. For example, initial 80, goal 70 and current 60 compute
        // 200 and show 100.
        progress = if (progress <= 100) {
            progress
        } else {
            100
        }
        SpanUtils.with(mBinding.tvGoalsTitle).append(
            DateUtil.getYear(System.currentTimeMillis() / 1000).toString()
                    + getString(mViewModel.getAnnualTitle(goalBean?.goalType ?: 0))
        ).create()
        mBinding.tvFinishGoals.text = progress.toString()
        mBinding.tvGoalsValue.text = when (goalBean?.goalType) {
            1, 4 -> {
                // Unit 2 converts kilometres to miles before formatting to one decimal, and any
                // other unit value keeps the stored number.
                if (UserDao.getUnit() == 2) {
                    NumberUtils.format(UnitConvertUtils.kmToMile(goalValue).toDouble(), 1)
                } else {
                    NumberUtils.format(goalValue.toDouble(), 1)
                }.toString()
            }
            5 -> {
                // Unit 2 converts kilograms to pounds, so a stored weight goal is shown in the
                // user's unit.
                if (UserDao.getUnit() == 2) {
                    NumberUtils.format(UnitConvertUtils.kgToLb(goalValue).toDouble(), 1)
                } else {
                    NumberUtils.format(goalValue.toDouble(), 1)
                }.toString()
            }
            else -> {
                // Other types show a whole number, so 12.6 displays as 13.
                goalValue.roundToInt().toString()
            }
        }
        mBinding.tvGoalsUnit.text = getString(mViewModel.getAnnualUnit(goalBean?.goalType ?: 0))
        mBinding.tvShareCount.text = getString(
            com.tormeria.commonui.R.string.goal_detail_desc,
            (goalBean?.keepNum ?: 0).toString()
        )
        // A null or unknown type falls back to the run background.
        mBinding.bgLl.setBackgroundResource(
            when (goalBean?.goalType) {
                1 -> R.drawable.ic_goal_run_share_bg
                4 -> R.drawable.ic_goal_ride_share_bg
                2 -> R.drawable.ic_goal_walk_share_bg
                3 -> R.drawable.ic_goal_fitness_share_bg
                5 -> R.drawable.ic_goal_weight_share_bg
                else -> R.drawable.ic_goal_run_share_bg
            }
        )
    }
}
