/*
 * Runs a screen that collects an account and a verification code, asks SmsCodeViewModel to send
 * the code, and then either verifies it or binds it to a third-party login, depending on the
 * "type" extra. initData reads title and type from the intent, and initViews and next rely on
 * those values. Tapping tvCode calls sendCode; when the view model emits sendCodeResult, a
 * 60-second countdown locks tvCode. btnNext runs next, and a verificationResult emission ends in
 * resultCallBack, which returns account, code and type to the caller. The countdown timer is
 * shared by the observer and onDestroy.
 */
package com.tormeria.howear.view.user.login.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.databinding.ActivitySendSmsCodeBinding
import com.tormeria.howear.view.user.login.SmsCodeEnum
import com.tormeria.howear.view.user.login.viewmodel.SmsCodeViewModel

open class SmsCodeActivity<T : BaseViewModel, V: ViewBinding> : BaseActivity<SmsCodeViewModel, ActivitySendSmsCodeBinding>() {

    /**
     * title fills viewTitle; type picks the bind-phone or verification path in next and is echoed
     * back in the result.
     */
    private var title : String ?= null
    private var type: String ?= null
    /**
     * Switches between email and phone mode for the hint, the input type and the check in
     * sendCode; since it is fixed at true, the email branches are taken.
     */
    private val isOver : Boolean = true

    override fun initData() {
        title = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so onTick and onFinish no longer touch the views after the screen is
        // gone.
        countDownTimer.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        mBinding.viewTitle.text = title
        mBinding.topBar.setCallBack { finish() }

        mBinding.etPhone.setHint(if (isOver) R.string.login_dianziyouxiang else R.string.login_shoujihaoma)
        mBinding.etPhone.setInputType(if (isOver) InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS else InputType.TYPE_CLASS_PHONE)
        // In the bind-phone flow the field starts empty; otherwise it is prefilled with the last
        // login account and the cursor goes to its end, e.g. a 12-character account gives
        // selection 12.
        if (type != SmsCodeEnum.BIND_PHONE.type) {
            val account = UserDao.getLastLoginAccount()
            if (!TextUtils.isEmpty(account)){
                mBinding.etPhone.setText(account)
                mBinding.etPhone.setSelection(account.length)
            }
        }

        // Both watchers re-run setBtnView, so btnNext is enabled only while both fields hold text.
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
        mBinding.btnNext.setOnClickListener{
            next()
        }
        mBinding.tvCode.setOnClickListener { sendCode() }
    }


    private fun sendCode() {
        val phone = mBinding.etPhone.text.toString()
        // Validation follows the mode: a phone number is checked with isMobileSimple and an email
        // with isEmail. Input that fails shows tip50 and sends nothing; both send branches pass
        // "2" as the second argument.
        if (!isOver && RegexUtils.isMobileSimple(phone)) {
            mViewModel.sendCode(mBinding.etPhone.text.toString(), "2")
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_VERIFICATION_CODE)
        } else if (isOver && RegexUtils.isEmail(phone)){
            mViewModel.sendCode(mBinding.etPhone.text.toString(), "2")
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_VERIFICATION_CODE)
        } else {
            ToastUtils.showShort(R.string.tip50)
        }
    }

    private fun setBtnView() {
        mBinding.btnNext.isEnabled = (!TextUtils.isEmpty(mBinding.etPhone.text.toString())) &&
                (!TextUtils.isEmpty(mBinding.etCode.text.toString()))
    }

    private fun next() {
        // The bind-phone type skips verification and returns early; every other type goes through
        // mViewModel.verification.
        if(type == SmsCodeEnum.BIND_PHONE.type){
            checkPlatformBindPhone()
            return
        }
        mViewModel.verification(
            mBinding.etPhone.text.toString(),
            mBinding.etCode.text.toString(),
            type!!
        )
    }

    override fun addObserve() {
        mViewModel.apply {
            // The countdown starts when the view model reports a send result, not when tvCode is
            // tapped.
            sendCodeResult.observe(this@SmsCodeActivity) { countDownTimer.start() }
            verificationResult.observe(this@SmsCodeActivity) {
                resultCallBack()
            }
        }
    }

    override fun showLoading() {
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        LoadingDialog.dismissLoading()
    }

    /**
     * Counts 60 s in 1 s ticks; for l = 59000 the label reads "59 S". Integer division truncates,
     * so 58999 shows "58 S". onFinish restores the send label and re-enables tvCode.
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


    /**
     * Binds the phone to the logged-in third-party account; without an openId the user has to log in again.
     */
    private fun checkPlatformBindPhone() {
        val user = UserDao.getUser()
        // Binding needs the stored user's openId, and an empty string is passed as the third
        // argument. Without an openId the user sees a toast, is sent to the one-key login route,
        // and this screen closes.
        if(user != null && user.openId != null){
            mViewModel.platformBindPhone(
                user.openId,
                user.platform,
                "",
                mBinding.etPhone.text.toString(),
                mBinding.etCode.text.toString(),
            )
        }else{
            ToastUtils.showShort("绑定失败，请重新登录")
            Navigator.start(context, "/appPage/oneKeyLogin")
            finish()
        }
    }

    fun resultCallBack(){
        // The caller receives RESULT_OK together with the typed account, the code and the original
        // type.
        setResult(RESULT_OK,
            Intent().putExtra("account",mBinding.etPhone.text.toString())
                .putExtra("code", mBinding.etCode.text.toString())
                .putExtra("type", type)
        )
        finish()
    }
}
