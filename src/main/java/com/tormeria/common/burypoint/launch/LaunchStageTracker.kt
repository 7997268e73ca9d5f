/*
 * Records wall-clock millisecond timestamps at each stage of a cold start, from process start
 * through the splash, launcher and ad steps to the home screen's first data load, and posts them
 * once as one appLaunchStage event. onProcessStart must run first, because every hook returns
 * early until it sets trackingEnabled. The UMP, AdsEyeInit and ad hooks also stop once reported is
 * true. Most stage hooks keep only their first timestamp. onPullUpLoadFinished sets reported and,
 * on the normal path only, calls report, which turns the fields into link, render, data and ad
 * segments, range-checks them and posts a JSON payload.
 */
package com.tormeria.common.burypoint.launch

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.device.DeviceLevel
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.TimeUtils
import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * 启动阶段耗时埋点（appLaunchStage）。
 *
 * 上报场景：仅正常启动链路 App → StartSplashActivity → SplashActivity → StartLauncherActivity → LauncherActivity → MainActivity。
 * 非正常链路在 onPullUpLoadFinished 时直接标记已上报，不统计。
 */
object LaunchStageTracker {

    /**
     * Public values for the payload's launchScene field; resolveLaunchScene here returns only
     * LAUNCH_SCENE_NORMAL.
     */
    const val LAUNCH_SCENE_NORMAL = "normal"
    const val LAUNCH_SCENE_FIRST_INSTALL = "firstInstall"
    const val LAUNCH_SCENE_LOGIN = "login"

    private const val TAG = "LaunchStageTracker"

    /**
     * A wallToHome above 90,000 ms (90 s) drops the whole report instead of posting it.
     */
    private const val WALL_TO_HOME_MAX_MS = 90_000L //异常高耗时
    /**
     * An ad segment cost above 60,000 ms, or below zero, also drops the whole report.
     */
    private const val AD_MAX_MS = 60_000L
    /**
     * Millisecond-precision pattern used by formatTimestamp.
     */
    private const val TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"

    /**
     * Cached result of enableStartupOpt; enableStartupOptInited makes the lookup run at most once
     * per process.
     */
    private var enableStartUpOpt = false
    private var enableStartupOptInited = false

    @JvmStatic
    fun enableStartupOpt() : Boolean{
        // Lazily evaluated on the first call; later calls return the cached value even if the AB
        // result or device state changes.
        if (!enableStartupOptInited) {
            enableStartupOptInited = true
            // True when the AB flag is on or low-end forcing applies; because of ||,
            // forceStartupOptForLowEnd is only asked when the AB lookup returns false.
            enableStartUpOpt = NorthStarABManager.getABTestForUnifiedDomain(
                "superAppFirstPageConfig/appStartupOptimization", false
            ) || DevicePerfOpt.forceStartupOptForLowEnd()
        }
        return enableStartUpOpt
    }

    /**
     * Set once by onPullUpLoadFinished, whether or not anything is posted; nothing in this object
     * clears it, so later report attempts and the ad hooks are no-ops afterwards.
     */
    @Volatile
    private var reported = false

    /** onProcessStart 后置 true */
    @Volatile
    private var trackingEnabled = false

    /**
     * Set by markNormalLaunchPath; while false, onPullUpLoadFinished marks the launch as reported
     * and posts nothing.
     */
    private var isNormalLaunchPath = false

    /** 进程相关 */
    private var processStartTime = 0L

    /** 链路拆解：attachBaseContext / onCreate */
    private var appOnCreateStartTime = 0L
    /**
     * Also the starting point of the render segment, so it links the link and render breakdowns.
     */
    private var appOnCreateEndTime = 0L

    /** 页面渲染（Splash→Launcher） */
    private var splashOnCreateTime = 0L
    private var splashStartLauncherTime = 0L
    private var launcherOnCreateTime = 0L
    private var launcherOnFinishTime = 0L
    /**
     * Boundary between the render segment (ending here) and the data segment (starting here); only
     * the first call is kept.
     */
    private var startMainActivityTime = 0L

