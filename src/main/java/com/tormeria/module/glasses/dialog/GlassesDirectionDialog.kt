/*
 * Lets the user choose horizontal (0) or vertical (1) for the settings stored under mac. Setup
 * loads the saved direction from GlassesSettingsMgr and marks the matching option. Tapping an
 * option saves it, sends the switch-direction order through the device service, refreshes the
 * marks, notifies the caller and closes. The window sits at the bottom at full screen width.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.glasses.databinding.DialogGlassesDirectionBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.glasses.order.GlassesOrder

class GlassesDirectionDialog(
    context: Context,
    val mac: String,
    val callback: () -> Unit
) : BaseDialog<DialogGlassesDirectionBinding>(context, R.style.BaseDialog) {

    /**
     * 0 means horizontal. Any other value shows the vertical mark in refreshView.
     */
    private var direction = 0

    override fun initViews() {
        super.initViews()
        direction = GlassesSettingsMgr.getDirection(mac)
        refreshView()
        mBinding.ivCancel.setOnClickListener {
            dismiss()
        }
        mBinding.llHorizontal.setOnClickListener {
            select(0)
        }
        mBinding.llVertical.setOnClickListener {
            select(1)
        }
    }

    /**
     * The choice is saved before the order is sent, and the caller is notified before the dialog
     * closes. The callback runs even if the same option is chosen again.
     */
    private fun select(direction: Int) {
        this.direction = direction
        GlassesSettingsMgr.setDirection(mac, direction)
        ServiceManager.getDeviceService()
            .sendData(GlassesOrder.switchDirection(direction))
        refreshView()
        callback.invoke()
        dismiss()
    }

    private fun refreshView() {
        // Exactly one of the two check icons is visible at a time.
        if (direction == 0) {
            mBinding.ivHorizontal.visibility = View.VISIBLE
            mBinding.ivVertical.visibility = View.GONE
        } else {
            mBinding.ivHorizontal.visibility = View.GONE
            mBinding.ivVertical.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        val width: Int = dm.widthPixels
        // Keeps the existing height and widens the window to the screen's pixel width.
        val height = window.attributes.height
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
