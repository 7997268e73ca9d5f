/*
 * Appends a plain-text crash report for an uncaught exception, then asks AppRelauncher to restart
 * the app. It passes the crash to the earlier handler only when relaunchForCrash returns false.
 * That earlier handler is read when the instance is constructed, so the instance should be created
 * before it is installed as the default. Reports go into one file per day under the external app
 * files log directory.
 */
package com.tormeria.common.dfx

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.log.LogUtils
import java.io.File
import java.text.SimpleDateFormat

/**
 * 说明：自定义全局未捕获异常的处理类
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    private val TAG = "CrashHandler"
    private val FILE_SEP = System.getProperty("file.separator")

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Read once at construction; if this instance were already the default at that point, it would
     * capture itself.
     */
    private val defHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    private val dirPath = PathUtils.getExternalAppFilesPath() + FILE_SEP + "log" + FILE_SEP

    /**
     * 发生未捕获异常时记录并尝试重启，重启失败时交给默认处理器
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        //错误信息写入本地文件中
        try {
            // A failure while writing is logged and does not stop the relaunch attempt.
            writeError(thread, throwable)
        } catch (e: Throwable) {
            LogUtils.e(TAG, "write crash log failed", e)
        }
        //记录崩溃并尝试重启应用
        val crashStack = ThrowableUtils.getFullStackTrace(throwable)
        AppRelauncher.record("CrashHandler uncaughtException", crashStack)
        LogUtils.e(TAG, "uncaught crash", throwable)
        // The default handler runs only if relaunchForCrash returns false.
        if (!AppRelauncher.relaunchForCrash("CrashHandler uncaughtException", crashStack)) {
            defHandler?.uncaughtException(thread, throwable)
        }
    }


    private fun writeError(t: Thread, throwable: Throwable) {
        // Each format is shared across threads, so every use holds that format's lock, because
        // SimpleDateFormat is not thread-safe.
        val time = synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }
        // The daily crash_yyyy-MM-dd.txt name means each day's crashes append to one file; the
        // name does not match CRASH_FILE_REGEX in CrashFeedbackLogHelper.
        val crashFile = File(dirPath, "crash_$time.txt")
        if (!FileUtils.isFileExists(crashFile)) {
            FileUtils.createOrExistsFile(crashFile)
        }
        val errorLogText = StringBuffer()

        // Stays -1 if the version code lookup throws.
        var versionCode = -1
        try {
            versionCode = AppUtils.getAppVersionCode()
        } catch (e: Exception) {

        }
        errorLogText.append("crashTime: ${synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }}").append("\r\n")
            .append("version: ${AppUtils.getAppVersionName()}  code: $versionCode").append("\r\n")
            .append("threadName: ${t.name}").append("\r\n").append("errorMsg:\r\n")
            .append("${throwable.javaClass.name} : ${throwable.message}")
        // 循环着把所有的堆栈信息写入缓冲中
        for (stackTrace in throwable.stackTrace) {
            errorLogText.append("at  $stackTrace").append("\r\n")
        }
        errorLogText.append("\r\n\r\n\r\n")
        crashFile.appendText(errorLogText.toString())
    }
}
