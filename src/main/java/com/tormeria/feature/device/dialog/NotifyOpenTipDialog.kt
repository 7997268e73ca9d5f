/*
 * Shows a bottom sheet with a single confirm button that cannot be dismissed by back or by outside
 * taps. The click runs the caller's listener with the button and then closes the dialog.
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
import com.tormeria.feature.device.databinding.DialogDeviceNotifyTipBinding

class NotifyOpenTipDialog(context: Context, val click: View.OnClickListener) : BaseDialog<DialogDeviceNotifyTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // With cancel disabled, the confirm button is the only way out.
        setCancelable(false)
        mBinding.btnConfirm.setOnClickListener {
            // The listener runs before dismiss.
            click.onClick(it)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        // Anchors the sheet to the bottom with no animation, stretches it to full screen width
        // with the layout's height, and makes the window background transparent.
        window.setGravity(Gravity.BOTTOM)//从底部弹出
        window.setWindowAnimations(0)
        //设置dialog占左右全部宽度
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)//获取屏幕信息
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
