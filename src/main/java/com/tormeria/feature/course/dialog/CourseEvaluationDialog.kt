/*
 * Shows a bottom-aligned, full-width evaluation sheet with five options. Tapping option n reports
 * index n-1 (0 to 4) through the callback with code 0 and closes the dialog. The close icon
 * dismisses without reporting anything.
 */
package com.tormeria.feature.course.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.course.databinding.DialogCourseEvaluationBinding

class CourseEvaluationDialog(context: Context, val callback: BaseCallback<Int>) :
    BaseDialog<DialogCourseEvaluationBinding>(
        context,
        R.style.BaseDialog
    ) {

    override fun initViews() {
        super.initViews()
        mBinding.icClose.setOnClickListener { dismiss() }
        mBinding.evaluation1.setOnClickListener { setExitReason(0) }
        mBinding.evaluation2.setOnClickListener { setExitReason(1) }
        mBinding.evaluation3.setOnClickListener { setExitReason(2) }
        mBinding.evaluation4.setOnClickListener { setExitReason(3) }
        mBinding.evaluation5.setOnClickListener { setExitReason(4) }
    }

    /**
     * Every option ends up here, so the callback runs before dismiss. Its first argument is always
     * 0 and the second is the option index.
     */
    private fun setExitReason(position: Int) {
        callback.callback(0, position)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        window!!.let {
            it.setGravity(Gravity.BOTTOM)
            // Zeroed decor padding lets the sheet reach the screen edges.
            it.decorView.setPadding(0, 0, 0, 0)
            it.setWindowAnimations(0)
            val s = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(s)
            // Width is the full display width in pixels, while the height keeps the value already
            // in the window attributes.
            it.setLayout(s.widthPixels, it.attributes.height)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
