/*
 * Keeps the device foreground service's notification up to date. Once a service reports ready, it
 * keeps a weak reference to it, subscribes to health, device-state, target and AB-config events,
 * posts a default title and body, and refreshes if the step/calorie AB flag is on. Events feed a
 * 400 ms debounced refresh on a main-thread scope. The refresh picks which saved device to
 * describe, builds the copy on the IO dispatcher, caches it and reposts it. Swiping the
 * notification away sends a package-local broadcast that reposts the cached copy, and
 * onServiceDestroy undoes all bindings and clears the cache.
 */
package com.tormeria.module.device.work.notify

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.EventMgr
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.NotifyManager
import com.tormeria.commonui.R
import com.tormeria.commonui.notify.DeviceNotifyBatteryEmoji
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.health.StepHelp
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备常驻通知管理
 * - AB 命中：展示/刷新步数 + 卡路里及活动目标完成数文案，
 *   设备变化、健康数据变更、目标变更时重新查询并更新通知
 * - 用户左滑移除后：命中恢复 AB 时按最近一次文案重新 notify，并继续刷新
 * - 通知内文案：
 *   无设备：应用名 + 引导连接设备
 *   手表：标题为步数 + 卡路里，正文为活动目标完成数
 *   耳机 / 眼镜类：标题为设备名，正文为电量
 *   断连：正文为蓝牙断开提示，不拼电量
 */
object DeviceForegroundNotifyMgr {

    private const val TAG = "DeviceForegroundNotifyMgr"

    /**
     * Action carried by the delete intent that postDeviceNotify attaches; restoreReceiver ignores
     * broadcasts with any other action.
     */
    const val ACTION_RESTORE = "com.tormeria.module.device.action.RESTORE_FOREGROUND_NOTIFY"

    /** 用户未设置步数目标时的兜底值 */
    private const val FALLBACK_STEP_TARGET = 10000
    /**
     * Request code of the click PendingIntent for the relay Activity, distinct from the 0 used by
     * the legacy deep-link PendingIntent.
     */
    private const val NOTIFY_CLICK_REQUEST_CODE = 10101

    /**
     * Main.immediate makes launches from the main thread run synchronously until their first
     * suspension, and SupervisorJob keeps one failed refresh from cancelling the scope for later
     * ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set only by scheduleRefresh; cancelling it drops a pending debounced refresh before it
     * queries anything.
     */
    private var refreshJob: Job? = null
    /**
     * Weak, so this singleton does not keep a destroyed service alive; every refresh and restore
     * path returns early once it is cleared or collected.
     */
    private var serviceRef: WeakReference<Service>? = null
    /**
     * Makes bindListeners run its registrations once per bind/unbind cycle even if
     * onForegroundReady is called repeatedly.
     */
    private var listenersBound = false
    /**
     * Guards against registering the receiver twice and against unregistering a receiver that was
     * never registered.
     */
    private var restoreReceiverRegistered = false
    /**
     * Copy from the last successful refresh only, reposted by restoreAfterDismiss after a swipe;
     * default copy from ensureDefaultForeground is never stored here.
     */
    private var lastTitle: String? = null
    private var lastText: String? = null

    /**
     * Selects which copy layout queryTitleAndText builds; NO_DEVICE is produced only when the
     * saved device list is empty, never by classifyProduct.
     */
    private enum class NotifyDeviceKind {
        WATCH,
        HEADSET,
        /** 文案同耳机：标题设备名 + 电量 */
        GLASSES_LIKE,
        NO_DEVICE,
    }

    /**
     * Device chosen for the notification, whether it is currently connected, and its kind; device
     * is null only for NO_DEVICE targets.
     */
    private data class NotifyTarget(
        val device: DeviceModel?,
        val connected: Boolean,
        val kind: NotifyDeviceKind,
    )

    // region 生命周期

    /**
     * 前台服务就绪后调用：绑定监听、注册左滑恢复广播，先展示默认文案，再按 AB 决定是否刷新。
     */
    @JvmStatic
    fun onForegroundReady(service: Service) {
        /**
         * Must be set before applyAbStyle, which reads it and does nothing when it is missing.
         */
        serviceRef = WeakReference(service)
        bindListeners(service)
        registerRestoreReceiver(service)
        /**
         * Posts the default copy first, so the service has a notification even when the AB flag is
         * off or the first refresh fails.
         */
        ensureDefaultForeground(service)
        applyAbStyle("onForegroundReady")
    }

