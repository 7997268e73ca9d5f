/*
 * Shows a dialog pinned to the bottom of the screen with a progress bar and a title line, which
 * the user cannot dismiss. The owner drives it by pushing values through setProgress and setTip.
 * When isBlack is set, initViews recolours the bar and the card. onStart then stretches the window
 * to full display width and turns off the window animation.
 */
package com.tormeria.feature.device.music

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.device.databinding.DialogLocalMusicBinding

class LocalMusicDialog(
    context: Context,
    val isBlack: Boolean = false
) : BaseDialog<DialogLocalMusicBinding>(
    context,
    R.style.BaseDialog
) {
    override fun initViews() {
        super.initViews()
        // Back presses and outside taps no longer close the dialog, so whoever shows it must
        // dismiss it.
        setCancelable(false)
        // Only the dark variant overrides the tints; otherwise the layout's own colours stay.
        if (isBlack) {
            mBinding.progressBar.progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
            mBinding.musicLayout.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ECEEF0))
        }
    }

    fun setProgress(progress: Int) {
        mBinding.progressBar.progress = progress
    }

    fun setTip(text: String) {
        mBinding.tvTitle.text = text
    }

    override fun onStart() {
        super.onStart()
        getWindow()!!.run {
            setGravity(Gravity.BOTTOM)
            // Resource 0 means the dialog appears and disappears without an animation.
            setWindowAnimations(0)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // The width is the full screen width in pixels, and the height is kept at whatever the
            // current layout params already say.
            setLayout(dm.widthPixels, getAttributes().height)
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
