/*
 * Shows a centered confirmation dialog that runs the caller's sure callback only when the confirm
 * button is tapped. The close area and the cancel button just dismiss it. Its window gets the same
 * full-width, transparent setup as the other two dialogs.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogWifiDeleteBinding

class GlassesWifiDeleteDialog(context: Context,
                        val sure: () -> Unit) : BaseDialog<DialogWifiDeleteBinding>(context, R.style.BaseDialog) {

    /**
     * Unlike the other two dialogs, this one never calls setCancelable here.
     */
    override fun initViews() {
        super.initViews()
        mBinding.flClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing;
            // if it throws, dismiss is never reached.
            sure.invoke()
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
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

}
