package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogHeadsetConnectTipBinding

/** Tells the user how to connect the headset first (the tips are the layout's); confirm closes it. */
class HeadsetConnectTipDialog(context: Context) :
    BaseDialog<DialogHeadsetConnectTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        mBinding.tvConfirm.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
