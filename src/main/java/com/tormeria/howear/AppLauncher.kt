/*
 * Runs app startup and foreground-return work from one singleton. After privacy consent it starts
 * the device service, registers an app-status listener, sets pull-to-refresh defaults and starts
 * SDKs, with slower work on an IO coroutine. configInit fetches remote switches, H5 config, the
 * notify-package list, popup ads and an AI domain in sequence on one IO coroutine and caches them
 * locally. Each step catches its own errors, so later steps still run. On foreground return,
 * back2App may reload a hot-start splash ad, which is gated by timestamp and hotSplashTimestamp.
 */
package com.tormeria.howear

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ServiceUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sifli.watchfacesdk.manager.SFWatchfaceFilePushManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.common.constants.nativead.SdkType
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.dfx.CrashFeedbackLogHelper
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.net.UserNet
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.storage.AppConfigManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.IntegralTaskDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.work.IntegralTaskBiz
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.howear.adseye.AdsEyeManager
import com.tormeria.howear.login.LoginRepository
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Application 层统一初始化入口。
 *
 * - `onAgreeStart()` 在隐私协议同意后启动设备服务并初始化各 SDK
 * - `adAsyncInit(act, callback)` 初始化广告 SDK
 * - `configInit()` 拉取远程配置
 * - `userInit()` 拉取用户数据
 *
 * `back2App()` 负责回前台，`openLauncher()` 负责热启动开屏广告。
 */
object AppLauncher {
    const val TAG = "AppLauncher"
    /**
     * startDeviceService matches this string through ServiceUtils.isServiceRunning. It must equal
     * the running service's fully qualified class name, or the check never sees the service and
     * init runs on every call.
     */
    const val DEVICE_SERVICE_NAME = "com.tormeria.module.device.work.DeviceService"

    /**
     * Guards onAgreeStart so its initialisation runs at most once per process.
     */
    private var isInit = false
    /**
     * Holds the time of the last hot splash reload, written by hotSplashTimeStart. openLauncher
     * measures the interval from this value instead of timestamp when a hot-start cache exists.
     */
    private var hotSplashTimestamp: Long = 0

    /**
     * 热启动开屏广告间隔的计时起点，为 0 时不弹热启动广告。
     */
    internal var timestamp: Long = 0

    /**
     * Starts the device service and app-status listener, then SDK setup: refresh-layout defaults
     * and the watchface push manager run on the caller's thread, and the rest runs on an IO
     * coroutine.
     */
    fun onAgreeStart(activity: Activity) {
        if (isInit) {
            return
        }
        // The flag is set before any init step, so a repeated call returns even if a later step
        // throws.
        isInit = true
        startDeviceService()
        initBackgroundCallBack()
        val iConfig = AppConfigManager.getConfig()
        val context = BaseApplication.getContext()
        initSmartRefreshLayout()
        SFWatchfaceFilePushManager.getInstance().init(BaseApplication.getApplication())
        // Steps in this coroutine run strictly in order: day tasks, analytics config, crash
        // handler, map privacy flags, optional video player config, then the Bluetooth name
        // preload.
        GlobalScope.launch(Dispatchers.IO) {
            IntegralTaskDao.initEventDayTask()
            UmConfig.initUmConfig(context, iConfig.isAgreePrivacy)
            // Installed only after UmConfig.initUmConfig returns, which is the position its label
            // names.
            CrashFeedbackLogHelper.installUncaughtHandler("after_umeng_overseas")
            // The AMap location SDK expects privacy show and agree to be declared before a
            // location client is used. Both calls mark the dialog as shown and consent as given.
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            // The Ijk player factory is applied only when the device is not flagged to skip video
            // preload. Otherwise VideoViewManager keeps its existing config.
            if (!DevicePerfOpt.shouldSkipVideoPreload()) {
                val ijkPlayerFactory = IjkPlayerFactory.create()
                VideoViewManager.setConfig(
                    VideoViewConfig.newBuilder()
                        .setPlayerFactory(ijkPlayerFactory as PlayerFactory<*>)
                        .build()
                )
            }
            preloadBleName()
        }
    }

