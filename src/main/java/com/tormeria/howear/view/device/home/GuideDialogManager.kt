/*
 * Shows the home page guide dialogs one at a time through a single shared DeviceGuideDialog
 * reference. Each show method returns early while a dialog is still showing. Otherwise it builds a
 * new dialog with its mode number, shows it and clears the reference when the dialog is dismissed.
 * The component guide also passes a top coordinate and a component count to the dialog, and it
 * reports show and dismiss to an optional listener.
 */
package com.tormeria.howear.view.device.home

import android.content.Context
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.newui.dialog.DeviceGuideDialog
import com.tormeria.howear.view.home.GuideDialogShowListener

/**
 * 首页引导弹窗管理类
 */
object GuideDialogManager {
    
    private var mDeviceGuideDialog: DeviceGuideDialog? = null

    /**
     * 显示"我的"功能组件引导弹窗
     */
    fun showMyComponentGuideDialog(
        context: Context,
        functionComponentInfo: FunctionComponentInfo,
        topCoordinate: Int,
        listener: GuideDialogShowListener?
    ) {
        // 如果引导弹窗已显示则直接返回
        if (mDeviceGuideDialog?.isShowing == true) {
            return
        }

        mDeviceGuideDialog = DeviceGuideDialog(context, 1)
        mDeviceGuideDialog?.setMyComponentCoordinate(topCoordinate, functionComponentInfo.FunctionComponentNumber)
        mDeviceGuideDialog?.show()

        // onGuideShow fires right after show(), before the dismiss listener is attached.
        listener?.onGuideShow()
        mDeviceGuideDialog?.setOnDismissListener { 
            mDeviceGuideDialog = null
            listener?.onDismiss() 
        }
    }

    /**
     * 显示"我的"功能组件编辑引导弹窗
     */
    fun showMyComponentEditGuideDialog(context: Context) {
        // 如果引导弹窗已显示则直接返回
        if (mDeviceGuideDialog?.isShowing == true) {
            return
        }

        // Unlike the component guide, this one gets no coordinate and notifies no listener.
        mDeviceGuideDialog = DeviceGuideDialog(context, 2)
        mDeviceGuideDialog?.show()
        mDeviceGuideDialog?.setOnDismissListener { 
            mDeviceGuideDialog = null
        }
    }

    /**
     * 功能组件信息数据类
     */
    data class FunctionComponentInfo(
        val deviceModel: DeviceModel,
        val isHasEquipment: Boolean,
        val FunctionComponentNumber: Int
    )
}
