/*
 * A JavaScript bridge registered as "DialActivity". It lets a web page read the signed-in user's
 * token, the current device's parameters, analytics common fields and the ad and jump data of the
 * OptsJumpModel it was built with, and it opens native pages or the system browser. Most getters
 * catch exceptions and return an empty string, so the page gets a string instead of an error.
 * getWKParams returns nothing directly: it fetches a ticket on an IO coroutine and pushes the
 * result to the page through the H5 service's callJsMethod.
 */
package com.tormeria.feature.device.dial.js

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.UserTicketEntity
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.JsApi
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * model is the jump model the page was opened with. getJumpParams, reportPopParams,
 * reportBannerParams and xmlyJumpParams read from it, while jumpPage builds its own.
 */
class DialActivityBridge(private val model: OptsJumpModel) : JsApi() {
    private val TAG = "DialActivityBridge"
    override fun getName(): String {
        return "DialActivity"
    }

    @JavascriptInterface
    fun getToken(): String {
        // Any failure reading the stored user or its token returns an empty token rather than
        // raising inside the page.
        return try {
            val user = UserDao.getUser()
            user.token
        } catch (e: Exception) {
            LogUtils.e(TAG, "initUser err ", e)
            ""
        }
    }

    @JavascriptInterface
    fun checkConnect(): Boolean {
        LogUtils.i(TAG, "checkConnect")
        return ServiceManager.getDeviceService().isConnected
    }

    @JavascriptInterface
    fun getDeviceParams(): String {
        return try {
            // With no current device, the page gets "" instead of a JSON object.
            val lastDevice = DeviceDao.getCurrentDevice() ?: return ""
            val code = lastDevice.code
            val lastDeviceMac = lastDevice.mac
            val lastDeviceBleName = lastDevice.bluetoothName
            // 有母设备蓝牙名时优先使用
            val lastDeviceMotherBleName =
                if (TextUtils.isEmpty(lastDevice.motherBluetoothName)) lastDeviceBleName else lastDevice.motherBluetoothName
            // The major version is stored per device under "<mac>_majorVersion". When nothing is
            // stored it defaults to 6.
            val majorVersion = PreferencesUtils.getInt(
                BaseApplication.getContext(),
                "${lastDeviceMac}_majorVersion",
                6
            )
            // The result looks like
            // {"code":…,"locale":"en","bluetoothName":…,"mac":…,"isNewType":1,"majorVersion":6}.
            // isNewType is always 1.
            val dps = JSONObject().apply {
                put("code", code)
                put("locale",SystemUtils.getLanguage().language)
                put("bluetoothName", lastDeviceMotherBleName)
                put("mac", lastDeviceMac)
                put("isNewType", 1)
                put("majorVersion",majorVersion)
            }
            LogUtils.i(TAG, "getDeviceParams $dps")
            dps.toString()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDeviceParams err ", e)
            ""
        }
    }

    @JavascriptInterface
    fun reportCommonParams(): String {
        // The common info is gathered before the try block. The try covers only the Gson
        // round-trip and the three session fields added on top.
        val commonPts = BuryPointManager.assembleCommonInfoData()
        return try {
            // 转成 JSON 字符串
            val jsonStr = GsonUtils.toJson(commonPts)
            // The Gson string is parsed back into a JSONObject so that sourcePageId, launchId and
            // sessionId can be added as extra keys.
            val jsonCommonParams = JSONObject(jsonStr)

            jsonCommonParams.put("sourcePageId",BuryPointManager.sourcePageId)
            jsonCommonParams.put("launchId",BuryPointManager.launchId)
            jsonCommonParams.put("sessionId",BuryPointManager.sessionId)
            LogUtils.i(TAG, "reportCommonParams $jsonCommonParams")
            jsonCommonParams.toString()
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportCommonParams err ", e)
            ""
        }
    }

    @JavascriptInterface
    fun jumpPage(jumpType: Int, jumpInfo: String, extendInfo: String) {
        // This local model shadows the constructor's model. It is built from the page's arguments
        // and handed under the key "model" to the transfer route, which decides what to open.
        val model = OptsJumpModel(jumpType, jumpInfo, extendInfo)
        val bundle = Bundle()
        bundle.putSerializable("model", model)
        Navigator.start(
            mContext,
            "/appPage/transfer",
            bundle
        )
    }

    /**
     * 从 extendInfo 解析出跳转类型和跳转值，extendInfo 固定返回空
     */
    @JavascriptInterface
    fun getJumpParams(): String {
        return try {
            // model.extendInfo itself holds a serialized OptsJumpModel. Its inner jumpType and
            // jumpInfo are returned with extendInfo blanked, and any parse failure yields "".
            val outerModel =
                GsonUtils.fromJson(model.extendInfo, OptsJumpModel::class.java)
            val dps = JSONObject().apply {
                put("jumpType", outerModel.jumpType)
                put("jumpInfo", outerModel.jumpInfo)
                put("extendInfo", "")
            }
            LogUtils.i(TAG, "extendInfo $dps")
            dps.toString()
        } catch (e: Exception) {
            LogUtils.e(TAG, "getJumpParams err ", e)
            ""
        }
    }

    @JavascriptInterface
    fun reportPopParams(): String {
        // The adId is returned only when model.type is 1; every other type gets an empty string.
        if (model.type != 1) {
            return ""
        }
        LogUtils.i(TAG, "reportPopParams ${model.adId.toString()}")
        return model.adId.toString()
    }

