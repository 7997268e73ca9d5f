/*
 * Opens H5 game resources by mapping an "h5/<gameId>/<rest>" path onto the installed version
 * directory named in that game's "current" file, and otherwise reads the same path from the APK
 * assets. open and exists share resolveDownloaded, which calls downloadedRoot. downloadedRoot
 * caches the version directory and its canonical path per gameId, and it caches a null result too,
 * so invalidate must be called once a version is installed or "current" changes. Three atomic
 * counters record which source served each open call; statsLine reads them and resetStats clears
 * them.
 */
package com.tormeria.howear.game.offline

import android.content.Context
import com.tormeria.common.log.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * H5 资源解析：优先读下载目录，否则 fallback 内置 assets。
 *
 * - 只解析 `h5/` 前缀
 * - 禁止 `..` 和绝对路径
 * - 规范化最终路径后必须仍在当前版本目录内
 */
object GameAssetResolver {

    private const val TAG = "GameAssetResolver"
    private const val DIR_ROOT = "wkgame"
    private const val FILE_CURRENT = "current"
    private const val FILE_ENTRY = "index.html"
    private const val ASSET_PREFIX = "h5/"

    private val statDownloaded = AtomicInteger()
    private val statBuiltIn = AtomicInteger()
    private val statMiss = AtomicInteger()

    /**
     * dir is null when the game has no usable installed version; canonical is null when dir is
     * null or canonicalPath threw.
     */
    private class CachedRoot(val dir: File?, val canonical: String?)

    /** 热路径：游戏根目录与 canonical path 解析结果按 gameId 缓存。 */
    private val rootCache = ConcurrentHashMap<String, CachedRoot>()

    /**
     * 解析 assetPath 并打开 InputStream。
     * 下载优先 → 内置 assets fallback。
     */
    fun open(context: Context, assetPath: String): InputStream? {
        val downloaded = resolveDownloaded(context, assetPath)
        if (downloaded != null) {
            return try {
                // The counter is incremented before the stream is created, so an open that throws
                // is still counted as downloaded.
                statDownloaded.incrementAndGet()
                FileInputStream(downloaded)
            } catch (e: Exception) {
                // 文件存在但打不开 — 不跨版本，不 fallback 内置
                LogUtils.w(TAG, "open downloaded fail: ${downloaded.absolutePath} ${e.message}")
                null
            }
        }
        // fallback 内置 assets
        return try {
            // assetPath reaches the assets here as given, including paths without the h5/ prefix
            // that resolveDownloaded rejected.
            val input = context.assets.open(assetPath)
            statBuiltIn.incrementAndGet()
            input
        } catch (e: Exception) {
            statMiss.incrementAndGet()
            LogUtils.w(TAG, "MISS: $assetPath")
            null
        }
    }

    /** 重置命中统计。 */
    fun resetStats() {
        statDownloaded.set(0)
        statBuiltIn.set(0)
        statMiss.set(0)
    }

    /** 当前统计摘要。 */
    fun statsLine(): String =
        "downloaded=${statDownloaded.get()} builtIn=${statBuiltIn.get()} miss=${statMiss.get()}"

    /**
     * 资源是否存在（下载目录或内置 assets）。
     */
    fun exists(context: Context, assetPath: String): Boolean {
        val downloaded = resolveDownloaded(context, assetPath)
        if (downloaded != null) return true
        // fallback 检查内置
        return try {
            // use closes the stream at once, because only whether it opens matters.
            context.assets.open(assetPath).use { true }
        } catch (_: Exception) {
            false
        }
    }

    /** 丢弃该 game 的目录缓存。 */
    fun invalidate(gameId: String) {
        rootCache.remove(gameId)
    }

    fun isSafeSegment(segment: String): Boolean = GamePackagePolicy.isSafeSegment(segment)

    /**
     * current 指向的已安装版本目录；不存在或损坏返回 null。
     */
    fun downloadedRoot(context: Context, gameId: String): File? {
        // A cached entry is returned without touching the disk, even when its dir is null, until
        // invalidate removes it.
        rootCache[gameId]?.let { return it.dir }
        val dir = resolveRootUncached(context, gameId)
        val canonical = runCatching { dir?.canonicalPath }.getOrNull()
        rootCache[gameId] = CachedRoot(dir, canonical)
        return dir
    }

    private fun resolveRootUncached(context: Context, gameId: String): File? {
        if (!isSafeSegment(gameId)) return null
        // The expected layout is filesDir/wkgame/<gameId>/current, which holds a version name,
        // next to filesDir/wkgame/<gameId>/<version>/index.html.
        val gameDir = File(File(context.filesDir, DIR_ROOT), gameId)
        val currentFile = File(gameDir, FILE_CURRENT)
        if (!currentFile.isFile) return null
        val version = try {
            // trim drops the trailing newline or spaces a writer may leave after the version name.
            currentFile.readText().trim()
        } catch (e: Exception) {
            LogUtils.w(TAG, "read current fail: ${currentFile.absolutePath} ${e.message}")
            return null
        }
        if (!isSafeSegment(version)) return null
        val versionDir = File(gameDir, version)
        if (!File(versionDir, FILE_ENTRY).isFile) return null
        return versionDir
    }

    /**
     * 内置 assets 中存在 `h5/<gameId>/index.html` 时返回 true。
     */
    fun hasBuiltIn(context: Context, gameId: String): Boolean {
        if (!isSafeSegment(gameId)) return false
        return try {
            context.assets.open("${ASSET_PREFIX}$gameId/$FILE_ENTRY").use { true }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 尝试从下载目录解析 assetPath。
     * 返回 null 表示不可用（未下载/损坏/路径逃逸/非法路径）。
     */
    private fun resolveDownloaded(context: Context, assetPath: String): File? {
        // 必须以 h5/ 开头
        if (!assetPath.startsWith(ASSET_PREFIX)) return null

        // 拆 h5/<gameId>/<rest>；rest 必须非空（防 h5/<gameId>/ 被当成目录）
        val headerGameId = assetPath.substring(ASSET_PREFIX.length)
        val slash = headerGameId.indexOf('/')
        // slash <= 0 rejects both "h5/snake", which has no second slash, and "h5//a.js", which has
        // an empty gameId; "h5/snake/img/a.png" gives gameId "snake" and rest "img/a.png".
        if (slash <= 0) return null
        val gameId = headerGameId.substring(0, slash)
        val cursor = slash + 1
        val rest = headerGameId.substring(cursor)
        if (rest.isEmpty()) return null

        val root = downloadedRoot(context, gameId) ?: return null
        return try {
            // When the cached canonical path is missing, it is computed again from root.
            val canonicalRoot = rootCache[gameId]?.canonical ?: root.canonicalPath
            // canonicalFile resolves ".." and symlinks, so a rest of "../2.0/a.js" ends up outside
            // the version directory.
            val canonicalFile = File(root, rest).canonicalFile
            if (!canonicalFile.isFile) return null
            // The appended separator keeps root ".../1.0" from accepting a sibling ".../1.0b/x",
            // and it requires the file to lie strictly below the root.
            if (!canonicalFile.path.startsWith(canonicalRoot + File.separator)) return null
            canonicalFile
        } catch (e: Exception) {
            LogUtils.w(TAG, "resolve fail: $assetPath ${e.message}")
            null
        }
    }
}
