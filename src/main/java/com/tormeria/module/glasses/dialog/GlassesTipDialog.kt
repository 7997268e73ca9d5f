/*
 * Shows a centered dialog that the user cannot cancel, with a message and a button label supplied
 * by the caller. The close area and the confirm button both just dismiss it. onStart stretches the
 * window to the full display width and gives it a transparent background.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogGlassesBatteryTipBinding

class GlassesTipDialog(context: Context,
                        val content: String, val sureStr: String) : BaseDialog<DialogGlassesBatteryTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // Back press and outside touches do not close it, so the two click handlers below are the
        // only ways out.
        setCancelable(false)
        mBinding.flClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            dismiss()
        }
        mBinding.tvDesc.text = content
        mBinding.tvSure.text = sureStr
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // The width comes from the display metrics so the dialog spans the screen; the height
        // keeps whatever value the window attributes already hold.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

}
