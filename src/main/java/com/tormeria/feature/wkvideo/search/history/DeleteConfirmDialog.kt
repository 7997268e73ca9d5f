/*
 * Shows a centered confirm dialog with confirm, cancel and close buttons, and only confirm runs
 * the callback. The layout binding is created in onCreate, so the click listeners exist only once
 * the dialog has been shown. Both show and dismiss check the activity's state before acting.
 */
package com.tormeria.feature.wkvideo.search.history

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.commonui.R
import com.tormeria.feature.wkvideo.databinding.DialogMiddleWithTwoBtnLayoutBinding

class DeleteConfirmDialog(
    val activity: Activity,
    private val onConfirmListener: (() -> Unit)?
) : Dialog(
    activity
) {

    var binding: DialogMiddleWithTwoBtnLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMiddleWithTwoBtnLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        this.binding = binding
        initView()
    }

    private fun initView() {
        binding?.confirm?.setOnClickListener {
            // Dismiss comes first, so the callback runs with the dialog already closing; with a
            // null listener the button just closes it.
            dismiss()
            onConfirmListener?.invoke()
        }
        binding?.cancel?.setOnClickListener {
            dismiss()
        }
        binding?.close?.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        // When the activity is finishing, nothing is shown and the window is left unstyled.
        if (!activity.isFinishing) {
            super.show()
            val window = window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent)

                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.CENTER
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Full-width params with 25dp of side padding on the decor view leave a margin on
                // each side.
                window.decorView.setPadding(SizeUtils.dp2px(25f), 0, SizeUtils.dp2px(25f), 0)
                window.attributes = layoutParams

                window.setDimAmount(0.4f)
            }
        }
    }

    override fun dismiss() {
        try {
            // Dismissing is skipped once the activity is finishing or destroyed, and any exception
            // thrown here is dropped.
            if (!activity.isFinishing && !activity.isDestroyed) {
                super.dismiss()
            }
        } catch (ex: Exception) {
            // ignore
        }
    }

}
