package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogSoundConnectTipBinding

/** Tells the user to connect the sound device first; the close icon dismisses it. */
class SoundConnectTipDialog(context: Context) :
    BaseDialog<DialogSoundConnectTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        mBinding.ivClose.setOnClickListener { dismiss() }
    }

    /** The text the dialog shows (what to connect first). */
    fun setTip(tip: String) {
        mBinding.tvTip.text = tip
    }

    /** The dialog's picture (what the tip is about). */
    fun setImage(resId: Int) {
        mBinding.ivBg.setImageResource(resId)
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
