/*
 * Implements AppService as a facade that mostly hands each call to a helper object, so callers
 * reach ads, health data, device sync and function-component pages through one interface. The only
 * state it keeps is the Context stored by init, so init must run before any method that reads it.
 * Device sync runs in two stages. syncHealthData checks the connection and OTA state, then sends
 * time, time zone, weather and language orders before starting the device sync. syncHealthDataOver
 * then loads sport targets one after another, calls back, and starts the uploads and the warning
 * check. The rest are single-line forwards.
 */
package com.tormeria.howear

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Promise
import com.tormeria.common.log.LogUtils
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentJumpInfo
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AppService
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.howear.service.HealthWarningListener
import com.tormeria.howear.manager.AdRequestManager
import com.tormeria.howear.rewardad.RewardAdHelper
import com.tormeria.howear.rn.AppServiceUtils
import com.tormeria.howear.sigmobSDK.view.SigmobAdRenderManager
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.DeviceDataProxy
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.FunctionComponentJumpHelper
import com.tormeria.howear.view.device.home.FunctionComponentManager
import com.tormeria.howear.view.home.viewmodel.HomeProxy
import com.tormeria.howear.view.user.user.BecomeVIPFragment

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppServiceImpl : AppService {
    companion object {
        private const val TAG = "AppServiceImpl"
    }

    /**
     * Set only by init. It is lateinit, so getReactPackages or getHomeTabHeight called before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context;

    override fun init(context: Context) {
        this.context = context
        LogUtils.i(TAG, "init")
    }

    /**
     * Casts the stored context to Application, so init must be given the Application context or
     * this throws ClassCastException.
     */
    override fun getReactPackages(): List<ReactPackage> = PackageList(context as Application).packages

    override fun detailPageJump(
        weakContext: WeakReference<AppCompatActivity>,
        jumpInfo: FunctionComponentJumpInfo,
        deviceModel: DeviceModel?,
        promise: Promise
    ) {
        // The elvis return leaves the method before the helper runs when deviceModel is null, so
        // nothing here touches the promise in that case.
        FunctionComponentJumpHelper.detailPageJump(
            weakContext, jumpInfo, deviceModel ?: return, promise
        )
    }

    override suspend fun getHealthData(
        weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel
    ): MutableMap<Int, MutableMap<String, String>> {
        return FunctionComponentHelper.getHealthData(weakContext, deviceModel)
    }

    override fun getHomeTabHeight(activity: Activity, callback: (Int) -> Unit) {
        if (activity is MainUIActivity) {
            // Treats the parent of the ll_tab1 view as the whole tab bar, so hiding and height are
            // read from that container.
            val tabLayout = activity.findViewById<View>(R.id.ll_tab1).parent as View

            // 检查 tabLayout 是否隐藏
            if (tabLayout.visibility == View.GONE || tabLayout.visibility == View.INVISIBLE) {
                // A hidden bar reports 0 rather than the 58 default, so callers get no tab height
                // to allow for.
                LogUtils.i(TAG, "tabLayout.height: 0")
                callback(0)
                return
            }

            // 先检查是否已经测量完成
            var tabHeight = tabLayout.height
            LogUtils.i(TAG, "tabLayout.height: $tabHeight")

            if (tabHeight <= 0) {
                // 如果高度为0，等布局完成后再读取
                tabLayout.post {
                    tabHeight = tabLayout.height
                    LogUtils.i(TAG, "tabLayout.height1: $tabHeight")
                }
            }

            // Converts pixels to dp by dividing by density and truncating, e.g. 174 px at density
            // 3.0 gives 58 and 160 px at 2.75 gives 58. When the height is not positive, or the
            // activity is not a MainUIActivity, execution falls through to the fixed 58.
            if (tabHeight > 0) {
                val density = context.resources.displayMetrics.density
                LogUtils.i(TAG, "density: $density")
                callback((tabHeight / density).toInt())
                return
            }
        }
        // 默认高度 58
        callback(58)

    }

    override suspend fun getComponentSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        functionComponentModel: FunctionComponentModel,
        deviceModel: DeviceModel?
    ): Map<String, String>? {
        // A null deviceModel returns null without calling the helper.
        return FunctionComponentHelper.getComponentSubtitleName(
            weakContext, functionComponentModel, deviceModel ?: return null
        )
    }

    override fun renderAd(
        root: ViewGroup,
        width: Int,
        activity: Activity,
        adCallback: (NativeAdItemEntity) -> Unit,
        updateUi: () -> Unit
    ) {
        // 使用Sigmob的渲染管理器
        SigmobAdRenderManager.render(root, width, activity, adCallback, updateUi)
    }

    override fun getAvailableAdCount(): Int {
        return AdRequestManager.getInstance().getAvailableAdCount()
    }


    override fun destoryAd(ad: NativeAdItemEntity) {
        AdRequestManager.getInstance().destoryAd(ad)
    }

    override fun saveDeviceData(data: List<DeviceModel>) {
        //保存设备数据
        FunctionComponentManager.processAndSortDeviceList(data)
    }

    override suspend fun getHealthDataDetail(type: Int, mac: String): List<HealthData> {
        // 卡片类型映射
        val dataType = when (type) {
            // Maps the card type to a data type: 0, 1 and 2 are unchanged, 3 becomes 9, 4 becomes
            // 5 and 5 becomes 12. Any other value becomes -1. The mapped value feeds both
            // cardTypeToDataType and loadHealthData.
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 9
            4 -> 5
            5 -> 12
            else -> -1
        }
        // Requests the OSS download for the derived type before the local load for the given mac,
        // in that order.
        val proxy = DeviceDataProxy()
        val deviceDataType = AppServiceUtils.cardTypeToDataType(dataType)
        proxy.downloadOssData(deviceDataType)
        return proxy.loadHealthData(dataType, deviceDataType, mac)
    }

    override fun goSport(activity: Activity, extendInfo: String) {
        AppServiceUtils.goSport(activity, extendInfo)
    }


    override fun checkAppUpdate(activity: AppCompatActivity) {
        AppServiceUtils.checkAppUpdate(activity)
    }


    override fun syncHealthData(activity: AppCompatActivity, deviceModel: DeviceModel, refreshOver: () -> Unit) {
        LogUtils.i(TAG, "syncData start")
        val service = ServiceManager.getDeviceService()
        // When disconnected, refreshOver is called at once, and the upload and warning check still
        // run through deviceEventRefresh.
        if (!service.isConnected()) {
            // 设备未连接
            refreshOver.invoke()
            deviceEventRefresh(activity)
            LogUtils.i(TAG, "syncHealthData 设备未连接")
            return
        }
        val deviceMac = service.currentDeviceMac
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceMac)
        // The OTA service is asked only when the feature check passes; otherwise the sync goes ahead.
        if (DeviceDao.isSupport(123) && ServiceManager.getOtaService().isInstalling()) {
            //设备正在OTA时不进行数据同步
            LogUtils.i(TAG, "syncHealthData 正在OTA 不进行数据同步")
            // Unlike the disconnected path, this OTA exit skips deviceEventRefresh, so no upload
            // or warning check starts.
            refreshOver.invoke()
            return
        }

        // The time and time-zone orders go out before the weather, language and syncData calls.
        // refreshOver is not invoked anywhere on this connected path.
        service.sendData(BleOrderManager.getWatchService().setTimeSync())
        service.sendData(BleOrderManager.getWatchService().setTimeZoneSync())
        //设置天气
        GetDeviceDataBiz.weatherOrder(deviceInfoModel)
        //设置语言
        GetDeviceDataBiz.setLanguage(deviceMac)

        service.syncData()
        LogUtils.i(TAG, "syncHealthData invoke finish")
    }

    /**
     * Runs the same upload and warning steps as syncHealthDataOver, keyed to the current device
     * mac even though no watch is connected.
     */
    private fun deviceEventRefresh(activity: AppCompatActivity) {
        //未连接手表时也执行数据上传，使用当前设备的mac
        HiDataManager.startUpload(ServiceManager.getDeviceService().currentDeviceMac)
        HiDataManager.execUploadDeviceSportData()
        // The warning check runs on the IO dispatcher inside the activity's lifecycleScope, so it
        // is cancelled if that activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HealthWarningListener.checkLastWarningDataWarning()
        }
    }

    override fun syncHealthDataOver(activity: AppCompatActivity, callback: () -> Unit) {
        //获取运动目标数据
        getSportTarget(activity, callback)
        // Starts right after getSportTarget returns. That return happens once the coroutine is
        // launched, not once loading finishes, so uploads overlap the sport-target loads.
        HiDataManager.startUpload(ServiceManager.getDeviceService().currentDeviceMac)
        HiDataManager.execUploadDeviceSportData()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HealthWarningListener.checkLastWarningDataWarning()
        }
    }

    override fun showRewardAd(activity: Activity, placementId: String, callback: (Boolean) -> Unit) {
        // 使用传入的广告位ID
        showRewardAdInternal(activity, placementId, callback)
    }

    override fun showRewardAd(activity: Activity, callback: (Boolean) -> Unit) {
        // 使用默认的广告位ID
        showRewardAdInternal(activity, "YOUR_REWARD_PLACEMENT_ID", callback)
    }

    override fun showBannerAd(
        activity: Activity, container: FrameLayout, placementId: String, adWidth: Int, adHeight: Int, isCleanCache: Boolean, onClosed: (() -> Unit)?
    ): Boolean {
        // 根据flavor使用对应的Banner广告
        return FlavorAdapter.showScenarioBanner(
            activity, placementId, adWidth, adHeight, isCleanCache, container, onClosed
        )
    }

    /**
     * 预加载 Native Ad
     */
    override fun loadDialMainNativeAd() {
        DialMainNativeAdHelper.loadDialMainNativeAd()
    }

    /**
     * 消费可用的 Native Ad
     */
    override fun consumeDialMainReadyAd(): NativeAdItemEntity? {
        return DialMainNativeAdHelper.consumeDialMainReadyAd()
    }

    /**
     * 仅查看但不消费广告
     */
    override fun peekDialMainReadyAd(): NativeAdItemEntity? {
        return DialMainNativeAdHelper.peekDialMainReadyAd()
    }

    /**
     * 设置广告就绪监听
     */
    override fun setDialMainReadyListener(listener: (() -> Unit)?) {
        DialMainNativeAdHelper.setDialMainReadyListener(listener)
    }

    /**
     * 渲染 Native Ad
     */
    override fun renderDialMainNativeAd(
        activity: Activity,
        ad: NativeAdItemEntity,
        width: Int,
        height: Int,
        onImpressed: (() -> Unit)?,
        onClosed: (() -> Unit)?
    ): View? {
        return DialMainNativeAdHelper.renderDialMainNativeAd(activity, ad, width, height, onImpressed, onClosed)
    }

    override fun createBecomeVipFragment(source: Int, from: Int): Fragment {
        // The third argument is always true for fragments created through this service.
        return BecomeVIPFragment.newInstance(source, from, true)
    }

    /**
     * 销毁 Native Ad
     */
    override fun destroyDialMainNativeAd(ad: NativeAdItemEntity?) {
        DialMainNativeAdHelper.destroyDialMainNativeAd(ad)
    }

    override fun isHermesEnabled(): Boolean {
        // Fixed at true, with no runtime or build check; isNewArchEnabled below behaves the same
        // way.
        return true
    }

    override fun isNewArchEnabled(): Boolean {
        return true
    }

    /**
     * 激励广告展示逻辑
     */
    private fun showRewardAdInternal(activity: Activity, adPlacementId: String, callback: (Boolean) -> Unit) {
        RewardAdHelper.showRewardAdInternal(activity, adPlacementId, callback)
    }

    /**
     * 获取运动目标数据
     *
     * @param activity 用于获取 lifecycleScope
     * @param callback 所有数据加载完成后回调
     */
    fun getSportTarget(activity: AppCompatActivity, callback: () -> Unit) {
        // Each async is awaited at once, so the loads run strictly in order: duration, count,
        // step, heart, then heart warning. The callback runs on an IO thread, not the main thread.
        // It never runs if the activity's lifecycleScope is cancelled first.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val homeProxy = HomeProxy()
            // 依次加载各项数据
            val duration = async { homeProxy.loadDurationData() }
            duration.await()
            val count = async { homeProxy.loadCountData() }
            count.await()
            val stepList = async { homeProxy.loadStepData() }
            stepList.await()
            val loadHeart = async { homeProxy.loadHeartData() }
            loadHeart.await()
            val heartWarnData = async { loadHeartWarnData(homeProxy) }
            heartWarnData.await()
            //所有数据更新完之后 再最后调用
            callback()
        }
    }

    private suspend fun loadHeartWarnData(homeProxy: HomeProxy) {
        // TextUtils.isEmpty treats both null and "" as empty, so without a uid nothing is
        // downloaded and no flag is written.
        if (TextUtils.isEmpty(UserDao.getUid())) {
            LogUtils.i(TAG, "上传数据用户的UID is empty")
            return
        }
        // The key is the uid plus a fixed suffix, matching the key saved below. Once that flag is
        // true, later calls return here, so the heart-warning data downloads once per user per
        // cache.
        val isFirstOpenAPP: Boolean =
            CacheManager.getBoolean(UserDao.getUid().toString() + "_CACHE_HEART_WARN_DATA_KEY")
        //已下载过心率告警数据时不再下载
        if (isFirstOpenAPP) {
            return
        }
        val rateTypeList = listOf(
            10013, 10012
        )
        // Downloads the two rate types in list order, 10013 then 10012. The flag is saved only
        // after the loop, so an exception from either download leaves it unset and the next call
        // tries again.
        for (rateType in rateTypeList) {
            homeProxy.downloadOssData(rateType)
        }
        //保存到本地
        CacheManager.saveBoolean(
            UserDao.getUid() + "_CACHE_HEART_WARN_DATA_KEY", true
        )
    }


}