    /** 拉起→数据加载：MainActivity 成功拉取后上报 */
    private var mainOnCreateTime = 0L
    private var pullUpLoadStart = 0L
    /**
     * Only recorded on the normal path, just before report runs; it is the end point of
     * wallToHome.
     */
    private var pullUpLoadEnd = 0L
    private var mainOnWindowFocusChanged = 0L

    /** 广告链路（仅需端点时间戳） */
    private var umpStartTime = 0L
    /**
     * Start/end pairs for each ad step; a pair where either side is 0 contributes 0 ms through
     * diff.
     */
    private var umpEndTime = 0L
    private var adsEyeInitStartTime = 0L
    private var adsEyeInitEndTime = 0L
    private var adLoadStartTime = 0L
    private var adLoadEndTime = 0L
    private var adShowStartTime = 0L
    private var adShowEndTime = 0L


    /** 本次冷启动广告是否展示成功 */
    private var adShown = false

    /** 首次冷启动才跟踪数据广告 */
    private var coldAdTracking = false

    /**
     * When true, buildAdSegment reports zero cost and no items, so appCost equals wallToHome.
     */
    private var skipAd = false

    /**
     * Wall-clock time, so a system clock change mid-launch can make end < start; diff then yields
     * 0.
     */
    private fun now(): Long = System.currentTimeMillis()

    /**
     * Formats an epoch-millisecond value with TIMESTAMP_FORMAT through the TimeUtils extension;
     * report does not call it.
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String =
        TimeUtils.run { timestamp.toTimeString(TIMESTAMP_FORMAT) }

    /**
     * Used by the UMP, AdsEyeInit and ad hooks so they also stop recording after the report
     * decision.
     */
    private fun canTrack(): Boolean = trackingEnabled && !reported

    private fun diff(end: Long, start: Long): Long {
        // A 0 timestamp means "never recorded", so any missing or reversed pair gives 0; e.g.
        // diff(1500, 1000) = 500, diff(1500, 0) = 0, diff(900, 1000) = 0.
        if (start <= 0L || end <= 0L || end < start) return 0L
        return end - start
    }

    /**
     * Clamps negatives to 0; values coming from diff are already non-negative.
     */
    private fun safeMs(value: Long): Long = value.coerceAtLeast(0L)

    private fun logSkip(method: String, reason: String) {
        // Logged at debug level, unlike the info-level stage logs.
        LogUtils.d(TAG, "$method skipped: $reason")
    }

    private fun sceneFlags(): String = "isNormalLaunchPath=$isNormalLaunchPath"

    // 1. 进程启动
    @JvmStatic
    fun onProcessStart() {
        // Nothing in this object sets trackingEnabled back to false, so every later hook stays
        // active for the process.
        trackingEnabled = true
        processStartTime = now()
    }

    // 2. Application#onCreate 开始
    @JvmStatic
    fun onAppOnCreateStart() {
        // The condition reduces to !trackingEnabled, since canTrack already requires it; reported
        // is not checked here.
        if (!canTrack() && !trackingEnabled) return
        appOnCreateStartTime = now()
    }

    // 2. Application#onCreate 结束
    @JvmStatic
    fun onAppOnCreateEnd() {
        if (!trackingEnabled) {
            logSkip("onAppOnCreateEnd", "tracking disabled")
            return
        }
        appOnCreateEndTime = now()
        // The cost shown here is only logged; buildLinkSegment recomputes it from the stored
        // fields.
        LogUtils.i(TAG, "onAppOnCreateEnd t=$appOnCreateEndTime cost=${diff(appOnCreateEndTime, appOnCreateStartTime)}ms")
    }

    // 3. App → StartSplashActivity → SplashActivity 开始
    @JvmStatic
    fun onSplashOnCreate() {
        if (!trackingEnabled) {
            logSkip("onSplashOnCreate", "tracking disabled")
            return
        }
        splashOnCreateTime = now()
        LogUtils.i(TAG, "onSplashOnCreate t=$splashOnCreateTime")
    }

