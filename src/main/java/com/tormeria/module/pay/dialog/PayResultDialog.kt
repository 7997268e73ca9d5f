/*
 * Shows the sync failure message, or "Pay Fail" when none is given, and sends its three buttons to
 * quit, checkPayResult and gotoPay on the supplied callback.
 */
package com.tormeria.module.pay.dialog

import android.content.Context

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.pay.databinding.DialogPayResultBinding

class PayResultDialog(context: Context, val tip: String?, val callback: OnPaypalResultDialogCallBack) : BaseDialog<DialogPayResultBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // The dialog cannot be cancelled, so back presses and outside taps leave it open, and the
        // user must choose one of the three buttons.
        setCancelable(false)
        mBinding.tvContent.text = tip ?: "Pay Fail"
        mBinding.tvOut.setOnClickListener {
            callback.quit()
        }
        mBinding.tvQuery.setOnClickListener {
            callback.checkPayResult()
        }
        mBinding.tvRestart.setOnClickListener {
            callback.gotoPay()
        }
    }
}
