/*
 * Marks the app as started in the process-wide hasStartApps map. It touches a per-process tag file
 * in the settings directory, creating it with the app id as its content if absent. onResume
 * refreshes that file's modification time on a background thread.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.utils.getProcessTagName
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class StartAppTagTask(app: MiniApp) : StartupTask<Boolean>(app) {

    companion object {

        /**
         * Shared by every instance in the process and keyed by appId; this code only ever stores
         * true.
         */
        val hasStartApps = ConcurrentHashMap<String, Boolean>()
    }

    private var resumeCount = 0

    /**
     * The process tag in the name gives each process its own file; the path is resolved on first
     * use.
     */
    private val tagFile: File by lazy {
        File(
            app.storage.settingPath,
            "start-app.${getProcessTagName(app.context)}.log"
        )
    }

    override fun call(): Boolean {
        hasStartApps[app.appId] = true
        tagFile.apply {
            if (exists()) {
                setLastModified(System.currentTimeMillis())
            } else {
                writeText(app.appId)
            }
        }
        return true
    }

    fun onResume() {
        // The first resume is skipped. Later resumes only update the time and never recreate a
        // missing file.
        if (++resumeCount > 1) {
            MiniSDK.runOnSubThread {
                tagFile.apply {
                    if (exists()) {
                        setLastModified(System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
