/*
 * Routes vendor push notifications through the app. At startup one push channel is chosen, and its
 * registration id is reported to the server along with user and device details. Tapped
 * notifications are later read from intents and passed to callbacks that open the matching screen.
 * All state lives in this singleton: the chosen channel code, a pending click action from the
 * launch intent, a saved main-screen intent, and hash sets that make read reports and analytics
 * events fire once per push id until clearBadge empties them. initCustomPush must run first, since
 * the channel code stays -1 until then. Network calls run on GlobalScope with the IO dispatcher
 * and only log their failures.
 */
package com.tormeria.howear.push

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.PushMessageCenterClickExtendInfo
import com.tormeria.common.burypoint.PushMessageCenterExposureExtendInfo
import com.tormeria.common.burypoint.PushNotificationCenterClickExtendInfo
import com.tormeria.common.dfx.AppRelauncher
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.push.PushRequest
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.howear.push.helper.GooglePushHelper
import com.tormeria.howear.push.helper.HonorPushHelper
import com.tormeria.howear.push.helper.HuaweiPushHelper
import com.tormeria.howear.push.helper.OppoPushHelper
import com.tormeria.howear.push.helper.VivoPushHelper
import com.tormeria.howear.push.helper.XiaomiPushHelper
import com.tormeria.howear.push.util.BuildConfigUtil
import com.tormeria.howear.push.util.DeviceInfoUtil
import com.tormeria.howear.push.util.PushActivityChecker
import com.tormeria.howear.push.util.PushUserUtil
import com.tormeria.howear.push.util.RestartAppUtil