    /**
     * Must receive the same service that registered the receiver, because unregistering goes
     * through that context.
     */
    @JvmStatic
    fun onServiceDestroy(service: Service) {
        DeviceForegroundNotifyBury.onServiceDestroy()
        unbindListeners()
        unregisterRestoreReceiver(service)
        // Drops any pending debounced refresh; with serviceRef cleared, refreshes and restores
        // started later return early.
        refreshJob?.cancel()
        refreshJob = null
        serviceRef = null
        // Cleared so that after the next onForegroundReady a swipe has nothing to repost until a
        // refresh succeeds.
        lastTitle = null
        lastText = null
    }

    // endregion

    // region 监听绑定

    private val healthListener = HealthChangeManager.OnHealthChangeListener { type ->
        if (type == 10000 || type == 30001) {
            // Reached only for the two types registered in bindListeners; both go through the
            // debounce instead of refreshing directly.
            LogUtils.i(TAG, "health change type=$type")
            scheduleRefresh()
        }
    }

    /**
     * Battery and connection-state changes both alter the device copy, so both are debounced;
     * other event types are ignored.
     */
    private val deviceEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_BATTERY,
                EventType.TYPE_DEVICE_STATE,
                -> scheduleRefresh()
                else -> Unit
            }
        }
    }

    /**
     * Every registration here has a matching unregister in unbindListeners; a new event source
     * needs its unregister call added there as well.
     */
    private fun bindListeners(service: Service) {
        if (listenersBound) return
        listenersBound = true
        HealthChangeManager.getInstance().registerListener(10000, healthListener)
        HealthChangeManager.getInstance()
            .registerListener(30001, healthListener)
        ServiceManager.getDeviceService().registerListener(
            deviceEventListener,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_DEVICE_STATE,
        )
        // Subscribed with this object as the key, which is what unbindListeners passes to
        // unsubscribe. Target changes refresh the copy, while an AB config refresh re-evaluates
        // the flag and can fall back to the default copy.
        EventMgr.getCommonEvent().subscribe(this) { eventId ->
            when (eventId) {
                // COMMON_TARGET
                1 -> {
                    LogUtils.i(TAG, "COMMON_TARGET")
                    scheduleRefresh()
                }

                // COMMON_AB_CONFIG_REFRESH
                9 -> {
                    LogUtils.i(TAG, "COMMON_AB_CONFIG_REFRESH")
                    applyAbStyle("abRefresh")
                }
            }
        }
        // A list change alone can change the kind, for example to NO_DEVICE when the last saved
        // device is removed.
        EventMgr.getDeviceListChange().subscribe(this) {
            LogUtils.i(TAG, "deviceListChange")
            scheduleRefresh()
        }
        LogUtils.i(TAG, "bindListeners service=${service.javaClass.simpleName}")
    }

    /** 设备切换后立即刷新（不做防抖） */
    @JvmStatic
    fun onDisplayDeviceChanged() {
        // Gated on the same flag as scheduleRefresh, so with the flag off the default copy stays
        // as it is.
        if (!AbTestHelper.isStepCalorieNotifyEnabled) return
        // Cancels any pending debounced refresh so that only this immediate one runs; the launched
        // job is not kept in refreshJob, so a later scheduleRefresh does not cancel it.
        refreshJob?.cancel()
        scope.launch {
            refreshNow()
        }
    }

    /**
     * Skipped entirely when nothing is bound, so calling it twice or before binding does nothing.
     */
    private fun unbindListeners() {
        if (!listenersBound) return
        listenersBound = false
        HealthChangeManager.getInstance().unregisterListener(10000, healthListener)
        HealthChangeManager.getInstance()
            .unregisterListener(30001, healthListener)
        ServiceManager.getDeviceService().unregisterListener(deviceEventListener)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceListChange().unsubscribe(this)
    }

    // endregion

    // region 用户左滑移除通知

    private val restoreReceiver = object : BroadcastReceiver() {
        // Reports the swipe through the tracking helper before trying to repost.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action != ACTION_RESTORE) return
            LogUtils.i(TAG, "restoreReceiver onReceive")
            DeviceForegroundNotifyBury.onUserSlide()
            restoreAfterDismiss()
        }
    }

    /**
     * The delete intent is made package-scoped with setPackage, which is how its broadcast reaches
     * this dynamically registered receiver.
     */
    private fun registerRestoreReceiver(service: Service) {
        if (restoreReceiverRegistered) return
        val filter = IntentFilter(ACTION_RESTORE)
        // From Android 13 the receiver is registered as not exported, so only this app's
        // broadcasts reach it; older versions use the overload without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            service.registerReceiver(restoreReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            service.registerReceiver(restoreReceiver, filter)
        }
        restoreReceiverRegistered = true
    }

    private fun unregisterRestoreReceiver(service: Service) {
        if (!restoreReceiverRegistered) return
        // Unregistering throws if the receiver is not registered on this context; the exception is
        // logged and the flag is still cleared, so a later register is allowed.
        try {
            service.unregisterReceiver(restoreReceiver)
        } catch (e: Exception) {
            LogUtils.w(TAG, "unregisterRestoreReceiver ${e.message}")
        }
        restoreReceiverRegistered = false
    }

    // endregion

    // region 通知内容刷新

    private fun ensureDefaultForeground(service: Service) {
        // App name as the title with a fixed resource body; this copy is not written to lastTitle
        // or lastText.
        val title = service.getString(R.string.app_name)
        val body = StringUtils.getString(R.string.tip_0925_2)
        postDeviceNotify(service, title, body)
    }

    private fun postDeviceNotify(
        service: Service,
        title: String,
        text: String,
    ) {
        // The target is resolved again here, independent of the copy passed in, so tracking gets
        // the current device type and connection state even when cached or default copy is
        // reposted.
        val notifyTarget = resolveNotifyTarget()
        DeviceForegroundNotifyBury.syncSessionContext(
            deviceType = buryDeviceType(notifyTarget),
            connected = notifyTarget.connected,
        )
        // Each post attaches the delete intent that drives the swipe restore, plus a click intent
        // chosen by the current AB flags.
        NotifyManager.notifyDeviceServiceForeground(
            service = service,
            title = title,
            text = text,
            deleteIntent = notifyDeleteIntent(service),
            contentIntent = notifyClickIntent(service),
        )
    }

    private fun applyAbStyle(from: String) {
        // Returns silently when no live service is held, for example on an AB refresh event before
        // onForegroundReady or after the service has been destroyed.
        val service = serviceRef?.get() ?: return
        // A hit schedules a debounced refresh; a miss reposts the default copy, which also
        // replaces any step copy shown before the flag turned off.
        if (AbTestHelper.isStepCalorieNotifyEnabled) {
            LogUtils.i(TAG, "applyAbStyle hit from=$from")
            scheduleRefresh()
        } else {
            LogUtils.i(TAG, "applyAbStyle miss from=$from, keep default copy")
            ensureDefaultForeground(service)
        }
    }

    private fun scheduleRefresh() {
        // Each call cancels the pending job and restarts the wait. For example, events 100 ms
        // apart give one refresh 400 ms after the last event.
        if (!AbTestHelper.isStepCalorieNotifyEnabled) return
        refreshJob?.cancel()
        refreshJob = scope.launch {
            delay(DEBOUNCE_MS)
            refreshNow()
        }
    }

    /**
     * Builds the copy on the IO dispatcher, then caches and posts it back on the main scope; a
     * null result leaves the current notification and the cache unchanged.
     */
    private suspend fun refreshNow() {
        val service = serviceRef?.get() ?: return
        val textPair = withContext(Dispatchers.IO) {
            queryTitleAndText(service)
        } ?: return
        // The cache is updated only on success, so a swipe restore reposts the last good copy.
        lastTitle = textPair.first
        lastText = textPair.second
        postDeviceNotify(service, textPair.first, textPair.second)
    }

    private fun restoreAfterDismiss() {
        // This is a separate flag from the step/calorie one; when it is off, a swiped notification
        // stays gone until another event posts again.
        if (!AbTestHelper.isStepNotifyRestoreEnabled) return
        val service = serviceRef?.get() ?: return
        val title = lastTitle
        val text = lastText
        // If no refresh has succeeded yet, nothing is reposted here, and the scheduled refresh is
        // the only repost, which also needs the step/calorie flag.
        if (!title.isNullOrEmpty() && !text.isNullOrEmpty()) {
            postDeviceNotify(service, title, text)
        }
        scheduleRefresh()

    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent across posts, and
     * FLAG_IMMUTABLE is required on Android 12 and later.
     */
    private fun notifyDeleteIntent(context: Context): PendingIntent {
        val intent = Intent(ACTION_RESTORE).setPackage(context.packageName)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * 前台通知点击跳转。
     * AB 命中 → 中转 Activity；否则 → 历史深链点击。
     */
    private fun notifyClickIntent(context: Context): PendingIntent {
        // The relay Activity is started with flags that reuse an existing instance at the top of
        // its task instead of stacking new ones.
        if (AbTestHelper.isStepNotifyClickJumpMainEnabled) {
            LogUtils.i(TAG, "notifyClickIntent use ClickActivity")
            val intent = Intent(context, DeviceForegroundNotifyClickActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP,
                )
            }
            return PendingIntent.getActivity(
                context,
                NOTIFY_CLICK_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
        LogUtils.i(
            TAG,
            "notifyClickIntent use legacy def richText=${AbTestHelper.isStepCalorieNotifyEnabled} " +
                "jumpMain=${AbTestHelper.isStepNotifyJumpMainPageEnabled}",
        )
        return legacyDefClickPendingIntent(context)
    }

    /** 历史深链点击 */
    private fun legacyDefClickPendingIntent(context: Context): PendingIntent {
        // Implicit VIEW intent with no extras, so reusing an existing PendingIntent without
        // FLAG_UPDATE_CURRENT loses nothing; it opens whichever activity handles this URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://app.example/def")).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** 中转 Activity 内跳转主页 */
    @JvmStatic
    fun onNotificationContentClick(context: Context) {
        // The click is reported before the login check, so it is counted even when no navigation
        // follows.
        LogUtils.i(TAG, "onNotificationContentClick jumpMainExperiment")
        DeviceForegroundNotifyBury.onClick()
        if (!UserDao.hasLogin()) {
            LogUtils.w(TAG, "onNotificationContentClick not login")
            return
        }
        // Always opens the main page at tab 0, with flags that clear any activities above an
        // existing main page.
        val tabIndex = 0
        LogUtils.i(TAG, "onNotificationContentClick mainHome tabIndex=$tabIndex")
        ARouter.getInstance()
            .build("/appPage/main")
            .withInt("index", tabIndex)
            .withFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
            .navigation()
    }

    // endregion

    // region 文案拼装
    private fun buryDeviceType(target: NotifyTarget): String = when (target.kind) {
        NotifyDeviceKind.NO_DEVICE -> "none"
        NotifyDeviceKind.WATCH -> "watch"
        NotifyDeviceKind.HEADSET -> "earphone"
        // Glasses-like devices are split further by productId for tracking only; the listed ids
        // report as glasses and every other id as other.
        NotifyDeviceKind.GLASSES_LIKE -> when (target.device?.productId) {
            11, 23 -> "glasses"
            else -> "other"
        }
    }

    /**
     * If any saved device is connected, this takes the connected one matching the last-used MAC,
     * else the first connected one. If none is connected, it takes the saved device with the last
     * MAC, else a saved device also in the connected list, else the first saved device. MACs are
     * compared case-insensitively; for example, saved A and B with last MAC B and only A connected
     * gives A.
     */
    private fun resolveNotifyTarget(): NotifyTarget {
        val devices = DeviceDao.getDeviceList()
        if (devices.isEmpty()) {
            return NotifyTarget(null, false, NotifyDeviceKind.NO_DEVICE)
        }
        val lastMac = DeviceDao.getLastDeviceMac()
        val connectedInList = devices.filter { isDeviceConnected(it) }
        val device = when {
            connectedInList.isNotEmpty() ->
                connectedInList.firstOrNull { it.mac.equals(lastMac, ignoreCase = true) }
                    ?: connectedInList.first()
            else -> devices.firstOrNull { it.mac.equals(lastMac, ignoreCase = true) }
                ?: DeviceDao.getConnectedDeviceList()
                    .firstOrNull { d -> devices.any { it.mac.equals(d.mac, ignoreCase = true) } }
                ?: devices.first()
        }
        // Connection is checked again for the chosen device; in the first branch it is true unless
        // the state changed between the two checks.
        val connected = isDeviceConnected(device)
        return NotifyTarget(device, connected, classifyProduct(device.productId))
    }

    /**
     * 按 productId 分类：
     * - 手表：0、6、9、17，走步数+卡路里
     * - 耳机：7、23、25
     * - 眼镜类：其余 pid，文案同耳机
     */
    private fun classifyProduct(productId: Int): NotifyDeviceKind = when (productId) {
        // Each productId appears in only one branch, so branch order has no effect; any unlisted
        // id, including unknown ones, becomes GLASSES_LIKE.
        0, 9, 17 -> NotifyDeviceKind.WATCH
        23,
        25,
            -> NotifyDeviceKind.HEADSET
        6 -> NotifyDeviceKind.WATCH
        7 -> NotifyDeviceKind.HEADSET
        else -> NotifyDeviceKind.GLASSES_LIKE
    }

    /**
     * Headsets are checked through the headset service and other kinds through the device service;
     * the NO_DEVICE branch only completes the exhaustive when.
     */
    private fun isDeviceConnected(device: DeviceModel): Boolean =
        when (classifyProduct(device.productId)) {
            NotifyDeviceKind.NO_DEVICE -> false
            NotifyDeviceKind.WATCH,NotifyDeviceKind.GLASSES_LIKE -> ServiceManager.getDeviceService().isConnected(device.mac)
            NotifyDeviceKind.HEADSET ->
                ServiceManager.getHeadsetService().isConnected(device.mac)
        }

    private fun deviceDisplayName(device: DeviceModel): String = device.equipmentAlias

    private fun disconnectedText(context: Context): String =
        context.getString(R.string.notify_bluetooth_disconnect_hint)

    /**
     * Runs on the IO dispatcher from refreshNow; any exception, including a checkNotNull failure
     * in a builder, is logged and turned into null, so the caller keeps the current notification.
     */
    private suspend fun queryTitleAndText(context: Context): Pair<String, String>? = try {
        val target = resolveNotifyTarget()
        when (target.kind) {
            // With no saved device the copy does not depend on connection state.
            NotifyDeviceKind.NO_DEVICE -> {
                val title = context.getString(R.string.app_name)
                val connectYour = context.getString(R.string.notify_connect_your_device)
                LogUtils.i(TAG, "queryTitleAndText noDevice")
                title to connectYour
            }
            NotifyDeviceKind.WATCH -> buildWatchCopy(context, target)
            NotifyDeviceKind.HEADSET -> buildHeadsetCopy(context, target)
            NotifyDeviceKind.GLASSES_LIKE ->  buildGlassesLikeCopy(context, target)
        }
    } catch (e: Exception) {
        LogUtils.e(TAG, "queryTitleAndText $e")
        null
    }

    private suspend fun buildWatchCopy(
        context: Context,
        target: NotifyTarget,
    ): Pair<String, String> {
        // Cannot fail for WATCH targets, because resolveNotifyTarget leaves device null only for
        // NO_DEVICE.
        val device = checkNotNull(target.device)
        val startTime = DateUtil.getDayStartTime()
        val endTime = DateUtil.getDayEndTime()
        // Queries today's records from day start to day end, newest first, using the same numeric
        // type that the health listener watches.
        val stepConfig = HealthConfig.Builder(10000)
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setIsDesc(true)
            .build()
        val stepSource = HiDataManager.queryData(stepConfig)
        // Steps come from the first value of the step aggregate; active minutes and kcal come from
        // the first and third values of the walk triple, truncated to Int.
        val stepNum = StepHelp.getStepAllData(stepSource).first.toInt()
        val walkData = StepHelp.getActiveDurationAndTimeAndKcal(stepSource)
        val activeMinutes = walkData.first.toInt()
        val kcal = walkData.third.toInt()

        val user = UserDao.getUser()
        // A missing user or a goal of 0 or less falls back to 10000 steps.
        val stepTarget = if (user != null && user.goalNum > 0) user.goalNum else FALLBACK_STEP_TARGET
        val rainbow = RainbowTargetManager.getTarget()
        val kcalTarget = rainbow.kcal
        val activeTarget = rainbow.strength

        // Counts the goals met out of three and skips any goal whose target is 0 or less. For
        // example, steps 12000/10000, kcal 200/300 and active 35/30 give 2.
        var completed = 0
        if (stepTarget > 0 && stepNum >= stepTarget) completed++
        if (kcalTarget > 0 && kcal >= kcalTarget) completed++
        if (activeTarget > 0 && activeMinutes >= activeTarget) completed++

        val title = context.getString(
            R.string.notify_step_kcal_title,
            stepNum,
            kcal,
            context.getString(R.string.home_qianka),
        )
        // A disconnected watch keeps today's step and kcal title, but its body switches to the
        // disconnect hint.
        val body = if (target.connected) {
            context.getString(R.string.notify_activity_goal_count, completed)
        } else {
            disconnectedText(context)
        }
        LogUtils.i(
            TAG,
            "queryTitleAndText watch mac=${device.mac} connected=${target.connected} " +
                "step=$stepNum/$stepTarget kcal=$kcal/$kcalTarget duration=$activeMinutes/$activeTarget done=$completed/3",
        )
        return title to body
    }

    /**
     * The title is the device alias in both states; the battery is fetched only while the device
     * is connected.
     */
    private fun buildHeadsetCopy(context: Context, target: NotifyTarget): Pair<String, String> {
        val device = checkNotNull(target.device)
        val title = deviceDisplayName(device)
        val body = if (!target.connected) {
            disconnectedText(context)
        } else {
            formatHeadsetBattery(context, device)
        }
        LogUtils.i(
            TAG,
            "queryTitleAndText headset mac=${device.mac} connected=${target.connected} text=$body",
        )
        return title to body
    }

    /**
     * Checks run in order: feature 211 is tested before any battery query, then 209 shows the
     * right ear value alone, and all other headsets show both ears.
     */
    private fun formatHeadsetBattery(context: Context, device: DeviceModel): String {
        if (DeviceDao.isSupport(device, 211)) {
            return DeviceNotifyBatteryEmoji.withBatteryEmoji(
                context,
                0,
                R.string.notify_headset_battery_single_v2,
                0,
            )
        }
        val mac = device.mac
        val battery = ServiceManager.getHeadsetService().getBattery(mac)
        // A null battery result shows as 0 for both ears.
        val l = battery?.first ?: 0
        val r = battery?.second ?: 0
        if (DeviceDao.isSupport(device, 209)) {
            return DeviceNotifyBatteryEmoji.withBatteryEmoji(
                context,
                r,
                R.string.notify_headset_battery_single_v2,
                r,
            )
        }
        return DeviceNotifyBatteryEmoji.dualEarWithBatteryEmoji(context, l, r)
    }
    /**
     * Uses the same title rule as headsets, but the battery comes from the device service by MAC
     * as a single value.
     */
    private fun buildGlassesLikeCopy(context: Context, target: NotifyTarget): Pair<String, String> {
        val device = checkNotNull(target.device)
        val title = deviceDisplayName(device)
        val body = if (!target.connected) {
            disconnectedText(context)
        } else {
            // coerceAtLeast(0) turns a negative reading such as -1 into 0 before formatting.
            val battery = ServiceManager.getDeviceService()
                .getBatteryByMac(device.mac)
                .coerceAtLeast(0)
            DeviceNotifyBatteryEmoji.withBatteryEmoji(
                context,
                battery,
                R.string.notify_glasses_battery_accompany_v2,
                battery,
            )
        }
        LogUtils.i(
            TAG,
            "queryTitleAndText glassesLike product=${device.productId} mac=${device.mac} " +
                "connected=${target.connected} text=$body",
        )
        return title to body
    }

    /**
     * Larger values merge more events into one refresh but delay the visible update by the same
     * amount after the last event.
     */
    private const val DEBOUNCE_MS = 400L

// endregion
}
