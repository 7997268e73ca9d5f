/*
 * Collects a feedback report inside a background block and sends it as one form map to the
 * feedback endpoint through RetrofitManager. postHttp and postRecord build the same JSON issue
 * text: user id, type and content, app version, ROM name and version, SDK level, the current
 * device, every stored device, and any OAID or GAID. The log, image or recording uploads run
 * first, so their returned values can be placed in the form. Whatever the second callback passed
 * to launchOnlyResult receives is posted to postResult, which a screen can observe.
 */
package com.tormeria.howear.view.app.help

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.dfx.IssueUpload
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.FileUtils
import com.tormeria.howear.GaidHelper
import com.tormeria.howear.game.OaidHelper
import org.json.JSONArray
import org.json.JSONObject

class EditHelpViewModel : BaseViewModel() {

    /**
     * Set by the success callback of either post method, using postValue so it may be written off
     * the main thread.
     */
    val postResult = MutableLiveData<String>()


    /**
     * Sends a typed report with text and images. problemTypeNum goes to the form as its decimal
     * string, so 3 becomes "3".
     */
    fun postHttp(
        problemTypeNum: Int,
        typeName: String,
        content: String,
        imageList: List<LocalMedia>,
        isUploadLog: Boolean,
    ) {
        launchOnlyResult({

            // When logs aren't requested, logFile is still sent as an empty string, so this form
            // map always carries the same six keys.
            val logPath = if (!isUploadLog) ""
            else IssueUpload.startUploadLog()

            val imgList = mutableListOf<String>()
            imageList.forEach {
                it?.let {
                    // Prefers the compressed copy when the picker made one, so the smaller file is
                    // uploaded; otherwise the original path is used.
                    val path = if (it.isCompressed) it.compressPath else it.path
                    imgList.add(path)
                }
            }

            // All image paths go in one call, and its single result becomes the feedImgs field; an
            // empty list still makes this call.
            val imgLink = IssueUpload.startUploadImg(imgList)

            val contentObject = JSONObject()
            contentObject.put("userId ", UserDao.getUid())
            contentObject.put("typeName", typeName)
            contentObject.put("content", content)

            // Wrapped so a failed version lookup skips only this key and the rest of the issue is
            // still built and sent.
            try {
                contentObject.put("appVersion ", AppUtils.getAppVersionCode())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            contentObject.put("phoneModel", RomUtils.getRomInfo().name)
            contentObject.put("systemVersion", RomUtils.getRomInfo().version)
            contentObject.put("androidVersion", android.os.Build.VERSION.SDK_INT)

            val deviceList = DeviceDao.getDeviceList()
            val currDevice = DeviceDao.getCurrentDevice()
            // The current device is added as its own object only when one exists; deviceList below
            // is built independently of it.
            currDevice?.let {
                val deviceObjectNow = JSONObject()
                deviceObjectNow.put("bluetoothName", currDevice.bluetoothName)
                deviceObjectNow.put("deviceName", currDevice.name)
                deviceObjectNow.put("mac", currDevice.mac)
                deviceObjectNow.put("code", currDevice.code)
                deviceObjectNow.put("version", currDevice.version)
                contentObject.put("currDevice", deviceObjectNow)
            }

            val jsonArray = JSONArray()
            deviceList.forEach {
                val deviceObject = JSONObject()
                deviceObject.put("bluetoothName", it.bluetoothName)
                deviceObject.put("deviceName", it.name)
                deviceObject.put("mac", it.mac)
                deviceObject.put("code", it.code)
                deviceObject.put("version", it.version)
                jsonArray.put(deviceObject)
            }
            // The deviceList key is left out entirely when no devices are stored, rather than sent
            // as an empty array.
            if (jsonArray.length() > 0) {
                contentObject.put("deviceList", jsonArray)
            }
            // The advertising ids are added only when non-empty, so a device without them simply
            // lacks the key.
            if (!TextUtils.isEmpty(OaidHelper.getOaid())) {
                contentObject.put("oaid", OaidHelper.getOaid())
            }
            if (!TextUtils.isEmpty(GaidHelper.gaid)) {
                contentObject.put("gaid", GaidHelper.gaid)
            }
            val contentString = contentObject.toString()
            // -1 stays if the lookup throws, in which case the form carries appVersion "-1".
            var appVersion: Int = -1
            try {
                appVersion = AppUtils.getAppVersionCode()
            } catch (e: java.lang.Exception) {
            }
            // The issue JSON travels as a single string inside this flat map, beside the top-level
            // fields; system is always "1" here.
            val pair = mapOf(
                Pair("issue", contentString),
                Pair("appVersion", "" + appVersion),
                Pair("system", "1"),
                Pair("problemType", "$problemTypeNum"),
                Pair("logFile", logPath),
                Pair("feedImgs", imgLink)
            )

            LogUtils.i(TAG, "content : $contentString")


            // This call is the block's last expression, so its value is what the block returns.
            RetrofitManager.getInstance().apiWake.feedback(pair)
        }, {

            postResult.postValue(it)
            // The log directory is cleared only on the success path, so a failed send leaves the
            // collected logs on disk.
            FileUtils.deleteDirectory(AppPath.get525LogDir())
        }, {

        }, isShowDialog = true)

    }

    /**
     * Sends a report with a fixed type name and problemType 8, empty content and a recording link
     * instead of images; there is no feedImgs key.
     */
    fun postRecord(recordPath: String, isUploadLog: Boolean) {
        launchOnlyResult({

            val logPath = if (!isUploadLog) ""
            else IssueUpload.startUploadLog()

            // Runs after the log upload and before the JSON is built, because its result is stored
            // in the issue as recordPath.
            val recordLink = IssueUpload.startUploadRecord(recordPath)

            val contentObject = JSONObject()
            contentObject.put("userId ", UserDao.getUid())
            contentObject.put("typeName", "设备语音助手唤醒失败")
            contentObject.put("content", "")

            try {
                contentObject.put("appVersion ", AppUtils.getAppVersionCode())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            contentObject.put("phoneModel", RomUtils.getRomInfo().name)
            contentObject.put("systemVersion", RomUtils.getRomInfo().version)
            contentObject.put("androidVersion", android.os.Build.VERSION.SDK_INT)

            val deviceList = DeviceDao.getDeviceList()
            val currDevice = DeviceDao.getCurrentDevice()
            currDevice?.let {
                val deviceObjectNow = JSONObject()
                deviceObjectNow.put("bluetoothName", currDevice.bluetoothName)
                deviceObjectNow.put("deviceName", currDevice.name)
                deviceObjectNow.put("mac", currDevice.mac)
                deviceObjectNow.put("code", currDevice.code)
                deviceObjectNow.put("version", currDevice.version)
                contentObject.put("currDevice", deviceObjectNow)
            }

            val jsonArray = JSONArray()
            deviceList.forEach {
                val deviceObject = JSONObject()
                deviceObject.put("bluetoothName", it.bluetoothName)
                deviceObject.put("deviceName", it.name)
                deviceObject.put("mac", it.mac)
                deviceObject.put("code", it.code)
                deviceObject.put("version", it.version)
                jsonArray.put(deviceObject)
            }
            if (jsonArray.length() > 0) {
                contentObject.put("deviceList", jsonArray)
            }

            contentObject.put("recordPath", recordLink)

            if (!TextUtils.isEmpty(OaidHelper.getOaid())) {
                contentObject.put("oaid", OaidHelper.getOaid())
            }
            if (!TextUtils.isEmpty(GaidHelper.gaid)) {
                contentObject.put("gaid", GaidHelper.gaid)
            }
            val contentString = contentObject.toString()
            var appVersion: Int = -1
            try {
                appVersion = AppUtils.getAppVersionCode()
            } catch (e: java.lang.Exception) {
            }
            val pair = mapOf(
                Pair("issue", contentString),
                Pair("appVersion", "" + appVersion),
                Pair("system", "1"),
                Pair("problemType", "8"),
                Pair("logFile", logPath)
            )

            LogUtils.i(TAG, "content : $contentString")


            RetrofitManager.getInstance().apiWake.feedback(pair)
        }, {
            // Unlike postHttp, this success path does not clear the log directory.
            postResult.postValue(it)
        }, {
            // Errors are only logged. postResult is not set, so observers see no new value after a
            // failed send.
            LogUtils.e(TAG, "error:", it)
        }, isShowDialog = true)
    }


}
