package com.tormeria.commonui.newui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogGuideBinding
import com.tormeria.commonui.dialog.BaseDialog

/**
 * The app's first-launch guide over a page, one step at a time (1 to 7, [setGuideStep]), each its
 * container of dialog_guide. Tapping the step's highlighted item closes the guide and hands the tap
 * to the page ([OnGuideCallBack.onItemClick]); a tap elsewhere goes on to the next step, and after the
 * last the guide ends ([OnGuideCallBack.stepFinish]).
 */
class GuideDialog(context: Context, private val callBack: OnGuideCallBack) :
    BaseDialog<DialogGuideBinding>(context, R.style.fullDialog) {

    interface OnGuideCallBack {
        fun onItemClick()
        fun stepFinish()
    }

    private var step = 1

    private val steps
        get() = listOf(
            mBinding.firstStep, mBinding.secondStep, mBinding.thirdStep, mBinding.fourthStep,
            mBinding.fifthStep, mBinding.sixthStep, mBinding.seventhStep,
        )

    fun setGuideStep(step: Int) {
        this.step = step
        showStep()
    }

    override fun initViews() {
        super.initViews()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.vwGuide.setOnClickListener {
            dismiss()
            callBack.onItemClick()
        }
        mBinding.root.setOnClickListener {
            if (step >= steps.size) {
                dismiss()
                callBack.stepFinish()
            } else {
                setGuideStep(step + 1)
            }
        }
        showStep()
    }

    private fun showStep() {
        steps.forEachIndexed { i, view -> view.visibility = if (i + 1 == step) View.VISIBLE else View.GONE }
    }
}
