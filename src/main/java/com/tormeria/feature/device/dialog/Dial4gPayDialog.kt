/*
 * Shows a centred, full-width notice whose tvSuccess view just dismisses it. onStart resizes the
 * window on every start, keeping its existing height, removing window animations and making the
 * background transparent.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogDial4gPayBinding

class Dial4gPayDialog(context: Context) :
    BaseDialog<DialogDial4gPayBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()

        mBinding.tvSuccess.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Width is the full display width even though the window is centred.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }


}