    /**
     * Fetches remote configuration on an IO coroutine and stores it in SPUtils and CacheManager.
     * Returns immediately, and callers get no completion signal.
     */
    fun configInit() {
        GlobalScope.launch(Dispatchers.IO) {
            val apiSystem = RetrofitManager.getInstance().apiSystem
            try {
                val systemConfigResult = apiSystem.getSwitchesInfo("https://ad.vendor.example/switches.json")
                LogUtils.i(TAG, "getSwitchesInfo data: $systemConfigResult")
                // If annual_reports is null, the !! throws. The catch below then logs the error,
                // and every later save in this block is skipped.
                SPUtils.getInstance().put(
                    "android_tracking_number",
                    systemConfigResult.annual_reports!!.android_tracking_number
                )
                SPUtils.getInstance()
                    .put("android_find_switches", systemConfigResult.android_find)
                // Server flags are stored as booleans that are true only when the value equals 1.
                // For example, 0 or 2 both store false.
                CacheManager.saveBoolean(
                    "annual_report_switch",
                    systemConfigResult.annual_reports?.`is_open` == 1
                )
                // The URL is written only when present, so a missing url_en leaves any previously
                // cached value in place.
                systemConfigResult.annual_reports?.url_en?.let {
                    CacheManager.saveString(
                        "annual_reports_url",
                        it
                    )
                }
                CacheManager.saveBoolean(
                    "chat_gpt_switch",
                    systemConfigResult.android_chatgpt_en == 1
                )
                CacheManager.saveBoolean(
                    "game_entry_switch",
                    systemConfigResult.android_game_en == 1
                )
                CacheManager.saveBoolean(
                    "wsh_switch",
                    systemConfigResult.android_isOpenWsh_en == 1
                )
                CacheManager.saveInt(
                    "old_file_health",
                    systemConfigResult.old_file_health
                )
            } catch (e: Exception) {
                LogUtils.e(TAG, "getSwitchesInfo error: ${e.message}")
            }

            // This request has its own try block, so a failed switches request does not stop the
            // H5 config fetch.
            try {
                val config =
                    apiSystem.getConfig("https://material.vendor.example/prod/wk/AndroidFunction/config.json")
                LogUtils.i(TAG, "getConfig: $config")
                H5UrlHelper.saveConfig(config.funTestUrl, config.benefitsUrl)
            } catch (e: Exception) {
                LogUtils.e(TAG, "getConfig error: ${e.message}")
            }

            // These three suspend calls run one after another in this coroutine. Each catches its
            // own exceptions, so one failure does not stop the next.
            getNotifyOther()
            loadPageAllAdv()

            getAiUrl()
        }
    }

    /**
     * Throttles the push-other-package fetch to once per calendar day. It compares the cached
     * day-start time with today's; for example, a second call on the same day returns without a
     * request.
     */
    private suspend fun getNotifyOther() {
        val key = "notify_other_package_name_time"
        val oldDay = CacheManager.getLong(key)
        val newDay = DateUtil.getDayStartTime()
        if (oldDay == newDay) {
            LogUtils.i(TAG, "getNotifyOther in time")
            return
        }
        try {
            val apiSystem = RetrofitManager.getInstance().apiSystem
            val result = apiSystem.getPushOtherList()
            LogUtils.i(TAG, "getNotifyOther result: $result")
            // The list is encoded as a JSON array of package names. The day marker is saved only
            // here, so a failed request or an empty list is retried on the next call.
            if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                val packageNameList = ArrayList<String>()
                for (entity in result.data) {
                    packageNameList.add(entity.packageName)
                }
                val jsonStr = Gson().toJson(packageNameList)
                CacheManager.saveString(
                    "notify_other_package_name_list",
                    jsonStr
                )
                CacheManager.saveLong(key, newDay)

            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getNotifyOther error: ${e.message}")
        }
    }

    /**
     * Does nothing without a logged-in user. Otherwise it requests the integral list, marks an
     * integral task done, loads user info, and may report crash feedback.
     */
    fun userInit() {
        val currentUser = UserDao.getUser()
        if (currentUser == null) {
            return
        }
        UserNet().getIntegralList(UserInitObserver())
        IntegralTaskBiz.integralTaskDone(1)
        LoginRepository.getInstance().initUserInfo()
        CrashFeedbackLogHelper.checkAndReportIfNeeded()
    }

    private fun initBackgroundCallBack() {
        // Registered once, because onAgreeStart is guarded by isInit.
        AppUtils.registerAppStatusChangedListener(AppStatusListener())
    }

    /**
     * Called on foreground return. It ensures the device service runs, considers the hot-start
     * splash ad, pushes weather, counts an app-start event and asks the glasses AI service to
     * reconnect Wi-Fi.
     */
    fun back2App(activity: Activity) {
        LogUtils.i(TAG, "返回前台")
        startDeviceService()
        openLauncher(activity)
        refreshWeather()
        PageEventManager.get()
            .onEventMessage(PageEventConstants.EVENT_APP_START_TIMES)
        ServiceManager.getGlassesAiService().sendWifiReconnect();
    }

