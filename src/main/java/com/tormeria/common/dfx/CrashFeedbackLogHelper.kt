/*
 * Records uncaught crashes and reports the newest crash log file through FeedbackLogReporter. It
 * reports either synchronously from inside the crash handler or later, asynchronously, through
 * checkAndReportIfNeeded. installUncaughtHandler puts FeedbackCrashHandler on top of the
 * default-handler chain. On a crash, that handler writes a timestamped file, stores a pending flag
 * and snippet in CacheManager, tries a short blocking upload, schedules a relaunch and then passes
 * the crash to the previous handler. Both report paths apply the same gates (login, reporter
 * enabled, per-file cooldown) and share the per-file reported flags, so a file handled by one path
 * is never selected again by the other.
 */
package com.tormeria.common.dfx

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 说明：应用崩溃自动上报逻辑
 */
object CrashFeedbackLogHelper {

    private const val TAG = "CrashFeedbackLogHelper"
    /**
     * Boolean cache key for whether an unreported crash file remains; KEY_PENDING plus "_msg"
     * holds the snippet of the last crash.
     */
    private const val KEY_PENDING = "crash_fb_pending"
    /**
     * Prefixed to a crash file name, this forms the per-file key that is set once the file is
     * reported or skipped for cooldown.
     */
    private const val KEY_REPORTED_PREFIX = "crash_fb_done_"
    const val SCENE_CRASH = "应用崩溃"
    /**
     * These short budgets are used when reporting from inside the crash handler, where the
     * crashing thread waits on reportBlocking; direct calls default to 12000 ms total and 8000 ms
     * upload.
     */
    private const val CRASH_CHAIN_TOTAL_TIMEOUT_MS = 3000L
    private const val CRASH_CHAIN_UPLOAD_TIMEOUT_MS = 2000L
    private const val CRASH_SOLO_TOTAL_TIMEOUT_MS = 12000L

    /**
     * Accepts only yyyy_MM_dd-HH_mm_ss.txt names, the form writeCrashFile produces with
     * crashFileTimeFormat, so other files in the log directory are ignored.
     */
    private val CRASH_FILE_REGEX = Regex("^\\d{4}_\\d{2}_\\d{2}-\\d{2}_\\d{2}_\\d{2}\\.txt$")
    private val crashFileTimeFormat = SimpleDateFormat("yyyy_MM_dd-HH_mm_ss", Locale.US)
    /**
     * True while checkAndReportIfNeeded has a report outstanding; every exit path of that method
     * must reset it, or later checks are skipped.
     */
    private val inFlight = AtomicBoolean(false)
    /**
     * Makes FeedbackCrashHandler do its own work at most once, even if several threads crash or
     * the handler is wrapped more than once.
     */
    private val crashHandled = AtomicBoolean(false)
    private val installLock = Any()

    /**
     * 说明：安装崩溃处理器
     */
    @JvmStatic
    @JvmOverloads
    fun installUncaughtHandler(reason: String = "install") {
        // The check and the replacement run under one lock, so two concurrent calls cannot both
        // wrap the same existing handler.
        synchronized(installLock) {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            // Skips only when ours is already the top handler; if another handler was installed on
            // top since, a new wrapper goes around it.
            if (current is FeedbackCrashHandler) {
                LogUtils.i(TAG, "already top handler, skip reason=$reason")
                return
            }
            Thread.setDefaultUncaughtExceptionHandler(FeedbackCrashHandler(current))
            LogUtils.i(TAG, "uncaught handler installed reason=$reason prev=${current?.javaClass?.name}")
        }
    }

    /**
     * 说明：标记待提交崩溃
     */
    @JvmStatic
    fun markPendingFromCrash(throwable: Throwable?) {
        // Any failure is swallowed, so marking never throws back into the crash path.
        runCatching {
            val msg = buildCrashSnippet(throwable)
            // The flag and snippet are stored before any gate below, so they remain when the
            // report is skipped or fails, and later reports send the snippet as crashMsg.
            CacheManager.saveBoolean(KEY_PENDING, true)
            CacheManager.saveString("${KEY_PENDING}_msg", msg)
            AutoTrace.e("auto_trace_crash", "uncaught", "pending marked $msg")
            LogUtils.e(TAG, "markPendingFromCrash $msg")
        }
    }

