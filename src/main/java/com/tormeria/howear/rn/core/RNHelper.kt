/*
 * Sets up the React Native native libraries at app start and builds the fragment that shows the
 * bundle. The fragment takes the app.json content and name that MainReactNativeHost stores, so
 * initJsBundle needs to have run first.
 */
package com.tormeria.howear.rn.core

import android.app.Application
import android.os.Bundle
import com.facebook.react.ReactFragment
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import kotlin.jvm.JvmStatic

class RNHelper {
    companion object {
        const val TAG = "RNHelper"
        const val COMPONENT_HOME = "bundle_main"

        @JvmStatic
        fun init(app: Application) {
            // Native libraries load through the merged mapping, and this must happen before any
            // React runtime starts.
            SoLoader.init(app, OpenSourceMergedSoMapping)

            // 启用新架构时加载新架构入口
            if (ServiceManager.getAppService().isNewArchEnabled()) {
                DefaultNewArchitectureEntryPoint.load()
            }
        }

        @JvmStatic
        fun buildReactFragment(componentName: String): ReactFragment {
            val bundle = Bundle()
            // JS receives the raw app.json text as the launch prop "appConfig". The component name
            // comes from app.json's name field.
            bundle.putString("appConfig", MainReactNativeHost.currentAppJsonContent)

            LogUtils.i(TAG, "setLaunchOptions $bundle")
            return ReactFragment.Builder().setComponentName(
                MainReactNativeHost.appJson?.name
            ).setLaunchOptions(bundle).build()
        }


        @JvmStatic
        fun clearReactNativeHost() {
        }
    }
}
