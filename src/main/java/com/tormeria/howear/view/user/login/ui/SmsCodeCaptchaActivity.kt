/*
 * Runs a screen that asks for an email address, an image captcha and an emailed code, and hands
 * the code back to the caller. loadData clicks ivImage, which requests a captcha through
 * getCaptcha, and captchaResult shows the bitmap; tapping the image fetches a new one. sendCode
 * checks the email and the captcha text, then calls logoutSendCode, and its result starts a
 * 60-second countdown on tvCode. next does not verify anything itself: it returns only the code
 * once all three fields are filled.
 */
package com.tormeria.howear.view.user.login.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.howear.databinding.ActivitySmsCodeCaptchaBinding
import com.tormeria.howear.view.user.login.viewmodel.SmsCodeCaptchaViewModel

class SmsCodeCaptchaActivity : BaseActivity<SmsCodeCaptchaViewModel, ActivitySmsCodeCaptchaBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        mBinding.topBar.setCallBack { finish() }
        mBinding.etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // The account field is prefilled with the stored user's email, or left empty when that
        // email is empty.
        var phone = if(!TextUtils.isEmpty(UserDao.getUser().phone)) UserDao.getUser().phone else ""
        var email = if(TextUtils.isEmpty(UserDao.getUser().email)) "" else UserDao.getUser().email
        mBinding.etPhone.setText(email)

        // All three fields share setBtnView, so btnNext is enabled only while account, code and
        // captcha are all non-empty.
        mBinding.etPhone.addTextChangedListener(object : TextWatcherAdapter(){
            override fun afterTextChanged(s: Editable?) {
                setBtnView()
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcherAdapter(){
            override fun afterTextChanged(s: Editable?) {
                setBtnView()
            }
        })

        mBinding.etImageCode.addTextChangedListener(object : TextWatcherAdapter(){
            override fun afterTextChanged(s: Editable?) {
                setBtnView()
            }
        })
        mBinding.ivImage.setOnClickListener { mViewModel.getCaptcha() }

        mBinding.btnNext.setOnClickListener{
            next()
        }
        mBinding.tvCode.setOnClickListener { sendCode() }
    }


    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // Reuses the ivImage click listener, so the first captcha load and later refreshes both go
        // through getCaptcha.
        mBinding.ivImage.callOnClick()
    }

    private fun sendCode() {
        // Checks run in order: the email format first, then whether captcha text exists. Only the
        // captcha text is passed to logoutSendCode, not the email field.
        if (!RegexUtils.isEmail(mBinding.etPhone.text.toString())) {
            ToastUtils.showShort(R.string.tip50)
        } else if(TextUtils.isEmpty(mBinding.etImageCode.text.toString())){
            ToastUtils.showShort(R.string.tip_21_0901_01)
        }else{
            mViewModel.logoutSendCode(mBinding.etImageCode.text.toString())
        }
    }

    private fun setBtnView() {
        val account = mBinding.etPhone.text.toString()
        val imageCode = mBinding.etImageCode.text.toString()
        val code = mBinding.etCode.text.toString()
        mBinding.btnNext.isEnabled =
            (!TextUtils.isEmpty(account)) &&
                    (!TextUtils.isEmpty(code)) &&
                    (!TextUtils.isEmpty(imageCode))
    }

    private fun next() {
        val account = mBinding.etPhone.text.toString()
        val imageCode = mBinding.etImageCode.text.toString()
        val code = mBinding.etCode.text.toString()
        // Repeats the setBtnView conditions; the result intent carries only "code", not the email
        // or the captcha.
        if(!TextUtils.isEmpty(account)
            && !TextUtils.isEmpty(imageCode)
            && !TextUtils.isEmpty(code))
        {
            setResult(RESULT_OK, Intent().putExtra("code", mBinding.etCode.text.toString()))
            finish()
        }

    }

    override fun addObserve() {
        mViewModel.apply {
            // The countdown starts only when logoutSendCodeResult emits.
            logoutSendCodeResult.observe(this@SmsCodeCaptchaActivity) { countDownTimer.start() }
            captchaResult.observe(this@SmsCodeCaptchaActivity) { bitmap ->
                mBinding.ivImage.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Same timing as the code screen: 60 s in 1 s ticks, so l = 45000 shows "45 S". tvCode stays
     * disabled until onFinish restores its label.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {
            mBinding.tvCode.text = "${(l / 1000).toInt()} S"
            mBinding.tvCode.isEnabled = false
        }

        override fun onFinish() {
            mBinding.tvCode.setText(R.string.registered_fasongyanzhengma)
            mBinding.tvCode.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer from updating the views after the screen is destroyed.
        countDownTimer.cancel()
    }
}