import com.tormeria.common.network.RetrofitManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushManager {
    private val tag = "PushManager"
    /**
     * Channel code set by initCustomPush: 1 Google, 2 Huawei, 3 Xiaomi, 4 Oppo, 5 Vivo, 6 Honor.
     * With -1, getCurrentRegId returns an empty string and clearBadge only empties the caches.
     */
    private var currentDeviceType = -1
    /**
     * Push ids already reported as read. pushReadCallback relies on the Boolean from add, so a
     * repeat tap sends nothing and does not reach onPushClickLanding again.
     */
    private val readPushIdCache = hashSetOf<String>()
    /**
     * Push ids whose message-center exposure event was already posted; cleared by clearBadge.
     */
    private val eventTrackingMessageCenterItemExposeCache = hashSetOf<String>()
    /**
     * Push ids whose message-center click event was already posted; cleared by clearBadge.
     */
    private val eventTrackingMessageCenterItemClickCache = hashSetOf<String>()
    /**
     * Raw intent URI from a launch intent's click_action extra, kept until dealLaunchPushIntent
     * consumes it. An empty value means nothing is pending, and only this object can set it.
     */
    var launchPushIntentClickAction = ""
        private set

    /**
     * Optional hook called with the push id after the first read report for that id. Any exception
     * it throws is caught and logged, so it cannot break the caller.
     */
    var onPushClickLanding: ((pushId: String) -> Unit)? = null

    /**
     * Nothing is kept when no user is stored. A null or empty click_action leaves any earlier
     * pending value in place rather than clearing it.
     */
    fun saveLaunchPushIntent(intent: Intent) {
        if (UserDao.getUser() == null) {
            Log.e(tag, "user not login not save push intent")
            return
        }
        if (intent.hasExtra("click_action")) {
            val action = intent.getStringExtra("click_action")
            Log.i(tag, "click action from launch intent: $action")
            if (!action.isNullOrEmpty()) {
                launchPushIntentClickAction = action
            }
        } else {
            Log.e(tag, "click action null")
        }
    }

    /**
     * Turns the saved click action back into an Intent with Intent.parseUri and starts it. The
     * pending value is cleared right after a successful parse, before the checks, so a rejected
     * target is not tried again. A parse exception is caught and logged before the clear runs.
     */
    fun dealLaunchPushIntent(context: Context) {
        if (launchPushIntentClickAction.isNotEmpty()) {
            try {
                Log.i(tag, "deal launch push in main")
                val intent = Intent.parseUri(launchPushIntentClickAction, Intent.URI_INTENT_SCHEME)
                Log.i(tag, "deal launch push intent pushId: ${intent.getStringExtra("pushId")} pageId: ${intent.getStringExtra("pageId")}")
                clearLaunchPushIntent()
                val component = intent.component
                // An explicit component in another package is refused. A null component passes and
                // is bound to this app by setPackage below.
                if (component != null && component.packageName != context.packageName) {
                    Log.e(tag, "launch push intent target outside app: ${component.packageName}")
                    return
                }
                // Clearing the selector and pinning the package keep resolution among this app's
                // own activities.
                intent.selector = null
                intent.setPackage(context.packageName)
                // Masks out the four URI-grant flags, so the parsed intent cannot pass read,
                // write, persistable or prefix URI permissions to the activity it starts.
                intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e(tag, "intent error: ${e.message}")
            }
        } else {
            Log.i(tag, "no launch push intent")
        }
    }

    private fun clearLaunchPushIntent() {
        launchPushIntentClickAction = ""
    }

    /**
     * Picks one push channel and records its code. Overseas builds always use Google. Otherwise
     * vendors are tried in the order Xiaomi, Oppo, Vivo, Honor, Huawei, and the first whose
     * isSupportPush returns true wins, so a device that passes several checks gets the earlier
     * one. If none match, currentDeviceType keeps its previous value and only an error is logged.
     */
    fun initCustomPush(context: Context) {
        // init common buriedPoint info
        DeviceInfoUtil.initDeviceUUID(context)
        // Both values are stored before any branch, so every channel, including the overseas one,
        // has them; pushRegister reads them back later.
        BuildConfigUtil.saveSoftVersion(context)

        // use google push in overseas
        if (BuildConfigUtil.isOverseas()) {
            Log.i(tag, "is overseas, do not init mainland push, init overseas google push")
            currentDeviceType = 1
            GooglePushHelper.initPush(context)
            return
        }

        if (XiaomiPushHelper.isSupportPush(context)) {
            Log.i(tag, "support mi push")
            currentDeviceType = 3
            XiaomiPushHelper.initPush(context)
            return
        }

        if (OppoPushHelper.isSupportPush(context)) {
            Log.i(tag, "support oppo push")
            currentDeviceType = 4
            OppoPushHelper.initPush(context)
            return
        }

        if (VivoPushHelper.isSupportPush(context)) {
            Log.i(tag, "support vivo push")
            currentDeviceType = 5
            VivoPushHelper.initPush(context)
            return
        }

        if (HonorPushHelper.isSupportPush(context)) {
            Log.i(tag, "support honor push")
            currentDeviceType = 6
            HonorPushHelper.initPush(context)
            return
        }

        if (HuaweiPushHelper.isSupportPush(context)) {
            Log.i(tag, "support huawei push")
            currentDeviceType = 2
            HuaweiPushHelper.initPush(context)
            return
        }

        Log.e(tag, "not support push")

    }

    /**
     * Asks the helper that matches currentDeviceType for its registration id. Any code outside
     * 1..6, including the initial -1, yields an empty string.
     */
    private fun getCurrentRegId(): String {
        return when(currentDeviceType) {
            1 -> {
                GooglePushHelper.getCurrentRegId()
            }
            2 -> {
                HuaweiPushHelper.getCurrentRegId()
            }
            3 -> {
                XiaomiPushHelper.getCurrentRegId()
            }
            4 -> {
                OppoPushHelper.getCurrentRegId()
            }
            5 -> {
                VivoPushHelper.getCurrentRegId()
            }
            6 -> {
                HonorPushHelper.getCurrentRegId()
            }
            else -> ""
        }
    }

    /**
     * Re-sends the current registration id so the server links it to whichever user is stored now.
     * An empty id means nothing is sent, whether no channel was chosen or the helper has no id
     * yet.
     */
    fun pushUserChange() {
        val regId = getCurrentRegId()
        if (getCurrentRegId().isNotEmpty()) {
            pushRegister(currentDeviceType, regId)
        }

    }

    /**
     * Reports a registration id to the server with the user id, device UUID, device info, language
     * and software version. It returns early when no user is stored, or when reading the uid
     * throws and yields an empty string. The request is launched on GlobalScope, so this returns
     * before the server answers. Only a success result sets isPushRegistered, and failures are
     * logged without a retry.
     */
    fun pushRegister(deviceType: Int, regId: String) {
        Log.i(tag, "try to push register")
        if (UserDao.getUser() == null) {
            Log.e(tag, "user model is null")
            return
        }

        // 获取用户标识
        val userId = try {
            // A throw here becomes an empty id, so the check below skips registration instead of
            // crashing.
            UserDao.getUid().toString()
        } catch (e: Exception) {
            Log.e(tag, "user dao get uid error: ${e.message}")
            ""
        }

        Log.i(tag, "push register userId is $userId")

        if (userId.isEmpty()) {
            Log.i(tag, "user is not login, do not register")
            return
        }

        Log.i(tag, "push register userId: $userId")
        val deviceUUID = DeviceInfoUtil.getDeviceUUID()
        val deviceInfo = DeviceInfoUtil.getDeviceInfo()
        val currentLanguage = DeviceInfoUtil.getCurrentLanguage()
        val softVersion = BuildConfigUtil.getSoftVersion()
        LogUtils.i(tag, "push register data: ${deviceType}, $regId, $userId, " +
                "$deviceUUID, $deviceInfo, $currentLanguage, $softVersion")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.getInstance().apiPush.pushRegister(
                    PushRequest.PushRegisterWithVersionAndLanguage(
                        deviceType,
                        regId,
                        userId,
                        deviceUUID,
                        deviceInfo,
                        currentLanguage,
                        softVersion)
                )

                if (result.isSuccess) {
                    Log.i(tag, "push register to server success")
                    savePushRegistered()
                }
                Log.i(tag, "push register result: $result")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(tag, "push register e: ${e.message}")
            }
        }
    }

    /**
     * Set once a register request succeeds. No code in this object resets it, so it stays true for
     * the rest of the process, even after the user changes.
     */
    private var isPushRegistered = false

    fun isPushRegistered(): Boolean {
        return isPushRegistered
    }

    private fun savePushRegistered() {
        isPushRegistered = true
    }

    /**
     * Handles the first call for a given push id. It launches a read report to the server, posts a
     * notification-center click event, then calls onPushClickLanding. Later calls with the same id
     * do none of these until clearBadge empties the cache. When no user is stored, the user id
     * falls back to an empty string and the report is still sent.
     */
    fun pushReadCallback(pushId: String) {
        Log.i(tag, "try to push read callback")

        val userId = if (UserDao.getUser() != null) UserDao.getUser()!!.uid.toString() else ""

        if (readPushIdCache.add(pushId)) {
            // The registration id is read on the calling thread, before the coroutine starts.
            val regId = getCurrentRegId()
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val result = RetrofitManager.getInstance().apiPush.pushReadCallback(
                        PushRequest.PushReadCallback(
                            currentDeviceType,
                            regId,
                            userId,
                            pushId
                        )
                    )

                    Log.i(tag, "push read callback result $result")

                    if (result.isSuccess) {
                        Log.i(tag, "push read callback success")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(tag, "push read callback e: ${e.message}")
                }
            }

            // buriedPoint
            postPushNotificationCenterClickEventTracking(pushId)

            // This runs right after the report is launched, so the server may not have received
            // the read yet.
            try {
                onPushClickLanding?.invoke(pushId)
            } catch (e: Exception) {
                Log.e(tag, "onPushClickLanding error: ${e.message}")
            }

        } else {
            Log.i(tag, "pushId is read, no need to callback")
        }
    }

    /**
     * Marks the push as read, then, if the intent has a videoId, fetches that video. The resulting
     * list goes to callback on the main thread, with fixed values 0, 1, 1, "0", "0", 0 for the
     * other arguments. With no pushId nothing happens, not even the read report; with no videoId
     * only the read report runs. A failed result or an exception is logged, and the callback is
     * not called.
     */
    fun getVideoInfoFromVideoId(intent: Intent, callback: (type:Int, ventilation:Int,
                                                                      level: Int, data: ArrayList<VideoEntity>?,
                                                                      reUrl:String?, notice:String?, version:Int) -> Unit) {
        val pushId = intent.getStringExtra("pushId")
        if (pushId == null) {
            Log.e(tag, "pushId is null")
            return
        }
        pushReadCallback(pushId)

        val videoId = intent.getStringExtra("videoId")
        if (videoId != null) {
            Log.i(tag, "push videoId: $videoId")
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val result =
                        RetrofitManager.getInstance().apiVideo.getVideoById(videoId)
                    if (result.isSuccess) {
                        val videoList = result.data
                        withContext(Dispatchers.Main) {
                            callback(
                                0,
                                1,
                                1,
                                videoList,
                                "0",
                                "0",
                                0
                            )
                        }
                    } else {
                        Log.e(tag, "push get video info from videoId failed")
                    }

                } catch (e: Exception) {
                    Log.e(tag, "push get video info from videoId error: ${e.message}")
                }
            }
        }
    }

    /**
     * Has no cache of its own because pushReadCallback, its only caller here, already filters
     * repeated ids.
     */
    private fun postPushNotificationCenterClickEventTracking(pushId: String) {
        BuryPointManager.postEvent("click", "notificationCenter_click",
            "notificationCenter", "", System.currentTimeMillis(),
            Gson().toJson(
                PushNotificationCenterClickExtendInfo(pushId, "", "", BuryPointManager.launchId, BuryPointManager.sessionId)
            ))
    }

    /**
     * Sends a message-center click event once per push id. Repeats are only logged until
     * clearBadge resets the cache.
     */
    fun postPushMessageCenterClickEventTracking(pushId: String) {
        if (eventTrackingMessageCenterItemClickCache.add(pushId)) {
            BuryPointManager.postEvent("click", "messageCenter_click",
                "messageCenter", "", System.currentTimeMillis(),
                Gson().toJson(
                    PushMessageCenterClickExtendInfo(pushId, "", "", BuryPointManager.launchId, BuryPointManager.sessionId)
                ))
        } else {
            Log.i(tag, "msg center click no need report")
        }
    }

    /**
     * Sends a message-center exposure event once per push id. Repeats are only logged until
     * clearBadge resets the cache.
     */
    fun postPushMessageCenterExposureEventTracking(pushId: String) {
        if (eventTrackingMessageCenterItemExposeCache.add(pushId)) {
            BuryPointManager.postEvent("exposure", "messageCenter_exposure",
                "messageCenter", "", System.currentTimeMillis(),
                Gson().toJson(
                    PushMessageCenterExposureExtendInfo(pushId, "", "", BuryPointManager.launchId, BuryPointManager.sessionId)
                ))
        } else {
            Log.i(tag, "msg center exposure no need report")
        }
    }

    /**
     * Returns true when PushUserUtil reports a logged-in user. Otherwise it records the reason
     * with AppRelauncher, restarts the app through RestartAppUtil and returns false.
     */
    fun handlePushIntentCheckLogin(activity: Activity): Boolean {

        if (PushUserUtil.isUserLogin()) {
            Log.i(tag, "push user login")
            return true
        } else {
            Log.e(tag, "push user not login restart the app")
            AppRelauncher.record("PushManager handlePushIntentCheckLogin", "push user not login")
            RestartAppUtil.restartBySystemApi(activity)
            return false
        }
    }


    /**
     * Reports the push as read without choosing a screen. An intent with no pushId is only logged.
     */
    fun handlePushIntentWithoutSwitch(intent: Intent) {
        val pushId = intent.getStringExtra("pushId")
        val pushPageId = intent.getStringExtra("pageId")
        if (pushId != null) {
            Log.i(tag, "push intent")
            pushReadCallback(pushId)
        } else {
            Log.i(tag, "handle push intent without switch may not from push intent")
        }
    }

    /**
     * Intent stored by savePushNewIntentFromMain. handlePushIntentWithSwitch uses it once in place
     * of its own argument, then clears it.
     */
    private var mainNewIntent: Intent? = null

    /**
     * Keeps only intents with a pushId extra, so an ordinary intent cannot overwrite a pending
     * push intent. A newer push intent replaces an older one.
     */
    fun savePushNewIntentFromMain(intent: Intent?) {
        if (intent == null) return

        if (intent.getStringExtra("pushId") != null) {
            mainNewIntent = intent
        }
    }

    /**
     * Push ids already routed by handlePushIntentWithSwitch. Unlike the other caches, clearBadge
     * does not empty it, so each id is routed at most once per process.
     */
    private var oldPushId = hashSetOf<String>()

    /**
     * Routes a push to a page through callback. A saved main-screen intent takes priority over the
     * argument and is consumed here. source only changes the log line: 0 means resume, anything
     * else means new intent. An id seen before returns without a callback. A new id gets a
     * callback with its page id, or "-1" when that is null or empty, and then the read report is
     * sent. Example: pushId "a" with pageId "" gives callback("-1", "a", intent), and a second
     * call with "a" does nothing.
     */
    fun handlePushIntentWithSwitch(source:Int, intent: Intent, callback: (pageId: String,
                                                                          pushId: String?,
                                                                          intent: Intent) -> Unit) {
        val realPushIntent = if (mainNewIntent == null) intent else mainNewIntent!!
        if (mainNewIntent != null) {
            mainNewIntent = null
        }

        if (source == 0) {
            Log.i(tag, "handle push intent with switch from on resume")
        } else {
            Log.i(tag, "handle push intent with switch from on new intent")
        }
        val pushId = realPushIntent.getStringExtra("pushId")
        val pushPageId = realPushIntent.getStringExtra("pageId")

        Log.i(tag, "handle push intent with switch pushId: $pushId pageId $pushPageId")

        if (pushId != null) {
            if (!oldPushId.add(pushId)) {
                Log.e(tag, "pushId is handled")
                return
            }

            Log.i(tag, "push intent")
            Log.i(tag, "push pageId $pushPageId")
            if (pushPageId.isNullOrEmpty()) {
                callback("-1", pushId, realPushIntent)
            } else {
                callback(pushPageId, pushId, realPushIntent)
            }

            pushReadCallback(pushId)
        } else {
            Log.i(tag, "handle push intent with switch pushId is null")
            // An intent without a pushId still gets a callback, with "-1" and a null pushId, and
            // is not recorded in oldPushId.
            callback("-1", pushId, realPushIntent)
        }
    }

    /**
     * Decides whether callback gets true or false for page ids "21" and "64"; any other page id
     * skips the callback. A missing pushId or pageId returns before anything runs, including the
     * read report. Every call that passes that check sends the read report at the end, even while
     * the "21" callback is still pending in its coroutine.
     */
    fun handlePushIntentWithDialMarketType(intent: Intent, callback: (isConnected: Boolean, device: DeviceModel?) -> Unit) {
        val pushId = intent.getStringExtra("pushId")
        val pushPageId = intent.getStringExtra("pageId")
        Log.i(tag, "handle push intent with DialMarketType pushId: $pushId pageId $pushPageId")

        if (pushId == null || pushPageId == null) return

        when (pushPageId) {
            "21" -> {
                // With history connection enabled, the check runs in a new main-thread coroutine.
                // A connected watch gives true with no device; otherwise a stored history watch
                // gives true with that device; otherwise the result is false.
                if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (HistoryDeviceConnectedHelper.getConnectWatch() != null) {
                            callback(true, null)
                        } else {
                            HistoryDeviceConnectedHelper.getHistoryWatchDevice()?.let {
                                callback(true, it)
                            } ?: run {
                                callback(false, null)
                            }
                        }

                    }
                } else {
                    // Otherwise the result is true only when the product id from
                    // getCurrentConnectedDeviceProductId is 0. The -1 returned for an empty device
                    // list counts as false.
                    if (getCurrentConnectedDeviceProductId() == 0) {
                        callback(true, null)
                    } else {
                        callback(false, null)
                    }
                }
            }
            "64" -> {
                // The result is true only when the current device's product id is 2; anything
                // else, including -1, gives false.
                if (getCurrentConnectedDeviceProductId() == 2) {
                    callback(true, null)
                } else {
                    callback(false, null)
                }
            }
        }

        pushReadCallback(pushId)
    }

    /**
     * Returns the productId of the stored device whose mac equals the last device mac. If none
     * matches, the first stored device is used, and a null or empty list gives -1. Example: for
     * list [A, B] where the last mac is B's, this returns B's productId; with an unknown mac it
     * returns A's.
     */
    private fun getCurrentConnectedDeviceProductId(): Int {
        var result = -1
        val deviceList = DeviceDao.getDeviceList()
        if (deviceList.isNullOrEmpty()) return result
        var currentConnectedDeviceMac = DeviceDao.getLastDeviceMac()
        var currentConnectedDevice: DeviceModel? = null
        for (item in deviceList) {
            if (item.mac == currentConnectedDeviceMac) {
                currentConnectedDevice = item
                break
            }
        }
        if (currentConnectedDevice == null) {
            currentConnectedDevice = deviceList[0]
        }
        currentConnectedDevice?.let {
            result = it.productId
        }
        return result
    }

    /**
     * Empties the read and analytics caches, so the same push ids can be reported again, then
     * clears notifications through the helper for the current channel. With no channel chosen,
     * only the caches are cleared.
     */
    fun clearBadge(context: Context) {
        clearPushIdCache()

        when(currentDeviceType) {
            1 -> {
                GooglePushHelper.clearNotification(context)
            }
            2 -> {
                HuaweiPushHelper.clearNotification(context)
            }
            3 -> {
                XiaomiPushHelper.clearNotification(context)
            }
            4 -> {
                OppoPushHelper.clearNotification()
            }
            5 -> {
                VivoPushHelper.clearNotification(context)
            }
            6 -> {
                HonorPushHelper.clearNotification(context)
            }
        }
    }

    private fun clearPushIdCache() {
        readPushIdCache.clear()
        eventTrackingMessageCenterItemExposeCache.clear()
        eventTrackingMessageCenterItemClickCache.clear()
    }

    /**
     * For a screen opened from a push (pushId present), runs the normal action if MainActivity is
     * still in the stack, and otherwise starts the main page through Navigator. Without a pushId,
     * it always runs originalFunction.
     */
    fun needBack2MainPage(activity: Activity, originalFunction: () -> Unit) {
        val pushId = activity.intent.getStringExtra("pushId")
        if (pushId.isNullOrEmpty()) {
            originalFunction()
            return
        }
        Log.i(tag, "need return main page?")

        if (isMainActivityAlive()) {
            Log.i(tag, "need return main page, no, main is running")
            originalFunction()
        } else {
            Log.i(tag, "need return main page")
            Navigator.start(activity, "/appPage/main", true)
        }
    }

    /**
     * Unlike needBack2MainPage, it never runs originalFunction for a push-opened screen. When main
     * is alive, the main page is started again with the pushId and page id "10001" in a Bundle;
     * otherwise it is started with the true flag.
     */
    fun back2MainPage(activity: Activity, originalFunction: () -> Unit) {
        val pushId = activity.intent.getStringExtra("pushId")
        if (pushId.isNullOrEmpty()) {
            originalFunction()
            return
        }
        Log.i(tag, "need return main page")

        if (isMainActivityAlive()) {
            Bundle().apply {
                putString("pushId", pushId)
                putString("pageId", "10001")
                Navigator.start(activity, "/appPage/main", this)
            }
        } else {
            Navigator.start(activity, "/appPage/main", true)
        }
    }

    /**
     * The activity is matched by a class-name string, which has to stay equal to MainActivity's
     * real fully qualified name.
     */
    private fun isMainActivityAlive(): Boolean {
        return PushActivityChecker.isActivityExistsInStack("com.tormeria.howear.view.MainActivity")
    }

    /**
     * Creates the default-importance channel once, using a CacheManager flag stored under the same
     * key as the channel id to skip later calls. The flag is saved only after the system call
     * returns, so an exception there leaves it unset and the next call tries again.
     */
    fun createNotificationChannel(context: Context) {
        if (!CacheManager.getBoolean("my_channel_id", false)) {
            // 创建 NotificationChannel
            val channel = NotificationChannel("my_channel_id", "My Notifications",
                NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Description of notifications"

            // 获取 NotificationManager
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            CacheManager.saveBoolean("my_channel_id", true)
        }

    }
}
