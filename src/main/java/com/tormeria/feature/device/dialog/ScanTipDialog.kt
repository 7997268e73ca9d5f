/*
 * Shows a tip pinned to the bottom of the screen that closes when its confirm button is tapped;
 * initViews wires the button, and onStart sizes and styles the window each time the dialog starts.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogScanTipBinding

class ScanTipDialog(context: Context) : BaseDialog<DialogScanTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(0)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // Width becomes the full display width, while height keeps whatever the window
            // attributes already hold.
            setLayout(dm.widthPixels, attributes.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
