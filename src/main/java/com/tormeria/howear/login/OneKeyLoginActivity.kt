/*
 * Runs a one-key phone login screen built on a carrier auth page, which CustomViewConfig
 * configures and its auth helper shows. initViews first checks how many one-key logins have been
 * recorded. It then registers loginListener with the view model, builds the page config and
 * requests a token. loginListener sends the user onward from each result: on success, to the
 * bind-phone flow if no phone is bound, else to the bind-success jump; on failure, to manual
 * binding or the SMS login page. isBindPhone switches the screen between login and bind modes. It
 * comes from the intent, is changed by callbacks, and is applied again by refreshViewQueryToken.
 * isCheck holds the privacy checkbox state, which gates WeChat, QQ and phone binding.
 */
package com.tormeria.howear.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.howear.databinding.ActivityOneKeyBinding
import com.tormeria.howear.view.user.login.LoginEnum
import com.tormeria.howear.view.user.login.LoginListener
import com.tormeria.howear.view.user.login.OneKeyLoginCountUtils
import com.tormeria.howear.view.user.login.SmsCodeEnum
import com.tormeria.howear.view.user.login.UserBindUtils
import com.tormeria.howear.view.user.login.dialog.CheckPhoneDialog
import com.tormeria.howear.view.user.login.ui.BindPhoneActivity
import com.tormeria.howear.view.user.login.uverify.QQLoginActivity
import com.tormeria.howear.view.user.login.viewmodel.LoginViewModel

class OneKeyLoginActivity : BaseActivity<LoginViewModel, ActivityOneKeyBinding>() {

    /**
     * 是否需要绑定手机号
     */
    private var isBindPhone: Boolean = false

    /**
     * 隐私协议勾选标志
     */
    private var isCheck = false

    /** 自定义授权页样式 */
    private var mUIConfig: CustomViewConfig? = null

