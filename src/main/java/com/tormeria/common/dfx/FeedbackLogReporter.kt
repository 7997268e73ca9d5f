/*
 * Files problem reports and stability events. report and reportAuto check the AB switch, take the
 * inFlight flag and launch reportSync on a background scope. reportSync holds reportMutex while it
 * records a start bury point, optionally uploads logs with a timeout, builds the issue JSON from
 * user, ROM and saved-device data plus extra, and submits it. On success it deletes the log
 * directory only if a log URL came back, then records an uploaded bury point. reportBlocking runs
 * reportSync under runBlocking with an overall timeout. Cooldown timestamps in CacheManager and
 * the debug TTS fields are the other shared state.
 */
package com.tormeria.common.dfx

import android.os.Build
import android.speech.tts.TextToSpeech
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.BuildConfig
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.FileUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

/**
 * 通用日志上报（问题反馈 + 错误埋点 + 自动化问题上报）。
 *
 * 复用：
 * - [IssueUpload] 上传日志文件，拿到日志URL
 * - submitFeedback 接口上报问题 JSON + 日志URL
 * - [BuryPointManager] 记录埋点
 *
 * 入口（任选）：
 * - 异步上报：report(scene = "...", content = detailJson)
 * - 自动化问题上报：reportAuto(detail)  // 等价 report(scene="设备故障问题", content="[auto_report]"+detail, problemType=3)
 * - 挂起 / 阻塞版本：reportSync / reportBlocking
 * - 仅埋点：reportErrorBuryPoint
 *
 * AB：superAppVideoPageConfig/enableFeedbackLogReport（仅 true 时上报）。
 *
 * 并发：上报经 Mutex 串行执行；异步 report/reportAuto 同一时刻只有一条在飞，多余触发仅补埋点。
 */
object FeedbackLogReporter {

    private const val TAG = "FeedbackLogReporter"

    /** 默认日志上传超时 */
    const val DEFAULT_UPLOAD_TIMEOUT_MS = 90_000L

    /** 阻塞上报（reportBlocking）默认的日志上传超时 */
    const val CRASH_UPLOAD_TIMEOUT_MS = 8_000L

    /** 6 小时 */
    const val BUSINESS_COOLDOWN_MS = 6 * 60 * 60 * 1000L

    /** 自动上报 content 前缀 */
    const val CONTENT_PREFIX_AUTO = "[auto_report]"
    /**
     * PROBLEM_TYPE_OTHER is the default problemType for report, reportSync, reportBlocking and
     * reportErrorBuryPoint, and reportAuto always uses 3. The value goes to the server as a string
     * and into the bury-point content as an int.
     */
    const val PROBLEM_TYPE_OTHER = 1
    const val PROBLEM_TYPE_DEVICE_FAULT = 3
    const val SCENE_DEVICE_FAULT = "设备故障问题"

    /** 全局异步作用域 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 串行执行日志上报 */
    private val reportMutex = Mutex()
    /** 是否有异步上报任务在飞（多余触发不再发新日志，仅埋点） */
    private val inFlight = AtomicBoolean(false)

    /** 调试成功语音提示（TTS） */
    private var debugTts: TextToSpeech? = null
    /**
     * Holds text requested before the TTS engine finished starting. The init listener takes it
     * with getAndSet, so it is spoken at most once, and clears it if init fails.
     */
    private val pendingSpeak = AtomicReference<String?>(null)

    /**
     * True only for a positive stored time less than six hours old. For a key marked at time T, a
     * check at T+5h returns true and one at T+7h returns false. A stored value of 0 or below
     * counts as never marked.
     */
    @JvmStatic
    fun isCoolingDown(coolKey: String): Boolean {
        val last = CacheManager.getLong(coolKey)
        return last > 0 && System.currentTimeMillis() - last < BUSINESS_COOLDOWN_MS
    }

    @JvmStatic
    fun markCooldown(coolKey: String) {
        // Stores wall-clock time. If the clock later moves backwards, the elapsed time is negative
        // and isCoolingDown still returns true.
        CacheManager.saveLong(coolKey, System.currentTimeMillis())
    }