    @JavascriptInterface
    fun reportBannerParams(): String {
        // Same as reportPopParams, but only for model.type 2.
        if (model.type != 2) {
            return ""
        }
        LogUtils.i(TAG, "reportBannerParams ${model.adId.toString()}")
        return model.adId.toString()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun xmlyJumpParams(): String {
        val objs = JSONObject()
        // userOs is always 2, and userSources carries the model's adId.
        objs.put("userOs", 2)
        objs.put("userSources", model.adId)
        LogUtils.i(TAG, "xmlyJumpParams: " + Gson().toJson(objs))
        return objs.toString()
    }

    /**
     * 跳转表盘详情，这里要判断设备是否连接，没连接的话，不允许跳转
     */
    @JavascriptInterface
    fun jumpDialInfoDetails(dialId: String, mac: String) {
        LogUtils.i(TAG, "jumpDialInfoDetails dialId $dialId mac $mac")
        // An empty dialId is ignored silently. When the device is disconnected, a toast is shown
        // and the page stays where it is.
        if (TextUtils.isEmpty(dialId)) {
            return
        }
        if (!ServiceManager.getDeviceService().isConnected) {
            ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.tip_21_0204_01))
            return
        }
        val bundle = Bundle()
        bundle.putString("id", dialId)
        bundle.putString("mac", mac)
        Navigator.start(mContext, DialInfoDetailActivity::class.java, bundle)
    }

    @JavascriptInterface
    fun jumpVip() {
        LogUtils.i(TAG, "jumpVip")
        Navigator.start(mContext, "/appPage/vip")
    }

    /**
     * 跳转表盘商城
     */
    @JavascriptInterface
    fun jumpDialMarket() {
        LogUtils.i(TAG, "jumpDialMarket")
        Navigator.start(mContext, "/devicePage/dialMarket")
    }

    /**
     * 打开系统浏览器并销毁页面
     */
    @JavascriptInterface
    fun goWeb(url: String) {
        LogUtils.i(TAG, "goWeb url:$url")
        if (!TextUtils.isEmpty(url)) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
            // context rather than an Activity.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                BaseApplication.getContext().startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e(TAG, "goWeb err ", e)
                return
            }
            // The page is finished only after the browser started successfully. If mContext is not
            // an Activity, nothing is finished.
            val activity = mContext as? Activity
            activity?.finish()
        }
    }

    /**
     * 获取会员领取参数
     */
    @JavascriptInterface
    fun getWKParams() {
        LogUtils.i(TAG, "getWKParams")
        // The coroutine runs in GlobalScope, so it is not tied to this page's lifetime and runs on
        // its own once launched.
        GlobalScope.launch(Dispatchers.IO) {
            // Without a ticket (no user or a failed request), the page never receives
            // onWKFreeMemberParams.
            val userTicketEntity = getUserTicket() ?: return@launch
            val user = UserDao.getUser()
            val dps = JSONObject().apply {
                put("appKey", "YOUR_APP_KEY")
                put("device_id", DeviceIdUtils.getUUID(BaseApplication.getContext()))
                put("uid", user.uid)
                put("ticket", userTicketEntity.ticket)
                put("mobile", user.phone)
                put(
                    "bind_device_sn",
                    CacheManager.getString("device_sn_" + DeviceDao.getLastDeviceMac())
                )
                // bind_device_model is included only when a last device exists; otherwise the key
                // is absent.
                DeviceDao.getLastDevice()?.let {
                    put("bind_device_model", it.code)
                }
                // An isVip of 0 maps to 2, and any other value maps to 1. The same mapping is sent
                // in the ticket request.
                put("wearfit_vip", if (user.isVip == 0) 2 else 1)
                // This is the private integer version code, or -1 if it can't be read, not a
                // formatted version string.
                put("app_version", getAppVersion())
            }
            LogUtils.i(TAG, "getWKParams success $dps")
            ServiceManager.getH5Service().callJsMethod("onWKFreeMemberParams", dps.toString())
        }
    }

    /**
     * Builds the ticket request from the stored user, the device UUID, the cached serial of the
     * last device, the VIP flag and the version code. It then calls the ticket API and returns its
     * data, or null on a missing user or any exception.
     */
    private suspend fun getUserTicket(): UserTicketEntity? {
        val user = UserDao.getUser()
        if (user == null) {
            return null
        }
        val entity = UserTicketEntity(
            user.uid.toString(),
            DeviceIdUtils.getUUID(BaseApplication.getContext()),
            "",
            user.phone ?: "",
            CacheManager.getString("device_sn_" + DeviceDao.getLastDeviceMac()),
            if (user.isVip == 0) 2 else 1,
            getAppVersion().toString(),
            1,
            ""
        )
        return try {
            val data = RetrofitManager.getInstance().apiHimalata.userTicket(entity)
            data.data
        } catch (e: Exception) {
            LogUtils.e(TAG, "getUserTicket error: ", e)
            null
        }
    }

    /**
     * Any failure reading the version code is swallowed and -1 is returned.
     */
    private fun getAppVersion(): Int {
        try {
            return AppUtils.getAppVersionCode()
        } catch (e: Exception) {
        }
        return -1
    }
}
