package com.tormeria.commponent

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils

/**
 * Starts ARouter with the route tables this build generated. ARouter finds its tables either by
 * scanning the installed APK's dex files or through the register(className) calls that its
 * auto-register step writes for builds that know the tables at compile time. This app takes the
 * second way: it registers every generated ARouter$$Root / ARouter$$Providers table below that is
 * in the build, then tells ARouter's init, through ARouter's own router-map cache for this app
 * version, that there is nothing further to find, so init does not scan the APK (under Robolectric
 * there is no dex to scan). A path then resolves to the class its table names.
 */
object RouterBootstrap {
    private const val TAG = "RouterBootstrap"
    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter\$\$"

    /**
     * ARouter's router-map cache: the tables found for an app version, read by init instead of
     * scanning the APK while the version is unchanged.
     */
    private const val AROUTER_CACHE = "SP_AROUTER_CACHE"
    private const val AROUTER_CACHE_MAP = "ROUTER_MAP"
    private const val AROUTER_CACHE_VERSION_NAME = "LAST_VERSION_NAME"
    private const val AROUTER_CACHE_VERSION_CODE = "LAST_VERSION_CODE"

    /**
     * ARouter's own tables (its interceptor and auto-wired services) first, then the app's.
     */
    private val TABLES = listOf(
        "Root\$\$arouterapi", "Providers\$\$arouterapi",
        "Root\$\$aliiot", "Providers\$\$aliiot",
        "Root\$\$app", "Providers\$\$app",
        "Root\$\$featureaimusic",
        "Root\$\$featurecourse", "Providers\$\$featurecourse",
        "Root\$\$featuredevice", "Providers\$\$featuredevice",
        "Root\$\$featureenergy", "Providers\$\$featureenergy",
        "Root\$\$featurefriend", "Providers\$\$featurefriend",
        "Root\$\$featuregpt", "Providers\$\$featuregpt",
        "Root\$\$featureheadline", "Providers\$\$featureheadline",
        "Root\$\$featurehealth",
        "Root\$\$featurejacket", "Providers\$\$featurejacket",
        "Root\$\$featurelivevideo", "Providers\$\$featurelivevideo",
        "Root\$\$featurenewsdaily",
        "Root\$\$featurereligion", "Providers\$\$featurereligion",
        "Root\$\$featuresound", "Providers\$\$featuresound",
        "Root\$\$featuresport",
        "Root\$\$featuretranslate", "Providers\$\$featuretranslate",
        "Root\$\$featuretrend", "Providers\$\$featuretrend",
        "Root\$\$featureuser",
        "Root\$\$featureweilife", "Providers\$\$featureweilife",
        "Root\$\$featurewkvideo", "Providers\$\$featurewkvideo",
        "Root\$\$moduleai", "Providers\$\$moduleai",
        "Root\$\$moduleaipay", "Providers\$\$moduleaipay",
        "Root\$\$moduleap", "Providers\$\$moduleap",
        "Root\$\$moduleble", "Providers\$\$moduleble",
        "Root\$\$moduledata", "Providers\$\$moduledata",
        "Root\$\$moduledevice", "Providers\$\$moduledevice",
        "Root\$\$howearrn", "Providers\$\$howearrn",
        "Root\$\$moduleglasses", "Providers\$\$moduleglasses",
        "Root\$\$moduleh5", "Providers\$\$moduleh5",
        "Root\$\$modulepay", "Providers\$\$modulepay",
        "Root\$\$moduletts", "Providers\$\$moduletts",
        "Root\$\$modulewechat", "Providers\$\$modulewechat",
        "Root\$\$modulewhatsapp", "Providers\$\$modulewhatsapp",
        "Root\$\$modulexmly", "Providers\$\$modulexmly",
        "Root\$\$prinoramini",
    )

    @Volatile
    private var inited = false

    /**
     * Registers the route tables and starts ARouter with the running Application; later calls do
     * nothing.
     */
    @JvmStatic
    fun init() {
        init(BaseApplication.getApplication())
    }

    @JvmStatic
    fun init(application: Application) {
        if (inited) return
        synchronized(this) {
            if (inited) return
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            var count = 0
            for (table in TABLES) {
                // A table whose module is not in the build is skipped here: ARouter's own error
                // log is not set up before init.
                val name = ROUTES + table
                try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    LogUtils.i(TAG, "route table not in the build: $table")
                    continue
                }
                register.invoke(null, name)
                count++
            }
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            application.getSharedPreferences(AROUTER_CACHE, Context.MODE_PRIVATE).edit()
                .putStringSet(AROUTER_CACHE_MAP, emptySet())
                .putString(AROUTER_CACHE_VERSION_NAME, info.versionName)
                .putInt(AROUTER_CACHE_VERSION_CODE, info.versionCode)
                .commit()
            ARouter.init(application)
            inited = true
            LogUtils.i(TAG, "ARouter started with $count route tables")
        }
    }
}
