package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogDevApWifiTipBinding

/**
 * Asks before the phone joins the glasses' own Wi-Fi hotspot (the texts are the layout's):
 * "sure" closes it and goes on through onSure, the close icon only closes it.
 */
class DevApWifiTipDialog(context: Context, private val onSure: () -> Unit) :
    BaseDialog<DialogDevApWifiTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        mBinding.flClose.setOnClickListener { dismiss() }
        mBinding.tvSure.setOnClickListener {
            dismiss()
            onSure()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
