/*
 * Password page of the phone-binding flow. initData reads the isForce flag, account and code
 * passed by the previous screen, and the confirm button is enabled only while both password fields
 * are non-empty. submit checks the two fields before calling the view model: isForce chooses
 * setPassword, whose result sends the user to one-key login, otherwise bindAccount, whose result
 * marks the register session and calls UserBindUtils.bindSuccessJump. The back arrow is hidden and
 * the back key does nothing, so neither leaves the page.
 */
package com.tormeria.howear.view.user.login.ui

import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ActivityBindPhoneSecondBinding
import com.tormeria.howear.view.user.login.UserBindUtils
import com.tormeria.howear.view.user.login.viewmodel.BindPhoneViewModel

//绑定手机号流程中的设置密码页面
class BindPhoneSecondActivity : BaseActivity<BindPhoneViewModel, ActivityBindPhoneSecondBinding>() {
    private var account: String? = null
    private var code: String? = null
    /**
     * False by default, and initData also falls back to false, so a launch without the isForce
     * extra takes the bindAccount path.
     */
    private var isForce = false

    override fun initData() {
        isForce = intent.getBooleanExtra("isForce", false)
        account = intent.getStringExtra("account")
        code = intent.getStringExtra("code")
    }

    override fun initViews() {
        mBinding.topBar.ivBack.visibility = View.GONE
        mBinding.etPassword.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                setButtonView()
            }
        })
        mBinding.etPassword2.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                setButtonView()
            }
        })

        // The view tag holds the state. "0" means hidden, so a click shows plain text and sets
        // "1". Any other tag, including none, which reads as "null", takes the hiding branch and
        // sets "0".
        mBinding.ivShowHidePw.setOnClickListener { v ->
            if (v.tag.toString() == "0") {
                v.tag = "1"
                mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                mBinding.ivShowHidePw.setImageResource(R.drawable.ic_pwd_show)
            } else {
                v.tag = "0"
                mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
                mBinding.ivShowHidePw.setImageResource(R.drawable.ic_pwd_hide)
            }
        }
        // Same toggle for the confirmation field, with its own tag, so the two fields switch
        // independently.
        mBinding.ivShowHidePw2.setOnClickListener { v ->
            if (v.tag.toString() == "0") {
                v.tag = "1"
                mBinding.etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                mBinding.ivShowHidePw2.setImageResource(R.drawable.ic_pwd_show)
            } else {
                v.tag = "0"
                mBinding.etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance())
                mBinding.ivShowHidePw2.setImageResource(R.drawable.ic_pwd_hide)
            }
        }
        mBinding.btnOk.setOnClickListener {submit() }
    }

    /**
     * Only emptiness is checked here. For example, "a" and "b" enable the button; matching and
     * length are left to submit.
     */
    private fun setButtonView() {
        val editable = mBinding.etPassword.getText().toString()
        val s = mBinding.etPassword2.getText().toString()
        if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(s)) {
            mBinding.btnOk.setEnabled(false)
        } else {
            mBinding.btnOk.setEnabled(true)
        }
    }

    private fun submit() {
        val pwd = mBinding.etPassword.text.toString()
        val pwd2 = mBinding.etPassword2.text.toString()

        // A mismatch is reported before length, so "1234" against "12345" shows tip4, not
        // registered_tip2.
        if (pwd != pwd2) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip4))
            return
        }
        // The accepted length is 8 to 16 characters inclusive: 7 is rejected, 8 and 16 pass, and
        // 17 is rejected.
        if (pwd.length < 8 || pwd.length > 16) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.registered_tip2))
            return
        }
        // Both calls take the arguments in the order account, code, password.
        if (isForce) {
            mViewModel.setPassword(account!!, code!!, pwd)
        } else {
            mViewModel.bindAccount(account!!, code!!, pwd)
        }
    }

    /**
     * Left empty so the system back key cannot leave the page partway through binding.
     */
    override fun onBackPressed() {
        //此页面属于绑定手机号
    }

    override fun addObserve() {
        // Any emission counts as success, and the emitted value itself is not read.
        mViewModel.bindAccountResult.observe(this) {
            ToastUtils.showToast("密码设置成功")
            WpOnboardingBindHelper.markRegisterSession()
            UserBindUtils.bindSuccessJump(this)
        }
        // After a forced password setting the user is sent to one-key login and this page closes.
        mViewModel.setPasswordResult.observe(this) {
            ToastUtils.showToast("密码设置成功，请重新登录")
            Navigator.start(context, "/appPage/oneKeyLogin")
            finish()
        }
    }
}
