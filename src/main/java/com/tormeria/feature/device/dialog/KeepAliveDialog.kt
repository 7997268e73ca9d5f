/*
 * Shows a bottom sheet that can be left only through its two buttons. Confirm runs the caller's
 * listener with the clicked view and then dismisses, while cancel only dismisses.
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
import com.tormeria.feature.device.databinding.DialogKeepAliveBinding

class KeepAliveDialog(context: Context, private val confirmClick: View.OnClickListener) : BaseDialog<DialogKeepAliveBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // Blocks the back key and outside taps, so the buttons are the only way to close it.
        setCancelable(false)
        mBinding.btnConfirm.setOnClickListener {
            // The listener runs before dismiss and receives the confirm button as its view.
            confirmClick.onClick(it)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        // Anchors the sheet to the bottom with no animation, at full screen width with the
        // layout's height, over a transparent window background.
        window.setGravity(Gravity.BOTTOM)//从底部弹出
        window.setWindowAnimations(0)
        //设置dialog占左右全部宽度
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)//获取屏幕信息
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
