/*
 * Shows a bottom dialog of payment options; tapping an option passes its PayWayEnum value to the
 * optional listener and then closes the dialog.
 */
package com.tormeria.feature.health.fatigue

import android.os.Bundle
import com.tormeria.common.base.BaseBottomDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.health.databinding.DialogBotPayWaySelectBinding

class DialogBotPayWaySelect : BaseBottomDialogFragment<NoViewModel, DialogBotPayWaySelectBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // If no listener is set, the safe call drops the choice, so the dialog still closes but
        // reports nothing. The other two options follow the same pattern.
        mBinding.llAlipay.setOnClickListener {
            mDialogListener?.onConfirmClickListener(PayWayEnum.ALI)
            dismiss()
        }

        mBinding.llWeChat.setOnClickListener {
            mDialogListener?.onConfirmClickListener(PayWayEnum.WECAHT)
            dismiss()
        }

        mBinding.llPaypal.setOnClickListener {
            mDialogListener?.onConfirmClickListener(PayWayEnum.PAYPAL)
            dismiss()
        }

        // Cancel only closes the dialog and never calls the listener.
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
