package com.tormeria.howear.rn.core.activity

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.swmansion.rnscreens.fragment.restoration.RNScreensFragmentFactory
import com.tormeria.howear.rn.core.MainReactNativeHost
import com.tormeria.howear.rn.core.RnApplication

open class BaseRNMainActivity : ReactActivity(), DefaultHardwareBackBtnHandler {

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    override fun getMainComponentName(): String {
        // Falls back to an empty name when appJson or its name is null or empty, so the !! after
        // it only runs on a non-empty name.
        return if (MainReactNativeHost.appJson?.name.isNullOrEmpty()) "" else MainReactNativeHost.appJson?.name!!
    }

    /**
     * Returns the instance of the [ReactActivityDelegate], with Fabric enabled according to
     * [DefaultNewArchitectureEntryPoint.fabricEnabled].
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return DefaultReactActivityDelegate(
            this,
            mainComponentName,
            DefaultNewArchitectureEntryPoint.fabricEnabled
        )
    }

    /**
     * Saved state is never handed to super, so the activity always starts fresh after being
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //不恢复 Activity 保存的状态
        super.onCreate(null)

        // 使状态栏透明
        BarUtils.transparentStatusBar(this@BaseRNMainActivity)
        // 浅色状态栏模式
        BarUtils.setStatusBarLightMode(this@BaseRNMainActivity, true)

        (application as? RnApplication)?.taroReactNativeHost?.initJsBundle(true)
        // 使用 react-native-screens 提供的 FragmentFactory
        supportFragmentManager.fragmentFactory = RNScreensFragmentFactory()
    }

    /**
     * Called when JS does not handle back; finish() makes sure the activity closes after the
     * default back handling.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()

        finish()
    }
}
