/*
 * Handles a navigation call. After the feature report it sends device intent 16. If location is on
 * and permitted, it replies stop and opens either the route planner or the navigation page for the
 * destination. Otherwise it replies with a spoken tip.
 */
package com.tormeria.module.ai.appllm.task

import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

class NavigationTask(payload: JSONObject) : AppLLMTask(payload) {

    override suspend fun execute() {
        // 各种上报
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.APP_LLM)

        val arguments = JSONObject(payload.optString("arguments"))
        LogUtils.i(TAG, "execute NavigationTask: $payload")
        val destination = arguments.optString("destination")
        // Intent 16 goes out before any check, so the device gets it even when navigation cannot
        // start.
        ServiceManager.getDeviceService().sendData(sendDevCtrl(16))
        // With no top activity the task returns without sending any reply to AppLLM.
        val activity = ActivityUtils.getTopActivity() ?: return
        if(LocationUtils.isLocationEnabled() && PermissionsManager.checkPermission(*PermissionGroup.LOCATION_PERMISSIONS)) {
            AppLLM.sendCtrl(buildStop())
            // 启动地图
            if(TextUtils.isEmpty(destination)) {
                // A missing destination comes back from optString as an empty string and opens the
                // planner. Only this path calls sendNavSuccess.
                Navigator.start(activity, "/glasses/navplan")
                ServiceManager.getGlassesAiService().sendNavSuccess()
            } else {
                Navigator.start(activity, "/glasses/nav", bundleOf("target" to destination))
            }
        } else {
            // The tip text serves both as the spoken text and, inside JSON, as the output.
            val tips = StringUtils.getString(R.string.glasses2_ai_navigation_tip)
            val jsonObject = JSONObject()
            jsonObject.put("tips", tips)
            val jsonString =jsonObject.toString()
            AppLLM.sendCtrl(buildTTS(tips, jsonString))
        }
    }

    override fun interrupt(): Boolean {
        // 不需要interrupt
        return true
    }

    override fun taskComplete(): Boolean {
        return true
    }

}
