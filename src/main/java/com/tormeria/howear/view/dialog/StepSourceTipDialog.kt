/*
 * Shows a bottom-anchored, full-width dialog listing step sources and linking to the step help
 * page. initViews fills the list and wires both click handlers, and onStart lays out the window
 * each time the dialog is shown.
 */
package com.tormeria.howear.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.tormeria.common.network.host.H5Host
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.health.adapter.StepSourceAdapter
import com.tormeria.feature.health.bean.StepSourceBean
import com.tormeria.howear.R
import com.tormeria.howear.databinding.DialogStepSourceTipBinding

class StepSourceTipDialog(
    context: Context,
    private val stepSourceList: MutableList<StepSourceBean>,
) :
    BaseDialog<DialogStepSourceTipBinding>(context, R.style.BaseDialog) {
    override fun initViews() {
        super.initViews()
        // Back presses and outside taps no longer close it, so the user leaves through the confirm
        // button or the description link.
        setCancelable(false)
        mBinding.btnConfirm.setOnClickListener {
            dismiss()
        }
        // The underline is added to the paint's existing flags, keeping the others.
        mBinding.desc.paint.flags = mBinding.desc.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        val mAdapter = StepSourceAdapter()
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setList(stepSourceList)
        mBinding.desc.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder().setTitle(context.getString(R.string.step))
                    .setUrl(H5Host.getStepHelpUrl()
                    ).build()
            )
            // Opening the help page also closes the dialog.
            this.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the dialog has no window at this point.
        val dialogWindow = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        dialogWindow.windowManager.defaultDisplay.getMetrics(dm)
        val lp = dialogWindow.attributes
        // Width becomes the full display width in pixels while height keeps its current layout
        // value, so a 1080-pixel-wide display gives a 1080-pixel-wide dialog.
        dialogWindow.setLayout(dm.widthPixels, lp.height)
        // A transparent window background leaves only the bound layout visible.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