    // 标记正常启动链路
    @JvmStatic
    fun markNormalLaunchPath() {
        if (!trackingEnabled) {
            logSkip("markNormalLaunchPath", "tracking disabled")
            return
        }
        // Only the normal path sets this; report and the render breakdown both depend on it.
        isNormalLaunchPath = true
        LogUtils.i(TAG, "markNormalLaunchPath ${sceneFlags()}")
    }

    // 4. SplashActivity → LauncherActivity 跳转开始
    @JvmStatic
    fun onSplashStartLauncher() {
        if (!trackingEnabled) {
            logSkip("onSplashStartLauncher", "tracking disabled")
            return
        }
        splashStartLauncherTime = now()
        LogUtils.i(TAG, "onSplashStartLauncher t=$splashStartLauncherTime")
    }

    // 5. LauncherActivity#onCreate
    @JvmStatic
    fun onLauncherCreate() {
        if (!trackingEnabled) {
            logSkip("onLauncherCreate", "tracking disabled")
            return
        }
        launcherOnCreateTime = now()
        LogUtils.i(TAG, "onLauncherCreate t=$launcherOnCreateTime")
    }

    // 6. LauncherActivity#onFinish
    @JvmStatic
    fun onLauncherFinish() {
        if (!trackingEnabled) {
            logSkip("onLauncherFinish", "tracking disabled")
            return
        }
        launcherOnFinishTime = now()
        LogUtils.i(TAG, "onLauncherFinish t=$launcherOnFinishTime")
    }

    // 6-1. LauncherActivity#onSkipAd
    @JvmStatic
    fun onSkipAd() {
        if (!trackingEnabled) {
            logSkip("onSkipAd", "tracking disabled")
            return
        }
        // Clears adShown, but a later onAdShowSucc(true) can still set it back to true because
        // that hook does not check skipAd.
        skipAd = true
        adShown = false
        LogUtils.i(TAG, "onSkipAd")
    }

    // 7. LauncherActivity#onFinish / 跳 MainActivity
    @JvmStatic
    fun onStartMainActivity() {
        if (!trackingEnabled) {
            logSkip("onStartMainActivity", "tracking disabled")
            return
        }
        // First call wins, so a repeated navigation does not move the render/data boundary.
        if (startMainActivityTime != 0L) {
            LogUtils.i(TAG, "onStartMainActivity skipped: already started t=$startMainActivityTime")
            return
        }
        startMainActivityTime = now()
        LogUtils.i(TAG, "onStartMainActivity t=$startMainActivityTime ${sceneFlags()}")
    }

    // 8. MainActivity#onCreate
    @JvmStatic
    fun onMainOnCreate() {
        if (!trackingEnabled) {
            logSkip("onMainOnCreate", "tracking disabled")
            return
        }
        if (mainOnCreateTime != 0L) {
            LogUtils.i(TAG, "onMainOnCreate skipped: already started t=$mainOnCreateTime")
            return
        }
        mainOnCreateTime = now()
        LogUtils.i(TAG, "onMainOnCreate t=$mainOnCreateTime")
    }

    @JvmStatic
    fun onWindowFocusChanged(){
        if (!trackingEnabled) {
            logSkip("OnWindowFocusChanged", "tracking disabled")
            return
        }
        // Only the first focus change after tracking starts is kept.
        if (mainOnWindowFocusChanged != 0L) {
            LogUtils.i(TAG, "onWindowFocusChanged skipped: already started t=$mainOnWindowFocusChanged")
            return
        }
        mainOnWindowFocusChanged = now()
        LogUtils.i(TAG, "OnWindowFocusChanged t=$mainOnWindowFocusChanged")
    }

    // 10-1. 数据拉取开始
    @JvmStatic
    fun pullUpLoadStart() {
        if (!trackingEnabled) {
            logSkip("pullUpLoadStart", "tracking disabled")
            return
        }
        // Keeps the first load start so pullUpLoadMs covers the first load through completion.
        if (pullUpLoadStart != 0L) {
            LogUtils.i(TAG, "pullUpLoadStart skipped: already started t=$pullUpLoadStart")
            return
        }
        pullUpLoadStart = now()
        LogUtils.i(TAG, "pullUpLoadStart t=$pullUpLoadStart")
    }

