/*
 * Shows a purchase-success dialog whose single confirm view closes it and then runs the optional
 * onConfirm callback.
 */
package com.tormeria.feature.device.dialog

import android.content.Context
import android.view.ViewGroup
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogDialBuySuccessBinding

class DialBuySuccessDialog(
    context: Context,
    private val onConfirm: (() -> Unit)? = null
) : BaseDialog<DialogDialBuySuccessBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()

        val horizontalPadding = mContext.resources.getDimensionPixelSize(R.dimen.dp_28)
        // Width is the screen width minus dp_28 on each side, so at 1080 px with dp_28 at 84 px it
        // is 912 px; height wraps the content.
        window?.setLayout(
            mContext.resources.displayMetrics.widthPixels - horizontalPadding * 2,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mBinding.tvSuccessConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
