/*
 * Uploads compressed crash and ANR logs found in the app cache's wk-apm directory. Building an
 * instance schedules a scan that starts 5 seconds later and moves to an IO coroutine. The scan
 * handles the files one by one, with a random pause between them. Each file is decompressed and
 * classified by parseLogType, wrapped in a BurryPointEntity and posted, and deleted only after the
 * post returns. When the A/B flag is off, or the file's type is unusable, the file is deleted
 * without being sent; with no network it is left for a later scan.
 */
package com.tormeria.howear

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BurryPointEntity
import java.io.File
import java.io.InputStreamReader
import java.util.Random
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WKCrashClient {
    companion object {
        private const val TAG = "WKCrashClient"
        private const val WK_APM_DIR = "wk-apm"

        private const val ACTION_APM = "apm"

        private const val KEY_LOG_CONTENT = "logContent"
        private const val KEY_LOG_TYPE = "logType"

        private const val LOG_TYPE_PREFIX = "Log Type: "
        private const val LOG_TYPE_JAVA = "java"
        private const val LOG_TYPE_ANR = "anr"
        private const val LOG_TYPE_JAVA_CRASH = "javaCrash"

        private const val LOG_SECTION_PREFIX = "--- --- --- ---"
        private const val ANR_TRACES_PREFIX = "anr traces:"
        private const val ANR_MAIN_THREAD_PREFIX = "\"main\" "

        private const val ANR_MAIN_THREAD_LINE_MAX_DIFF = 30
        private const val ANR_MAIN_STACK_PREFIX = "  at "

        /**
         * Evaluated once per process, on the first file handled, and defaults to false, in which
         * case every file found is deleted unread.
         */
        private val enableApmLogPush by lazy {
            NorthStarABManager.getABTestBoolean(
                "superAppServiceConfig/enableApmLogPush",
                false
            )
        }

        private fun handleAllWKCrashFiles() {
            // The 5000 ms wait runs on the main looper, and only then does the file work move to
            // Dispatchers.IO.
            Handler(Looper.getMainLooper()).postDelayed({
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val apmDir =
                            File(BaseApplication.context.cacheDir.path + "/" + WK_APM_DIR)
                        if (apmDir.isDirectory) {
                            val logFiles = apmDir.listFiles()
                            // listFiles can return null, for example on an I/O error, and `also`
                            // is then skipped.
                            logFiles?.also { handleAllWKCrashFiles(it) }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }, 5000)
        }

        private suspend fun handleAllWKCrashFiles(logFiles: Array<File>) {
            for (logFile in logFiles) {
                handleWKCrashFile(logFile)
                try {
                    // nextInt(500) yields 0..499, so each pause lasts 500–999 ms, including the
                    // pause after the last file.
                    delay(500 + Random().nextInt(500).toLong())
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        }

        private suspend fun handleWKCrashFile(logFile: File) {
            try {
                if (!enableApmLogPush) {
                    logFile.delete()
                    return
                }
                if (!NetworkUtils.isConnected()) {
                    // Returning without deleting keeps the file for the next scan.
                    return
                }
                // The whole file is gunzipped into memory as UTF-8, and a file that is not gzip
                // throws, is caught below and is kept.
                val logContent = GZIPInputStream(logFile.inputStream()).use {
                    InputStreamReader(it, Charsets.UTF_8).readText()
                }
                val logType = parseLogType(logContent)
                // An empty type means an unknown type, a missing type line, or an ANR without
                // main-thread evidence, and such files are discarded.
                if (logType.isEmpty()) {
                    logFile.delete()
                    return
                }
                val logTime = logFile.lastModified()
                val eventId = BuryPointManager.actionIdByTime(logTime)
                val eventData = JsonObject().apply {
                    addProperty(KEY_LOG_TYPE, logType)
                    addProperty(KEY_LOG_CONTENT, logContent)
                }
                val apmBean = BurryPointEntity(
                    eventId,
                    ACTION_APM, ACTION_APM, "", "",
                    logTime, eventData, BuryPointManager.assembleCommonInfoData()
                )
                // Connectivity is checked again after the entity is built, right before the
                // network call.
                if (!NetworkUtils.isConnected()) {
                    return
                }
                Log.e(TAG, "post apm log file: $logType $logFile")
                RetrofitManager.getInstance().apiVideo
                    .postBurryPoint(listOf(apmBean))
                // This line is reached only if postBurryPoint did not throw, and a failed post
                // leaves the file in place.
                logFile.delete()
                Log.e(TAG, "post apm log file done: $logType $logFile")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // An ANR log counts only if its traces show the main thread near their start, followed by a stack line.
        private fun parseLogType(logContent: String): String {
            var logType = ""
            var isAnr = false
            var inAnrTrace = false
            var anrTraceEnd = false
            var hasMainThread = false
            var lineNum = 0
            var traceBeginLine = 0
            var isValidAnr = false
            logContent.reader().forEachLine {
                lineNum++
                if (logType.isEmpty()) {
                    // Lines before the first "Log Type: " line are ignored, and only the first
                    // such line sets the type.
                    if (it.startsWith(LOG_TYPE_PREFIX)) {
                        logType = it.substring(LOG_TYPE_PREFIX.length)
                        isAnr = logType == LOG_TYPE_ANR
                    }
                    return@forEachLine
                }
                if (!isAnr) {
                    return@forEachLine
                }
                if (inAnrTrace && !anrTraceEnd) {
                    if (traceBeginLine > 0 &&
                        lineNum - traceBeginLine <= ANR_MAIN_THREAD_LINE_MAX_DIFF &&
                        it.startsWith(ANR_MAIN_THREAD_PREFIX)
                    ) {
                        hasMainThread = true
                    }
                    if (hasMainThread && it.startsWith(ANR_MAIN_STACK_PREFIX)) {
                        isValidAnr = true
                    }
                }
                if (inAnrTrace) {
                    if (!anrTraceEnd && it.startsWith(LOG_SECTION_PREFIX)) {
                        anrTraceEnd = true
                    }
                } else if (it.startsWith(ANR_TRACES_PREFIX)) {
                    // The traces header turns tracing on only after this line's checks have run,
                    // so the main-thread search starts on the next line.
                    inAnrTrace = true
                    traceBeginLine = lineNum
                }
            }
            // A java log is renamed javaCrash whatever the ANR fields hold, and types other than
            // java and anr yield "".
            if (logType == LOG_TYPE_JAVA) {
                return LOG_TYPE_JAVA_CRASH
            }
            if (logType == LOG_TYPE_ANR && hasMainThread && isValidAnr) {
                return LOG_TYPE_ANR
            }
            return ""
        }
    }

    init {
        handleAllWKCrashFiles()
    }
}
