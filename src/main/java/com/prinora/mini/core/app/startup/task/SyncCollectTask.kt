/*
 * Joins the results of SyncAppPackTask and SyncFrameworkTask for app.onResourceComplete. Only when
 * both are non-null does it deliver a map keyed by each pack's appId. Otherwise any pack that did
 * arrive has its main bundle closed, and onResourceComplete receives null.
 */
package com.prinora.mini.core.app.startup.task

import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.StartupTask
import com.prinora.mini.core.resource.MiniPack
import java.util.concurrent.ConcurrentHashMap

/**
 * Framework和应用压缩包同步任务的收集器
 *
 * <p>START_UP_TIMELINE: [MiniApp.onResourceComplete]
 */
internal class SyncCollectTask(app: MiniApp) : StartupTask<Map<String, MiniPack>>(app) {

    override fun call(): Map<String, MiniPack>? {
        val appPack = scheduler?.findTaskByClass(SyncAppPackTask::class.java)?.result
        val framework = scheduler?.findTaskByClass(SyncFrameworkTask::class.java)?.result
        if (appPack != null && framework != null) {
            val packMap: MutableMap<String, MiniPack> = ConcurrentHashMap()
            // If both packs share an appId, the framework entry overwrites the app entry and the
            // map holds one pack.
            packMap[appPack.appId] = appPack
            packMap[framework.appId] = framework
            app.onResourceComplete(packMap)
            return packMap
        }
        // A lone pack is unusable without its partner, so its open bundle is closed here.
        if (appPack != null) {
            val main = appPack.mainBundle
            main?.close()
        }
        if (framework != null) {
            val main = framework.mainBundle
            main?.close()
        }
        app.onResourceComplete(null)
        return null
    }
}
