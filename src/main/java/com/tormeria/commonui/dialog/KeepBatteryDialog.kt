package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogKeepBatteryBinding

/**
 * Asks the user to let the app run in the background (leave battery optimization). Confirm runs
 * onConfirm and closes the dialog; when cancelable is false there is no cancel button and neither
 * back nor a touch outside closes it.
 */
class KeepBatteryDialog(
    context: Context,
    private val cancelable: Boolean,
    private val onConfirm: () -> Unit
) : BaseDialog<DialogKeepBatteryBinding>(context, R.style.BaseDialog) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    override fun initViews() {
        mBinding.keepAliveTip.setText(R.string.keep_alive_setting_title)
        mBinding.keepAliveTip2.setText(R.string.keep_alive_setting_content)
        mBinding.btnConfirm.setText(R.string.confirm)
        mBinding.btnCancel.setText(R.string.cancel)
        mBinding.btnCancel.visibility = if (cancelable) View.VISIBLE else View.GONE
        mBinding.btnCancel.setOnClickListener { dismiss() }
        mBinding.btnConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
