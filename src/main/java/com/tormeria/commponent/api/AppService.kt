/*
 * Declares the ARouter provider that other modules use to reach app-module features. It covers
 * update checks, device data saving, rewarded, native and banner ads, health data sync and reads,
 * React Native setup, function-component jumps, sport launching and home-tab height. The dial main
 * page ads form a group: load, peek or consume a ready ad, render it, destroy it, and a listener
 * for readiness. These group methods, banner display and the placement overload of showRewardAd
 * have default bodies, so an implementation overrides only what it supports. The defaults do
 * nothing or return null or false, and createBecomeVipFragment throws.
 */
package com.tormeria.commponent.api

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Promise
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentJumpInfo
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commponent.module.data.HealthData
import org.json.JSONException
import java.lang.ref.WeakReference

/**
 * App 模块对外提供的服务
 */
interface AppService  : IProvider{
    fun checkAppUpdate(activity : AppCompatActivity)

    fun saveDeviceData(data: List<DeviceModel>)

    /**
     * The outcome is reported only through the callback's success flag. The placement overload
     * below falls back to this method unless it is overridden.
     */
    fun showRewardAd(activity: Activity, callback: (success: Boolean) -> Unit)

    /**
     * 带位点 ID 的激励广告，默认忽略 placementId，直接调用不带位点的 showRewardAd。
     */
    fun showRewardAd(activity: Activity, placementId: String, callback: (success: Boolean) -> Unit) {
        showRewardAd(activity, callback)
    }

    /**
     * 请求广告并放入 root，拿到广告后通过 adCallback 返回
     *
     * @param root 广告需要放置的View Group
     * @param width 广告宽度
     * @param activity 业务所在的activity
     * @param adCallback 广告申请回调
     * @param updateUi 刷新 UI 回调
     */
    fun renderAd(
        root: ViewGroup,
        width: Int,
        activity: Activity,
        adCallback: (item: NativeAdItemEntity) -> Unit,
        updateUi: () -> Unit
    )

    /**
     * 预加载表盘主页的 native 广告。
     */
    fun loadDialMainNativeAd() {}

    /** 查看已就绪的广告（不取出）。 */
    fun peekDialMainReadyAd(): NativeAdItemEntity? = null

    /** 取出已就绪的广告。 */
    fun consumeDialMainReadyAd(): NativeAdItemEntity? = null

    /**
     * 渲染表盘主页 native 广告视图，默认返回 null。
     */
    fun renderDialMainNativeAd(
        activity: Activity,
        ad: NativeAdItemEntity,
        width: Int,
        height: Int,
        onImpressed: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null
    ): View? = null

    /** 销毁广告，释放资源。 */
    fun destroyDialMainNativeAd(ad: NativeAdItemEntity?) {}

    /** 设置广告就绪监听。 */
    fun setDialMainReadyListener(listener: (() -> Unit)?) {}

    /**
     * Must be implemented, unlike destroyDialMainNativeAd. It takes a non-null ad.
     */
    fun destoryAd(ad: NativeAdItemEntity)

    /**
     * 展示 banner 广告，默认返回 false。
     */
    fun showBannerAd(
        activity: Activity,
        container: FrameLayout,
        placementId: String,
        adWidth: Int,
        adHeight: Int,
        isCleanCache: Boolean = true,
        onClosed: (() -> Unit)? = null
    ): Boolean = false

    /**
     * 健康数据同步
     */
    fun syncHealthData(activity: AppCompatActivity, deviceModel: DeviceModel, refreshOver : () -> Unit)

    /**
     * 单个刷新完成
     */
    fun syncHealthDataOver(activity: AppCompatActivity, callback: () -> Unit)

    /**
     * 获取健康数据
     */
    suspend fun getHealthData(weakContext : WeakReference<AppCompatActivity> , deviceModel: DeviceModel): MutableMap<Int, MutableMap<String, String>>

    /**
     * Suspends for the detail list of one data type on the device at mac. It may return null.
     */
    suspend fun getHealthDataDetail(type: Int,mac:String): List<HealthData>?

    /**
     * ReactNative packages
     */
    fun getReactPackages(): List<ReactPackage>

    /**
     * Must be implemented. It reports a count of ads as an Int.
     */
    fun getAvailableAdCount() : Int
    /**
     * 是否启用了新架构
     */
    fun isNewArchEnabled(): Boolean

    /**
     * 是否启用了Hermes引擎
     */
    fun isHermesEnabled(): Boolean

    /**
     * Reports its result to React Native through the Promise, not through a return value.
     */
    fun detailPageJump(weakContext : WeakReference<AppCompatActivity>,jumpInfo:FunctionComponentJumpInfo, deviceModel: DeviceModel?, promise: Promise)

    /**
     * Returns a String-to-String map, or null.
     */
    suspend fun getComponentSubtitleName(weakContext : WeakReference<AppCompatActivity>,functionComponentModel: FunctionComponentModel, deviceModel: DeviceModel?): Map<String, String>?

    /**
     * 去运动
     */
    @Throws(JSONException::class)
    fun goSport(activity: Activity,extendInfo : String)

    /**
     * 获取首页Tab高度
     */
    fun getHomeTabHeight(activity: Activity,callback : (Int) -> Unit)

    /**
     * The default throws UnsupportedOperationException, so any caller must use an implementation
     * that overrides it.
     */
    fun createBecomeVipFragment(source: Int = 3, from: Int = 6): Fragment {
        throw UnsupportedOperationException("createBecomeVipFragment not implemented")
    }

}
