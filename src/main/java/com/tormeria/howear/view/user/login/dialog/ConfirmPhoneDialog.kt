/*
 * Shows a centred confirmation dialog that cannot be cancelled, for a forced phone binding whose
 * keepPlatform value was chosen in CheckPhoneDialog. The tip text depends on whether keepPlatform
 * is 1. Cancel reopens CheckPhoneDialog in its 10007 state with the same phone and isSetPwd, so
 * the user can choose again. Confirm runs the same forceBind, clear-user and navigate steps as
 * CheckPhoneDialog.
 */
package com.tormeria.howear.view.user.login.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.DialogConfirmPhoneBinding
import com.tormeria.howear.login.LoginRepository
import com.tormeria.howear.view.user.login.ui.BindPhoneSecondActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmPhoneDialog constructor(
    context: Context, private val activity: Activity, private val phone: String,
    private val keepPlatform: Int, var isSetPwd: Boolean = false
) : BaseDialog<DialogConfirmPhoneBinding>(context, R.style.BaseDialog) {
    override fun initViews() {
        // With cancelling turned off, the back key and outside touches cannot close the dialog, so
        // it can only be left through its two buttons.
        setCancelable(false)
        // Any keepPlatform value other than 1 gets the second tip text.
        mBinding.tvTips2.text = if (keepPlatform == 1) {
            activity.getString(R.string.login_bind_phone_confirm_tips)
        }else{
            activity.getString(R.string.login_bind_phone_confirm_tips2)
        }
        mBinding.btCancel.setOnClickListener {
            dismiss()
            // activity is passed both as the new dialog's context and as its activity argument,
            // and 10007 gives the two-button layout that leads back here.
            CheckPhoneDialog(activity,10007,phone,activity,isSetPwd).show()
        }
        mBinding.btConfirm.setOnClickListener {
            getForceBinding()
        }
    }

    override fun onStart() {
        super.onStart()
        // Same window setup as CheckPhoneDialog except for centre gravity: screen-wide, current
        // height kept, no animation, transparent background.
        window!!.apply {
            setGravity(Gravity.CENTER)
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
     * Sends the keepPlatform given to the constructor. A null or empty result shows a failure
     * toast and leaves the dialog open to retry. A non-empty result dismisses it, removes the
     * stored user and navigates according to isSetPwd.
     */
    private fun getForceBinding() {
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
     * The forceBind result goes into the bundle as "code", together with the phone as "account"
     * and isForce set to true.
     */
    private fun jumpSetPwd(code: String) {
        Navigator.start(context, BindPhoneSecondActivity::class.java, Bundle().apply {
            putBoolean("isForce", true)
            putString("account", phone)
            putString("code", code)
        })
    }

    /**
     * Opens the one-key login page by route path.
     */
    private fun jumpLogin() {
        Navigator.start(context, "/appPage/oneKeyLogin")
    }
}
