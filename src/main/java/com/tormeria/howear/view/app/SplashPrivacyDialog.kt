/*
 * Modal splash dialog that asks the user to accept the agreements, reusing the notice built by
 * PrivacyTipSpanHelper. Neither the back key nor an outside tap can dismiss it, so only the two
 * buttons close it. Each button dismisses the dialog first and then runs its callback. onStart
 * makes the window full screen width, centered, unanimated and transparent.
 */
package com.tormeria.howear.view.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import com.tormeria.common.base.BaseApplication
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.howear.databinding.DialogSplashPrivacyBinding

class SplashPrivacyDialog(
    context: Context,
    private val onAgree: () -> Unit,
    private val onCancel: () -> Unit
) : BaseDialog<DialogSplashPrivacyBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBinding.tvContent.text = PrivacyTipSpanHelper.buildTipSpannable(context)
        mBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is transparent, so tapping a link shows no highlight box.
        mBinding.tvContent.highlightColor = 0

        // Limit the scroll area to half of the screen height
        mBinding.privacyScroll.post {
            // The check runs inside post, after layout, when the height has been measured. On a
            // 2000 px screen the cap is 1000, so a 1200 px scroll view shrinks to 1000 and an 800
            // px one is left alone.
            val maxScrollHeight = (BaseApplication.getApplication().resources.displayMetrics.heightPixels * 0.5f).toInt()
            val lp = mBinding.privacyScroll.layoutParams
            if (mBinding.privacyScroll.height > maxScrollHeight) {
                lp.height = maxScrollHeight
                mBinding.privacyScroll.layoutParams = lp
            }
        }

        mBinding.btnAgree.setOnClickListener {
            // The dialog is dismissed before the callback runs, so the callback can safely show
            // other UI or finish the host.
            dismiss()
            onAgree()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
            onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(0)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
