/*
 * Shows a progress dialog at the bottom of the screen that the user cannot cancel. Callers drive
 * its bar and title through setProgress and setTip. It has no buttons, so the caller has to
 * dismiss it.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogUploadMusicBinding

class GlassesUploadMusicDialog(context: Context
                      ) : BaseDialog<DialogUploadMusicBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)
    }

    /**
     * Passes the value to the bar unchanged, so any clamping comes from the bar's own max.
     */
    fun setProgress(progress: Int) {
        mBinding.progressBar.setProgress(progress)
    }

    fun setTip(text: String) {
        mBinding.tvTitle.text = text
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        // Bottom gravity together with the full display width set below turns the dialog into a
        // strip along the bottom edge.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

}