    // UMP
    @JvmStatic
    fun onUmpStart() {
        // Unlike the stage hooks, UMP timing stops once the report decision has been made.
        if (!canTrack()) {
            logSkip("onUmpStart", "tracking disabled or already reported")
            return
        }
        if (umpStartTime != 0L) {
            LogUtils.i(TAG, "onUmpStart skipped: already started t=$umpStartTime")
            return
        }
        umpStartTime = now()
        LogUtils.i(TAG, "onUmpStart t=$umpStartTime")
    }

    @JvmStatic
    fun onUmpEnd() {
        if (!canTrack()) {
            logSkip("onUmpEnd", "tracking disabled or already reported")
            return
        }
        if (umpEndTime != 0L) {
            LogUtils.i(TAG, "onUmpEnd skipped: already started t=$umpEndTime")
            return
        }
        umpEndTime = now()
        LogUtils.i(TAG, "onUmpEnd t=$umpEndTime cost=${diff(umpEndTime, umpStartTime)}ms")
    }

    // AdsEyeInit
    @JvmStatic
    fun onAdsEyeInitStart() {
        if (!canTrack()) {
            logSkip("onAdsEyeInitStart", "tracking disabled or already reported")
            return
        }
        if (adsEyeInitStartTime != 0L) {
            LogUtils.i(TAG, "onAdsEyeInitStart skipped: already started t=$adsEyeInitStartTime")
            return
        }
        adsEyeInitStartTime = now()
        LogUtils.i(TAG, "onAdsEyeInitStart t=$adsEyeInitStartTime")
    }

    @JvmStatic
    fun onAdsEyeInitEnd() {
        if (!canTrack()) {
            logSkip("onAdsEyeInitEnd", "tracking disabled or already reported")
            return
        }
        if (adsEyeInitEndTime != 0L) {
            LogUtils.i(TAG, "onAdsEyeInitEnd skipped: already started t=$adsEyeInitEndTime")
            return
        }
        adsEyeInitEndTime = now()
        LogUtils.i(TAG, "onAdsEyeInitEnd t=$adsEyeInitEndTime cost=${diff(adsEyeInitEndTime, adsEyeInitStartTime)}ms")
    }

    // 广告加载 / 展示
    @JvmStatic
    fun onAdLoadStart(isFirst: Boolean) {
        // Calls with isFirst false are dropped before any checks and leave no trace.
        if (!isFirst) return
        if (!canTrack()) {
            logSkip("onAdLoadStart", "tracking disabled or already reported")
            return
        }
        // Set before the duplicate check; onAdLoadEnd, onAdShowStart, onAdShowSucc and onAdShowEnd
        // all require it, so they do nothing unless onAdLoadStart(true) ran while tracking.
        coldAdTracking = true
        if (adLoadStartTime != 0L) {
            LogUtils.i(TAG, "onAdLoadStart skipped: already started t=$adLoadStartTime")
            return
        }
        adLoadStartTime = now()
        LogUtils.i(TAG, "onAdLoadStart t=$adLoadStartTime")
    }

    @JvmStatic fun onAdLoadEnd(isFirst: Boolean) {
        if (!isFirst) return
        if (!canTrack() || !coldAdTracking) {
            logSkip("onAdLoaded", "tracking disabled, reported, or not cold ad")
            return
        }
        if (adLoadEndTime != 0L) {
            LogUtils.i(TAG, "onAdLoadEnd skipped: already started t=$adLoadStartTime")
            return
        }
        adLoadEndTime = now()
        LogUtils.i(TAG, "onAdLoadEnd t=$adLoadEndTime cost=${diff(adLoadEndTime, adLoadStartTime)}ms")
    }

    @JvmStatic
    fun onAdShowStart(isFirst: Boolean) {
        if (!isFirst) return
        if (!canTrack() || !coldAdTracking) {
            logSkip("onAdShowStart", "tracking disabled, reported, or not cold ad")
            return
        }
        // Only the first show start is stored, without logging repeats.
        if (adShowStartTime == 0L) {
            adShowStartTime = now()
            LogUtils.i(TAG, "onAdShowStart t=$adShowStartTime")
        }

    }

