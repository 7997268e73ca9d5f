/*
 * Bottom-anchored dialog that shows a progress bar and a title and cannot be dismissed by the
 * user. Callers update it through setProgress and setTip. onStart widens the window to the full
 * display width, keeps its layout height, and turns off the window animation. It also sets the
 * background to transparent.
 */
package com.tormeria.module.wechat.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.wechat.databinding.DialogImgEmoBinding

class ImgEmoDialog(context: Context) : BaseDialog<DialogImgEmoBinding>(context,R.style.BaseDialog) {

     override fun initViews() {
         super.initViews()
         // With cancel disabled, back press cannot close the dialog, so the caller must dismiss
         // it.
         setCancelable(false)
    }

    fun setProgress(progress: Int) {
        mBinding.progressBar.progress = progress
    }

     fun setTip(text:String) {
         mBinding.tvTitle.text = text
     }

     override fun onStart() {
         super.onStart()
         // Throws if the dialog has no window.
         val window = window!!
         window.setGravity(Gravity.BOTTOM)
         window.setWindowAnimations(0)
         val dm = DisplayMetrics()
         val windowManager = window.windowManager
         val d = windowManager.defaultDisplay
         d.getMetrics(dm)
         // Width comes from the display metrics, so the dialog spans the whole screen width; the
         // height stays as the attributes already hold it.
         window.setLayout(dm.widthPixels, window.attributes.height)
         // Color 0 is fully transparent ARGB, which removes the default window background behind
         // the layout.
         window.setBackgroundDrawable(ColorDrawable(0))
    }

}
