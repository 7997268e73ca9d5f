/*
 * Shows an energy-shortage prompt whose text depends on tipType (0 picks the first message, any
 * other value the second). Cancel reports 0 and submit reports 1 through the optional callback,
 * always with 0 as the second argument. Submit also opens AiEnergyActivity, and both buttons
 * dismiss the dialog.
 */
package com.tormeria.module.aipay.dialog

import android.content.Context
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.Navigator
import com.tormeria.module.aipay.activity.AiEnergyActivity
import com.tormeria.module.aipay.databinding.DialogAiEnergyTipBinding

/**
 * 能量提示弹窗
 */
class EnergyTipDialog(context: Context,
                      private val tipType: Int = 0,
                      private val callback: BaseCallback<Int>? = null)
    : BaseDialog<DialogAiEnergyTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        if (tipType == 0) {
            mBinding.tvTip.text = context.getString(R.string.energy_insufficient_tip)
        } else {
            mBinding.tvTip.text = context.getString(R.string.energy_insufficient_tip2)
        }

        mBinding.tvCancel.setOnClickListener {
            // The callback is invoked before dismiss, so a listener still sees the dialog showing.
            callback?.callback(0, 0)
            dismiss()
        }
        mBinding.tvSubmit.setOnClickListener {
            callback?.callback(1, 0)
            Navigator.start(mContext, AiEnergyActivity::class.java)
            dismiss()
        }
    }

    override fun show() {
        // The dialog is shown only when ActivityUtils accepts mContext; otherwise show does
        // nothing and no error is raised.
        if (ActivityUtils.assertValidRequest(mContext)) {
            super.show()
        }
    }

}
