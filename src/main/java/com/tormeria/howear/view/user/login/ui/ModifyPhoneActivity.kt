/*
 * Changes the account's phone number in two steps that share the same fields and button. In step
 * one the user enters the current phone, an image captcha and an SMS code, and the view model
 * verifies them. A successful verification clears the fields and flips isVerify. The screen then
 * takes the new phone and sends it with the old one to modifyPhone. Results come back as LiveData
 * in addObserve: a sent code starts a 60-second resend countdown, a captcha bitmap is shown, and a
 * successful change returns the new phone to the caller.
 */
package com.tormeria.howear.view.user.login.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SafeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.databinding.ActivityModifyPhoneBinding
import com.tormeria.howear.view.user.login.viewmodel.SmsCodeViewModel

class ModifyPhoneActivity : BaseActivity<SmsCodeViewModel, ActivityModifyPhoneBinding>() {
    /**
     * True while the current phone is being verified. It becomes false only after
     * verityPhoneResult returns code 200, and that switches the Next button and the captcha image
     * taps to the second step.
     */
    private var isVerify = true

    override fun initViews() {
        super.initViews()
        isVerify = true
        mBinding.topBar.setCallBack { this.finish() }
        mBinding.etPhone.setInputType(3)
        mBinding.etPhone.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                setBtnView()
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                setBtnView()
            }
        })
        mBinding.etImageCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                setBtnView()
            }
        })

        showVerifyView()
        mBinding.btnNext.setOnClickListener {
            if (isVerify) {
                verity()
            } else {
                modify()
            }
        }
        mBinding.tvCode.setOnClickListener { sendCode() }
        // The same view does different work per step. In step one the typed phone is checked
        // against the stored one. In step two the captcha is fetched for the stored phone without
        // looking at the field.
        mBinding.ivImage.setOnClickListener {
            if (isVerify) {
                refreshImgCode()
            } else {
                getImgCode()
            }
        }
        mBinding.tvImgCode.setOnClickListener { refreshImgCode() }
    }

    private fun showVerifyView() {
        mBinding.etPhone.hint = "请输入原手机号"
        mBinding.modifyPhoneTip.text = getString(
            R.string.login_bind_phone_modify_tip,
            SafeUtils.mosaicPhone(UserDao.getUser()?.phone)
        )
        mBinding.btnNext.text = "验证手机号"
    }

    private fun showModifyView() {
        mBinding.etPhone.hint = "请输入新手机号"
        mBinding.modifyPhoneTip.text = "请绑定您的新手机号码"
        mBinding.btnNext.text = "修改手机号码"
    }

    private fun setBtnView() {
        // Next is enabled only when all three fields have text. For example, with phone and SMS
        // code filled but the image code empty, it stays disabled.
        mBinding.btnNext.isEnabled = !(
            TextUtils.isEmpty(mBinding.etPhone.text.toString()) ||
                TextUtils.isEmpty(mBinding.etCode.text.toString()) ||
                TextUtils.isEmpty(
                    mBinding.etImageCode.text.toString()
                )
            )
    }

    private fun modify() {
        // The stored old phone is sent with the typed new one; the !! throws if the user has no
        // stored phone.
        val phone = UserDao.getUser().phone!!
        val newPhone = mBinding.etPhone.text.toString()
        val imageCode = mBinding.etImageCode.text.toString()
        val code = mBinding.etCode.text.toString()
        mViewModel.modifyPhone(phone, newPhone, imageCode, code)
    }

    private fun verity() {
        // In this step the field holds the original phone, despite the variable name.
        val newPhone = mBinding.etPhone.text.toString()
        val imageCode = mBinding.etImageCode.text.toString()
        val code = mBinding.etCode.text.toString()
        mViewModel.verityPhone(newPhone, imageCode, code)
    }

    /**
     * Runs 60000 ms in 1000 ms ticks. The label shows whole seconds left (a tick at 59500 ms shows
     * "59 S") and stays disabled until onFinish restores it.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            val msg = (l / 1000).toString() + " S"
            mBinding.tvCode.text = msg
            mBinding.tvCode.isEnabled = false
        }

        override fun onFinish() {
            mBinding.tvCode.setText(R.string.registered_fasongyanzhengma)
            mBinding.tvCode.isEnabled = true
        }
    }

    override fun addObserve() {
        mViewModel.sendCodeResult.observe(this) { o: Any? ->
            countDownTimer.start()
        }
        mViewModel.captchaResult.observe(this) { bitmap: Bitmap ->
            mBinding.tvImgCode.visibility = View.GONE
            mBinding.ivImage.visibility = View.VISIBLE
            mBinding.ivImage.setImageBitmap(bitmap)
        }
        mViewModel.verityPhoneResult.observe(this) { resultData: BasicResponse.ResultData ->
            if (resultData.code == 200) {
                // isVerify must be false before ivImage.callOnClick below, so that the click runs
                // getImgCode for step two instead of the step-one check.
                isVerify = false
                mBinding.etPhone.text.clear()
                mBinding.etImageCode.text.clear()
                mBinding.etCode.text.clear()
                mBinding.ivImage.callOnClick()
                // The countdown is stopped and the label reset so an SMS code for the new phone
                // can be requested at once.
                countDownTimer.cancel()
                mBinding.tvCode.setText(R.string.registered_fasongyanzhengma)
                mBinding.tvCode.isEnabled = true
                showModifyView()
            } else if (resultData.code == 10004) {
                ToastUtils.showShort(getString(R.string.http_error_10004))
            } else if (resultData.code == 10002) {
                ToastUtils.showShort(getString(R.string.net_tip_captcha_timeout))
            } else if (resultData.code == 10003) {
                ToastUtils.showShort(getString(R.string.net_tip_captcha_error))
            } else {
                ToastUtils.showShort("验证失败")
            }
        }
        mViewModel.modifyPhoneResult.observe(this) { resultData: BasicResponse.ResultData ->
            if (resultData.code == 200) {
                ToastUtils.showShort(getString(R.string.tip8))
                // The new phone is read before finish and goes back under "phone" with
                // RESULT_CANCELED, so a caller has to read the extra rather than check for
                // RESULT_OK.
                val newPhone = mBinding.etPhone.text.toString()
                val intent = Intent().putExtra("phone", newPhone)
                setResult(RESULT_CANCELED, intent)
                finish()
            } else if (resultData.code == 10004) {
                ToastUtils.showShort(getString(R.string.http_error_10004))
            } else if (resultData.code == 10002) {
                ToastUtils.showShort(getString(R.string.net_tip_captcha_timeout))
            } else if (resultData.code == 10003) {
                ToastUtils.showShort(getString(R.string.net_tip_captcha_error))
            } else if (resultData.code == 10005 || resultData.code == 10006) {
                ToastUtils.showShort(getString(R.string.net_tip_phone_have))
            } else {
                ToastUtils.showShort(getString(R.string.ke_21_8_25_10))
            }
        }
    }

    private fun getImgCode() {
        val fromPhone = UserDao.getUser().phone!!
        mViewModel.getCaptcha(fromPhone)
    }

    private fun refreshImgCode() {
        val fromPhone = UserDao.getUser().phone
        val newPhone = mBinding.etPhone.text.toString()
        // Both failures show the same tip50 toast. The typed number must pass the simple mobile
        // check and equal the stored phone, and a null stored phone never matches.
        if (!RegexUtils.isMobileSimple(newPhone)) {
            ToastUtils.showShort(R.string.tip50)
            return
        }
        if (!fromPhone.equals(newPhone)) {
            ToastUtils.showShort(R.string.tip50)
            return
        }
        mViewModel.getCaptcha(newPhone)
    }

    private fun sendCode() {
        // The image code only has to be non-empty here; it is not sent with the SMS request. Both
        // steps use the same "3" type.
        if (!RegexUtils.isMobileSimple(mBinding.etPhone.text.toString())) {
            ToastUtils.showShort(R.string.tip50)
            return
        }
        if (TextUtils.isEmpty(mBinding.etImageCode.text.toString())) {
            ToastUtils.showShort(R.string.tip_21_0901_01)
            return
        }
        mViewModel.sendCode(mBinding.etPhone.text.toString(), "3")
        //发送验证码点击
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_VERIFICATION_CODE)
    }
}