    @JvmStatic
    fun onAdShowSucc(isFirst: Boolean) {
        if (!isFirst) return
        if (!canTrack() || !coldAdTracking) {
            logSkip("onAdShowSucc", "tracking disabled, reported, or not cold ad")
            return
        }
        // Only a flag is stored here, no timestamp; it is sent as adShown in the payload.
        adShown = true
        LogUtils.i(TAG, "onAdShowSucc t=${now()}")
    }

    @JvmStatic
    fun onAdShowEnd(isFirst: Boolean) {
        if (!isFirst) return
        if (!canTrack() || !coldAdTracking) {
            logSkip("onAdShowEnd", "tracking disabled, reported, or not cold ad")
            return
        }
        if (adShowEndTime != 0L) {
            LogUtils.i(TAG, "onAdShowEnd skipped: already started t=$adShowStartTime")
            return
        }
        adShowEndTime = now()
        LogUtils.i(TAG, "onAdShowEnd t=$adShowEndTime cost=${diff(adShowEndTime, adShowStartTime)}ms")
    }

    // 19. 数据拉取完成后 20. 开始上报
    @JvmStatic
    fun onPullUpLoadFinished() {
        if (!trackingEnabled) {
            logSkip("onPullUpLoadFinished", "tracking disabled")
            return
        }
        if (reported) {
            logSkip("onPullUpLoadFinished", "already reported")
            return
        }
        // Non-normal launches still set reported, so later calls here and the ad hooks become
        // no-ops and nothing is posted.
        if (!isNormalLaunchPath) {
            reported = true
            LogUtils.i(TAG, "onPullUpLoadFinished skipped: not normal launch path, ${sceneFlags()}")
            return
        }
        pullUpLoadEnd = now()
        // reported is set before report runs, so a report dropped by its range checks is never
        // retried.
        reported = true
        LogUtils.i(TAG, "onPullUpLoadFinished start report t=$pullUpLoadEnd wallToHome=${diff(pullUpLoadEnd, processStartTime)}ms")
        report()
    }

    private fun report() {
        val wallToHome = diff(pullUpLoadEnd, processStartTime)
        LogUtils.i(TAG, "report start ${sceneFlags()} processStart=$processStartTime pullUpLoadEnd=$pullUpLoadEnd wallToHome=$wallToHome")

        // wallToHome is 0 when processStartTime was never set or the clock moved backwards.
        if (wallToHome <= 0) {
            LogUtils.w(TAG, "report skipped: invalid wallToHome=$wallToHome")
            return
        }

        if (wallToHome > WALL_TO_HOME_MAX_MS) {
            LogUtils.w(TAG, "report discarded: wallToHome=${wallToHome}ms exceeds max=${WALL_TO_HOME_MAX_MS}ms")
            return
        }

        // Built first because its cost gates the report; buildAdSegment always stores a Long under
        // "cost", which the cast relies on.
        val ad = buildAdSegment()
        val adCost = ad["cost"] as Long
        if (adCost < 0L || adCost > AD_MAX_MS) {
            LogUtils.w(TAG, "report skipped: invalid ad cost=$adCost")
            return
        }

        val link = buildLinkSegment()
        val render = buildRenderSegment()
        val data = buildDataSegment()
        // Time not spent in the ad steps, e.g. wallToHome 8000 and adCost 3000 give appCost 5000.
        val appCost = wallToHome - adCost
        val launchScene = resolveLaunchScene()

        // linkedMapOf keeps insertion order, so the JSON keys appear in this order. startUpOpt
        // reads the cached field, which buildAdSegment has already filled by calling
        // enableStartupOpt. totalMemGb is truncated to two decimals: 3.456 becomes 345 and then
        // 3.45; values of 0 or below pass through unchanged.
        val payload = linkedMapOf<String, Any?>(
            "launchScene" to launchScene,
            "adShown" to adShown,
            "wallToHome" to wallToHome,
            "appCost" to appCost,
            "link" to link,
            "render" to render,
            "data" to data,
            "ad" to ad,
            // » 启动优化
            "startUpOpt" to enableStartUpOpt,
            // 设备诊断：档位判定 + 总内存(GB) + 实际注入结果
            "deviceTier" to DeviceLevel.tierName(),
            "totalMemGb" to DeviceLevel.totalGb().let { gb ->
                if (gb <= 0) gb else (gb * 100).toInt() / 100.0 // 保留两位小数
            },
            "perfOptHit" to DevicePerfOpt.isEnabled(),
            "forceLowEnd" to DevicePerfOpt.isForcedLowEnd(),
            "lowThresholdGb" to DevicePerfOpt.lowEndMemThresholdGb(),
            "strategyLow" to DevicePerfOpt.applyLowEndOpts(),
        )

        LogUtils.i(TAG, "report appLaunchStage launchScene=$launchScene appCost=$appCost wallToHome=$wallToHome")
        logVerificationSummary(wallToHome, payload, link, render, data, ad)

        // The payload is sent as a JSON string, and the event time is taken at posting, not at
        // pullUpLoadEnd.
        BuryPointManager.postEvent(
            "app_stability",
            "appLaunchStage",
            "request",
            BuryPointManager.sourcePageId,
            now(),
            GsonFactory.getSingletonGson().toJson(payload)
        )
        LogUtils.i(TAG, "report posted appLaunchStage launchScene=$launchScene")
    }

