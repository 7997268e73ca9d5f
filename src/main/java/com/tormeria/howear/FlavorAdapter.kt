/*
 * Routes the app's ad and navigation entry points to one SDK implementation. Every ad method
 * checks OVERSEAS_AD_SDK_TYPE. When it is ADSEYE the call goes to AdsEyeManager, otherwise to
 * AdHolder, and the method returns right after the first branch so only one SDK is asked. reloadAd
 * and LauncherActivity share the "isFirstAd" and "adTrigger" extras: reloadAd writes them, and the
 * launcher reads them to choose cold or hot splash handling.
 */
package com.tormeria.howear

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdOverSeasConstants
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.WKVideoFragment
import com.tormeria.howear.adseye.AdsEyeManager
import com.tormeria.howear.login.LoginActivity
import com.tormeria.howear.view.user.login.UserBindUtils
import kotlin.jvm.JvmStatic

object FlavorAdapter {

    /**
     * 应用内发现页面
     */
    @JvmStatic
    val discoverFragment: Fragment
        get() = WKVideoFragment()

    /**
     * 展示开屏广告
     */
    @JvmStatic
    @JvmOverloads
    fun showSplashAD(activity: Activity, adContainer: FrameLayout, isFirst: Boolean, trigger: String? = null) {
        // The ADSEYE branch forwards trigger, but the AdHolder call below does not, so only
        // isFirst reaches that SDK.
        if (OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE) {
            AdsEyeManager.showSplashAD(activity, adContainer, isFirst, trigger)
            return
        }
        AdHolder.showSplashAD(activity, adContainer, isFirst)
    }

    /**
     * 展示热启开屏广告
     */
    @JvmStatic
    @JvmOverloads
    fun showSplashHotAD(activity: Activity, adContainer: FrameLayout, trigger: String? = null) {
        if (OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE) {
            AdsEyeManager.showSplashHotAD(activity, adContainer, trigger)
            return
        }
        AdHolder.showSplashHotAD(activity, adContainer, trigger)
    }

    /**
     * 展示插屏广告
     *
     * @param activity
     */
    @JvmStatic
    fun showInterstitial(activity: Activity) {
        // The A/B flag is read here only for the log line and read again in the check below; both
        // reads default to false when the flag is absent.
        LogUtils.i(
            "FlavorAdapter askInterstitial",
            "isBindInfo:${UserBindUtils.isBindInfo}, NorthStarABManager:${
                NorthStarABManager.getABTestBoolean("superAppGamePageConfig/shouciquchaping", false)
            }"
        )
        // 未绑定信息且命中实验时不展示插屏
        if (!UserBindUtils.isBindInfo &&
            NorthStarABManager.getABTestBoolean("superAppGamePageConfig/shouciquchaping", false)
        ) {
            // Reached only when the user has no bound info and the flag is on; a bound user, or a
            // missing flag, goes on to the SDK call.
            LogUtils.i("FlavorAdapter askInterstitial", "return without showInterstitial")
            return
        }
        if (OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE) {
            AdsEyeManager.showInterstitial(activity)
            return
        }
        AdHolder.showInterstitial(activity)
    }

    /**
     * 展示首页 Banner 广告
     */
    @JvmStatic
    fun showHomeBanner(activity: Activity?, bannerContainer: FrameLayout) {
        if (OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE) {
            AdsEyeManager.showHomeBanner(activity, bannerContainer)
            return
        }
        AdHolder.showHomeBanner(activity, bannerContainer)
    }

    /**
     * 重新拉起开屏页加载广告
     */
    @JvmOverloads
    fun reloadAd(activity: Activity, trigger: String? = null) {
        // isFirstAd=false makes LauncherActivity take its non-first path, where a null or blank
        // trigger becomes "hot_start".
        val bundle = Bundle().apply {
            putBoolean("isFirstAd", false)
            putString("adTrigger", trigger)
        }
        // Reopens the launcher as a new screen rather than showing the ad here; without
        // @JvmStatic, Java callers reach this through INSTANCE.
        Navigator.start(activity, LauncherActivity::class.java, bundle)
    }

    /**
     * 跳转登录页，可携带额外参数
     */
    @JvmStatic
    fun routeToLogin(activity: Activity, bundle: Bundle? = null) {
        val intent = Intent(activity, LoginActivity::class.java)
        // Extras are copied only when a bundle is given; null opens the login screen with no
        // extras.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * 保证广告SDK已初始化（如不需要则可空实现）
     */
    @JvmStatic
    fun ensureAdInit() {
    }

    /**
     * 展示场景 Banner（可带关闭回调），placementId 为空白时使用默认广告位
     */
    @JvmStatic
    @JvmOverloads
    fun showScenarioBanner(
        activity: Activity?,
        placementId: String,
        adWidth: Int,
        adHeight: Int,
        isCleanCache: Boolean = true,
        layout: FrameLayout?,
        onClosed: (() -> Unit)? = null
    ): Boolean {
        // A false result means nothing was requested: the activity or layout was missing, or the
        // chosen SDK's canShowAd refused. True only means the request was handed over, not that an
        // ad appeared.
        if (activity == null || layout == null) return false
        // The Kotlin callback is wrapped as a Runnable for the SDK managers; with no callback the
        // SDK receives null.
        val runnable = if (onClosed != null) Runnable { onClosed() } else null
        if (OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE) {
            if (!AdsEyeManager.canShowAd()) return false
            AdsEyeManager.showScenarioBanner(
                activity,
                placementId.ifBlank { "9020739" },
                adWidth,
                adHeight,
                layout,
                runnable
            )
            return true
        }
        // A blank placementId such as "  " falls back to the Taku constants' banner placement
        // below, just as the ADSEYE branch falls back to its own fixed id.
        if (!AdHolder.canShowAd()) return false
        AdHolder.showScenarioBanner(
            activity,
            placementId.ifBlank { TakuAdOverSeasConstants.getID_AT_PLACEMENT_BANNER() },
            adWidth,
            adHeight,
            layout,
            runnable
        )
        return true
    }

    /**
     * 海外广告使用的SDK
     * @return SdkType
     */
    val OVERSEAS_AD_SDK_TYPE: SdkType
        get() = SdkType.TOPON
}
