/*
 * Shows a centred dialog that cannot be cancelled. Its description text is painted with a vertical
 * two-colour gradient, and its close icon and button report to an OnCallBack supplied by the
 * caller. initViews wires the bound views, and onStart sizes and styles the window each time the
 * dialog starts.
 */
package com.tormeria.howear.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.howear.databinding.DialogBecomeVipBinding

class BeComeVipDialog(context: Context, val callback: OnCallBack) :
    BaseDialog<DialogBecomeVipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()

        //渐变文字颜色处理
        mBinding.tvVipDesc.createLinearGradient()

        //关闭dialog
        setCancelable(false)
        // With cancelling disabled, this icon is the dialog's own dismiss path; it dismisses first
        // and only then notifies the callback.
        mBinding.ivVipClose.setOnClickListener {
            dismiss()
            callback.dismissDialog()
        }
        // The main button only notifies the callback and leaves the dialog showing, so the caller
        // decides whether to dismiss it.
        mBinding.llBtn.setOnClickListener {
            callback.btnDialog()
        }
    }

    /**
     * The shader runs from y=0 down to y=textSize, so the first colour sits at the top of the text
     * and CLAMP keeps the second colour below one text height; invalidate redraws with the new
     * shader.
     */
    private fun TextView.createLinearGradient() {
        paint.shader = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            intArrayOf(
                ContextCompat.getColor(mContext, R.color.color_B28C5A),
                ContextCompat.getColor(mContext, R.color.color_764C33),
            ),
            null,
            Shader.TileMode.CLAMP
        )
        this.invalidate()
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER) // 设置重力
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Width is 90 percent of the display width, e.g. 1080 px gives 972; the height keeps
        // whatever the window attributes already hold.
        window.setLayout((dm.widthPixels * 0.9).toInt(), window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Both methods have empty default bodies, so implementers override only the events they need.
     */
    interface OnCallBack {
        fun dismissDialog() {}
        fun btnDialog() {}
    }
}