    /**
     * 说明：检测并上传崩溃日志
     */
    @JvmStatic
    @JvmOverloads
    fun reportImmediatelyFromCrash(
        throwable: Throwable?,
        totalTimeoutMs: Long = CRASH_SOLO_TOTAL_TIMEOUT_MS,
        uploadTimeoutMs: Long = 8000L
    ) {
        markPendingFromCrash(throwable)
        try {
            if (!UserDao.hasLogin()) {
                LogUtils.i(TAG, "immediate skip not login, keep pending")
                return
            }
            if (!FeedbackLogReporter.isEnabled()) {
                LogUtils.i(TAG, "immediate skip ab off, keep pending")
                return
            }
            // Selects the newest unreported crash file by modification time, which is not
            // necessarily the file for the current throwable.
            val target = findLatestUnreportedCrashFile() ?: run {
                LogUtils.w(TAG, "immediate skip no crash file")
                return
            }
            val cooldownEvent = "crash_fb_${target.name}"
            // A file still in cooldown counts as done: marking it reported stops both paths from
            // picking it again.
            if (FeedbackLogReporter.isCoolingDown(cooldownEvent)) {
                LogUtils.i(TAG, "immediate skip cooldown file=${target.name}")
                markReported(target.name)
                refreshPendingFlag()
                return
            }

            // Reads up to 1500 characters, flattens newlines and keeps 500 of them; an unreadable
            // file gives an empty head instead of aborting.
            val crashHead = runCatching { target.readText().take(1500) }.getOrDefault("")
            val pendingMsg = CacheManager.getString("${KEY_PENDING}_msg", "")
            val content = "crash_uncaught immediate=1 file=${target.name} msg=$pendingMsg head=${crashHead.replace('\n', ' ').take(500)}"
            AutoTrace.fail("auto_trace_crash", "uncaught", "uncaught", msg = target.name)
            LogUtils.i(TAG, "immediate report start file=${target.name} totalTimeoutMs=$totalTimeoutMs")

            // Unlike report in checkAndReportIfNeeded, this call returns its outcome directly, so
            // the file is marked reported on this same thread.
            val success = FeedbackLogReporter.reportBlocking(
                scene = SCENE_CRASH,
                content = "[auto_report]$content",
                problemType = 1,
                extra = mapOf(
                    "domain" to "crash",
                    "stage" to "uncaught",
                    "errorCode" to "uncaught",
                    "autoReport" to true,
                    "crashImmediate" to true,
                    "crashFile" to target.name,
                    "crashMsg" to pendingMsg
                ),
                withLog = true,
                uploadTimeoutMs = uploadTimeoutMs,
                totalTimeoutMs = totalTimeoutMs
            )

            if (success) {
                FeedbackLogReporter.markCooldown(cooldownEvent)
                markReported(target.name)
                refreshPendingFlag()
                LogUtils.i(TAG, "immediate report ok file=${target.name}")
            } else {
                // Nothing is marked on failure, so the file stays unreported and the pending flag
                // stays true for a later attempt.
                LogUtils.w(TAG, "immediate report fail, keep pending file=${target.name}")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportImmediatelyFromCrash error", e)
        }
    }

    /**
     * 说明：检查并异步上报最新未上报的崩溃文件
     */
    @JvmStatic
    fun checkAndReportIfNeeded() {
        // compareAndSet admits one caller at a time; a second call during an upload returns here
        // without doing anything.
        if (!inFlight.compareAndSet(false, true)) {
            LogUtils.i(TAG, "skip in flight")
            return
        }
        try {
            if (!UserDao.hasLogin()) {
                LogUtils.i(TAG, "skip not login, keep pending")
                inFlight.set(false)
                return
            }
            if (!FeedbackLogReporter.isEnabled()) {
                LogUtils.i(TAG, "skip ab off")
                inFlight.set(false)
                return
            }

            val latest = findLatestUnreportedCrashFile()
            if (latest == null) {
                // With no candidate file, the flag is cleared directly, which is what
                // refreshPendingFlag would also compute.
                CacheManager.saveBoolean(KEY_PENDING, false)
                LogUtils.i(TAG, "no pending crash file")
                inFlight.set(false)
                return
            }

            val cooldownEvent = "crash_fb_${latest.name}"
            if (FeedbackLogReporter.isCoolingDown(cooldownEvent)) {
                LogUtils.i(TAG, "skip cooldown file=${latest.name}")
                markReported(latest.name)
                refreshPendingFlag()
                inFlight.set(false)
                return
            }

            val crashHead = runCatching { latest.readText().take(1500) }.getOrDefault("")
            val pendingMsg = CacheManager.getString("${KEY_PENDING}_msg", "")
            val content = "crash_uncaught file=${latest.name} msg=$pendingMsg head=${crashHead.replace('\n', ' ').take(500)}"

            AutoTrace.fail("auto_trace_crash", "uncaught", "uncaught", msg = latest.name)
            LogUtils.i(TAG, "report crash file=${latest.name}")
            // This call is asynchronous, so inFlight stays true until the callback below runs,
            // whether the upload succeeds or fails.
            FeedbackLogReporter.report(
                scene = SCENE_CRASH,
                content = "[auto_report]$content",
                problemType = 1,
                extra = mapOf(
                    "domain" to "crash",
                    "stage" to "uncaught",
                    "errorCode" to "uncaught",
                    "autoReport" to true,
                    "crashFile" to latest.name,
                    "crashMsg" to pendingMsg
                )
            ) { success, issueNo ->
                if (success) {
                    FeedbackLogReporter.markCooldown(cooldownEvent)
                    markReported(latest.name)
                    refreshPendingFlag()
                    LogUtils.i(TAG, "report ok issueNo=${issueNo.orEmpty()} file=${latest.name}")
                } else {
                    LogUtils.w(TAG, "report fail file=${latest.name}")
                }
                inFlight.set(false)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "checkAndReportIfNeeded error", e)
            inFlight.set(false)
        }
    }

    /**
     * 写崩溃日志文件
     */
    private fun writeCrashFile(throwable: Throwable): File? {
        // Returns null if the directory cannot be created or anything throws; the return null
        // inside the inline runCatching lambda exits the whole function.
        return runCatching {
            val dir = File(AppPath.getAppLogDir())
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtils.w(TAG, "writeCrashFile mkdirs fail")
                return null
            }
            // Names have one-second resolution, so a second crash in the same second would
            // overwrite the earlier file through writeText.
            val timeStamp = crashFileTimeFormat.format(Date())
            val file = File(dir, "$timeStamp.txt")
            file.writeText(
                buildString {
                    append("************* Crash *************\n")
                    append("Time Of Crash    : ").append(timeStamp).append('\n')
                    append(Log.getStackTraceString(throwable))
                }
            )
            LogUtils.i(TAG, "writeCrashFile ok file=${file.name}")
            file
        }.onFailure { throwable ->
            LogUtils.e(TAG, "writeCrashFile error", throwable)
        }.getOrNull()
    }

