/*
 * Shows a tip dialog with close, confirm and cancel buttons. Each button dismisses it, and only
 * confirm then runs the sure action passed in by the caller.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogGlassesLiveBtTipBinding

class GlassesLiveBtTipDialog(context: Context,val sure:()->Unit) :
    BaseDialog<DialogGlassesLiveBtTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.flClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            dismiss()
            sure.invoke()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
