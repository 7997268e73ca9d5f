/*
 * Shows a centred confirmation dialog that cannot be dismissed by back or outside touch. The
 * cancel button only closes it, and the confirm button runs onSure before closing. The window is
 * resized in onStart.
 */
package com.tormeria.module.ai.subtitles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.ai.databinding.DialogAiSubtitlesTipBinding

class AiSubtitlesTipDialog(context: Context, val onSure: () -> Unit) :
    BaseDialog<DialogAiSubtitlesTipBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            onSure.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(0)

            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // Full screen width by half the screen height; for example, a 1080x2340 display gives
            // a 1080x1170 window.
            setLayout(dm.widthPixels, dm.heightPixels / 2)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
