/*
 * Handles the answer to the navigation start check. On true it debounces the start button and
 * requires both static start and end nodes on BMapNavigationActivity. It then logs a start event
 * for the current navi type. Next it either picks a map mode from the connected device's support
 * flags or, with no device connected, starts the navigation engine directly. A false answer does
 * nothing.
 */
package com.tormeria.feature.device.navi

import android.widget.Toast
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

class NavigationStartCallback(private val activity: BMapNavigationActivity) : BaseCallback<Boolean>() {

    override fun callback(error: Int, t: Boolean) {
        if (t) {
            // Repeated taps on the start button within the debounce window return here with no
            // effect.
            if (!DebouncingUtils.isValid(activity.mBinding.startNavi)) {
                return
            }
            if (BMapNavigationActivity.startNode == null) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.navi_start_point_tip),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            if (BMapNavigationActivity.endNode == null) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.navi_end_point_tip),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            PageEventManager.get().onEventMessage(
                when (BaiduMapMgr.getInstance().naviType) {
                    2 -> PageEventConstants.EVENT_NAVI_WALK_START
                    1 -> PageEventConstants.EVENT_NAVI_BIKE_START
                    else -> PageEventConstants.EVENT_NAVI_ELECTRIC_RIDE_START
                }
            )

            if (ServiceManager.deviceService.isConnected()) {
                //根据设备支持的功能选择地图模式
                if (DeviceDao.isSupport(187)) {
                    BaiduMapMgr.getInstance().saveMapMode(1)
                    activity.checkDeviceNaviStatus()
                } else if (DeviceDao.isSupport(179)) {
                    LogUtils.i(activity.TAG, "t = $t")
                    BaiduMapMgr.getInstance().saveMapMode(1)
                    activity.checkDeviceNaviStatus()
                } else {
                    BaiduMapMgr.getInstance().saveMapMode(0)
                    activity.showSyncDeviceTip(activity.getString(R.string.navi_sync_tip), false)
                }

            } else {
                // Without a connection, the saved map mode is left unchanged.
                activity.initNaviEngine(false)
            }
        }
    }
}