    /**
     * Skips init when the service named by DEVICE_SERVICE_NAME is already running, so repeated
     * foreground returns do not re-initialise it.
     */
    private fun startDeviceService() {
        val serviceRunning = ServiceUtils.isServiceRunning(DEVICE_SERVICE_NAME)
        if (serviceRunning) {
            return
        }
        LogUtils.i(TAG, "startDeviceService")
        ServiceManager.getDeviceService().init()
    }

    private fun refreshWeather() {
        ServiceManager.getDeviceService().sendWeather(false)
    }

    /**
     * Decides whether to reload the hot-start splash ad for the given activity. It requires a
     * logged-in user, a non-zero timestamp, at least 60 s elapsed, and an allowed activity class.
     */
    private fun openLauncher(activity: Activity) {
        val currentUser = UserDao.getUser()
        LogUtils.i(TAG, "user->$currentUser")
        if (currentUser == null) {
            return
        }
        val className = activity.javaClass.name
        // Elapsed milliseconds since timestamp. When timestamp is 0, this equals the current epoch
        // time, but the zero check below returns first.
        var currentTimestamp = System.currentTimeMillis() - timestamp //距 timestamp 的间隔
        //有热启动开屏缓存时，按上次热开屏的时间计算间隔
        if (FlavorAdapter.OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE && AdsEyeManager.isHotCache || AdHolder.isHotCache) {
            // This branch runs when the ADSEYE flavor has a hot cache, or when AdHolder has one.
            // Because && binds tighter than ||, AdHolder's cache alone is enough whatever the SDK
            // type. Example: hotSplashTimestamp set 90 s ago gives 90000.
            currentTimestamp = System.currentTimeMillis() - hotSplashTimestamp
            LogUtils.i(TAG, "openLauncher hotSplashTimestamp = $currentTimestamp")
        }
        //广告间隔60秒
        if (timestamp == 0L || currentTimestamp < 60 * 1000) {
            // For example, 45000 ms elapsed returns here, while 61000 ms continues.
            return
        }
        // Sport activities, matched by package prefix, are skipped. The listed screens are matched
        // by substring, so any class whose name contains one of them is excluded. Of the rest,
        // only classes under com.tormeria get the ad.
        LogUtils.i(TAG, "openLauncherAd start $className");
        //运动界面不弹广告
        if (className.startsWith("com.tormeria.feature.sport")) {
        } else if (
            className.contains("SplashActivity") ||
            className.contains("LauncherActivity") ||
            className.contains("DialInfoDetailActivity") ||
            className.contains("WebPayVerifyActivity") ||
            className.contains("LoginActivity") ||
            className.contains("OneKeyLoginActivity") ||
            className.contains("RegisterActivity") ||
            className.contains("SelectCountryActivity") ||
            className.contains("SelectBindDeviceActivity") ||
            className.contains("DeviceProductListActivity") ||
            className.contains("DeviceConnectActivity") ||
            className.contains("SetSexActivity") ||
            className.contains("SetHeightActivity") ||
            className.contains("SetBirthdayActivity") ||
            className.contains("LocalEBookActivity") ||
            className.contains("MeetSettingActivity") ||
            className.contains("DeviceUpdateActivity") ||
            className.contains("MeetRecordActivity") ||
            className.contains("CommonSimInterActivity") ||
            className.contains("AiSubtitlesActivity") ||
            className.contains("OralEnglishActivity") ||
            className.contains("PushRoutePageActivity")
        ) {
            //这里是不弹广告的界面
        } else { //只处理类名包含com.wakeup的界面
            // Activities outside com.tormeria packages never reload the ad and do not reset
            // hotSplashTimestamp.
            if (className.contains("com.tormeria")) {
                // Reloads through FlavorAdapter, then resets hotSplashTimestamp. With a hot cache
                // present, the next reload therefore needs another 60 s.
                FlavorAdapter.reloadAd(activity)
                hotSplashTimeStart()
            } else {
                LogUtils.i(TAG, "openLauncherAd return")
            }
        }
    }

    /**
     * Records now as the start of the hot splash interval. It is public, so ad code outside this
     * object can also reset it.
     */
    fun hotSplashTimeStart() {
        hotSplashTimestamp = System.currentTimeMillis()
        LogUtils.i(TAG, "hotSplashTimestamp = $hotSplashTimestamp")
    }

