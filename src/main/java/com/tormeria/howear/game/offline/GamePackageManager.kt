/*
 * Brings a remote game package to a playable state on the IO dispatcher. It compares the local
 * "current" version pointer with the manifest entry, downloads the zip through FileDownloader,
 * checks its SHA-256, extracts it into a temporary directory, renames that to the version
 * directory and rewrites the pointer. Requests for the same gameId share one Attempt held in
 * inFlight. Whichever path ends an attempt first detaches it, so each waiting callback gets at
 * most one onReady or onFailed, posted to the main looper. Running-instance counts kept by
 * markRunning/markStopped decide whether a finished version is switched in now or left for a later
 * launch.
 */
package com.tormeria.howear.game.offline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.SystemClock
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.game.GameTrackHelper
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 离线包管理器：Manifest 探测、下载、SHA-256 校验、解压、提交版本、清理旧版本，
 * 并合并同一游戏的并发请求。
 *
 * 统一入口 [ensureReady]；[Callback] 的回调都在主线程执行。
 */
object GamePackageManager {

    private const val TAG = "GamePackageManager"

    /** 下载阶段占总进度的 90%，解压等后续阶段占剩余部分（在 [prepare] 里推进）。 */
    private const val DOWNLOAD_WEIGHT = 90

    /** 临时解压目录的名称前缀。 */
    private const val TMP_PREFIX = ".tmp-"

    /** 游戏包目录下记录当前生效版本的文件名。 */
    private const val FILE_CURRENT = "current"

    /** 包入口文件名：解压后校验 index.html 存在。 */
    private const val FILE_ENTRY = "index.html"

    /**
     * Each game lives in filesDir/wkgame/<gameId>, which holds version directories, the current
     * pointer, downloaded zips and temporary extraction directories.
     */
    private const val DIR_ROOT = "wkgame"

    /**
     * Every callback is posted through this handler, so callbacks run on the main thread whichever
     * thread ends the attempt: the IO coroutine, a downloader listener or the caller of cancel.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** gameId → 正在进行的准备任务（用于并发合并）。 */
    private val inFlight = ConcurrentHashMap<String, Attempt>()

    /** gameId → 正在运行的实例数。 */
    private val runningGames = ConcurrentHashMap<String, Int>()

    /** 标记该包正在被使用，期间不切换版本。 */
    fun markRunning(gameId: String) {
        if (gameId.isEmpty()) return
        // The lock makes read-increment-write one step; two concurrent callers using only the map
        // could both read 0 and store 1.
        synchronized(runningGames) {
            runningGames[gameId] = (runningGames[gameId] ?: 0) + 1
        }
    }

    /** 释放运行态。 */
    fun markStopped(gameId: String) {
        if (gameId.isEmpty()) return
        synchronized(runningGames) {
            // An unbalanced stop on an absent entry gives -1, which removes the entry instead of
            // storing a negative count.
            val rest = (runningGames[gameId] ?: 0) - 1
            if (rest > 0) runningGames[gameId] = rest else runningGames.remove(gameId)
        }
    }

    /**
     * Read without the lock; only positive counts are ever stored, so a missing entry means not
     * running.
     */
    private fun isRunning(gameId: String) = (runningGames[gameId] ?: 0) > 0

    /** 同步查询某游戏当前是否可直接进入（不发网络、不下载）。 */
    fun isReady(context: Context, gameId: String): Boolean {
        // Non-remote games count as ready with no file checks; remote ones need a downloaded root
        // or a built-in copy as reported by GameAssetResolver.
        if (!GameOfflineConfig.isRemote(gameId)) return true
        return GameAssetResolver.downloadedRoot(context, gameId) != null
            || GameAssetResolver.hasBuiltIn(context, gameId)
    }

    /**
     * 统一入口：保证该游戏可玩并尽量拿到最新版本。
     * [callback] 的全部回调都在主线程执行。
     */
    fun ensureReady(context: Context, gameId: String, callback: Callback) {
        start(context, gameId, callback)
    }

