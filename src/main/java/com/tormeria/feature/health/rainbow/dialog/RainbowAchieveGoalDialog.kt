/*
 * Shows a full-screen goal-reached dialog in one of two modes, chosen by the constructor's type.
 * In step mode it records step completion through RainbowTargetManager, shows the step layout with
 * its animation and prints the step target. In every other mode it records rainbow completion,
 * shows the rainbow view and builds three styled target lines through appendContent. The save
 * button reads the same type to pick where to navigate, then dismisses.
 */
package com.tormeria.feature.health.rainbow.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.databinding.DialogRainbowAchieveGoalBinding
import com.tormeria.feature.health.step.StepActivity

/**
 * Any type other than TYPE_RAIN_BOW_STEP, including unknown values, takes the rainbow branch both
 * here and in the save handler.
 */
class RainbowAchieveGoalDialog(context: Context, private var type: Int) : BaseDialog<DialogRainbowAchieveGoalBinding>(context, R.style.BaseDialog) {
        companion object {
            const val TYPE_RAIN_BOW = 0
            const val TYPE_RAIN_BOW_STEP = 1
        }

    override fun initViews() {
            super.initViews()
            // Back presses and outside taps are ignored, so only the close and save buttons
            // dismiss the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window!!.setContentView(mBinding.root)
            val wm = window!!.windowManager
            val d = wm.defaultDisplay
            val p = window!!.attributes
            // Stretches the window past the display height by the status bar height; for example,
            // a 1920px display with a 72px status bar gives 1992px.
            p.height = d.height + UIHelper.getStatusBarHeight()
            window!!.attributes = p
            mBinding.close.setOnClickListener { dismiss() }
            mBinding.save.setOnClickListener {
                // Step mode opens StepActivity directly, and every other mode goes to the rainbow
                // route by path.
                if (type == TYPE_RAIN_BOW_STEP) {
                    Navigator.start(mContext, StepActivity::class.java)
                } else {
                    Navigator.start(mContext, "/health/rainbow")
                }
                dismiss()
            }

        //初始化
            if (type == TYPE_RAIN_BOW_STEP) {
                // Completion is recorded as soon as the views are initialised, before the user
                // taps anything.
                RainbowTargetManager.setRainBowStepComplete()
                mBinding.rainbowStepLayout.visibility = View.VISIBLE
                mBinding.rainbowLayout.visibility = View.GONE
                mBinding.ivPlayAnimation.playAnimation()
                mBinding.content.setText(RainbowTargetManager.getTarget().step.toString())
            }else{
                RainbowTargetManager.setRainBowComplete()
                mBinding.rainbowStepLayout.visibility = View.GONE
                mBinding.rainbowLayout.visibility = View.VISIBLE
                mBinding.rainbowView.setProgress(100, 100, 100, true)
                // Each line reads the target afresh from RainbowTargetManager and pairs a label,
                // the target value and a unit, each in its own colour.
                appendContent(mBinding.targetDurationDesc,mContext.getString(R.string.user_exercise_duration),RainbowTargetManager.getTarget().strength.toString(),ContextCompat.getColor(mContext,R.color.color_FC3159),mContext.getString(R.string.min))
                appendContent(mBinding.targetKcalDesc,mContext.getString(R.string.rainbow_active_heat),RainbowTargetManager.getTarget().kcal.toString(),ContextCompat.getColor(mContext,R.color.color_ff7300),mContext.getString(R.string.home_qianka))
                appendContent(mBinding.targetActiveTimeDesc,mContext.getString(R.string.rainbow_active_time),RainbowTargetManager.getTarget().active.toString(),ContextCompat.getColor(mContext,R.color.color_1883F3),mContext.getString(R.string.hour))
            }
        }


    private fun appendContent(
        textView: TextView,
        title: String,
        content: String,
        @ColorInt contentColor: Int,
        unit: String
    ) {
        // Builds one spanned text with the title as grey 12dp, the content padded with spaces as
        // bold 22dp in the given colour, and the unit back in grey 12dp plain, giving text like
        // "Duration 30 min".
        SpanUtils.with(textView)
            .append(title)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_66ffffff))
            .setFontSize(UIHelper.dp2px(12f))
            .append(" $content ")
            .setForegroundColor(contentColor)
            .setFontSize(UIHelper.dp2px(22f))
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append(unit)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_66ffffff))
            .setFontSize(UIHelper.dp2px(12f))
            .setTypeface(Typeface.DEFAULT)
            .create()
    }

}