    /**
     * 自动化日志上报总开关（AB 北极星）。
     */
    @JvmStatic
    fun isEnabled(): Boolean = NorthStarABManager.getABTestBoolean(
        "superAppVideoPageConfig/enableFeedbackLogReport", false
    )
    /**
     * 上传日志，返回日志文件 URL。
     */
    suspend fun uploadLog(): String = IssueUpload.startUploadLog()


    /**
     * 上报一条自动化问题（content 自动带 [auto_report] 前缀，problemType 固定为设备故障）。
     * @param detail 故障描述（如"蓝牙已断开"）；自动拼接 CONTENT_PREFIX_AUTO 前缀
     * @param withLog true：先上传日志再提交；false：跳过上传
     */
    @JvmStatic
    @JvmOverloads
    fun reportAuto(
        detail: String,
        withLog: Boolean = true,
        extra: Map<String, Any?>? = null,
        forceIgnoreAb: Boolean = false,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // The prefix is added only when missing, so "[auto_report]x" is not doubled.
        // bypassThrottle and uploadTimeoutMs keep report's defaults (false, 90 s), so automatic
        // reports are throttled by inFlight.
        report(
            scene = SCENE_DEVICE_FAULT,
            content = if (detail.startsWith(CONTENT_PREFIX_AUTO)) detail else CONTENT_PREFIX_AUTO + detail,
            problemType = PROBLEM_TYPE_DEVICE_FAULT,
            withLog = withLog,
            extra = extra,
            forceIgnoreAb = forceIgnoreAb,
            callback = callback
        )
    }

    /**
     * 异步上报（不阻塞调用方）。
     *
     * 同一时刻只有一条异步上报在飞；在飞期间的触发只补一次埋点，不重复传日志。
     *
     * @param scene 业务场景名称，作为上报问题 typeName（也用于埋点 scene）
     * @param content 问题内容文本，填充到提交问题的 content
     * @param withLog true：先上传日志拿 URL 再提交；false：跳过日志上传（logFile 留空）
     * @param extra 额外字段，合并进上报 issue JSON + 埋点 content
     * @param forceIgnoreAb 忽略 AB 强制上报
     * @param callback (是否成功, 上传后的 issueNo)
     */
    @JvmStatic
    @JvmOverloads
    fun report(
        scene: String,
        content: String = "",
        problemType: Int = PROBLEM_TYPE_OTHER,
        withLog: Boolean = true,
        extra: Map<String, Any?>? = null,
        forceIgnoreAb: Boolean = false,
        bypassThrottle: Boolean = false,
        uploadTimeoutMs: Long = DEFAULT_UPLOAD_TIMEOUT_MS,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // The AB check comes before the flag is taken, so a disabled call never touches inFlight.
        // Its callback runs synchronously on the caller's thread with (false, null).
        if (!forceIgnoreAb && !isEnabled()) {
            LogUtils.i(TAG, "report skipped, ab off. scene=$scene")
            callback?.invoke(false, null)
            return
        }
        // The flag is tried even when bypassThrottle is true. A bypassing call that finds it
        // already set runs with acquired = false. It never clears another run's flag, and it still
        // queues behind reportMutex.
        val acquired = inFlight.compareAndSet(false, true)
        if (!bypassThrottle && !acquired) {
            // 已有上报在飞：仅补一次埋点，不重复传日志
            LogUtils.i(TAG, "report log skipped, in flight; bury only. scene=$scene")
            // Throttled calls record only the start bury point. They upload no log, submit no
            // issue and record no uploaded event.
            reportBuryPoint(scene, problemType, extra)
            callback?.invoke(false, null)
            return
        }
        toastDebug("自动化日志上报触发: $scene")
        // SupervisorJob keeps one failed launch from cancelling the others. Callbacks from here
        // run on a Dispatchers.IO thread, not the caller's.
        scope.launch {
            try {
                // Log-upload errors are absorbed inside reportSync, so onFailure means the submit
                // threw or returned a non-success result. If AB turned off after the check above,
                // reportSync returns "", and that counts as success with an empty issueNo.
                runCatching { reportSync(scene, content, problemType, withLog, extra, forceIgnoreAb, uploadTimeoutMs) }
                    .fold(
                        onSuccess = {
                            toastDebug("自动化日志上报成功")
                            speakDebugSuccess()
                            callback?.invoke(true, it)
                        },
                        onFailure = {
                            LogUtils.e(TAG, "report fail: ${it.message}")
                            toastDebug("自动化日志上报失败: ${it.message}")
                            callback?.invoke(false, null)
                        }
                    )
            } finally {
                // The run that took the flag clears it in finally, so a failed or cancelled run frees it too. If it
                // stayed true, every later report would only record a bury point.
                if (acquired) inFlight.set(false)
            }
        }
    }