    /**
     * 放弃该游戏进行中的准备任务；进行中的下载会被暂停。
     */
    fun cancel(gameId: String) {
        // Only the attempt currently registered for this gameId is affected; with none registered
        // nothing happens.
        val attempt = inFlight[gameId] ?: return
        // prepare reads this flag at its checkpoints and after download returns, so the IO
        // coroutine stops at its next check even though waiters are notified right below.
        attempt.cancelled = true
        // 正在下载就立刻暂停。
        attempt.taskId?.let { id -> runCatching { FileDownloader.getImpl().pause(id) } }
        // finish detaches the attempt and reports CANCELLED now; later finish or finishReady calls
        // from prepare find it detached and notify no one.
        finish(attempt, Stage.CANCELLED, "cancelled by user")
    }

    private fun start(context: Context, gameId: String, callback: Callback?) {
        // Non-remote games bypass the attempt machinery and get onReady posted directly.
        if (!GameOfflineConfig.isRemote(gameId)) {
            callback?.let { postReady(it) }
            return
        }
        // 并发合并：相同 gameId 不重复准备，新回调挂到进行中的那一轮上。
        val attempt = synchronized(inFlight) {
            // Lookup and insert share the inFlight lock with detach, so a new callback either
            // joins an attempt that is still registered or starts a fresh one, and one gameId
            // never gets two attempts at once.
            inFlight[gameId]?.let { existing ->
                callback?.let { cb -> synchronized(existing.callbacks) { existing.callbacks.add(cb) } }
                LogUtils.i(TAG, "start: $gameId already in flight, attach=${callback != null}")
                // This return leaves start itself, so no second coroutine is launched for a joined
                // request.
                return
            }
            Attempt(gameId).also { a ->
                callback?.let { a.callbacks.add(it) }
                inFlight[gameId] = a
            }
        }
        val appCtx = context.applicationContext
        // Nothing cancels this scope: the coroutine runs until prepare returns, and cancel acts
        // only through the cancelled flag and by pausing the download.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                prepare(appCtx, attempt)
            } catch (t: Throwable) {
                LogUtils.e(TAG, "prepare unexpected: $gameId ${t.message}")
                // Any unexpected exception is reported as a DOWNLOAD failure, whichever step threw
                // it.
                finish(attempt, Stage.DOWNLOAD, t.message ?: "unexpected")
            }
        }
    }

    /** 在 IO 线程执行：探测 → 必要时下载校验解压 → 提交。 */
    private suspend fun prepare(context: Context, attempt: Attempt) {
        val gameId = attempt.gameId
        val gameDir = File(File(context.filesDir, DIR_ROOT), gameId)
        // 先扫掉历史残留，再丢掉过期的解析缓存。
        sweepGarbage(gameDir)
        GameAssetResolver.invalidate(gameId)

        // ── 取消检查点 1（远端探测前） ──
        if (attempt.cancelled) {
            finish(attempt, Stage.CANCELLED, "cancelled")
            return
        }

        // Taken once before any files change; early release, isUpdate, failure tracking and the
        // running-game branch all use this snapshot.
        val hasLocal = isReady(context, gameId)
        val manifest = GameManifest.fetch(hasLocal)
        val remote = manifest?.get(gameId)

        // ── 取消检查点 2（网络探测后、改动包之前） ──
        if (attempt.cancelled) {
            finish(attempt, Stage.CANCELLED, "cancelled")
            return
        }

        if (remote == null) {
            // 探测不到远端：有可玩版本就放行，否则失败
            if (hasLocal) {
                LogUtils.w(TAG, "manifest 不可用但本地可玩: $gameId")
                finishReady(attempt)
            } else {
                finish(attempt, Stage.PROBE, "manifest unavailable and nothing playable locally")
            }
            return
        }

        // 远端 version 用作目录名，先校验合法性。
        val version = GamePackagePolicy.sanitizeVersion(remote.version.toString())
        // The version becomes a directory and zip name, so an unusable one fails at PROBE before
        // anything is written.
        if (version == null) {
            finish(attempt, Stage.PROBE, "illegal version: ${remote.version}")
            return
        }

        // 保留当前版本与目标版本，目标版本的续传临时文件也保留。
        cleanObsolete(gameDir, setOfNotNull(readCurrent(gameDir), version), keepResumeTempFor = version)

        // 已最新：无需下载。
        if (GamePackagePolicy.isUpToDate(readCurrent(gameDir), remote.version,
                hasLocalPackage = GameAssetResolver.downloadedRoot(context, gameId) != null)
        ) {
            LogUtils.i(TAG, "already up to date: $gameId v$version")
            finishReady(attempt)
            return
        }

        // 新版本目录已就绪：游戏运行中则这轮不切换版本。
        if (isVersionDirReady(gameDir, version)) {
            // The new directory is complete but current is left unchanged; with nothing playable
            // locally the attempt fails instead of waiting for the game to stop.
            if (isRunning(gameId)) {
                LogUtils.i(TAG, "downloaded but game running, keep old this round: $gameId v$version")
                if (hasLocal) finishReady(attempt)
                else finish(attempt, Stage.COMMIT, "game running, cannot switch package")
            } else {
                LogUtils.i(TAG, "already downloaded, commit only: $gameId v$version")
                if (commitVersion(gameDir, gameId, version)) {
                    finishReady(attempt)
                } else {
                    finish(attempt, Stage.COMMIT, "write current failed")
                }
            }
            return
        }

        // 需下载。游戏运行中且本地可玩时先放行等候者，下载继续在后台进行。
        if (isRunning(gameId) && hasLocal) {
            LogUtils.i(TAG, "game running, release early and keep downloading: $gameId v$version")
            // Current waiters get onReady now and are removed from the list; the attempt stays in
            // inFlight, so later callers join it and receive the download's own result.
            releaseEarly(attempt)
        }
        // Set only on the download path; when an earlier path calls finishReady, waiters see
        // onProgress(100, false).
        attempt.isUpdate = hasLocal
        LogUtils.i(TAG, "need update: $gameId -> v$version (${remote.size} bytes) ${remote.url} isUpdate=$hasLocal")
        attempt.trackVersion = version
        attempt.trackBytes = remote.size
        attempt.trackHasLocal = hasLocal
        // The start event is sent only when the gate accepts the start; the gate's finish later
        // supplies the elapsed value for the success or failure event.
        if (attempt.track.start(SystemClock.elapsedRealtime())) {
            GameTrackHelper.trackPackageDownloadStart(gameId, version, remote.size, hasLocal)
        }

        // 磁盘自检：按声明大小留 2.5 倍余量；size<=0 时按上限兜底。
        if (!hasEnoughSpace(context, if (remote.size > 0) remote.size else 157286400L)) {
            finish(attempt, Stage.DISK, "not enough disk space")
            return
        }

        // A failed mkdirs on a missing directory is reported as a COMMIT failure before any
        // download starts.
        if (!gameDir.isDirectory && !gameDir.mkdirs()) {
            finish(attempt, Stage.COMMIT, "mkdirs fail: ${gameDir.absolutePath}")
            return
        }
        val zipFile = File(gameDir, "$version.zip")
        // Suspends until a listener callback resolves the download with null or an error message.
        val downloadError = download(attempt, remote.url, zipFile)
        // 下载期间被取消：删掉 zip 并结束
        if (attempt.cancelled) {
            zipFile.delete()
            finish(attempt, Stage.CANCELLED, "cancelled")
            return
        }
        if (downloadError != null) {
            finish(attempt, Stage.DOWNLOAD, downloadError)
            return
        }

        // SHA-256 校验：失败删 zip、留在原版本运行
        val actualHash = sha256Of(zipFile)
        // sha256Of yields lowercase hex, so the comparison ignores case; a null hash from a read
        // error counts as a mismatch.
        if (actualHash == null || !actualHash.equals(remote.sha256, ignoreCase = true)) {
            LogUtils.e(TAG, "sha256 校验失败: $gameId v$version expect=${remote.sha256} actual=$actualHash")
            zipFile.delete()
            finish(attempt, Stage.VALIDATE, "sha256 mismatch")
            return
        }

        // After verification the progress is set to 90, even if the last download callback
        // reported less.
        notifyProgress(attempt, DOWNLOAD_WEIGHT)

        // 解压到临时目录，成功后 rename 到版本目录
        val tempDir = File(gameDir, "$TMP_PREFIX$version")
        // The zip is deleted whether or not extraction succeeds, so a failed extract means a fresh
        // download on the next attempt.
        val extracted = GameZipExtractor.extract(zipFile, tempDir)
        zipFile.delete()
        if (!extracted) {
            finish(attempt, Stage.EXTRACT, "extract failed")
            return
        }
        if (!File(tempDir, FILE_ENTRY).isFile) {
            tempDir.deleteRecursively()
            finish(attempt, Stage.VALIDATE, "entry $FILE_ENTRY missing")
            return
        }

        // Extraction and the entry check move progress from 90 to 97; finishReady reports the
        // final 100.
        notifyProgress(attempt, 97)

        val finalDir = File(gameDir, version)
        if (finalDir.exists()) {
            // 残留目录：若已是当前生效版本则不动，否则清掉后重新 rename。
            if (readCurrent(gameDir) == version) {
                LogUtils.i(TAG, "version dir already live, skip commit: $gameId v$version")
                tempDir.deleteRecursively()
                finishReady(attempt)
                return
            }
            finalDir.deleteRecursively()
        }
        // A failed rename removes the temporary directory; the zip is already gone, so a retry
        // downloads again.
        if (!tempDir.renameTo(finalDir)) {
            tempDir.deleteRecursively()
            finish(attempt, Stage.COMMIT, "rename failed")
            return
        }

        // 游戏运行中先不提交，留给下次启动
        if (isRunning(gameId)) {
            // The version directory is in place, so a later prepare finds isVersionDirReady true
            // and only commits.
            LogUtils.i(TAG, "game running, defer commit to next launch: $gameId v$version (dir ready)")
            finishReady(attempt)
            return
        }

        if (!commitVersion(gameDir, gameId, version)) {
            finish(attempt, Stage.COMMIT, "write current failed")
            return
        }
        LogUtils.i(TAG, "package ready: $gameId v$version")
        finishReady(attempt)
    }

    /** 目标版本目录是否已就绪（含入口），可直接提交切换而无需下载。 */
    private fun isVersionDirReady(gameDir: File, version: String): Boolean =
        File(File(gameDir, version), FILE_ENTRY).isFile

    /**
     * 切换版本指针并清理旧版本。
     *
     * @return current 写入是否成功
     */
    private fun commitVersion(gameDir: File, gameId: String, version: String): Boolean {
        // The pointer is written first; only after that succeeds are the resolver cache cleared
        // and older versions deleted, so a failed write leaves the old version and all directories
        // intact.
        if (!writeCurrent(gameDir, version)) return false
        GameAssetResolver.invalidate(gameId)
        // 切换成功后清理旧版本（保留当前），避免磁盘无界增长
        cleanObsolete(gameDir, keepVersions = setOf(version), keepResumeTempFor = null)
        // Cleaning keeps only the new version, so the previous version's directory and any other
        // non-kept entries are removed.
        return true
    }

    /** 计算文件的 SHA-256（十六进制小写），失败返回 null。 */
    private fun sha256Of(file: File): String? {
        return try {
            // The file is hashed in 64 KiB chunks instead of being read into memory whole.
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(file).use { input ->
                val buf = ByteArray(64 * 1024)
                var n: Int
                // read returns -1 at end of stream; a read of 0 still passes the test and adds
                // nothing to the digest.
                while (input.read(buf).also { n = it } >= 0) {
                    digest.update(buf, 0, n)
                }
            }
            // Each byte becomes two hex digits, and a negative byte such as -85 prints as "ab",
            // giving 64 characters in all.
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            LogUtils.e(TAG, "sha256 计算失败: ${file.absolutePath} ${e.message}")
            null
        }
    }

    /** 下载 zip 到 [target]；成功返回 null，失败返回错误信息。 */
    private suspend fun download(attempt: Attempt, url: String, target: File): String? =
        suspendCancellableCoroutine { cont ->
            fun done(err: String?) {
                // 结束时清掉 taskId，之后 cancel() 不再暂停该任务
                attempt.taskId = null
                // done can run twice, for example after the size cap pauses the task and the
                // paused listener then fires; only the first call resumes the coroutine.
                if (cont.isActive) cont.resume(err)
            }
            // Listener callbacks arrive from the downloader, not the IO coroutine, which is why
            // taskId and the progress path tolerate other threads.
            val task = FileDownloader.getImpl().create(url)
                .setPath(target.absolutePath)
                .setAutoRetryTimes(2)
                .setListener(object : FileDownloadListener() {
                    override fun pending(t: BaseDownloadTask?, soFar: Int, total: Int) {}

                    override fun progress(t: BaseDownloadTask?, soFar: Int, total: Int) {
                        // The cap check runs on every progress event, so an oversized or
                        // undeclared-size package stops as soon as it passes the limit.
                        if (soFar.toLong() > 157286400L) {
                            // 超上限立刻暂停，不等下载跑满
                            LogUtils.e(TAG, "download exceeds cap: ${attempt.gameId} $soFar")
                            // With a null task the pause is issued for id -1.
                            runCatching { FileDownloader.getImpl().pause(t?.id ?: -1) }
                            done("package exceeds size cap")
                            return
                        }
                        if (total > 0) {
                            // toLong keeps soFar*90 from overflowing Int; for example soFar 50 and
                            // total 200 give 50*90/200 = 22 percent.
                            val p = (soFar.toLong() * DOWNLOAD_WEIGHT / total).toInt()
                            notifyProgress(attempt, p.coerceIn(0, DOWNLOAD_WEIGHT))
                        }
                    }

                    override fun completed(t: BaseDownloadTask?) = done(null)

                    // A pause from cancel() also ends here with an error string, but prepare
                    // checks cancelled before it looks at the error.
                    override fun paused(t: BaseDownloadTask?, soFar: Int, total: Int) {
                        LogUtils.w(TAG, "download paused: ${attempt.gameId}")
                        done("download paused")
                    }

                    override fun error(t: BaseDownloadTask?, e: Throwable?) {
                        LogUtils.e(TAG, "download error: ${attempt.gameId} ${e?.message}")
                        done(e?.message ?: "download error")
                    }

                    override fun warn(t: BaseDownloadTask?) {
                        LogUtils.w(TAG, "download warn: ${attempt.gameId}")
                        // 同一任务已在运行：放弃本轮
                        done("download warn: task already running")
                    }
                })
                .also { attempt.taskId = it.id }
            // Cancelling the suspended coroutine pauses the task as well.
            cont.invokeOnCancellation { runCatching { FileDownloader.getImpl().pause(task.id) } }
            task.start()
        }

    /** 读当前生效版本；文件缺失/内容为空返回 null。 */
    private fun readCurrent(gameDir: File): String? {
        val f = File(gameDir, FILE_CURRENT)
        if (!f.isFile) return null
        return try {
            // Surrounding whitespace is trimmed, and an empty pointer file counts as no current
            // version.
            f.readText().trim().ifEmpty { null }
        } catch (e: Exception) {
            LogUtils.w(TAG, "readCurrent fail: ${f.absolutePath} ${e.message}")
            null
        }
    }

    /** 写入当前生效版本指针。 */
    private fun writeCurrent(gameDir: File, version: String): Boolean {
        return try {
            File(gameDir, FILE_CURRENT).writeText(version)
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "writeCurrent fail: ${gameDir.absolutePath} ${e.message}")
            false
        }
    }

    /**
     * 清理游戏目录下不该保留的条目（见 [GamePackagePolicy.shouldKeepDuringClean]）。
     * [keepResumeTempFor] 指定其续传临时文件需保留的版本。
     */
    private fun cleanObsolete(gameDir: File, keepVersions: Set<String>, keepResumeTempFor: String?) {
        // Before the first download the directory may not exist, and there is nothing to clean.
        if (!gameDir.isDirectory) return
        gameDir.listFiles()?.forEach { f ->
            if (GamePackagePolicy.shouldKeepDuringClean(f.name, keepVersions, keepResumeTempFor)) return@forEach
            LogUtils.i(TAG, "clean obsolete: ${f.absolutePath}")
            // Directories are removed recursively and plain files singly.
            if (f.isDirectory) f.deleteRecursively() else f.delete()
        }
    }

    /** 扫掉 [GamePackagePolicy.isGarbage] 命中的残留（目录与文件）。 */
    private fun sweepGarbage(gameDir: File) {
        // Runs first in prepare, so leftovers matched by the policy from an interrupted run are
        // gone before version checks.
        if (!gameDir.isDirectory) return
        gameDir.listFiles()?.forEach { f ->
            if (!GamePackagePolicy.isGarbage(f.name)) return@forEach
            LogUtils.i(TAG, "sweep garbage: ${f.absolutePath}")
            if (f.isDirectory) f.deleteRecursively() else f.delete()
        }
    }

    /**
     * Requires free space on the filesDir volume of 2.5 times the given size, so a 40,000,000-byte
     * zip needs 100,000,000 bytes free; if StatFs throws, the check is skipped and returns true.
     */
    private fun hasEnoughSpace(context: Context, zipSize: Long): Boolean {
        return try {
            val stat = StatFs(context.filesDir.absolutePath)
            val available = stat.availableBlocksLong * stat.blockSizeLong
            val need = (zipSize * 2.5).toLong()
            if (available < need) {
                LogUtils.e(TAG, "disk low: free=$available need=$need")
            }
            available >= need
        } catch (e: Exception) {
            LogUtils.w(TAG, "check disk fail, skip: ${e.message}")
            true
        }
    }

    /**
     * The copy is taken under the list's lock, so iterating on the main thread cannot race with
     * start adding callbacks.
     */
    private fun snapshot(attempt: Attempt): List<Callback> =
        synchronized(attempt.callbacks) { attempt.callbacks.toList() }

    /** 从 inFlight 摘除本轮（只摘自己这轮），返回摘除瞬间的回调快照。 */
    private fun detach(attempt: Attempt): List<Callback>? = synchronized(inFlight) {
        // The identity check makes an attempt that was already detached, for example by cancel,
        // return null, so its later finish calls notify no one and never remove a newer attempt
        // for the same gameId.
        if (inFlight[attempt.gameId] !== attempt) return null
        inFlight.remove(attempt.gameId)
        snapshot(attempt)
    }

    /**
     * 提前放行：取出当前等候的回调并在主线程回调 onReady。
     * 本轮不从 inFlight 摘除，下载继续；之后挂入的回调在本轮结束时收到结果。
     */
    private fun releaseEarly(attempt: Attempt) {
        // Copying and clearing happen under one lock, so a callback added concurrently is either
        // released now or kept for the final result, never both.
        val cbs = synchronized(attempt.callbacks) {
            attempt.callbacks.toList().also { attempt.callbacks.clear() }
        }
        if (cbs.isEmpty()) return
        mainHandler.post {
            cbs.forEach {
                try {
                    it.onReady()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /** 向挂在本轮上的所有等候者推进度（主线程）。 */
    private fun notifyProgress(attempt: Attempt, percent: Int) {
        // Progress from an attempt that is no longer registered, such as after cancel, is dropped.
        if (inFlight[attempt.gameId] !== attempt) return
        val cbs = snapshot(attempt)
        if (cbs.isEmpty()) return
        // isUpdate is read now, not when the posted block runs.
        val isUpdate = attempt.isUpdate
        mainHandler.post { cbs.forEach { runCatching { it.onProgress(percent, isUpdate) } } }
    }

    /** 准备成功：先报 100% 再报 onReady（主线程）。 */
    private fun finishReady(attempt: Attempt) {
        val cbs = detach(attempt) ?: return
        // The success event is sent only when the gate returns an elapsed value.
        val seconds = attempt.track.finish(SystemClock.elapsedRealtime())
        if (seconds != null) {
            GameTrackHelper.trackPackageDownloadSuccess(
                game = attempt.gameId,
                version = attempt.trackVersion,
                costMs = seconds,
                bytes = attempt.trackBytes
            )
        }
        mainHandler.post {
            // Every waiter receives 100 before any waiter receives onReady.
            cbs.forEach { runCatching { it.onProgress(100, attempt.isUpdate) } }
            cbs.forEach { runCatching { it.onReady() } }
        }
    }

    /** 准备失败：上报埋点并在主线程回调 onFailed。 */
    private fun finish(attempt: Attempt, stage: String, message: String) {
        // A null result means this attempt has already ended and its waiters were notified.
        val cbs = detach(attempt) ?: return
        LogUtils.e(TAG, "prepare failed: ${attempt.gameId} stage=$stage msg=$message")
        val seconds = attempt.track.finish(SystemClock.elapsedRealtime())
        if (seconds != null) {
            GameTrackHelper.trackPackageDownloadFail(attempt.gameId, stage, message, seconds, attempt.trackHasLocal)
        }
        // Tracking above runs even when no callbacks are waiting.
        if (cbs.isEmpty()) return
        mainHandler.post { cbs.forEach { runCatching { it.onFailed(stage, message) } } }
    }

    private fun postReady(callback: Callback): Boolean = mainHandler.post { callback.onReady() }

    private fun postFailed(callback: Callback, stage: String, message: String): Boolean =
        mainHandler.post { callback.onFailed(stage, message) }

    /**
     * These strings are what onFailed and failure tracking receive as the stage.
     */
    object Stage {
        const val DISK = "disk"
        const val PROBE = "probe"
        const val DOWNLOAD = "download"
        const val VALIDATE = "validate"
        const val EXTRACT = "extract"
        const val COMMIT = "commit"

        /** 用户主动取消。 */
        const val CANCELLED = "cancelled"
    }

    /**
     * Only onProgress has a default no-op body; implementers must supply onReady and onFailed.
     */
    interface Callback {
        /**
         * 准备进度 [percent]（0–100）。
         * @param isUpdate 本轮是更新已有可玩版本还是首次下载
         */
        fun onProgress(percent: Int, isUpdate: Boolean) {}

        fun onReady()
        fun onFailed(stage: String, message: String)
    }

    /** 一次准备任务的可变状态。 */
    private class Attempt(val gameId: String) {
        /**
         * Once the attempt is in inFlight, this list is touched only under its own lock; the add
         * during construction happens before the attempt is published.
         */
        val callbacks = mutableListOf<Callback>()

        /** 本轮是更新已有版本还是首次下载（随进度回调给等候者）。 */
        @Volatile
        var isUpdate = false

        /**
         * Written by cancel on the caller's thread and read by prepare on the IO thread.
         */
        @Volatile
        var cancelled = false

        /** 当前这轮下载任务的 id；未进入下载 / 已结束时为 null，供 [cancel] 暂停正在跑的下载。 */
        @Volatile
        var taskId: Int? = null

        /** 目标版本号与包大小（manifest 声明），供成功埋点使用。 */
        @Volatile
        var trackVersion: String? = null

        /**
         * The manifest's declared size, which may be 0 or negative when none is declared.
         */
        @Volatile
        var trackBytes = 0L

        /** 是否已有可玩旧版本（供失败埋点使用）。 */
        @Volatile
        var trackHasLocal = false

        /**
         * Start and finish go through this gate, which decides when tracking events are sent.
         */
        val track = GameDownloadTrackGate()
    }
}
