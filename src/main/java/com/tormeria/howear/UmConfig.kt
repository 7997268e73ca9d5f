/*
 * Sets up Umeng analytics and crash reporting according to privacy consent, and mutes each crash
 * log type for an hour after it last fired. initUmConfig first configures the crash SDK once per
 * process. For Java, native and ANR, it reads the last saved crash time and disables that log type
 * if the time is less than an hour old. The registered callback saves the current time for each
 * crash type, which the next process start then checks. With consent, Umeng is fully initialized
 * and an app status listener is registered once; without consent, Umeng is only pre-initialized.
 * OAID and GAID setup follow in both cases.
 */
package com.tormeria.howear

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.IUMCrashCallbackWithType
import com.umeng.umcrash.UMCrash
import com.tormeria.common.Constants
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.howear.game.OaidHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UmConfig {

    /**
     * One hour: 1 × 60 × 60 × 1000 = 3,600,000 ms. A type that crashed within this window has its
     * log disabled at the next init.
     */
    private const val UM_JAVA_CRASH_SILENT_TIME = 1 * 60L * 60L * 1000;
    private const val UM_NATIVE_CRASH_SILENT_TIME = 1 * 60L * 60L * 1000;
    private const val UM_ANR_SILENT_TIME = 1 * 60L * 60L * 1000;

    /**
     * These are distinct bit values, used here only as the keys that checkSilent branches on.
     */
    private const val NATIVE = 1
    private const val JAVA = 1 shl 4

    private const val UNEXP = 1 shl 8

    private const val ANR = 1 shl 20

    /**
     * compareAndSet(false, true) on each flag lets exactly one caller run its guarded step, even
     * when calls arrive concurrently.
     */
    private val initConfigTag = AtomicBoolean()
    private val initAppStatusListenerTag = AtomicBoolean()
    private val initHookCrashClientTag = AtomicBoolean()
    private val hasANRFlag = AtomicBoolean()


    private const val TAG = "UmConfig";
    private const val KEY_UM_JAVA_CRASH_TIME = "UM_JAVA_CRASH_TIME";
    private const val KEY_UM_NATIVE_CRASH_TIME = "UM_NATIVE_CRASH_TIME";
    private const val KEY_UM_ANR_TIME = "UM_ANR_TIME";

    private fun initCrashConfig() {
        // Later calls return here, so the mute windows are evaluated only at the first init in the
        // process.
        if (!initConfigTag.compareAndSet(false, true)) return
        UMCrash.initConfig(Bundle().apply {
            putBoolean("enablePaLog", false)
            putBoolean("enableH5PageLog", false)
            putBoolean("enableFlutterLog", false)
            // A log type is enabled only when checkSilent is false. A Java crash saved 30 minutes
            // ago disables Java logs; one saved 90 minutes ago leaves them on.
            putBoolean("enableJavaLog", !checkSilent(JAVA))
            putBoolean("enableNativeLog", !checkSilent(NATIVE))
            putBoolean("enableANRLog", !checkSilent(ANR))
        })

        UMCrash.registerUMCrashCallback(crashCallback)
    }

    private fun setOpenUserCrash(value: Boolean) {
    }

    /**
     * Built on first use, which is the registration in initCrashConfig. It saves a timestamp per
     * crash type and returns a text naming the type and the top activity.
     */
    private val crashCallback: IUMCrashCallbackWithType by lazy {
        IUMCrashCallbackWithType { type ->
            when (type.type) {
                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_JAVA.type -> {
                    Log.e(TAG, "java crash callback: " + ActivityUtils.getTopActivity())
                    CacheManager.saveLong(KEY_UM_JAVA_CRASH_TIME, System.currentTimeMillis())
                }

                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_NATIVE.type -> {
                    Log.e(TAG, "native crash callback: " + ActivityUtils.getTopActivity())
                    CacheManager.saveLong(KEY_UM_NATIVE_CRASH_TIME, System.currentTimeMillis())
                }

                IUMCrashCallbackWithType.CrashType.CRASH_TYPE_ANR.type -> {
                    Log.e(TAG, "anr callback: " + ActivityUtils.getTopActivity())
                    CacheManager.saveLong(KEY_UM_ANR_TIME, System.currentTimeMillis())
                    // Only the first ANR callback in the process passes this compareAndSet.
                    if (hasANRFlag.compareAndSet(false, true)) {
                        GlobalScope.launch(Dispatchers.IO) {
                        }
                    }
                }
            }
            // This text is returned for every type, including types no branch above matched.
            return@IUMCrashCallbackWithType "${type.name}: topActivity -> ${ActivityUtils.getTopActivity()}"
        }
    }

    /**
     * Returns true only when the saved time is positive and less than the window has passed since
     * it. A missing or non-positive time, or one an hour or more old, gives false.
     */
    private fun checkSilent(logType: Int): Boolean {
        when (logType) {
            JAVA -> {
                CacheManager.getLong(KEY_UM_JAVA_CRASH_TIME)
                    .takeIf { it > 0 && System.currentTimeMillis() - it < UM_JAVA_CRASH_SILENT_TIME }
                    ?.also {
                        Log.e(TAG, "checkSilent: hit java silent duration: $it")
                        // Because also is inline, this return exits checkSilent itself, not just
                        // the lambda.
                        return true
                    }
            }

            NATIVE -> {
                CacheManager.getLong(KEY_UM_NATIVE_CRASH_TIME)
                    .takeIf { it > 0 && System.currentTimeMillis() - it < UM_NATIVE_CRASH_SILENT_TIME }
                    ?.also {
                        Log.e(TAG, "checkSilent: hit native silent duration: $it")
                        return true
                    }
            }

            ANR -> {
                CacheManager.getLong(KEY_UM_ANR_TIME)
                    .takeIf { it > 0 && System.currentTimeMillis() - it < UM_ANR_SILENT_TIME }
                    ?.also {
                        Log.e(TAG, "checkSilent: hit anr silent duration: $it")
                        return true
                    }
            }
        }
        // Reached when no recent crash is recorded, or when logType matches none of the three
        // branches.
        return false
    }

    private fun hookCrashClient() {
    }

    fun initUmConfig(context: Context, isAgree: Boolean) {
        // Crash setup runs before consent is checked, so both paths configure the crash SDK.
        initCrashConfig()
        // The channel comes from the app's CHANNEL meta-data and is passed to both the full init
        // and the pre-init.
        var channel = MetaDataUtils.getMetaDataInApp("CHANNEL")
        if (isAgree) {
            LogUtils.e("用户已经同意隐私政策")
            UMConfigure.init(context, Constants.APP_UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
            hookCrashClient()
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            changeSamplingByAppStatusChanged()
        } else {
            /*预初始化接口*/
            LogUtils.e("用户没有同意隐私政策")
            UMConfigure.preInit(context, Constants.APP_UM_APP_KEY, channel)
        }
        //获取 OAID
        OaidHelper.initOaid(context, null)
        // 初始化 GAID
        GaidHelper.initGaid(context, null)
    }

    private fun changeSamplingByAppStatusChanged() {
        // Registers the listener once per process, even if initUmConfig is called with consent
        // more than once.
        if (!initAppStatusListenerTag.compareAndSet(false, true)) return
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                Log.e(TAG, "onForeground: $activity")
                setOpenUserCrash(true)
            }

            override fun onBackground(activity: Activity) {
                Log.e(TAG, "onBackground: $activity")
                setOpenUserCrash(false)
            }
        })
    }
}
