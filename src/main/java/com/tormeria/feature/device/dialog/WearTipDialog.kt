/*
 * Shows a tip pinned to the bottom of the screen that cannot be cancelled by back or outside taps,
 * so confirm is the only way to close it. Confirm first passes the tapped view to click, then
 * dismisses. onStart stretches the window to the full display width and clears its background.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogWearTipBinding

class WearTipDialog(context: Context, val click: View.OnClickListener) : BaseDialog<DialogWearTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        mBinding.btnConfirm.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            click.onClick(it)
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
            setLayout(dm.widthPixels, attributes.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
