/*
 * Shows a battery tip that the user can close only with its close or confirm button, since
 * cancelling is turned off. Each time it starts, the window is centred and stretched to the full
 * screen width, with no animation and a transparent background.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogGlassesBatteryTipBinding

class GlassesBatteryTipDialog(context: Context) :
    BaseDialog<DialogGlassesBatteryTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // With cancelling off, Back and outside touches do nothing.
        setCancelable(false)
        mBinding.flClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the dialog has no window.
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        val width: Int = dm.widthPixels
        // Keeps the height already in the window attributes, so only the width changes. On a
        // 1080-px-wide screen the dialog is 1080 px wide.
        val height = window.attributes.height
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
