/*
 * A full-screen, transparent guide overlay that shows one of two steps, chosen by the step number
 * passed at construction. initViews stretches the window edge to edge and lets it draw behind the
 * system bars. It then calls showCurrentStep, which swaps the step layouts and records in
 * GuideUtils that the step was seen. setMyComponentCoordinate positions the component guide and
 * picks a full-width or half-width highlight from a component count. Tapping anywhere on the root
 * dismisses the dialog.
 */
package com.tormeria.commonui.newui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogDeviceGuideBinding
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.newui.utils.GuideUtils
import com.tormeria.commonui.utils.UIHelper

class DeviceGuideDialog(context: Context, currentStep: Int) :
    BaseDialog<DialogDeviceGuideBinding>(context, R.style.fullDialog) {

    private var mCurrentStep = currentStep

    override fun initViews() {
        super.initViews()
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val mWindow = window!!
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = mWindow.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlp.gravity = Gravity.CENTER
        // Cutout mode exists only from API 28. SHORT_EDGES lets the overlay extend into a notch on
        // the short screen edges.
        if (Build.VERSION.SDK_INT >= 28) {
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        mWindow.attributes = wlp
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // These flags lay the content out under the status and navigation bars while keeping
        // insets stable, so the overlay covers the whole screen.
        val uiFlags = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        mWindow.decorView.systemUiVisibility = uiFlags
        showCurrentStep()
    }

    private fun showCurrentStep() {
        // A step other than 1 or 2 leaves both layouts as inflated and marks nothing.
        when(mCurrentStep) {
            1 -> {
                mBinding.secondStep.visibility = View.GONE
                mBinding.firstStep.visibility = View.VISIBLE
                // The step is marked as soon as it is shown, so it counts as seen even if the user
                // dismisses it at once.
                GuideUtils.markAsConnectDevice()
                // 点击空白处关闭
                mBinding.root.setOnClickListener { dismissDialog() }
                //国内外布局切换
                mBinding.functionComponentGuide.visibility = View.GONE
                mBinding.functionOverseasComponentGuide.visibility = View.VISIBLE
            }
            2 -> {
                mBinding.secondStep.visibility = View.VISIBLE
                mBinding.firstStep.visibility = View.GONE
                GuideUtils.markAsLaunchComponent()
                // 点击空白处关闭
                mBinding.root.setOnClickListener { dismissDialog() }
                mBinding.imageFunctionEdit.visibility = View.GONE
                mBinding.imageOverseasFunctionEdit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * topMargins is a pixel offset. A count of 0 or 1 uses the full-width highlight. Larger counts
     * add 80dp per row: an even 4 gives 4/2-1 = 1 row and shows the right slot, while an odd 5
     * gives 5/2 = 2 rows and shows the left slot.
     */
    fun setMyComponentCoordinate(topMargins: Int, functionComponentNumber: Int) {
        val lp = mBinding.myComponentGuide.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topMargins
        when(functionComponentNumber) {
            0, 1 -> {
                mBinding.myComponentFull.visibility = View.VISIBLE
                mBinding.myComponentLeftRightContainer.visibility = View.GONE
            }
            else -> {
                if (isEvenByMod(functionComponentNumber)) {
                    lp.topMargin = topMargins + (functionComponentNumber / 2 - 1).dp2px()
                    mBinding.myComponentFull.visibility = View.GONE
                    mBinding.myComponentLeftRightContainer.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the hidden slot's space, so the visible
                    // slot stays in its own column.
                    mBinding.leftComponent.visibility = View.INVISIBLE
                    mBinding.rightComponent.visibility = View.VISIBLE
                } else {
                    lp.topMargin = topMargins + (functionComponentNumber / 2).dp2px()
                    mBinding.myComponentFull.visibility = View.GONE
                    mBinding.myComponentLeftRightContainer.visibility = View.VISIBLE
                    mBinding.leftComponent.visibility = View.VISIBLE
                    mBinding.rightComponent.visibility = View.INVISIBLE
                }
            }
        }
    }

    // 行数转换为像素偏移，每行 80dp
    private fun Int.dp2px(): Int = UIHelper.dp2px(this * 80f)

    private fun isEvenByMod(num: Int) = num % 2 == 0

    /**
     * Checking isShowing means a tap after dismissal does not call dismiss again.
     */
    fun dismissDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
