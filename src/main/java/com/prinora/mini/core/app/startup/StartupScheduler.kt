/*
 * Builds the fixed startup dependency graph for one MiniApp and hands it to a TaskScheduler that
 * runs on the SDK executor. The companion factory creates one instance of each startup task and
 * registers all of them as nodes. It then links them with edges so that both app info sources feed
 * the save step, which fans out into framework sync and cache cleanup. Those branches rejoin at
 * collection sync, and the chain ends with the X5 engine check.
 */
package com.prinora.mini.core.app.startup

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.task.AppInfoPreloadTask
import com.prinora.mini.core.app.startup.task.AppInfoRequestTask
import com.prinora.mini.core.app.startup.task.AppInfoSaveTask
import com.prinora.mini.core.app.startup.task.CheckOverwriteTask
import com.prinora.mini.core.app.startup.task.CheckX5EngineTask
import com.prinora.mini.core.app.startup.task.CleanExpiredTask
import com.prinora.mini.core.app.startup.task.StartAppTagTask
import com.prinora.mini.core.app.startup.task.SyncAppPackTask
import com.prinora.mini.core.app.startup.task.SyncCollectTask
import com.prinora.mini.core.app.startup.task.SyncFrameworkTask
import com.prinora.mini.core.task.TaskGraph
import com.prinora.mini.core.task.TaskScheduler

/**
 * Keeps the MiniApp so the tasks it schedules stay tied to the same app; the graph is passed
 * straight to the base scheduler.
 */
class StartupScheduler(val app: MiniApp, graph: TaskGraph) :
    TaskScheduler(MiniSDK.getExecutor(), graph) {
    companion object {
        fun of(app: MiniApp): StartupScheduler {
            val startApp = StartAppTagTask(app)
            val appInfoPreload = AppInfoPreloadTask(app)
            val appInfoRequest = AppInfoRequestTask(app)
            val appInfoSave = AppInfoSaveTask(app)
            val cleanExpired = CleanExpiredTask(app)
            val syncFramework = SyncFrameworkTask(app)
            val checkOverwrite = CheckOverwriteTask(app)
            val syncAppPack = SyncAppPackTask(app)
            val syncCollect = SyncCollectTask(app)
            val checkX5 = CheckX5EngineTask(app)
            // StartAppTagTask is added as a node with no edges, so nothing in this graph waits on
            // it. AppInfoSaveTask reads the results of the preload and request tasks, which is why
            // both of their edges point into it.
            val graph = TaskGraph.Builder()
                .addNode(startApp)
                .addNode(appInfoPreload)
                .addNode(appInfoRequest)
                .addNode(appInfoSave)
                .addNode(cleanExpired)
                .addNode(syncFramework)
                .addNode(checkOverwrite)
                .addNode(syncAppPack)
                .addNode(syncCollect)
                .addNode(checkX5)
                .addEdge(appInfoPreload, appInfoSave)
                .addEdge(appInfoRequest, appInfoSave)
                .addEdge(appInfoSave, syncFramework)
                .addEdge(appInfoSave, cleanExpired)
                .addEdge(cleanExpired, checkOverwrite)
                .addEdge(checkOverwrite, syncAppPack)
                .addEdge(syncAppPack, syncCollect)
                .addEdge(syncFramework, syncCollect)
                .addEdge(syncCollect, checkX5)
                .build()
            return StartupScheduler(app, graph)
        }
    }
}
