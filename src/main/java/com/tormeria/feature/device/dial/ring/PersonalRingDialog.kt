/*
 * Provides a dialog anchored to the bottom of the screen, with a title, a progress bar, and an
 * animation with a watch ring image. Callers update it through setProgress and setTip.
 */
package com.tormeria.feature.device.dial.ring

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogPersonalRingBinding

class PersonalRingDialog(context: Context) : BaseDialog<DialogPersonalRingBinding>(context, R.style.BaseDialog) {
    override fun initViews() {
        super.initViews()
        // Neither the back key nor a touch outside closes the dialog, so it stays open until code
        // dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setProgress(progress: Int) {
        mBinding.progressBar.progress = progress
    }

    /**
     * Download mode hides the animation and the watch ring and cancels the animation. Otherwise
     * both are shown and the animation plays.
     */
    fun setTip(isDownload: Boolean, text: String) {
        mBinding.tvTitle.text = text
        if (isDownload) {
            mBinding.ivPlayAnimation.visibility = View.GONE
            mBinding.watchRing.visibility = View.GONE
            mBinding.ivPlayAnimation.cancelAnimation()
        } else {
            mBinding.ivPlayAnimation.visibility = View.VISIBLE
            mBinding.watchRing.visibility = View.VISIBLE
            mBinding.ivPlayAnimation.playAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window takes the full display width and keeps the layout's height. It sits at the
        // bottom with no window animation, and color 0 gives it a transparent background.
        val window = window!!
        val layoutParams = window.attributes
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels, layoutParams.height)
        window.setBackgroundDrawable(ColorDrawable(0))
    }
}