    private fun resolveLaunchScene(): String {
        // Always returns the normal scene; onPullUpLoadFinished only reaches report on the normal
        // path.
        return LAUNCH_SCENE_NORMAL
    }

    private fun buildLinkSegment(): Map<String, Any> {
        val items = ArrayList<Map<String, Any>>()
        // E.g. processStart 1000, appOnCreateStart 1120 and appOnCreateEnd 1600 give attach 120,
        // onCreate 480 and cost 600.
        val attach = safeMs(diff(appOnCreateStartTime, processStartTime))
        val onCreate = safeMs(diff(appOnCreateEndTime, appOnCreateStartTime))
        val linkCost = safeMs(diff(appOnCreateEndTime, processStartTime))
        // Zero-length stages are left out of items, while cost is always present.
        if (attach > 0) items.add(mapOf("name" to "attachBaseContext", "ms" to attach))
        if (onCreate > 0) items.add(mapOf("name" to "onCreate", "ms" to onCreate))
        return mapOf("cost" to linkCost, "items" to items)
    }

    private fun buildRenderSegment(): Map<String, Any> {
        // Empty zero-cost segment when the normal path was not marked.
        if (!isNormalLaunchPath) return mapOf("cost" to 0L, "items" to emptyList<Any>())
        val items = ArrayList<Map<String, Any>>()

        // Each item is named after the step that ends the interval. E.g. appOnCreateEnd 1600,
        // splash 1750, start launcher 2300, launcher onCreate 2400 and start main 4400 give 150,
        // 550, 100 and 2000, with cost 2800.
        val startSplashActivity = safeMs(diff(splashOnCreateTime, appOnCreateEndTime))
        val splashStartLauncher = safeMs(diff(splashStartLauncherTime, splashOnCreateTime))
        val launcherOnCreate = safeMs(diff(launcherOnCreateTime, splashStartLauncherTime))
        val startMain = safeMs(diff(startMainActivityTime, launcherOnCreateTime))
        val cost = safeMs(diff(startMainActivityTime, appOnCreateEndTime))

        // safeMs never returns a negative value, so all four items are added, with 0 for any stage
        // whose timestamps are missing or out of order.
        if (startSplashActivity >= 0) items.add(mapOf("name" to "StartSplashActivity", "ms" to startSplashActivity))
        if (splashStartLauncher >= 0) items.add(mapOf("name" to "SplashActivity", "ms" to splashStartLauncher))
        if (launcherOnCreate >= 0) items.add(mapOf("name" to "StartLauncherActivity", "ms" to launcherOnCreate))
        if (startMain >= 0) items.add(mapOf("name" to "LauncherActivity", "ms" to startMain))
        return mapOf("cost" to cost, "items" to items)
    }