    /**
     * 构建崩溃摘要
     */
    private fun buildCrashSnippet(throwable: Throwable?): String {
        // Builds the class name plus up to 200 characters of the message, for example
        // "java.lang.IllegalStateException: boom"; a null throwable gives an empty string, and an
        // empty message adds no colon.
        val sb = StringBuilder()
        sb.append(throwable?.javaClass?.name.orEmpty())
        val msg = throwable?.message
        if (!msg.isNullOrEmpty()) {
            sb.append(": ").append(msg.take(200))
        }
        return sb.toString()
    }

    /**
     * 查找最新未上报崩溃文件
     *
     * @return 最新崩溃文件
     */
    private fun findLatestUnreportedCrashFile(): File? {
        // Returns null when the directory is missing or cannot be listed; among matching,
        // unreported files the largest lastModified wins.
        val dir = File(AppPath.getAppLogDir())
        if (!dir.isDirectory) return null
        return dir.listFiles()
            ?.filter { it.isFile && CRASH_FILE_REGEX.matches(it.name) }
            ?.filter { !isReported(it.name) }
            ?.maxByOrNull { it.lastModified() }
    }

    /**
     * The flag is derived from the remaining files rather than simply cleared, so an older
     * unreported crash keeps it true after the newest one is sent.
     */
    private fun refreshPendingFlag() {
        val pending = findLatestUnreportedCrashFile() != null
        CacheManager.saveBoolean(KEY_PENDING, pending)
    }

    /**
     * Reported state lives only in CacheManager, keyed by file name; this code never deletes crash
     * files.
     */
    private fun isReported(fileName: String): Boolean {
        return CacheManager.getBoolean("$KEY_REPORTED_PREFIX$fileName", false)
    }

    private fun markReported(fileName: String) {
        CacheManager.saveBoolean("$KEY_REPORTED_PREFIX$fileName", true)
    }

    private class FeedbackCrashHandler(
        private val previous: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            if (crashHandled.compareAndSet(false, true)) {
                runCatching {
                    val crashStack = Log.getStackTraceString(e)
                    // The order matters: the crash file is written before
                    // reportImmediatelyFromCrash, so its file search can find the file for this
                    // crash.
                    AppRelauncher.record("FeedbackCrashHandler", crashStack)
                    Log.e(TAG, "FeedbackCrashHandler uncaughtException", e)
                    writeCrashFile(e)
                    reportImmediatelyFromCrash(
                        e,
                        totalTimeoutMs = CRASH_CHAIN_TOTAL_TIMEOUT_MS,
                        uploadTimeoutMs = CRASH_CHAIN_UPLOAD_TIMEOUT_MS
                    )
                    // A relaunch failure is caught and logged on its own, so it is not reported as
                    // a failure of the handler's main work.
                    runCatching {
                        AppUtils.relaunchApp(false)
                    }.onFailure { throwable ->
                        LogUtils.e(TAG, "schedule relaunch fail", throwable)
                    }
                }.onFailure { error ->
                    LogUtils.e(TAG, "FeedbackCrashHandler self work error", error)
                }
            } else {
                LogUtils.i(TAG, "FeedbackCrashHandler skip duplicate work")
            }
            // Runs whether or not this handler did its own work, so the crash always continues to
            // the handler that was default before installation.
            runCatching {
                previous?.uncaughtException(t, e)
            }.onFailure { error ->
                LogUtils.e(TAG, "previous handler error", error)
            }
        }
    }
}
