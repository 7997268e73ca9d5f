/*
 * Splash screen that shows a splash ad on entry, or goes straight to the main page when the
 * channel skips ads. onCreate reads the "isFirstAd" and "adTrigger" extras (written by
 * FlavorAdapter.reloadAd on reopen), runs launcher init, then posts the ad call to the container.
 * Lifecycle hooks record the time to first resume, bracket the splash page events and report the
 * finish to LaunchStageTracker.
 */
package com.tormeria.howear

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.launch.LaunchStageTracker
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.databinding.ActivityLauncherBinding

/**
 * 开屏页
 */
class LauncherActivity : BaseActivity<BaseViewModel, ActivityLauncherBinding>() {

    companion object {
        private const val TAG = "LauncherActivity"
    }

    /**
     * Taken when the instance is built, so adResumeCost measures construction to the first
     * onResume.
     */
    private val startTime = System.currentTimeMillis()
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Log.i(TAG, "launcher act is on create.")
            applySplashAdImmersive()

            val isFirstAd = intent.getBooleanExtra("isFirstAd", true)
            // A missing or blank trigger is derived from isFirstAd: a cold launch (extra absent,
            // default true) gives "cold_start", and a reloadAd call with no trigger gives
            // "hot_start".
            val adTrigger = intent.getStringExtra("adTrigger")
                ?.takeIf { it.isNotBlank() }
                ?: if (isFirstAd) "cold_start" else "hot_start"
            LogUtils.i(TAG, "onCreate isFirstAd: $isFirstAd, adTrigger: $adTrigger")

            // Init runs before the skip check, so it runs on both paths, with the skip flag passed
            // in.
            LauncherInitHelper.performLauncherInit(ChannelConfig.skipAd())
            if (ChannelConfig.skipAd()) {
                val bundle = intent.extras
                // Forwards this intent's extras to the main page; the finish call then also
                // reports to LaunchStageTracker through the override below.
                Navigator.start(this, "/appPage/main", bundle)
                finish()
                LogUtils.d(this.TAG, "YdSpread jumpPage end")
                return
            }

            // Posting defers the ad call to the container's message queue, so it runs after
            // onCreate returns.
            mBinding.flAdContainer.post {
                // By precedence this is ((ADSEYE and the AI flag) or the Taku hot-cache flag) and
                // not first ad. For example, a reopen with only the Taku flag on takes the hot
                // path, while a cold launch always calls showSplashAD.
                if ((FlavorAdapter.OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE && NorthStarABManager.getABTestBoolean("superAppAIPageConfig/androidreqihuancun", false) || NorthStarABManager.getABTestBoolean("superAppShoppingPageConfig/androidTakuHotCache", false)) && !isFirstAd) {
                    FlavorAdapter.showSplashHotAD(this, mBinding.flAdContainer, adTrigger)
                } else {
                    FlavorAdapter.showSplashAD(
                        this,
                        mBinding.flAdContainer,
                        isFirstAd,
                        adTrigger
                    )
                }
            }
        } catch (e: UnsatisfiedLinkError) {
            // Only UnsatisfiedLinkError is caught; when it is thrown, the rest of onCreate is
            // skipped and no ad is requested.
            LogUtils.e(this.TAG, "LauncherActivity onCreate Exception")
        }
    }

    private fun applySplashAdImmersive() {
        window.apply {
            clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }

        // Content draws under the transparent system bars, and the light appearance asks for dark
        // bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "launcher onResume")
        // The guard keeps later resumes, such as returning from an ad, from overwriting the first
        // measurement.
        if (isFirstResume) {
            CacheManager.saveLong("adResumeCost", System.currentTimeMillis() - startTime)
            isFirstResume = false
        }

        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPLASH)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPLASH)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("MediatomAdManager", "launcher act is on destroy")
    }

    /**
     * Returns false without calling super, so the activity does no default key handling of its
     * own.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun getViewForNavigationBarPadding(): View? {
        return null
    }

    override fun finish() {
        LaunchStageTracker.onLauncherFinish()
        super.finish()
    }
}