    /** 调试：屏幕 toast（仅 debug 包） */
    private fun toastDebug(msg: String) {
        // Release builds show nothing, so these toasts never reach users.
        if (!BuildConfig.DEBUG) {
            return
        } else {
            ToastUtils.showShort(msg)
        }
    }

    /** 调试：日志上报成功后 TTS 播报（仅 debug 包） */
    private fun speakDebugSuccess() {
        if (!BuildConfig.DEBUG) {
            return
        }
        speakDebugInternal("自动化日志上报成功")
    }

    /**
     * The first call creates the engine and defers the text to its init callback. Later calls
     * speak at once, and QUEUE_FLUSH cuts off any utterance still playing.
     */
    private fun speakDebugInternal(text: String) {
        val tts = debugTts
        if (tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "feedback_log_success")
            return
        }
        // Stored before the engine is built because the init listener reads it only when startup
        // finishes.
        pendingSpeak.set(text)
        debugTts = TextToSpeech(Utils.getApp()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // The language is set inside the success branch because it can only be applied
                // once the engine is ready.
                debugTts?.language = Locale.SIMPLIFIED_CHINESE
                val pending = pendingSpeak.getAndSet(null)
                if (pending != null) {
                    debugTts?.speak(pending, TextToSpeech.QUEUE_FLUSH, null, "feedback_log_success")
                }
            } else {
                pendingSpeak.set(null)
                LogUtils.w(TAG, "debug tts init fail status=$status")
            }
        }
    }

    /**
     * [report] 的挂起版本，经 Mutex 串行执行；返回 issueNo（AB 关闭时返回空串）
     */
    suspend fun reportSync(
        scene: String,
        content: String = "",
        problemType: Int = PROBLEM_TYPE_OTHER,
        withLog: Boolean = true,
        extra: Map<String, Any?>? = null,
        forceIgnoreAb: Boolean = false,
        uploadTimeoutMs: Long = DEFAULT_UPLOAD_TIMEOUT_MS
    ): String {
        // When AB is off, this returns "" without waiting for the lock and without any bury point.
        if (!forceIgnoreAb && !isEnabled()) {
            LogUtils.i(TAG, "reportSync skipped, ab off. scene=$scene")
            return ""
        }
        // The lock makes async, blocking and direct calls run one at a time, so log uploads and
        // the log-directory delete never overlap between reports.
        return reportMutex.withLock {
            LogUtils.i(TAG, "reportSync scene=$scene withLog=$withLog force=$forceIgnoreAb uploadTimeoutMs=$uploadTimeoutMs")
            // Recorded before the upload, so a report that later fails is still counted.
            reportBuryPoint(scene, problemType, extra)
            var logFile = ""
            if (withLog) {
                LogUtils.i(TAG, "reportSync uploadLog start")
                try {
                    // A timeout or error leaves logFile empty and the submit goes ahead without a
                    // log. The window is 90 s by default and 8 s from reportBlocking.
                    logFile = withTimeout(uploadTimeoutMs) { uploadLog() }
                } catch (e: TimeoutCancellationException) {
                    LogUtils.e(TAG, "reportSync uploadLog timeout ${uploadTimeoutMs}ms")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "reportSync uploadLog error: ${e.message}")
                }
                LogUtils.i(TAG, "reportSync uploadLog done hasUrl=${logFile.isNotEmpty()}")
            }
            LogUtils.i(TAG, "reportSync submitFeedback start")
            val issueJson = buildIssueJson(scene, content, extra)
            // Submitted whether or not the log upload worked. An exception from the network call
            // is not caught here and ends reportSync.
            val result = submitFeedback(issueJson, problemType, logFile)
            if (result.isSuccess) {
                // The log directory is removed only once the logs were uploaded and submitFeedback
                // succeeds. A failed submit throws below and leaves the files on disk.
                if (logFile.isNotEmpty()) FileUtils.deleteDirectory(AppPath.get525LogDir())
                // A success with null data still returns, as "".
                val issueNo = result.data ?: ""
                LogUtils.i(TAG, "reportSync success issueNo=$issueNo")
                reportUploadedBuryPoint(scene, problemType, extra, issueNo)
                issueNo
            } else {
                // Throwing inside withLock releases the mutex, and report turns this into
                // callback(false, null).
                throw IllegalStateException("feedback fail code=${result.code} msg=${result.msg}")
            }
        }
    }

    /**
     * 同步阻塞完成「日志上传 + 提交后台」
     * @return true 提交后台成功
     */
    @JvmStatic
    @JvmOverloads
    fun reportBlocking(
        scene: String,
        content: String = "",
        problemType: Int = PROBLEM_TYPE_OTHER,
        withLog: Boolean = true,
        extra: Map<String, Any?>? = null,
        bypassThrottle: Boolean = true,
        uploadTimeoutMs: Long = CRASH_UPLOAD_TIMEOUT_MS,
        totalTimeoutMs: Long = 12_000L
    ): Boolean {
        // Always gated by AB, because forceIgnoreAb is passed as false below.
        if (!isEnabled()) {
            LogUtils.i(TAG, "reportBlocking skipped, ab off. scene=$scene")
            return false
        }
        return try {
            // Blocks the calling thread. totalTimeoutMs (12 s by default) includes time spent
            // waiting for reportMutex, so a call queued behind another report can time out before
            // its own upload begins. For example, 8 s of upload leaves 4 s for the submit.
            runBlocking {
                withTimeout(totalTimeoutMs) {
                    reportSync(scene, content, problemType, withLog, extra, forceIgnoreAb = false, uploadTimeoutMs = uploadTimeoutMs)
                    true
                }
            }
        } catch (e: TimeoutCancellationException) {
            // A total timeout or any submit failure returns false, and nothing is rethrown to the
            // caller.
            LogUtils.e(TAG, "reportBlocking total timeout ${totalTimeoutMs}ms scene=$scene")
            false
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportBlocking fail scene=$scene: ${e.message}")
            false
        }
    }

    /**
     * 仅上报错误埋点（不上报日志文本、不提交 issue）。
     */
    @JvmStatic
    @JvmOverloads
    fun reportErrorBuryPoint(
        scene: String,
        problemType: Int = PROBLEM_TYPE_OTHER,
        extra: Map<String, Any?>? = null
    ) {
        // Unlike report, this has no force flag, so AB off always suppresses it.
        if (!isEnabled()) {
            LogUtils.i(TAG, "reportErrorBuryPoint skipped, ab off. scene=$scene")
            return
        }
        reportBuryPoint(scene, problemType, extra)
    }

    /** 埋点：上报阶段（extra.fromPendingQueue 为 true 时已在入队时计过，跳过） */
    private fun reportBuryPoint(scene: String, problemType: Int, extra: Map<String, Any?>?) {
        try {
            // Only a Boolean true matches. A string "true" still counts the event.
            if (extra?.get("fromPendingQueue") == true) {
                LogUtils.i(TAG, "reportBuryPoint skip, already counted at enqueue. scene=$scene")
                return
            }
            // The start event always has logUploaded false and no issueNo, so neither key is
            // written.
            postApmLogReport(scene, problemType, extra, issueNo = null, logUploaded = false)
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportBuryPoint fail: ${e.message}")
        }
    }

    /** 埋点：上传成功（带 issueNo） */
    private fun reportUploadedBuryPoint(scene: String, problemType: Int, extra: Map<String, Any?>?, issueNo: String) {
        try {
            postApmLogReport(scene, problemType, extra, issueNo = issueNo, logUploaded = true)
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportUploadedBuryPoint fail: ${e.message}")
        }
    }

    /**
     * 上报 apmLogReport 埋点；scene/problemType 及固定子维度写入 content。
     */
    private fun postApmLogReport(
        scene: String,
        problemType: Int,
        extra: Map<String, Any?>?,
        issueNo: String?,
        logUploaded: Boolean
    ) {
        val content = JSONObject().apply {
            put("scene", scene)
            put("problemType", problemType)
            if (logUploaded) {
                put("logUploaded", true)
                // An empty issueNo is left out, and a long one is cut to 64 characters.
                if (!issueNo.isNullOrEmpty()) put("issueNo", issueNo.take(64))
            }
            // 固定子维度进 content（截断至 64 字符，空值不写）
            val fixedKeys = listOf("domain", "stage", "errorCode", "failStage", "trigger")
            // Each value goes through toString and is cut to 64 characters. An errorCode of 1001
            // becomes "1001", while null or blank values are skipped. Other extra keys never reach
            // the bury-point content.
            fixedKeys.forEach { key ->
                val v = extra?.get(key)?.toString()?.take(64).orEmpty()
                if (v.isNotEmpty()) put(key, v)
            }
        }.toString()
        // Timestamped at post time, not at the moment the problem was detected.
        BuryPointManager.postEvent(
            "app_stability",
            "apmLogReport",
            "",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            content
        )
    }

    /**
     * 构造提交问题 JSON（userId/typeName/content + 设备信息 + extra）
     */
    private fun buildIssueJson(
        typeName: String,
        content: String,
        extra: Map<String, Any?>? = null
    ): String {
        val json = JSONObject()
        json.put("userId", UserDao.getUid())
        json.put("typeName", typeName)
        json.put("content", content)
        try {
            // If the version lookup throws, appVersion is left out of the issue JSON, while
            // submitFeedback sends -1 instead.
            json.put("appVersion", AppUtils.getAppVersionCode())
        } catch (e: Exception) {
            LogUtils.e(TAG, "getAppVersionCode error", e)
        }
        // getRomInfo is called once for each field, and the name and version go into separate
        // keys.
        json.put("phoneModel", RomUtils.getRomInfo().name)
        json.put("systemVersion", RomUtils.getRomInfo().version)
        json.put("androidVersion", Build.VERSION.SDK_INT)

        // Written only when a current device exists, and no key is written otherwise.
        val currDevice = DeviceDao.getCurrentDevice()
        if (currDevice != null) {
            json.put("currDevice", deviceToJson(currDevice))
        }
        val deviceArray = JSONArray()
        // Each saved device is added. With an empty list no deviceList key is written.
        for (d in DeviceDao.getDeviceList()) {
            deviceArray.put(deviceToJson(d))
        }
        if (deviceArray.length() > 0) {
            json.put("deviceList", deviceArray)
        }
        if (extra != null) {
            // Extra entries are written after the fixed fields, so a key such as "content" or
            // "userId" in extra replaces them. Null values are skipped, so they can't remove a
            // field.
            for ((k, v) in extra) {
                if (v != null) json.put(k, v)
            }
        }
        return json.toString()
    }

    private suspend fun submitFeedback(issue: String, problemType: Int, logFile: String = ""): BaseResult<String> {
        // Falls back to -1 so the form always carries an appVersion.
        val appVersion = try {
            AppUtils.getAppVersionCode()
        } catch (_: Exception) {
            -1
        }
        // The issue JSON travels as one string field, next to flat form fields. "system" is always
        // "1", and logFile may be empty.
        val paramsMap = mapOf(
            "issue" to issue,
            "appVersion" to appVersion.toString(),
            "system" to "1",
            "problemType" to problemType.toString(),
            "logFile" to logFile
        )
        LogUtils.i(TAG, "submitFeedback problemType=$problemType logFile=${logFile.isNotEmpty()}")
        // Returns the BaseResult unchanged, and reportSync decides success from isSuccess.
        return RetrofitManager.getInstance().apiWake.feedback(paramsMap)
    }

    /**
     * org.json drops a key whose value is null, so any getter returning null leaves that field out
     * of the device object.
     */
    private fun deviceToJson(d: DeviceModel): JSONObject {
        return JSONObject().apply {
            put("bluetoothName", d.getBluetoothName())
            put("deviceName", d.getName())
            put("mac", d.getMac())
            put("code", d.getCode())
            put("version", d.getVersion())
        }
    }
}