    private fun buildDataSegment(): Map<String, Any> {
        val items = ArrayList<Map<String, Any>>()

        // Measured from the first startMainActivity call; onCreateToGetDate and
        // onCreateToOnWindowFocusChanged both start at MainActivity onCreate.
        val startMain = safeMs(diff(mainOnCreateTime, startMainActivityTime))
        val oncreateToGetData = safeMs(diff(pullUpLoadEnd, mainOnCreateTime))
        val onWindowFocusChanged = safeMs(diff(mainOnWindowFocusChanged, mainOnCreateTime))
        val pullUpLoadMs = safeMs(diff(pullUpLoadEnd, pullUpLoadStart))
        // E.g. startMain 4400 and pullUpLoadEnd 7000 give a data cost of 2600.
        val cost = safeMs(diff(pullUpLoadEnd, startMainActivityTime))

        // As in the render segment, every item is added, with 0 for missing timestamps.
        if (startMain >= 0) items.add(mapOf("name" to "StartMainActivity", "ms" to startMain))
        if (oncreateToGetData >= 0) items.add(mapOf("name" to "onCreateToGetDate", "ms" to oncreateToGetData))
        if (onWindowFocusChanged >= 0) items.add(mapOf("name" to "onCreateToOnWindowFocusChanged", "ms" to onWindowFocusChanged))
        if (pullUpLoadMs >= 0) items.add(mapOf("name" to "pullUpLoadMs", "ms" to pullUpLoadMs))

        return mapOf("cost" to cost, "items" to items)
    }

    private fun buildAdSegment(): Map<String, Any> {
        // Skipped ads report no items and zero cost, which passes the AD_MAX_MS check.
        if (skipAd) return mapOf("cost" to 0L, "items" to emptyList<Any>())
        val items = ArrayList<Map<String, Any>>()
        // Load and show durations are itemized but are not part of the ad cost computed below.
        val ump = safeMs(diff(umpEndTime, umpStartTime))
        val adsEyeInit = safeMs(diff(adsEyeInitEndTime, adsEyeInitStartTime))
        val load = safeMs(diff(adLoadEndTime, adLoadStartTime))
        val show = safeMs(diff(adShowEndTime, adShowStartTime))

        // The waiting part is launcherOnCreate to launcherOnFinish. E.g. ump 800, adsEyeInit 500
        // and waiting 1200 give 2000 with the optimization and 2500 serially.
        val cost = if (enableStartupOpt()) {
            // 启动优化：AdsEyeInit 与 googleUMP 并行，取二者较大值再加 waitingInit
            val ummp = safeMs(max(ump, adsEyeInit) + diff(launcherOnFinishTime, launcherOnCreateTime))
            ummp
        } else {
            // 串行：UMP + AdsEyeInit + waitingInit
            safeMs(ump + adsEyeInit + diff(launcherOnFinishTime, launcherOnCreateTime))
        }

        // All four items are always added, since the values cannot be negative.
        if (ump >= 0) items.add(mapOf("name" to AD_ITEM_GOOGLE_UMP, "ms" to ump))
        if (adsEyeInit >= 0) items.add(mapOf("name" to AD_ITEM_ADSEYE_INIT, "ms" to adsEyeInit))
        if (load >= 0) items.add(mapOf("name" to AD_ITEM_LOAD, "ms" to load))
        if (show >= 0) items.add(mapOf("name" to AD_ITEM_SHOW, "ms" to show))
        return mapOf("cost" to cost, "items" to items)
    }

    /**
     * Only the serialized payload is logged; the segment parameters are not read.
     */
    private fun logVerificationSummary(
        wallToHome: Long,
        payload: Map<String, Any?>,
        link: Map<String, Any?>,
        render: Map<String, Any?>,
        data: Map<String, Any?>,
        ad: Map<String, Any?>
    ) {
        LogUtils.i(TAG, "verify payload=${GsonFactory.getSingletonGson().toJson(payload)}")
    }

    /**
     * Names used as the "name" values of the ad segment items.
     */
    const val AD_ITEM_GOOGLE_UMP = "googleUMP"
    const val AD_ITEM_ADSEYE_INIT = "AdsEyeInit"
    const val AD_ITEM_LOAD = "load"
    const val AD_ITEM_SHOW = "show"
}
