/*
 * Exposes, through two LiveData fields, the device's message notification switch and the list of
 * installed apps that match the current device. The switch is read and written through
 * MsgNotificationStatusSync. loadAppList builds the list on an IO coroutine from installed
 * packages, the device's app map, fixed entries, and the on/off states saved as JSON in the device
 * settings; saveSetting writes those states back. sendOrder sends one app's on/off state to the
 * device.
 */
package com.tormeria.feature.device.viewModel

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.AppMessageModel
import com.tormeria.common.storage.model.DeviceSettingModel
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.work.MsgNotificationStatusSync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceNotifyViewModel : BaseViewModel() {

    val msgModelList = MutableLiveData<List<AppMessageModel>>()

    val msgNotificationStatus = MutableLiveData<Boolean>()

    /**
     * メッセージ通知の状態を問い合わせる
     */
    fun fetchMsgNotificationStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is fetched without a current device MAC. A null result from pull also leaves
            // the LiveData unchanged.
            val mac = ServiceManager.getDeviceService().currentDeviceMac ?: return@launch
            val enabled = MsgNotificationStatusSync.pull(mac)
            if (enabled != null) msgNotificationStatus.postValue(enabled)
        }
    }

    /**
     * メッセージ通知の状態を更新する
     */
    fun updateMsgNotificationStatus(isChecked: Boolean) {
        MsgNotificationStatusSync.pushAsync(ServiceManager.getDeviceService().currentDeviceMac, isChecked)
    }

    fun loadAppList(context: Context) {
        // Results are delivered with postValue from the IO dispatcher. Any exception below ends
        // with an empty list being posted, so observers still receive a value on failure.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val mac = ServiceManager.getDeviceService().currentDeviceMac
                val pm = context.packageManager
                val localList = getLocalAppList(pm)

                // 対応表の取得に失敗してもリストの構築は続け、空の対応表で代替する
                val deviceAppMsgMap = try {
                    DeviceDao.getAppNoticeMap(mac)
                } catch (e : Exception) {
                    LogUtils.e(TAG, "getAppNoticeMap failed, mac=$mac", e)
                    emptyMap<String, Int>()
                }

                // デバイス側に対応するアプリだけを残す
                val appMsgList = localList.filter { app ->
                    val containsKey = deviceAppMsgMap.containsKey(app.packageName)
                    if (containsKey) {
                        val mappedId = deviceAppMsgMap[app.packageName]
                        if (mappedId != null) {
                            app.messageId = mappedId
                        }
                    }
                    containsKey
                }.toMutableList()

                // Icons are drawn only for the apps kept by the filter above, each of which has
                // taken the messageId mapped to its package name.
                appMsgList.forEach {
                    loadIcon(it, context.packageManager)
                }
                // Each fixed entry is inserted at index 0. The final order is therefore ChatGpt
                // (when enabled), Call, Messages, the matched apps, and Other at the end.
                appMsgList.add(0,
                    AppMessageModel(context.getString(R.string.tip_0927_2), "Messages", 3)
                )
                appMsgList.add(0, AppMessageModel(context.getString(R.string.devicemsg_dianhua), "Call", 1))

                if (CacheManager.getBoolean("chat_gpt_switch") && DeviceDao.isSupport(133)) {
                    appMsgList.add(0, AppMessageModel(context.getString(R.string.chat_gpt_title), "ChatGpt", 1))
                }

                val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
                // The saved list comes from the noticeJson written by saveSetting. If parsing
                // fails or yields null, the outer catch posts an empty list.
                val fromJsonType = object : TypeToken<List<AppMessageModel>>() {}
                val listFromDb: List<AppMessageModel> =
                    Gson().fromJson(deviceSettingModel.noticeJson, fromJsonType.type)

                val other = AppMessageModel(context.getString(R.string.other), "Other",33)
                if (!listFromDb.contains(other)) {
                    appMsgList.add(other)
                }

                // Saved states override the default isOpen of true, matched by packageName.
                // Entries with no saved match keep their state, and saved packages that are no
                // longer installed are ignored.
                listFromDb.forEach { listFromNVRAM ->
                    appMsgList.find { it.packageName == listFromNVRAM.packageName }?.let {
                        it.isOpen = listFromNVRAM.isOpen
                    }
                }

                msgModelList.postValue(appMsgList)
            } catch (e : Exception) {
                LogUtils.e(TAG, "loadAppList failed", e)
                msgModelList.postValue(ArrayList())
            }
        }
    }

    /**
     * Wraps every installed package, where flag 0 requests no extra package details. Each entry
     * starts enabled, and appName falls back to an empty string when applicationInfo is missing.
     */
    private fun getLocalAppList(pm: PackageManager): List<AppMessageModel> {
        val list = mutableListOf<AppMessageModel>()

        val installedPackages = pm.getInstalledPackages(0)

        val size = installedPackages.size
        for (i in 0 until size) {
            val packageInfo = installedPackages[i]

            val newInfo = AppMessageModel()
            newInfo.appName = packageInfo.applicationInfo?.loadLabel(pm)?.toString() ?: ""
            newInfo.packageName = packageInfo.packageName
            newInfo.versionName = packageInfo.versionName
            newInfo.versionCode = packageInfo.versionCode
            newInfo.applicationInfo = packageInfo.applicationInfo

            newInfo.isOpen = true

            list.add(newInfo)
        }

        return list
    }

    /**
     * Draws the icon stretched onto a 60x60 ARGB_8888 bitmap. Apps without applicationInfo, or
     * whose drawing throws, get no icon, and the error is only logged.
     */
    private fun loadIcon(appInfo : AppMessageModel, pm: PackageManager) {
        try {
            appInfo.applicationInfo?.let {
                val drawable = it.loadIcon(pm)
                val bd = drawable
                val bitmap = Bitmap.createBitmap(
                    60,
                    60,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                bd.setBounds(0, 0, canvas.width, canvas.height)
                bd.draw(canvas)
                appInfo.appIcon = bitmap
            }
        }catch (e :java.lang.Exception) {
            LogUtils.e(TAG, "loadIcon error", e)
        }
    }

    /**
     * A null or empty list saves nothing, so the earlier noticeJson remains. Otherwise the whole
     * list is serialised with Gson into the model and stored.
     */
    fun saveSetting(model: DeviceSettingModel, list : List<AppMessageModel>) {
        if (CollectionUtils.isEmpty(list))
        {
            return;
        }

        val json: String = Gson().toJson(list)
        model.noticeJson = json
        DeviceSettingDao.save(model)
    }

    fun sendOrder(model: AppMessageModel, status : Boolean) {
        // Only three ids are remapped: 25 becomes 26, and 29 and 30 swap; every other messageId is
        // sent unchanged. A status of true sends 1, and false sends 0.
        var key = if (model.messageId == 25)  26 else if (model.messageId == 29) 30 else if (model.messageId == 30) 29 else model.messageId

        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService()
            .smartWarnNoContent(key, if (status) 1 else 0))
    }
}
