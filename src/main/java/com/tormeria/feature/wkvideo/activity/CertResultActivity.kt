/*
 * Shows the real-name certification outcome and reports the user's choice back through the
 * activity result. initViews picks the success or failure layout from the certResult extra and
 * wires the buttons. Only the success path starts a countdown, and when it finishes it clicks the
 * back button, so the page closes itself with RESULT_OK. onDestroy cancels the timer.
 */
package com.tormeria.feature.wkvideo.activity

import android.os.CountDownTimer
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityCertificationResultBinding

/**
 * 实名：认证结果页
 */
class CertResultActivity : BaseActivity<WKVideoViewModel, ActivityCertificationResultBinding>() {

    /**
     * A missing extra reads as false, so the failure layout is shown.
     */
    private val isCertSuccess: Boolean by lazy { intent.getBooleanExtra("certResult", false) }

    private var countDownTimer: CountDownTimer? = null

    override fun initViews() {
        super.initViews()

        // 页面展示
        if (isCertSuccess) {
            // 展示成功页面
            mBinding.llCertResultSuccess.visibility = View.VISIBLE
            mBinding.llCertResultFail.visibility = View.GONE
            startCountDown()
        } else {
            // 展示失败页面
            mBinding.llCertResultSuccess.visibility = View.GONE
            mBinding.llCertResultFail.visibility = View.VISIBLE
        }

        // 点击事件
        mBinding.realNameCertificationTitleBar.ivBack.setOnClickListener {
            // No setResult is called here, so the caller gets the activity's default
            // RESULT_CANCELED.
            finish()
        }
        mBinding.tvCertResultRetry.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        mBinding.tvCertResultExit.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        mBinding.tvCertResultBack.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

    }

    private fun startCountDown() {
        // Runs for 4 s with a tick each second. Integer division turns 3999 ms into 3s on the
        // label.
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvCertResultBack.text =
                    "${getString(com.tormeria.commonui.R.string.real_name_authentication_return_action)}(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                // Reuses the back button's listener, which sets RESULT_OK and finishes.
                mBinding.tvCertResultBack.performClick()
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
