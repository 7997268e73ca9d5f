/*
 * Reads the charging state and the remaining capacity from BatteryManager on the IO executor for
 * getBatteryInfo.
 */
package com.prinora.mini.api.device

import android.os.BatteryManager
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi

class BatteryModule(context: ApiContext) : BaseApi(context) {

    @Api(executor = "IO")
    fun getBatteryInfo(): JSONObject? {
        // Returns null when the battery service is unavailable.
        val manager = this.context.getSystemService(BatteryManager::class.java) ?: return null
        return (JSONObject()).apply {
            put("isCharging", manager.isCharging)
            // Capacity is the remaining charge as a percentage of the total.
            put("level", manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
        }
    }
}
