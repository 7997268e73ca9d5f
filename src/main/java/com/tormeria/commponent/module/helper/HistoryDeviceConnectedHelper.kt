/*
 * Looks up previously connected devices and the dial that matches one of them. Two remote A/B
 * flags gate the history feature, and getHistoryWatchDevice checks them and fetches the server
 * history list on the IO dispatcher. getConnectWatch and getConnectWatchStatus read only local
 * DeviceDao data and pick a device the same way: the one whose MAC equals the stored last MAC, or
 * else the first stored device. getConnectWatchStatus also asks the device service whether that
 * device is connected. getMatchedDialByDevice queries the server for a dial matching a given
 * device and returns null on any failure.
 */
package com.tormeria.commponent.module.helper

import android.text.TextUtils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HistoryDeviceConnectedHelper {

    private const val TAG = "HistoryDeviceConnectedHelper"

    // 判断历史连接的开关
    fun isHistoryConnectEnable(): Boolean {
        // Either of the two keys being true enables the feature; false is passed as the default
        // for each.
        val aBtestBoolean = NorthStarABManager.getABTestBoolean(
            "superAppServiceOptimizeConfig/duanliangoumai",
            false
        );
        if (aBtestBoolean) {
            return true
        }
        val aBtestBoolean1 = NorthStarABManager.getABTestBoolean(
            "superAppOtherPageConfig/duanliangoumai",
            false
        )
        if (aBtestBoolean1) {
            return true
        }
        return false
    }

    /**
     * 获取历史连接的设备
     */
    suspend fun getHistoryConnectDevice(): List<DeviceModel> {
        try {
            val deviceService = RetrofitManager.getInstance().apiDevice
            // The request carries the system language code, and any exception from it is logged
            // and falls through to the empty result below.
            val result = deviceService.getUserHistoryDeviceList(SystemUtils.getLanguage().language)
            try {
                LogUtils.e(TAG,result.data.toString())
                // Only a successful, non-empty response is returned; every other case ends at
                // emptyList.
                if (result.isSuccess && !result.data.isNullOrEmpty()) {
                    return result.data as List<DeviceModel>
                }
            } catch (e: Exception) {
                LogUtils.e(TAG,e.message.toString())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG,e.message.toString())
        }

        LogUtils.e(TAG,"getHistoryConnectDevice empty")
        return emptyList()
    }

    /**
     * 本地数据 获取最后连接的设备（没有则取第一个）
     * 是手表时返回 该设备
     */
    fun getConnectWatch(): DeviceModel? {
        val deviceList = DeviceDao.getDeviceList()
        if (deviceList.isNullOrEmpty()) return null

        val lastDeviceMac = DeviceDao.getLastDeviceMac()
        // If no stored device matches the last MAC, the first stored device is used instead, and
        // only that one device is checked for productId 0, 6 or 17.
        var connectedModel: DeviceModel? = deviceList.firstOrNull {
            it.mac == lastDeviceMac
        }
        if (connectedModel == null) {
            connectedModel = deviceList[0]
        }
        if (connectedModel != null && (connectedModel.productId == 0 || connectedModel.productId == 6||connectedModel.productId == 17)) {
            return connectedModel
        }
        return null
    }

    /**
     * 连接的手表的当前状态
     * 1：已连接
     * 2：已配对未连接
     * 3：待配对
     */

    fun getConnectWatchStatus(): Int {
        var state: Int
        //本地数据 判断手表是否已经绑定 是否已经连接
        val deviceList = DeviceDao.getDeviceList()
        if (deviceList.isNullOrEmpty()) return 3

        val lastDeviceMac = DeviceDao.getLastDeviceMac()
        var alreadyPair = false // 是否已经配对
        var connectedModel: DeviceModel? = null
        for (item in deviceList) {
            // If several devices match the last MAC, the last match wins; alreadyPair becomes true
            // if any stored device has productId 0, 6 or 17, not just the chosen one.
            if (!item.mac.isNullOrEmpty() &&
                item.mac == lastDeviceMac) {
                connectedModel = item
            }
            if (item.productId == 0 || item.productId == 6||item.productId == 17) {
                alreadyPair = true
            }
        }

        if(connectedModel == null){
            connectedModel = deviceList[0]
        }


        // For example, if the chosen device has productId 6 but isConnected returns false, and
        // some stored device has productId 17, the state is 2; if no stored device has those ids,
        // it is 3.
        state = if (connectedModel != null && (connectedModel.productId == 0 || connectedModel.productId == 6||connectedModel.productId == 17)
            && ServiceManager.getDeviceService().isConnected(connectedModel.mac)) {
            //已连接
            1
        } else if (alreadyPair) {
            //已配对 未连接
            2
        } else {
            //待配对
            3
        }
        return state
    }

    suspend fun getHistoryWatchDevice(): DeviceModel? {
        return withContext(Dispatchers.IO) {
            if (!isHistoryConnectEnable()){
                null
            } else {
                // Only the first history entry is used, and an empty list gives null.
                return@withContext getHistoryConnectDevice().toMutableList().let {
                    if(it.size == 0){
                        null
                    }else{
                        it[0]
                    }
                }
            }
        }
    }


    //获取表盘信息
        suspend fun getMatchedDialByDevice(
            dialId: String?,
            dialName: String?,
            deviceModel: DeviceModel?
        ): DialModel? {
            if (null == deviceModel) return null
            return try {
                val bluetoothName = deviceModel.bluetoothName
                // Falls back to bluetoothName when the mother Bluetooth name is null or empty.
                val motherBluetoothName = if (!TextUtils.isEmpty(deviceModel.motherBluetoothName))
                    deviceModel.motherBluetoothName
                else
                    bluetoothName

                val code = deviceModel.code
                val mac = deviceModel.mac
                // The major version is stored per device under the key "<mac>_majorVersion", and 6
                // is used when none is saved.
                val majorVersion = PreferencesUtils.getInt(
                    BaseApplication.getContext(),
                    "${mac}_majorVersion",
                    6
                )
                val deviceService = RetrofitManager.getInstance().apiDevice
                // A null dialId, dialName, code, name or mac throws at !!, the catch below handles
                // it, and the method returns null; the last argument is the current Unix time in
                // seconds.
                val result = deviceService.getMatchedDialByDevice(
                    dialId!!,
                    dialName!!,
                    code!!,
                    motherBluetoothName!!,
                    mac!!,
                    majorVersion,
                    SystemUtils.getLanguage().language,
                    (System.currentTimeMillis() / 1000).toString()
                )
                val signDataBean = result.data
                // The dial is returned only when the call succeeded and carried data.
                if (result.isSuccess && null != signDataBean) {
                    signDataBean

                } else {
                    null

                }

            } catch (e: Exception) {
                LogUtils.e(TAG, e.message.toString())
                null

            }
        }

}
