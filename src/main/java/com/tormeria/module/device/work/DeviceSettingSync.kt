/*
 * Pushes app-side settings to a device right after binding, keyed by its mac. Sleep-sound devices
 * are skipped entirely. Other devices get activity goals, notification status and the LLM config,
 * and glasses stop after the file count, schedule and direction sync. The remaining devices
 * receive device info, several switch and unit orders, and two delayed tasks on the main thread;
 * the 8 s audio BLE mac query runs only if the device is still connected at that point. Sleep and
 * message-notification settings are read for whichever device is currently connected, which may
 * not be mac.
 */
package com.tormeria.module.device.work

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.commponent.module.device.work.MsgNotificationStatusSync

/**
 * 设备绑定后的设置同步
 */
object DeviceSettingSync {
    private const val TAG = "DeviceSettingSync"
    private val handler = Handler(Looper.getMainLooper())
    private const val AUDIO_BLE_MAC_QUERY_DELAY_MS = 8000L

    fun bindAfterSync(mac: String) {
        val deviceModel = DeviceDao.getDevice(mac)
        if (deviceModel != null && deviceModel.isSleepSound) {//小睡眠设备跳过以下同步
            return
        }
        // A mac with no stored DeviceModel skips goal sync but still goes through the later steps.
        deviceModel?.let {
            synchronizeActivityGoals(it)
        }
        MsgNotificationStatusSync.pullAsync(mac)

        //大模型配置
        ServiceManager.getAiService().sendAppLLMConfig(mac)

        // The device type comes from DeviceLocalSupports rather than the DeviceModel, so the
        // glasses branch below runs even when no DeviceModel is stored.
        val deviceType = DeviceLocalSupports.getDeviceType(mac)
        val deviceModel2 = DeviceDao.getDevice(mac)
        if (deviceModel2 != null && deviceModel2.isWifiSound) {
            ServiceManager.getGlassesAiService().sendWifiConnectQuery()
       }

        //眼镜
        if (deviceType == 4) {
            ServiceManager.getGlassesAiService().syncFileCount(0)
            //同步日程
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().syncSchedule()
            )
            val deviceModel3 = DeviceDao.getDevice(mac)
            if (deviceModel3 != null && deviceModel3.isGlasses2) {
                ServiceManager.getGlassesAiService().syncDirection(mac)
            }
            // This early return keeps glasses out of the device-info, switch, timer and
            // sleep-setting steps below.
            return
        }
        val model = DeviceInfoDao.getDeviceInfoModel(mac)
        model?.let {
            GetDeviceDataBiz.deviceInfoBiz(model)
        }
        handler.postDelayed({
            // Connection is checked when the task fires, so a device that disconnected during the
            // delay is not sent the query.
            if (!ServiceManager.getDeviceService().isConnected(mac)) {
                return@postDelayed
            }
            val audioBleMacOrder = BleOrderManager.getWatchService().getAudioBleMac()
            ServiceManager.getDeviceService().sendData(audioBleMacOrder)
        }, AUDIO_BLE_MAC_QUERY_DELAY_MS)
        sendServiceSwitch()
        sendPrayerTime()
        sendTemperatureUnit()
        sendAudioSearchSwitch()
        handler.postDelayed({
            this@DeviceSettingSync.openAliCode(mac)
        }, 5000)

        val connectedDevice = ServiceManager.getDeviceService().connectedDevice
        if (connectedDevice != null) {
            val deviceSettingModel =
                DeviceSettingDao.getDeviceSettingModel(connectedDevice.getMac())
            GetDeviceDataBiz.sleepSettings(deviceSettingModel)
            GetDeviceDataBiz.synchronizedMesNotification(deviceSettingModel)
        }
    }
    /**
     * 服务开关位
     */
    private fun sendServiceSwitch() {
        var marketInstall = 0
        if (DeviceDao.isSupport(32)) {
            marketInstall = marketInstall or 1
        }
        //ChatGPT
        if (DeviceDao.isSupport(133) && CacheManager.getBoolean(
                "chat_gpt_switch"
            )
        ) {
            marketInstall = marketInstall or (1 shl 1)
            marketInstall = marketInstall or (1 shl 2)
        }
        if (DeviceDao.isSupport(33)) {
            marketInstall = marketInstall or (1 shl 3)
        }
        if (DeviceDao.isSupport(152)) {
            marketInstall = marketInstall or (1 shl 4)
        }
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().marketInstall(0, 0, marketInstall)
        )
    }

    /**
     * 祈祷时间
     */
    private fun sendPrayerTime() {
        ServiceManager.getReligionService().sendPrayerTime()
    }

    /**
     * 温度单位
     */
    private fun sendTemperatureUnit() {
        if (!DeviceDao.isSupport(155)) return
        // The cached unit is keyed by the currently selected device mac, not the bound mac, and
        // defaults to 1 when nothing is cached.
        val key = "temperature_unit_key_" + DeviceDao.getCurrentDeviceMac()
        val weatherCode = CacheManager.getInt(key, 1)
        val order = BleOrderManager.getWatchService().sendTemperatureUnit(weatherCode)
        ServiceManager.getDeviceService().sendData(order)
    }
    /**
     * 语音搜索开关
     */
    private fun sendAudioSearchSwitch() {
        // The order is sent whether or not 171 is supported, with the support result as the switch
        // value.
        val isSupport = DeviceDao.isSupport(171)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendAudioSearchSwitch(isSupport))

    }

    /**
     *  开启阿里服务（当前仅记录日志）
     */
    private fun openAliCode(mac: String) {
        LogUtils.i(TAG,"start openAliCode")
    }
    /**
     * 同步目标管理
     */
    private fun synchronizeActivityGoals(deviceModel: DeviceModel) {
        // Only watch-type devices get goals, and nothing is sent without a stored user. The user
        // info order and three goal orders go out in one sendData call, with the energy unit read
        // from SPUtils and defaulting to 1.
        if (deviceModel.isWatch || deviceModel.isWatch4G) {
            val userModel = UserDao.getUser()
            if (userModel == null) {
                return
            }
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendUserInfo(
                    userModel.unit,
                    userModel.temperatureUnit,
                    userModel.birthday * 1000,
                    userModel.height,
                    userModel.weight,
                    userModel.goalNum,
                    userModel.gender,
                    SPUtils.getInstance().getInt("select_energy_unit", 1)
                ),
                BleOrderManager.getWatchService().exerciseDuration(userModel.goalExerciseTime),
                BleOrderManager.getWatchService().activityHeat(userModel.goalActiveKcal),
                BleOrderManager.getWatchService().numberOfActivities(userModel.goalExerciseCount)
            )
        }
    }
}
