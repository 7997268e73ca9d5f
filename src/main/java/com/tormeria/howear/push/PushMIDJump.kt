/*
 * Routes a push jump model to the matching app screen. advJump reads jumpType first: type 1 sends
 * jumpInfo through goPage's table of string codes, type 3 opens a dial page using extendInfo as
 * the dial id, and any other type goes to MIDJump.advJump. goPage also hands codes it does not
 * know to MIDJump.advJump. Many device screens read the last device mac from DeviceDao and stop
 * with a toast when it is empty. Several ask PermissionsManager first and only navigate from its
 * callback, and isDestroyed is checked at entry points and in several callbacks so no screen
 * starts from a null, finishing or destroyed Activity.
 */
package com.tormeria.howear.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CardInfoDao
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.WatchOneTransActivity
import com.tormeria.feature.device.dial.Dial4GActivity
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import com.tormeria.feature.device.DeviceNotifyActivity
import com.tormeria.feature.device.nfc.CardBagActivity
import com.tormeria.feature.device.nfc.CardBagNoCardActivity
import com.tormeria.feature.device.setting.CameraActivity
import com.tormeria.feature.device.setting.ContactActivity
import com.tormeria.howear.view.device.DeviceOtherSettingActivity
import com.tormeria.feature.device.setting.QrListActivity
import com.tormeria.feature.device.setting.WeatherActivity
import com.tormeria.feature.device.setting.clock.ClockActivity
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.howear.ops.MIDJump
import com.tormeria.howear.view.webview.LocalH5Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 处理推送的业务跳转
 */
class PushMIDJump {

