/*
 * Lets the user pick a daily step goal between 1000 and 30000 in steps of 1000, using a seek bar
 * whose progress p stands for 1000 + p * 1000 steps. loadData reads the stored goal, clamps it and
 * sets the seek bar position. Each progress change goes through initGoalData, which updates the
 * goal, calorie and duration labels. Save writes the chosen goal into the user model and sends it
 * through the view model. The observer closes the screen with RESULT_OK once the update reports
 * success.
 */
package com.tormeria.feature.health.step

import android.app.Activity
import android.widget.SeekBar
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.UserDataCalculate
import com.tormeria.feature.health.databinding.ActivitySetStepGoalBinding
import com.tormeria.feature.health.viewmodel.SetStepGoalViewModel
import kotlin.math.roundToInt

class SetStepGoalActivity : BaseActivity<SetStepGoalViewModel, ActivitySetStepGoalBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.save.setOnClickListener {
            // Each seek bar step is 1000 steps, starting at 1000
            val num: Int = 1000 + mBinding.seekBar.progress * 1000
            val user: UserModel = UserDao.getUser()
            user.goalNum = num
            // The result comes back through userAllInfoUpdateResult, observed in addObserve; 8 is
            // passed to the view model unchanged.
            mViewModel.userAllInfoUpdate(user, 8)
        }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                initGoalData(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.userAllInfoUpdateResult.observe(this, { pair: Pair<Boolean, Int> ->
            if (pair.first) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        val user: UserModel? = UserDao.getUser()
        // A missing user or a goal of zero or less falls back to 10000 steps, and anything else is
        // forced into 1000..30000 so it fits the seek bar.
        var goalNum: Int = if (user != null && user.goalNum > 0)  user.goalNum  else  10000
        if (goalNum < 1000) {
            goalNum = 1000
        } else if (goalNum > 30000) {
            goalNum = 30000
        }
        // A max of 29 gives 30 positions, from 0 (1000 steps) to 29 (30000 steps).
        mBinding.seekBar.max = 29
        // Integer division rounds down to the nearest thousand, so a stored goal of 12500 gives
        // progress 11, which is shown and saved as 12000.
        val progress: Int = (goalNum - 1000) / 1000
        mBinding.seekBar.progress = progress
    }

    private fun initGoalData(progress: Int) {
        // Uses the same mapping as the save button, so the label always matches what would be
        // stored.
        val goalNum: Int = progress * 1000 + 1000
        mBinding.stepGoal.text = goalNum.toString()
        mBinding.calorieTv.text = this.getString(com.tormeria.commonui.R.string.approximately_kcal,
            UserDataCalculate.getKcal(goalNum).roundToInt().toString())
        // The durations grow linearly with progress: at progress 9 (10000 steps) this shows
        // walking 69, running 50 and cycling 49 minutes.
        mBinding.walkDuration.text =
                (6 + progress * 7).toString() + this.getString(com.tormeria.commonui.R.string.min)
        mBinding.runDuration.text =
                (5 + progress * 5).toString() + this.getString(com.tormeria.commonui.R.string.min)
        mBinding.cycleDuration.text =
                (4 + progress * 5).toString() + this.getString(com.tormeria.commonui.R.string.min)
    }
}
