/*
 * Syncs the framework pack for the version named in the app info. It finishes with that pack only
 * when its main bundle file exists on disk; call returns null, and the result comes through finish
 * from the syncFramework callback.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.core.resource.Framework
import com.prinora.mini.core.resource.MiniPack

/**
 * 同步Framework压缩包
 *
 * <p>START_UP_TIMELINE: [Framework.syncFramework]
 */
internal class SyncFrameworkTask(app: MiniApp) : StartupTask<MiniPack>(app) {

    override val async: Boolean
        get() = true

    override fun call(): MiniPack? {
        val appInfo = scheduler?.findTaskByClass(AppInfoSaveTask::class.java)?.result
        // When no app info or framework version is available, version "0.0.1" is requested.
        val framework = appInfo?.miniFramework ?: "0.0.1"
        Framework.syncFramework(app.context, framework) { pack ->
            val file = pack?.mainBundle?.file
            // A null pack, bundle or file, or a file missing from disk, all finish with null.
            if (file != null && file.exists()) {
                finish(pack)
            } else {
                finish(null)
            }
        }
        return null
    }
}