    /**
     * Static entry points; callers need no instance, and no state is kept between calls.
     */
    companion object {
        private const val TAG: String = "PushMIDJump"

        /**
         * Exposed as a static method for Java callers. Returns at once for an unusable context,
         * then dispatches on jumpType; for example jumpType 3 with extendInfo "12" opens the
         * detail page for dial "12".
         */
        @JvmStatic
        fun advJump(context: Context, model: OptsJumpModel) {
            if (isDestroyed(context)) return
            Log.i(TAG, "advJump jumpType=" + model.jumpType + ", jumpInfo=" + model.jumpInfo + ", extendInfo=" + model.extendInfo)

            when (model.jumpType) {
                1 -> { //跳转子页面
                    goPage(context, model)
                }

                3 -> { //跳转到对应表盘界面
                    // For type 3 the dial id travels in extendInfo, not jumpInfo; jumpToDialInfo
                    // drops a null or empty id without navigating.
                    var dialId = model.extendInfo
                    jumpToDialInfo(context, dialId)
                }

                else -> {
                    MIDJump.advJump(context, model)
                }
            }
        }

        /**
         * Maps the numeric string in jumpInfo to a local screen. Every matched branch returns, so
         * only unmatched codes reach the MIDJump fallback at the end, while a null or empty
         * jumpInfo returns before either is tried.
         */
        private fun goPage(context: Context, model: OptsJumpModel) {
            if (isDestroyed(context)) return
            if (TextUtils.isEmpty(model.jumpInfo)) return
            when (model.jumpInfo) {
                "79" -> {
                    openNotification(context)
                    return
                }
                "80" -> {
                    openContact(context)
                    return
                }
                "88" -> {
                    takePicture(context)
                    return
                }
                "98" -> {
                    findBand(context)
                    return
                }
                "99" -> {
                    nfcCard(context)
                    return
                }
                "82" -> {
                    openWeather(context)
                    return
                }
                "84" -> {
                    openWallet(context)
                    return
                }
                "81" -> {
                    openBusiness(context)
                    return
                }
                "85" -> {
                    openAlarmClock(context)
                    return
                }

                //手表一传多功能界面
                "118" -> {
                    if (isDestroyed(context)) return
                    // This code needs a known device: the last mac is passed to
                    // WatchOneTransActivity, and an empty mac shows the same toast the other
                    // device screens use.
                    var mac = DeviceDao.getLastDeviceMac()
                    if (TextUtils.isEmpty(mac)) {
                        ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                        return
                    }
                    val bundle: Bundle = Bundle()
                    bundle.putString("mac", mac)
                    Navigator.start(context, WatchOneTransActivity::class.java, bundle)
                    return
                }
                "128" -> {
                    otherSettings(context)
                    return
                }
                "129" -> {
                    jumpToMarket(context)
                    return
                }
                "218" ->{
                    openWelfareCoin(context)
                    return
                }
                "219" ->{
                    openWelfareFunTest(context)
                    return
                }
            }
            // Reached only when no branch above matched; MIDJump gets the whole model, not just
            // the code.
            MIDJump.advJump(context, model)
        }

        /**
         * Does nothing when the benefits switch in AbTestHelper is off. The route always opens,
         * but benefits_url is put into the bundle only when the helper returns a non-empty value.
         */
        fun openWelfareCoin(context: Context) {
            if (isDestroyed(context)) return
            if (!AbTestHelper.isBenefitsEnabled) {
                Log.i(TAG, "openWelfareCoin skipped: benefits switch off")
                return
            }
            val bundle = Bundle()
            val u = H5UrlHelper.getBenefitsUrl()
            if (u.isNotEmpty()) {
                bundle.putString("benefits_url", u)
            }
            Navigator.start(context, "/appPage/benefits", bundle)
        }

        fun openWelfareFunTest(context: Context) {
            if (isDestroyed(context)) return
            if (!AbTestHelper.isBenefitsEnabled) {
                Log.i(TAG, "openWelfareFunTest skipped: benefits switch off")
                return
            }
            // Starting an Activity from a non-Activity context such as an Application requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            val intent = Intent(context, LocalH5Activity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Exactly one extra is sent: the remote url when the helper has one, otherwise the
            // local h5Path.
            val fun_url = H5UrlHelper.getFunTestUrl()
            if (fun_url.isNotEmpty()) {
                intent.putExtra("url", fun_url)
            } else {
                intent.putExtra("h5Path", "h5/test-collection/index.html")
            }
            context.startActivity(intent)
        }

        /**
         * Picks both the dial screen and the watch it targets. It starts from the last device mac
         * and DialInfoDetailActivity. When history auto-connect is enabled, it prefers the
         * connected watch and then falls back to the stored history watch. Only that fallback
         * attaches the DeviceModel. Example: history enabled, no connected watch, history watch
         * with productId 17, so Dial4GActivity opens with that watch's mac and model.
         */
        private fun jumpToDialInfo(context: Context, dialId: String?) {
            if (TextUtils.isEmpty(dialId)) return
            // Launched on the Main dispatcher so Navigator.start runs on the main thread; the
            // scope is not tied to any lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                Log.i(TAG, "advJump dialId=$dialId")
                var mac: String? = DeviceDao.getLastDeviceMac()
                var activity: Class<*> = DialInfoDetailActivity::class.java
                var deviceModel: DeviceModel? = null
                var isHistoryDevice = false
                //历史设备是否自动连接
                if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    deviceModel = HistoryDeviceConnectedHelper.getConnectWatch()
                    if (deviceModel == null) {
                        deviceModel = HistoryDeviceConnectedHelper.getHistoryWatchDevice()
                        if (deviceModel != null) {
                            isHistoryDevice = true
                        }
                    }
                }
                val bundle: Bundle = Bundle()
                bundle.putString("id", dialId)
                bundle.putInt("from", 3)
                if (deviceModel != null) {
                    // A chosen model's mac replaces the DeviceDao value; the !! assertion requires
                    // it to be non-null.
                    mac = deviceModel.mac!!
                    //设备未连接，没有设备相关信息
                    if (isHistoryDevice) {
                        bundle.putSerializable("deviceModel", deviceModel)
                    }
                    // Product id 17 swaps the target to Dial4GActivity while keeping the same
                    // bundle, so both screens receive id, from, mac and possibly deviceModel.
                    if (17 == deviceModel.productId) {
                        activity = Dial4GActivity::class.java
                    }
                }
                bundle.putString("mac", mac)
                Navigator.start(context, activity, bundle)

                Log.i(TAG, "advJump dialId=$dialId")
            }
        }

        //跳转表盘兑换界面
        private fun jumpToMarket(context: Context) {
            // Always opens the dial market route with from set to 3. deviceModel is added only
            // when history auto-connect is enabled, no watch is connected, and a history watch is
            // stored.
            if (isDestroyed(context)) return
            CoroutineScope(Dispatchers.Main).launch {
                val bundle = Bundle()
                bundle.putInt("from", 3)

                //历史设备是否自动连接
                if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable() || HistoryDeviceConnectedHelper.getConnectWatch() != null) {
                    Navigator.start(context, "/devicePage/dialMarket", bundle)
                    return@launch
                }

                val historyDeviceModel = HistoryDeviceConnectedHelper.getHistoryWatchDevice()
                if (historyDeviceModel != null) {
                    bundle.putSerializable("deviceModel", historyDeviceModel)
                }
                Navigator.start(context, "/devicePage/dialMarket", bundle)
            }
        }

        fun openWeather(context: Context) {
            if (isDestroyed(context)) return
            val mac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(mac)) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return
            }

            // Both outcomes open WeatherActivity with the same mac, so the background location
            // request is offered but never blocks the screen.
            val callback: PermissionsManager.Callback =
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        val bundle: Bundle = Bundle()
                        bundle.putString("mac", mac)
                        if (isDestroyed(context)) return
                        Navigator.start(context, WeatherActivity::class.java, bundle)
                    }

                    override fun onDenied() {
                        val bundle: Bundle = Bundle()
                        bundle.putString("mac", mac)
                        if (isDestroyed(context)) return
                        Navigator.start(context, WeatherActivity::class.java, bundle)
                    }
                }

            // The spread operator passes the permission array as the varargs list.
            PermissionsManager.queryPermission(
                callback,
                *PermissionGroup.BACK_LOCATION_PERMISSIONS
            )

        }

        fun openAlarmClock(context: Context) {
            if (isDestroyed(context)) return
            val mac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(mac)) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return
            }
            val bundle: Bundle = Bundle()
            bundle.putString("mac", mac)
            Navigator.start(context, ClockActivity::class.java, bundle)
        }

        /**
         * Needs both a last device mac and READ_PHONE_STATE; a denial shows the permission tip
         * dialog instead of the notification screen.
         */
        fun openNotification(context: Context) {
            if (isDestroyed(context)) return
            val mac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(mac)) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return
            }
            val callback: PermissionsManager.Callback =
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        // The permission result can arrive after the Activity has gone, so the
                        // context is checked again before navigating.
                        if (isDestroyed(context)) return
                        val bundle = Bundle()
                        bundle.putString("mac", mac)
                        Navigator.start(context, DeviceNotifyActivity::class.java, bundle)
                    }

                    override fun onDenied() {
                        if (isDestroyed(context)) return
                        CommonTipDialog.showPermissionsTip(context, null)
                    }
                }
            PermissionsManager.queryPermission(callback, Manifest.permission.READ_PHONE_STATE)
        }

        fun openContact(context: Context) {
            if (isDestroyed(context)) return
            var mac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(mac)) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return
            }

            if (isDestroyed(context)) return
            val bundle: Bundle = Bundle()
            bundle.putString("mac", mac)
            Navigator.start(context, ContactActivity::class.java, bundle)
        }

        /**
         * Business and wallet share QrListActivity; the type extra tells them apart, 1 here and 0
         * in openWallet.
         */
        fun openBusiness(context: Context) {
            if (isDestroyed(context)) return
            val bundle: Bundle = Bundle()
            bundle.putInt("type", 1)
            Navigator.start(context, QrListActivity::class.java, bundle)
        }

        fun openWallet(context: Context) {
            if (isDestroyed(context)) return
            val bundle: Bundle = Bundle()
            bundle.putInt("type", 0)
            if (isDestroyed(context)) return
            Navigator.start(context, QrListActivity::class.java, bundle)
        }

        /**
         * Requires a last device mac, then the camera permission group; CameraActivity opens only
         * on grant, and a denial shows the permission tip.
         */
        fun takePicture(context: Context) {
            if (isDestroyed(context)) return
            val mac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(mac)) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return
            }

            val callback: PermissionsManager.Callback =
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        val bundle: Bundle = Bundle()
                        bundle.putString("mac", mac)
                        Navigator.start(context, CameraActivity::class.java, bundle)
                    }

                    override fun onDenied() {
                        CommonTipDialog.showPermissionsTip(context, null)
                    }
                }
            PermissionsManager.queryPermission(
                callback,
                *PermissionGroup.CAMERA_PERMISSIONS
            )
        }

        /**
         * Sends the watch's find command through the device service, records the find-device page
         * event and shows a toast. It does not look up a mac or check the context first.
         */
        fun findBand(context: Context) {
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().findBand())

            PageEventManager.get()
                .onPageStart(PageEventConstants.PAGE_DEVICE_FIND_DEVICE)
            ToastUtils.showToast(context.getString(R.string.tip_0928_1))

        }

        /**
         * A null card list returns after a log line and opens nothing. A non-empty list opens
         * CardBagActivity and an empty one opens CardBagNoCardActivity; both get an empty bundle.
         */
        fun nfcCard(context: Context) {
            if (isDestroyed(context)) return
            val cardInfoList = CardInfoDao.queryAllCard()
            if (cardInfoList==null) {
                LogUtils.d("cardInfoList TextUtils null")
                return
            }
            LogUtils.d("cardInfoList 长度:"+cardInfoList.size)

            if (cardInfoList.size > 0) {
                val bundle: Bundle = Bundle()
                if (isDestroyed(context)) return
                Navigator.start(context, CardBagActivity::class.java, bundle)
            } else {
                val bundle: Bundle = Bundle()
                if (isDestroyed(context)) return
                Navigator.start(context, CardBagNoCardActivity::class.java, bundle)
            }
        }

        /**
         * Needs both a last device mac and a stored DeviceModel for it. A missing model ends the
         * call silently, with no toast.
         */
        fun otherSettings(context: Context) {
            if (isDestroyed(context)) return
            val mac = DeviceDao.getLastDeviceMac()
            if (TextUtils.isEmpty(mac)) {
                ToastUtils.showToast(context.getString(R.string.tip_21_0204_01))
                return
            }
            val model = DeviceDao.getDevice(mac)
            if (model != null) {
                val bundle: Bundle = Bundle()
                bundle.putString("mac", mac)
                bundle.putSerializable("DeviceModel", model)
                Navigator.start(context, DeviceOtherSettingActivity::class.java, bundle)
            }


        }

        /**
         * Null counts as destroyed, and so does an Activity that is finishing or destroyed. Any
         * other Context, such as an Application, returns false, so it always passes this check.
         */
        fun isDestroyed(context: Context?): Boolean {
            if (context != null) {
                if (context is Activity) {
                    val activity = context as Activity
                    if (activity.isDestroyed || activity.isFinishing) return true
                }
            } else {
                return true
            }
            return false
        }

    }
}
