/*
 * A confirmation dialog for closing subtitles. Cancel only dismisses it, while confirm runs the
 * onSure callback and then dismisses. When it starts, the window is centred, has no animation and
 * gets a transparent background.
 */
package com.tormeria.module.ai.subtitles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.ai.databinding.DialogAiSubtitlesCloseBinding

class AiSubtitlesCloseDialog(
    context: Context,
    val onSure: () -> Unit
) :
    BaseDialog<DialogAiSubtitlesCloseBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        // The back key and outside taps do not close it, so the user has to pick one of the
        // buttons.
        setCancelable(false)
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvSure.setOnClickListener {
            // The callback runs while the dialog is still showing, before dismiss is called.
            onSure.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
