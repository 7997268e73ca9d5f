/*
 * Shows a centered, full-width tip dialog whose close icon and next button both only dismiss it.
 * Its second tip line is rendered as HTML so an inserted "3" appears in orange.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.base.BaseApplication
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogGlassesConnectTipBinding

class GlassesConnectTipDialog(context: Context): BaseDialog<DialogGlassesConnectTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvNext.setOnClickListener {
            dismiss()
        }
        // The argument is an HTML font tag spliced into the string resource, which is read through
        // the application context.
        val string = BaseApplication.getContext().getString(R.string.glasses_dialog_tip, " <font color='#FA7020'>3</font> ")
        // Html.fromHtml treats plain newlines as whitespace, so they become <br> to keep the line
        // breaks.
        mBinding.tvTip2.text = Html.fromHtml(string.replace("\n", "<br>"))

    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        // Turns off the window enter and exit animation.
        window.setWindowAnimations(0)
        //设置dialog占左右全部宽度
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)//获取屏幕信息
        // Fills the screen width and keeps the layout's own height.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
