/*
 * Confirms a QR-code login for a device, then refreshes the user's bound devices and reports the
 * outcome through loginState. confirmLogin sends the device details and, on success, records the
 * MAC and calls refreshDeviceList, which picks the device to remember, caches its SN and posts
 * bind and list-change events.
 */
package com.tormeria

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SystemUtils

class WKAuthorizedViewModel : BaseViewModel() {
    val loginState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Stays null until a confirmation succeeds; refreshDeviceList uses it to pick the authorized
     * device from the list.
     */
    private var authorizedMac: String? = null

    /**
     * 确认登录
     * @param qrcodeId 二维码ID
     * @param mac      设备MAC地址
     * @param snCode   设备SN码
     */
    fun confirmLogin(qrcodeId: String, mac: String, bleName: String, code: String, version: String, snCode: String) {
        val json = mapOf(
            "qrcodeId" to qrcodeId,
            "userId" to UserDao.getUid(),
            "snCode" to snCode,
            "mac" to mac,
            "code" to code,
            "version" to version,
            "bluetoothName" to bleName
        )
        launchOnlyResult(
            { RetrofitManager.instance.apiAccount.upsetEquipmentQrcode(json) },
            {
                // Set before the refresh starts so the device lookup can match this MAC.
                authorizedMac = mac
                refreshDeviceList(snCode)
            },
            { loginState.postValue(false) },
            isShowDialog = true
        )
    }

    fun refreshDeviceList(snCode: String) {
        launchIO {
            val result = RetrofitManager.instance.apiDevice.getUserDeviceList(SystemUtils.getLanguage().language)
            if (result.isSuccess) {
                // Null data becomes an empty list and null entries are dropped; the sync runs even
                // when nothing remains.
                val devices = result.data.orEmpty().filterNotNull()
                DeviceDao.syncBindDevices(devices)
                if (devices.isNotEmpty()) {
                    // Matching ignores case, so an authorized "aa:bb" selects a listed "AA:BB".
                    val device = devices.firstOrNull { it.mac.equals(authorizedMac, ignoreCase = true) } ?: devices[0]
                    DeviceDao.saveLastDeviceMac(device.mac)
                    // The SN is stored under the MAC of the device authorized in confirmLogin,
                    // or the first listed device's MAC when no listed device matches it.
                    CacheManager.saveString("device_sn_${device.mac}", snCode)
                    EventMgr.deviceBindEvent.post(device)
                    EventMgr.deviceListChange.post(true)
                }
            }
            // Posted once the request returns, whether or not isSuccess is true or any device was
            // listed.
            loginState.postValue(true)
        }
    }
}