    /**
     * 登录回调
     */
    private val loginListener = object : LoginListener() {
        // Closes the carrier page before showing the loading dialog; each result callback except
        // onBindSuccess dismisses that dialog.
        override fun onLoginStart(le: LoginEnum) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ONE_KEY_LOGIN_LOGIN)
            mUIConfig?.mAuthHelper?.quitLoginPage()
            LoadingDialog.showLoading(getContext(), getString(R.string.tip_0911_1))
        }

        override fun onLoginSuccess(le: LoginEnum) {
            LogUtils.i(TAG, "onLoginSuccess")
            LoadingDialog.dismissLoading()
            // Only one-key logins are counted; initViews stops offering this screen once the count
            // reaches 5.
            if (le == LoginEnum.ONE_KEY) {
                OneKeyLoginCountUtils.addCount()
            }
            // An empty bind value means the user is logged in without a bound phone. The screen
            // switches to bind mode and reopens the auth page for binding instead of leaving.
            if (TextUtils.isEmpty(UserDao.getBind())) {
                isBindPhone = true
                refreshViewQueryToken()
            } else {
                UserBindUtils.bindSuccessJump(this@OneKeyLoginActivity)
            }

        }

        override fun onLoginCancel(le: LoginEnum) {
            LoadingDialog.dismissLoading()
            // Only one-key cancels are handled. In bind mode, cancelling logs the user out and
            // returns to login mode. In login mode it exits the app.
            if (le == LoginEnum.ONE_KEY) {
                if (isBindPhone) {
                    UserDao.removeUser()
                    isBindPhone = false
                    refreshViewQueryToken()
                } else {
                    AppUtils.exitApp()
                }
            }
        }

        override fun onLoginFail(errCode: String?, errMsg: String?, le: LoginEnum) {
            LoadingDialog.dismissLoading()
            LogUtils.e(TAG, "onLoginFail:$errCode:$errMsg")
            // In bind mode a failure falls back to the manual bind screen. Otherwise the user sees
            // a toast naming the SIM operator and goes to SMS login.
            if (isBindPhone) {
                toBindActivity()
            } else {
                val content = getString(R.string.one_key_login_err_tip)
                // An empty operator name becomes a single space, so the placeholder is still
                // replaced.
                val simName = PhoneUtils.getSimOperatorByMnc().let {
                    if (TextUtils.isEmpty(it)) {
                        Log.e(TAG, "can not get sim name")
                        return@let " "
                    } else {
                        return@let it
                    }
                }
                // A literal replace, not format, so every "%s" in the text gets the operator name.
                ToastUtils.showToast(content.replace("%s", simName))
                toLoginActivity()
            }
        }

        override fun onBindFail(errCode: Int, errMsg: String?) {
            LogUtils.e("BindPhone", "onBindFail:$errCode:$errMsg")
            LoadingDialog.dismissLoading()
            // 绑定失败
            if (errCode == -1 || TextUtils.isEmpty(errMsg)) {
                ToastUtils.showToast(getContext().getString(R.string.login_bind_tip_fail))
                toLoginActivity()
            } else {
                CheckPhoneDialog(getContext(), errCode, errMsg!!, this@OneKeyLoginActivity).show()
            }
        }

        override fun onBindSuccess() {
            // 绑定成功
            ToastUtils.showToast(getString(R.string.login_bind_tip_success))
            UserBindUtils.bindSuccessJump(this@OneKeyLoginActivity)
            finish()
        }
    }

    /**
     * UI回调
     */
    private val uiListener = object : CustomViewConfig.UiListener {
        override fun onPrivacyCheck(check: Boolean) {
            // Records the checkbox state, which the WeChat, QQ and bind-phone handlers check
            // before acting.
            isCheck = check
        }

        // Switching to phone login is not gated by the privacy checkbox.
        override fun onPhoneClick() {
            toLoginActivity()
        }

        override fun onWeChatClick() {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ONE_KEY_LOGIN_WECHAT)
            if (!isCheck) {
                ToastUtils.showToast(getString(R.string.privacy_check_tip))
                return
            }
            mViewModel.login(LoginEnum.WECHAT, this@OneKeyLoginActivity, null, null, loginListener)
        }

        override fun onQqClick() {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ONE_KEY_LOGIN_QQ)
            if (!isCheck) {
                ToastUtils.showToast(getString(R.string.privacy_check_tip))
                return
            }
            // QQ login runs in its own activity, and this screen closes.
            startActivity(Intent(this@OneKeyLoginActivity, QQLoginActivity::class.java))
            finish()
        }

        override fun onBtnClick() {
            if (!isCheck) {
                ToastUtils.showToast(getString(R.string.privacy_check_tip))
            }
        }

        override fun onPrivacyClick(url: String) {
            ServiceManager.getH5Service().open(
                getContext(),
                H5Config.Builder().setUrl(url).build()
            )
        }

        override fun onBindOrderPhone() {
            if (!isCheck) {
                ToastUtils.showToast(getString(R.string.privacy_check_tip))
                return
            }
            toBindActivity()
        }
    }

    override fun initData() {
        super.initData()
        // Defaults to login mode when the extra is absent.
        this.isBindPhone = intent.getBooleanExtra("isBindPhone", false)
    }

    override fun initViews() {
        val count = OneKeyLoginCountUtils.getCount()
        LogUtils.i(TAG, "initViews count: $count isBindPhone: $isBindPhone")
        // At 5 or more recorded one-key logins the carrier page is skipped. Bind mode goes
        // straight to manual binding; login mode shows a toast and opens SMS login.
        if (count >= 5) {
            if (isBindPhone) {
                toBindActivity()
            } else {
                ToastUtils.showToast(getString(R.string.one_key_login_times_tip))
                toLoginActivity()
            }
            return
        }
        // Registers loginListener with the view model, which onDestroy later removes; the UI
        // config is built from the same view model's auth helper.
        mViewModel.initOneKey(this, loginListener)
        mUIConfig =
            CustomViewConfig(this, mViewModel.loginRepository.getMAuthHelper())
                .apply {
                    setPrivacyListener(uiListener)
                }
        refreshViewQueryToken()
    }

    /**
     * A new intent can switch the mode, so the flag is read again and the auth page is
     * reconfigured.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.isBindPhone = intent.getBooleanExtra("isBindPhone", false)
        refreshViewQueryToken()
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_ONE_KEY_LOGIN)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_ONE_KEY_LOGIN)
    }

    override fun onDestroy() {
        // Closes the carrier page and releases the config before unregistering the listener and
        // calling super.
        mUIConfig?.mAuthHelper?.quitLoginPage()
        mUIConfig?.release()
        mViewModel.removeListener(loginListener)
        super.onDestroy()
    }

    private fun toBindActivity() {
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.bind_phone))
        bundle.putString("type", SmsCodeEnum.BIND_PHONE.type)
        Navigator.start(getContext(), BindPhoneActivity::class.java, bundle)
        // Each navigation helper finishes this activity, so Back does not return to the one-key
        // screen.
        finish()
    }

    private fun toLoginActivity() {
        Navigator.start(getContext(), "/appPage/login")
        finish()
    }

    private fun refreshViewQueryToken() {
        // Applies the mode to the page before the token request, so the page that opens matches
        // isBindPhone.
        mUIConfig?.configAuthPage(isBindPhone)
        // Requests a login token with a timeout of 5 * 1000 = 5000 ms.
        mUIConfig?.mAuthHelper?.getLoginToken(this, 5 * 1000)
        mViewModel.setBindModel(isBindPhone)
    }

}