    /**
     * Sets the static ClassicsHeader texts and the global default header and footer creators.
     * These apply only to SmartRefreshLayout instances created afterwards, so this must run before
     * such layouts are inflated.
     */
    private fun initSmartRefreshLayout() {
        val context = BaseApplication.getContext()
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(com.tormeria.commonui.R.string.tip65)
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(com.tormeria.commonui.R.string.tip64)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(com.tormeria.commonui.R.string.tip66)
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(com.tormeria.commonui.R.string.refreshfinish)

        // The creator ignores its arguments and uses the application context captured above, not
        // the layout's context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { _, _ ->
            val header = ClassicsHeader(context)
            header.setEnableLastTime(false)
                .setProgressResource(com.tormeria.commonui.R.drawable.animation_loading)
                .setDrawableSize(30F)
                .setArrowResource(com.jwenfeng.library.R.mipmap.ic_arrow_down);
            header
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { _, _ ->
            ClassicsFooter(context)
        }
    }

    /**
     * Fetches popup ad data only when AdvDialogHelper reports its cache has timed out. It saves
     * the data only when the response code is 200; other codes and exceptions leave the old cache
     * untouched.
     */
    private suspend fun loadPageAllAdv() {
        if (!AdvDialogHelper.isTimeOut()) {
            LogUtils.i(TAG, "loadPageAllAdv has cache")
            return
        }
        try {
            val apiOperate = RetrofitManager.getInstance().apiOperate
            val result = apiOperate.getPopupMapAdv()
            if (result.code != 200) {
                LogUtils.w(TAG, "loadPageAllAdv result error")
                return
            }
            LogUtils.i(TAG, "loadPageAllAdv save")
            AdvDialogHelper.saveAdvDataCache(result.data)
        } catch (e: Exception) {
            LogUtils.i(TAG, "loadPageAllAdv error")
        }
    }

    /**
     * Calls the callback with (0, 0) right away when the channel skips ads. Otherwise it hands the
     * callback to the ADSEYE manager or AdHolder, depending on the flavor's SDK type.
     */
    fun adAsyncInit(act: Activity, callback: BaseCallback<Int>) {
        if (ChannelConfig.skipAd()) {
            LogUtils.i(TAG, "adAsyncInit skipAd, skip SDK init")
            callback.callback(0, 0)
            return
        }
        if (FlavorAdapter.OVERSEAS_AD_SDK_TYPE == SdkType.ADSEYE) {
            AdsEyeManager.initAd(act, callback)
        } else {
            AdHolder.initAd(act, callback)
        }
    }

    /**
     * Caches two Bluetooth name lists for the device language as JSON. A list is written only on
     * success with non-empty data, so an old cache survives failures.
     */
    private suspend fun preloadBleName() {
        try {
            val apiDevice = RetrofitManager.getInstance().apiDevice
            val local = SystemUtils.getLanguage().language
            val result = apiDevice.getBluetoothNameList(local)
            if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                val jsonStr = Gson().toJson(result.data)
                CacheManager.saveString("cache_key_ble_names", jsonStr)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "apiDevice error: ${e.message}")
        }

        // This request has its own try block, so a failure in the first list does not stop this
        // one.
        try {
            val apiDevice = RetrofitManager.getInstance().apiDevice
            val local = SystemUtils.getLanguage().language
            val result = apiDevice.getBleNameInfoList(local)
            if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                val jsonStr = Gson().toJson(result.data)
                CacheManager.saveString("cache_key_ble_info_names", jsonStr)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "apiDevice error: ${e.message}")
        }

    }

    /**
     * Caches the AI domain under appllm_domain. The query uses the device channel plus fixed
     * channel and version parameters.
     */
    private suspend fun getAiUrl() {
        var url: String? = ""
        try {
            val currentChannel = DeviceChannel.getAiUrlQuery()
            val apiOther = RetrofitManager.getInstance().apiOther
            val maps =
                mapOf<String, Any>("channel" to "1", "version" to "1")
            val result = apiOther.getAiUrl(currentChannel, maps);
            if (result.isSuccess && CollectionUtils.isNotEmpty(result.data)) {
                // Only the first entry's buttonTabConfig is used, and any further entries are
                // ignored.
                url = result.data[0].buttonTabConfig
                LogUtils.i(TAG, "getAiUrl success: $url")
            } else {
                LogUtils.i(TAG, "getAiUrl fail")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getAiUrl error: ", e)
        }
        LogUtils.i(TAG, "getAiUrl url: $url")
        // On a failure or an exception, url still holds its initial value and is saved, replacing
        // any cached domain. Only a null buttonTabConfig skips the save.
        if (url != null) {
            CacheManager.saveString("appllm_domain", url)
        }
    }
}
