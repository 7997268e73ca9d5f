package com.tormeria.howear.view.dialog

import android.content.Context
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.howear.databinding.DialogSplashPrivacyBinding
import com.tormeria.howear.view.app.PrivacyTipSpanHelper

/**
 * The privacy agreement SplashActivity asks for before the first start: the tip text (a tap on it
 * opens the agreement to read), agree, and cancel (which only closes it; the screen asks again).
 */
class PrivacyDialog(
    context: Context,
    private val callBack: OnPrivacyDialogCallBack
) : BaseDialog<DialogSplashPrivacyBinding>(context, R.style.BaseDialog) {

    interface OnPrivacyDialogCallBack {
        fun onClickLook()

        fun onClickSuccess()
    }

    override fun initViews() {
        super.initViews()
        mBinding.tvContent.text = PrivacyTipSpanHelper.buildTipSpannable(context)
        mBinding.tvContent.setOnClickListener { callBack.onClickLook() }
        mBinding.btnAgree.setOnClickListener { callBack.onClickSuccess() }
        mBinding.btnCancel.setOnClickListener { dismiss() }
    }
}
