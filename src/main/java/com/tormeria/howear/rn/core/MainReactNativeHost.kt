/*
 * Supplies the React Native runtime with the newest downloaded JS bundle instead of a dev server.
 * initJsBundle picks the bundle file and loads the app.json next to it into shared companion
 * state, which RNHelper later reads for launch options and the component name. The
 * new-architecture and Hermes flags are read once from the app service when the host is built.
 * getPackages adds the dev and main packages after the app's own.
 */
package com.tormeria.howear.rn.core

import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.facebook.react.JSEngineResolutionAlgorithm
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.defaults.DefaultReactNativeHost
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.Constant
import com.tormeria.howear.rn.core.devmanager.DevManagerPackage
import com.tormeria.howear.rn.utils.BundleUtils
import java.io.File

class MainReactNativeHost(application: Application) : DefaultReactNativeHost(application) {

    companion object {
        private val TAG = MainReactNativeHost::class.java.simpleName


        /**
         * Shared by every host instance and read by RNHelper. These stay null until initJsBundle
         * succeeds once.
         */
        var appJson: BundleUtils.Companion.AppJson? = null
        var currentAppJsonContent: String? = null
        var bundleData: Bundle? = null

        // 当前js包版本号
        var currentVersion = 0
    }

    private var mIsNewArchEnabled = false
    private var mIsHermesEnabled = false

    init {
        // A listener is added for each host that is built, and it only logs runtime markers.
        ReactMarker.addListener { name, tag, instanceKey ->
            when (name) {
                ReactMarkerConstants.RUN_JS_BUNDLE_START -> {
                    LogUtils.i(TAG, "RUN_JS_BUNDLE_START")
                }

                ReactMarkerConstants.RUN_JS_BUNDLE_END -> {
                    LogUtils.i(TAG, "RUN_JS_BUNDLE_END")
                }

                else -> LogUtils.i(TAG, "ReactMarker $name $tag $instanceKey")
            }
        }

        mIsNewArchEnabled = ServiceManager.getAppService().isNewArchEnabled()
        mIsHermesEnabled = ServiceManager.getAppService().isHermesEnabled()
    }


    lateinit var bundleFile: File
    var jsMainModulePath = "index"
    /**
     * initJsBundle must succeed before getJSBundleFile is called, or reading the lateinit
     * bundleFile throws. Without fromReload, the latest bundle found is taken whatever its
     * version.
     */
    fun initJsBundle(fromReload: Boolean = false) {
        var last = BundleUtils.getLatestVersion(application, Constant.FIRM_ID, Constant.APP_ID)
        if (last == null) {
            // 沒有包，不重新設置
            LogUtils.i(TAG, "initJsBundle: fail, no bundle found")
            return
        }
        // On reload, the bundle is only switched for a strictly newer version. With currentVersion
        // 5, a found version of 5 does nothing, while 6 switches.
        if (fromReload && last.second <= currentVersion) {
            // 从重载开始的，不是新的版本，什么也不做
            return
        }

        // 有新的js包
        bundleFile = last.first
        currentVersion = last.second

        // app.json is read from the bundle's own directory and parsed with Gson. The raw text is
        // kept as well so it can be passed to JS unchanged.
        currentAppJsonContent =
            BundleUtils.readAppConfigFromFile(bundleFile.parentFile.toString() + "/app.json")
        appJson = GsonUtils.fromJson<BundleUtils.Companion.AppJson>(
            currentAppJsonContent, BundleUtils.Companion.AppJson::class.java
        )
        LogUtils.i(
            TAG,
            "initJsBundle: success, fromReload=$fromReload" + "  bundlePath=${bundleFile.absolutePath}, version=${currentVersion}, currentAppJsonContent=$currentAppJsonContent"
        )


    }

    override fun getJSMainModuleName(): String {
        return jsMainModulePath
    }

    //new方法需要全路径
    override fun getJSBundleFile(): String? {
        // This is the absolute path chosen by initJsBundle.
        LogUtils.i(TAG, "getJSBundleFile: ${bundleFile.absolutePath}")
        return bundleFile.absolutePath
    }

    override fun getPackages(): MutableList<ReactPackage> {
        // The dev and main packages are appended to the list the app service returns, after the
        // app's packages.
        val packages = ServiceManager.getAppService().getReactPackages() as MutableList<ReactPackage>
        packages.add(DevManagerPackage())
        packages.add(MainManagerPackage())
        return packages
    }


    override fun getJSEngineResolutionAlgorithm(): JSEngineResolutionAlgorithm? {
        // Hermes is used only when the flag is true; otherwise the default choice applies.
        if (isHermesEnabled() == true) {
            return JSEngineResolutionAlgorithm.HERMES
        }
        return super.getJSEngineResolutionAlgorithm()
    }


    override fun isNewArchEnabled(): Boolean {
        return mIsNewArchEnabled
    }

    override fun isHermesEnabled(): Boolean? {
        return mIsHermesEnabled
    }

    override fun getUseDeveloperSupport(): Boolean {
        // With developer support off, JS always comes from getJSBundleFile.
        return false
    }

    protected fun setNewArchEnabled(isNewArchEnabled: Boolean) {
        mIsNewArchEnabled = isNewArchEnabled
    }

    protected fun setHermesEnabled(isHermesEnabled: Boolean) {
        mIsHermesEnabled = isHermesEnabled
    }
}
