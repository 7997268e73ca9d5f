/*
 * Shows a non-cancellable film dialog. Its close icon dismisses the dialog and then runs the
 * callback, if setCloseCall provided one.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogGlassesFilmBinding

class GlassesFilmDialog(context: Context) :
    BaseDialog<DialogGlassesFilmBinding>(context, R.style.BaseDialog) {

    private var closeCallback: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        setCancelable(false)

        mBinding.ivClose.setOnClickListener {
            dismiss()
            closeCallback?.invoke()
        }
    }

    /**
     * A later call replaces the earlier callback. If none is set, closing only dismisses.
     */
    fun setCloseCall(closeCallback: () -> Unit) {
        this.closeCallback = closeCallback
    }
}
