/*
 * Collects a new password twice and registers the account with it. Text watchers on both fields
 * enable the OK button only while both are non-empty, and each eye icon flips its field between
 * masked and plain text, using the view's tag as the state. submit checks that the two entries
 * match, checks the length and isPasswordForm, then calls onSubmitNext, which subclasses may
 * override. The default registers through RegisterViewModel, and registerResult triggers the
 * post-registration jump. Page start and end events are paired in onResume and onPause.
 */
package com.tormeria.howear.view.user.login.ui

import android.content.Intent
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ActivitySetPwdBinding
import com.tormeria.howear.view.user.login.UserBindUtils
import com.tormeria.howear.view.user.login.viewmodel.RegisterViewModel

/**
 * 设置密码
 */
open class SetPwdActivity<VM : BaseViewModel, DB : ViewBinding> : BaseActivity<RegisterViewModel, ActivitySetPwdBinding>() {
    /**
     * Protected so subclasses overriding onSubmitNext can use them; null when the intent lacks the
     * extra.
     */
    protected var account: String? = null
    protected var code: String? = null
    /**
     * Lazy, so it is read on first use in onSubmitNext; defaults to 22 when "param_1" is absent.
     */
    private val areaId: Int by lazy { intent.getIntExtra("param_1", 22) }

    override fun initData() {
        account = intent.getStringExtra("account")
        code = intent.getStringExtra("code")
    }

    override fun initViews() {
        mBinding.topBar.setCallBack { onBackPressed() }
        mBinding.etPassword.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(edt: Editable) {
                setButtonView()
            }
        })
        mBinding.etPassword2.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(edt: Editable) {
                setButtonView()
            }
        })
        mBinding.ivShowHidePw.setOnClickListener { v: View ->
            if (v.tag.toString() == "0") {
                v.tag = "1"
                // 显示 明文
                mBinding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                mBinding.ivShowHidePw.setImageResource(R.drawable.ic_pwd_show)
            } else {
                v.tag = "0"
                mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.ivShowHidePw.setImageResource(R.drawable.ic_pwd_hide)
            }
        }
        mBinding.ivShowHidePw2.setOnClickListener { v: View ->
            if (v.tag.toString() == "0") {
                v.tag = "1"
                // 显示 明文
                mBinding.etPassword2.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                mBinding.ivShowHidePw2.setImageResource(R.drawable.ic_pwd_show)
            } else {
                v.tag = "0"
                mBinding.etPassword2.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mBinding.ivShowHidePw2.setImageResource(R.drawable.ic_pwd_hide)
            }
        }
        mBinding.btnOk.setOnClickListener { submit() }
    }

    /**
     * Back always opens RegisterActivity and finishes this screen rather than returning to
     * whatever launched it.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, RegisterActivity::class.java))
        finish()
    }

    /**
     * Only checks for non-empty input; matching and format rules are left to submit.
     */
    private fun setButtonView() {
        val pwd = mBinding.etPassword.text.toString()
        val pwd2 = mBinding.etPassword2.text.toString()
        if (pwd.isNotEmpty() && pwd2.isNotEmpty()) {
            mBinding.btnOk.isEnabled = true
        } else {
            mBinding.btnOk.isEnabled = false
        }
    }

    private fun submit() {
        val pwd = mBinding.etPassword.text.toString()
        val pwd2 = mBinding.etPassword2.text.toString()
        // The match check comes first, so "abc12345" against "abc12346" gets tip4 even though both
        // are valid lengths.
        if (pwd != pwd2) {
            ToastUtils.showShort(com.tormeria.commonui.R.string.tip4)
            return
        }
        // Bounds are inclusive: lengths 8 and 16 pass, 7 and 17 fail; isPasswordForm is consulted
        // only when the length is in range.
        if (pwd.length < 8 || pwd.length > 16 || !mViewModel.isPasswordForm(pwd)) {
            ToastUtils.showShort(com.tormeria.commonui.R.string.registered_tip2)
            return
        }
        onSubmitNext(pwd)
        // Sent after onSubmitNext returns, and only when every check has passed.
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SET_PASSWORD_NEXT)
    }

    open fun onSubmitNext(pwd: String) {
        // The !! operators throw if the account or code extra was missing.
        mViewModel.register(account!!, code!!, pwd, areaId)
    }

    override fun addObserve() {
        // The payload is ignored; every emission marks the register session and then leaves the
        // next screen to bindSuccessJump.
        mViewModel.registerResult.observe(this){ data->
            WpOnboardingBindHelper.markRegisterSession()
            UserBindUtils.bindSuccessJump(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period is reported as one page view.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_REGISTER_SET_PASSWORD)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_REGISTER_SET_PASSWORD)
    }
}
