/*
 * Returns the Bluetooth, location and Wi-Fi switch states and the device orientation as one JSON
 * object. It reads them through the same helpers and under the same keys that getSystemInfo uses.
 */
package com.prinora.mini.api.device

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.ScreenUtils
import com.prinora.mini.utils.SystemService

internal class SystemSettingModule(context: ApiContext) : BaseApi(context) {
	/**
	 * 获取设置属性
	 */
	@Api
	fun getSystemSetting(): JSONObject {
		val bluetoothEnabled = SystemService.bluetoothEnabled(context)
		val locationEnabled = SystemService.locationEnabled(context)
		val wifiEnabled = SystemService.wifiEnabled(context)
		val deviceOrientation = ScreenUtils.deviceOrientation(context)
		val res = JSONObject()
		res["bluetoothEnabled"] = bluetoothEnabled
		res["locationEnabled"] = locationEnabled
		res["wifiEnabled"] = wifiEnabled
		res["deviceOrientation"] = deviceOrientation
		return res
	}
}
