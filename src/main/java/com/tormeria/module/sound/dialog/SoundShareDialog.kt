/*
 * A share dialog with a close button and two share options, text and audio. Each option tap is
 * reported through the callback set by setCallBack, which must be set before the dialog is used.
 * onStart centres the window, stretches it to screen width and clears its background.
 */
package com.tormeria.module.sound.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.sound.R
import com.tormeria.module.ai.databinding.DialogSoundShareBinding

class SoundShareDialog(context: Context) :
    BaseDialog<DialogSoundShareBinding>(context, R.style.BaseDialog) {
    private var callBack: OnCommonShareDialogCallBack? = null

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.tvShareTxt.setOnClickListener {
            // Without a callback, tapping an option does nothing and the dialog stays open.
            if (callBack != null) {
                dismiss()
                callBack?.onLeft()
            }
        }
        mBinding.tvShareAudio.setOnClickListener {
            if (callBack != null) {
                dismiss()
                callBack?.onRight()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val attributes = getWindow()!!.attributes
        attributes.gravity = Gravity.CENTER
        getWindow()!!.attributes = attributes
        getWindow()!!.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        getWindow()!!.windowManager.defaultDisplay.getMetrics(dm)
        // Width becomes the full display width in pixels, and the height already in the window
        // attributes is kept.
        getWindow()!!.setLayout(dm.widthPixels, getWindow()!!.attributes.height)
        getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * onLeft reports the text option and onRight the audio option. Both are called after the
     * dialog is dismissed.
     */
    interface OnCommonShareDialogCallBack {
        fun onLeft()

        fun onRight()
    }

    fun setCallBack(callBack: OnCommonShareDialogCallBack) {
        this.callBack = callBack
    }

}
