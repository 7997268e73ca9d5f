/*
 * Shows a centred, full-width dialog with two buttons: confirm runs the caller's lambda and then
 * dismisses, while cancel only dismisses. onStart sets the width to the display width and clears
 * the window background each time the dialog starts.
 */
package com.tormeria.howear.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.howear.databinding.DialogRecordPermissionBinding

class RecordPermissionDialog(
    context: Context,
    val callback: () -> Unit) : BaseDialog<DialogRecordPermissionBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()

        // The callback runs before dismiss, so it executes while the dialog is still showing.
        mBinding.tvConfirm.setOnClickListener {
            callback.invoke()
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER) // 设置重力
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Width matches the display, e.g. 1080 px; the height is left as the window attributes
        // give it.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
