/*
 * A small transparent popup pinned to a top corner offers two actions, each running its caller's
 * callback and then closing the popup, while a tap on viewClick just closes it. Size, corner and
 * the x and y offsets from the constructor are applied in onStart, which runs on every show, so
 * reopening places it again.
 */
package com.tormeria.howear.view.home.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.databinding.DialogDeviceAddBinding

class DeviceAddDialog(
    context: Context, style: Int, val xPostion: Int, val yPostion: Int,
    addCallback: () -> Unit,
    scanCallback: () -> Unit
) : BaseDialog<DialogDeviceAddBinding>(context, style) {

    /**
     * Both callbacks are vars read at click time, so assigning a new lambda after construction
     * changes what the next tap runs.
     */
    var mAddCallback = addCallback
    var mScanCallback = scanCallback

    override fun initViews() {
        super.initViews()
        mBinding.viewClick.setOnClickListener {
            dismissAddDeviceDialog()
        }
        mBinding.addDevice.setOnClickListener {
            mAddCallback.invoke()
            dismissAddDeviceDialog()
        }
        mBinding.scanDevice.setOnClickListener {
            mScanCallback.invoke()
            dismissAddDeviceDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // The anchor corner is START for right-to-left layouts and END otherwise; x is then
        // measured from that horizontal edge and y from the top.
        if (mContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            window?.setGravity(Gravity.START or Gravity.TOP)
        } else {
            window?.setGravity(Gravity.END or Gravity.TOP)
        }
        val attributes = window?.attributes

        // Fixed popup size of 136 by 133 dp, converted to pixels for the window attributes.
        attributes?.width = UIHelper.dp2px(136f)
        attributes?.height = UIHelper.dp2px(133f)
        attributes?.y = yPostion
        attributes?.x = xPostion
        window?.attributes = attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Closing first means a second call reopens the popup, so onStart lays the window out again.
     */
    fun showAddDeviceDialog() {
        dismissAddDeviceDialog()
        show()
    }

    /**
     * The isShowing guard lets every click listener and showAddDeviceDialog call this whether or
     * not the popup is open.
     */
    fun dismissAddDeviceDialog() {
        if (isShowing) {
            dismiss()
        }
    }


}
