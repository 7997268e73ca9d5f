/*
 * Fetches the DIY dial configuration for one device, looked up by MAC, and publishes it through
 * diyDialLiveData. The stored device record and its device-info record must both exist. If either
 * is missing, the method returns without a request and nothing is posted.
 */
package com.tormeria.feature.device.dial.diy

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.dial.DiyDialBean
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao

class DiyDialViewModel : BaseViewModel() {

    val diyDialLiveData = MutableLiveData<DiyDialBean>()

    fun getDiyDialInfo(
        mac: String
    ){
        val model = DeviceDao.getDevice(mac)
        if (model == null){
            return
        }
        // A non-empty motherBluetoothName replaces the device's own bluetoothName in the request.
        var bluetoothName = model.bluetoothName
        if (!TextUtils.isEmpty(model.motherBluetoothName)) {
            bluetoothName = model.motherBluetoothName
        }
        val info = DeviceInfoDao.getDeviceInfoModel(mac)
        if (info == null){
            return
        }
        launchOnlyResult(
            {
                RetrofitManager.instance.apiDevice.getDiyDial(info.bandVersionCode.toString(), bluetoothName, info.otaVersionCode)
            },
            {
                diyDialLiveData.postValue(it)
            },
            {
                // On failure only a log line is written, and diyDialLiveData keeps its last value.
                LogUtils.e(TAG, "getDiyDialInfo err:", it)
            }
        )
    }
}
