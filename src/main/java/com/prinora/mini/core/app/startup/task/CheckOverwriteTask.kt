/*
 * In debug builds only, looks for a locally placed overwrite package for this app: it reads an
 * expected MD5 from overwrite.md5 in the app's source directory and finds the zip named by the app
 * id and that MD5. It returns a MiniPack marked as overwrite only when the zip's computed MD5
 * equals the expected one. A missing file, a read failure, an empty digest or a mismatch all give
 * null.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.core.resource.MiniBundle
import com.prinora.mini.core.resource.MiniPack
import com.prinora.mini.utils.MiniFileMD5
import java.io.File

internal class CheckOverwriteTask(app: MiniApp) : StartupTask<MiniPack>(app) {

    companion object {
        private const val TAG = "CheckOverwriteTask"
    }

    override fun call(): MiniPack? {
        // isDebug() may return null, so only an explicit true continues.
        if (MiniSDK.isDebug() != true) return null

        val md5File = File(app.storage.sourcePath, "overwrite.md5")
        if (!md5File.exists()) return null

        val overwriteMD5 = try {
            md5File.readText()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (overwriteMD5.isNullOrEmpty()) return null

        val overwriteFile =
            File(app.storage.sourcePath, "${app.appId}-${overwriteMD5}.zip")

        if (!overwriteFile.exists()) return null

        val overwriteFileMD5 = if (overwriteFile.exists()) MiniFileMD5.of(overwriteFile) else ""

        if (overwriteFileMD5 != overwriteMD5) {
            return null
        }
        MiniSDK.d(TAG, "overwrite: $overwriteFile")
        return MiniPack(app.appId, MiniBundle(overwriteFile, overwriteFileMD5)).apply {
            overwrite = true
        }
    }
}
