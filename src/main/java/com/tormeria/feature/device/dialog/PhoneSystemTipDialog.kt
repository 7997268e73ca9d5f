/*
 * Shows a bottom sheet for phone system settings with two buttons that both run the same listener
 * and then dismiss. The listener receives the clicked button, so it can tell them apart. Back and
 * outside taps cannot close the dialog.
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
import com.tormeria.feature.device.databinding.DialogPhoneSystemTipBinding

/**
 * @desc 手机系统设置提示对话框
 */
class PhoneSystemTipDialog constructor(context: Context, val click: View.OnClickListener) : BaseDialog<DialogPhoneSystemTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        // Disabling cancel leaves the two buttons as the only way to close the sheet.
        setCancelable(false)
        mBinding.btSetting.setOnClickListener {
            // Both handlers share one listener, so the view passed in is what separates "setting"
            // from "complete setting".
            click.onClick(it)
            dismiss()
        }
        mBinding.btCompleteSetting.setOnClickListener {
            click.onClick(it)
            dismiss()
        }
    }

    /**
     * @desc dialog的相关设置
     */
    override fun onStart() {
        super.onStart()
        // Anchors the sheet to the bottom with no animation, at full screen width with the
        // layout's height, over a transparent window background.
        val window = window!!
        window.setGravity(Gravity.BOTTOM)//从底部弹出
        window.setWindowAnimations(0)
        //设置dialog占左右全部宽度
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)//获取屏幕信息
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
