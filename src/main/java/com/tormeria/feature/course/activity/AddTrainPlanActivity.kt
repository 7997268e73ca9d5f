/*
 * Shows a short timed progress screen and needs no view model. A two-second countdown drives the
 * circular bar and the percent label. When it ends, the activity sets the bar to 100%, shows a tip
 * and closes itself.
 */
package com.tormeria.feature.course.activity

import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.utils.AdvancedCountdownTimer
import com.tormeria.commonui.R
import com.tormeria.feature.course.databinding.ActivityAddTrainplanBinding

class AddTrainPlanActivity : BaseActivity<NoViewModel, ActivityAddTrainplanBinding>() {

    private var mCountDownTimer: AdvancedCountdownTimer? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack { finish() }
        startCountTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks and onFinish from touching the binding or calling finish
        // after the activity is destroyed.
        mCountDownTimer?.cancel()
    }

    private fun startCountTimer() {
        // Runs for 2000 ms in total, with a tick every 300 ms.
        mCountDownTimer = object : AdvancedCountdownTimer(2000, 300) {
            override fun onTick(millisUntilFinished: Long, percent: Int) {
                mBinding.circleProgressBar.setProgressA(percent)
                mBinding.tvProgress.text = "$percent%"
            }

            override fun onFinish() {
                mBinding.circleProgressBar.setProgressA(100)
                mBinding.tvProgress.text = "100%"
                mBinding.tvTip.text = getString(R.string.course_tip_52)
                finish()
            }

            override fun onCancel() {
            }
        }.start()
    }


}
