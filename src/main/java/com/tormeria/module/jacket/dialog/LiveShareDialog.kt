/*
 * Shows a full-width centered dialog with two share choices and a cancel button. Tapping the left
 * layout reports 0 and the right layout reports 1 to the callback, then closes; cancel closes
 * without calling it.
 */
package com.tormeria.module.jacket.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.jacket.databinding.DialogLiveShareBinding

class LiveShareDialog(
    context: Context,
    private val callback: ((type: Int) -> Unit)? = null,
) : BaseDialog<DialogLiveShareBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.leftLayout.setOnClickListener {
            callback?.invoke(0)
            dismiss()
        }
        mBinding.rightLayout.setOnClickListener {
            callback?.invoke(1)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottom_int_out_dialog_style)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // Stretches the window to the display's full pixel width while keeping the height from
            // the current layout attributes.
            setLayout(dm.widthPixels, attributes.height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
