/*
 * Shows a share dialog with a close button and two choices, share text and share audio. The text
 * choice calls onLeft and the audio choice calls onRight on the callback given to setCallBack. If
 * no callback is set, those two choices do nothing, and they do not close the dialog either.
 * onStart centres the window, turns off its animation, stretches it to the screen width and makes
 * its background transparent.
 */
package com.tormeria.module.ai.simInter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.ai.databinding.DialogSoundShareBinding

class SoundShareDialog(context: Context) : BaseDialog<DialogSoundShareBinding>(context, R.style.BaseDialog) {


    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.tvShareTxt.setOnClickListener {
            // The dialog is dismissed before onLeft runs. The audio choice below follows the same
            // order with onRight.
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
        val dialogWindow = window
        val dm = DisplayMetrics()
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(0)
        dialogWindow.windowManager.defaultDisplay.getMetrics(dm)
        // The width comes from the display metrics read just above. The height keeps whatever
        // value the window attributes already hold.
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.attributes.height) //宽全屏
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private var callBack: OnCommonShareDialogCallBack? = null

    interface OnCommonShareDialogCallBack {
        fun onLeft()
        fun onRight()
    }

    fun setCallBack(callBack: OnCommonShareDialogCallBack) {
        this.callBack = callBack
    }


}
