/*
 * Deletes this app's bundle zips (appId-*.zip in the source directory) last modified more than
 * seven days ago, and returns how many it deleted. While filtering it also notes whether any
 * matching zip is newer than seven days. If none is, the newest expired zip is kept so that one
 * bundle remains. A missing directory makes listFiles return null, and the result is 0.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.StartupTask
import java.io.File

internal class CleanExpiredTask(app: MiniApp) : StartupTask<Int>(app) {

    companion object {
        private const val TAG = "CleanExpiredTask"
    }

    override fun call(): Int {
        val appId = app.appId
        val now = System.currentTimeMillis()
        var existBundleNotExpired = false
        var files = File(app.storage.sourcePath)
            .listFiles { file ->
                if (!file.isFile) return@listFiles false
                val fileName = file.name
                if (!fileName.startsWith("${appId}-")) return@listFiles false
                if (!fileName.endsWith(".zip")) return@listFiles false
                // 7 * 24 * 3600 * 1000L is 604,800,000 ms. A file whose time is ahead of now
                // counts as neither fresh nor expired.
                if (now > file.lastModified() && now - file.lastModified() < 7 * 24 * 3600 * 1000L) {
                    existBundleNotExpired = true
                }
                now - file.lastModified() > 7 * 24 * 3600 * 1000L
            }
            ?.apply {
                // Oldest first, so the last element is the newest expired file.
                sortBy {
                    it.lastModified()
                }
            }
        var count = 0
        files?.toMutableList()?.let { f ->
            // Without any unexpired bundle, keep the newest expired one
            if (!existBundleNotExpired) {
                // Example: one expired zip and no fresh ones means nothing is deleted and 0 is
                // returned.
                if (f.size <= 1) {
                    return@let
                }
                f.removeAt(f.lastIndex)
            }
            f.forEach {
                MiniSDK.d(TAG, "clean: $it")
                it.delete()
                count += 1
            }
        }
        return count
    }
}
