/*
 * Shows a full-width dialog at the bottom of the screen whose text and button actions depend on
 * the status code passed in, for a phone number that the user wants to bind. For codes 10009 and
 * 10006, one button forces the binding directly with keepPlatform 1 or 2. The other button, or
 * cancelling the dialog, opens BindPhoneActivity instead. For 10007, both buttons pass the choice
 * to ConfirmPhoneDialog. A forced binding calls forceBind off the main thread, then either shows a
 * failure toast or clears the stored user and goes to password setup or login, depending on
 * isSetPwd.
 */
package com.tormeria.howear.view.user.login.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.DialogCheckPhoneBinding
import com.tormeria.howear.login.LoginRepository
import com.tormeria.howear.view.user.login.SmsCodeEnum
import com.tormeria.howear.view.user.login.ui.BindPhoneActivity
import com.tormeria.howear.view.user.login.ui.BindPhoneSecondActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * statusCode is read only once, in initViews, so it fixes the dialog's behaviour when it is built.
 * phone is both shown in the text and sent to forceBind.
 */
class CheckPhoneDialog constructor(
    context: Context,
    private val statusCode: Int,
    val phone: String,
    private val activity: Activity,
    var isSetPwd: Boolean = false
) : BaseDialog<DialogCheckPhoneBinding>(context, R.style.BaseDialog) {
    override fun initViews() {
        // Android calls a cancel listener on cancel, such as the back key, but not on dismiss().
        // That is why the buttons that dismiss the dialog also call jumpBind themselves.
        setOnCancelListener {
            jumpBind()
        }
        // Locale.ENGLISH makes the formatting of phone into the tips string the same whatever the
        // device locale is.
        mBinding.tvTips2.text = String.format(Locale.ENGLISH, context.getString(R.string.login_bind_phone_tips1), phone)
        // 根据状态码判断提示语和按钮功能
        when (statusCode) {
            // For 10009 the third tip stays visible and the force button sends keepPlatform 1. The
            // 10006 branch is the same except that it hides the tip and sends 2.
            10009 -> {
                mBinding.tvTips3.text = context.getString(R.string.login_bind_phone_tips3)
                mBinding.btOrderLoginData.text = context.getString(R.string.login_bind_phone_update)
                mBinding.btPhoneLoginData.text = context.getString(R.string.login_bind_phone)
                mBinding.btOrderLoginData.setOnClickListener {
                    dismiss()
                    jumpBind()
                }
                mBinding.btPhoneLoginData.setOnClickListener {
                    getForceBinding(1)
                }
            }
            10006 -> {
                mBinding.tvTips3.visibility = View.GONE
                mBinding.btOrderLoginData.text = context.getString(R.string.login_bind_phone_update)
                mBinding.btPhoneLoginData.text = context.getString(R.string.login_bind_phone)
                mBinding.btOrderLoginData.setOnClickListener {
                    dismiss()
                    jumpBind()
                }
                mBinding.btPhoneLoginData.setOnClickListener {
                    getForceBinding(2)
                }
            }
            // This branch keeps the layout's default button texts. ConfirmPhoneDialog's cancel
            // button reopens this dialog with 10007, so the user can go back and forth between the
            // two dialogs.
            10007 -> {
                mBinding.btPhoneLoginData.setOnClickListener {
                    dismiss()
                    ConfirmPhoneDialog(context, activity, phone, 1, isSetPwd).show()
                }
                mBinding.btOrderLoginData.setOnClickListener {
                    dismiss()
                    ConfirmPhoneDialog(context, activity, phone, 2, isSetPwd).show()
                }
            }
            // For this code no listeners are set: the dialog closes as soon as its views are set
            // up and only the failure toast is left.
            10008 -> {
                dismiss()
                ToastUtils.showToast(context.getString(R.string.login_bind_tip_fail))
            }
            else -> {
                // 未知的
            }
        }
    }

    /**
     * The window is as wide as the screen in pixels and keeps its current height from its
     * attributes. It uses no animation, and its background is transparent instead of the default
     * window background.
     */
    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(0)
            val wm = windowManager
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            val lp: WindowManager.LayoutParams = attributes
            setLayout(displayMetrics.widthPixels, lp.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    /**
     * Launches from the dialog's context, with a title extra and the BIND_PHONE type extra.
     */
    private fun jumpBind() {
        context.startActivity(
            Intent(context, BindPhoneActivity::class.java)
                .putExtra("title", context.getString(R.string.bind_phone))
                .putExtra("type", SmsCodeEnum.BIND_PHONE.type)
        )
    }

    /**
     * TextUtils.isEmpty counts both null and "" as failure. On failure the dialog stays open so
     * the user can tap again. On success the returned string is used as the code for password
     * setup. The stored user is removed before either navigation.
     */
    private fun getForceBinding(keepPlatform: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val s = LoginRepository.getInstance().forceBind(keepPlatform, phone)
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(context.getString(R.string.login_bind_tip_fail))
                    return@withContext
                }
                dismiss()
                UserDao.removeUser()
                if (isSetPwd) {
                    ToastUtils.showToast(context.getString(R.string.login_bind_tip_success_setpwd))
                    jumpSetPwd(s)
                } else {
                    ToastUtils.showToast(context.getString(R.string.login_bind_tip_success_restart))
                    jumpLogin()
                }
            }
        }
    }

    /**
     * isForce is always true here, and account and code carry the phone and the string returned by
     * forceBind.
     */
    private fun jumpSetPwd(code: String) {
        Navigator.start(context, BindPhoneSecondActivity::class.java, Bundle().apply {
            putBoolean("isForce", true)
            putString("account", phone)
            putString("code", code)
        })
    }

    private fun jumpLogin() {
        Navigator.start(context, "/appPage/oneKeyLogin")
    }
}
