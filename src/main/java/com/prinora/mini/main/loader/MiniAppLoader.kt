/*
 * Loads a mini app into its host activity and tracks whether the load succeeded. It hooks the
 * app-info preload and save startup tasks so that cached or freshly saved info refreshes the
 * recents task entry and reaches the error handler on the UI thread. It then schedules startup,
 * and on finish either lets the error handler take the result, releases the result if the app was
 * destroyed, or marks success and notifies the activity. The loading indicator is looked up in
 * onCreate; until then show, hide and icon lookups do nothing.
 */
package com.prinora.mini.main.loader

import android.app.ActivityManager
import android.view.ViewGroup
import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.IAppLoader
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.app.startup.task.AppInfoPreloadTask
import com.prinora.mini.core.app.startup.task.AppInfoSaveTask
import com.prinora.mini.core.app.startup.task.SyncCollectTask
import com.prinora.mini.core.resource.MiniResource
import com.prinora.mini.main.MiniActivity
import com.prinora.mini.utils.isDead
import com.prinora.mini.widget.LoadingIndicator

class MiniAppLoader(val activity: MiniActivity) : IAppLoader {

    private var loading: LoadingIndicator? = null

    /**
     * Becomes true only in the startup-finish callback, after the interception and destroyed
     * checks pass; hide reads it to decide whether to detach the indicator.
     */
    var loadSuccess: Boolean = false

    fun onCreate() {
        loading = activity.findViewById(R.id.loading_indicator)
    }

    override fun load(app: MiniApp) {
        // A new handler is made on each load call and shares the same indicator, so info callbacks
        // and the final result go through one object.
        val errorHandler = MiniAppError(activity, loading)

        app.onLoadResource(this)

        val infoPreloadTask: AppInfoPreloadTask? = app.startupScheduler.findTaskByClass(
            AppInfoPreloadTask::class.java
        )
        // Both info callbacks hop to the UI thread and drop out if the app is already destroyed,
        // so a cached info and a later saved info can each refresh the label and reach the
        // handler.
        infoPreloadTask?.onExistCache = { info ->
            MiniSDK.d(TAG, "on appInfo cache: $info")
            MiniSDK.runOnUiThread {
                if (app.appStatus.destroyed) return@runOnUiThread
                updateTaskDescription(app)
                errorHandler.onComplete(info)
            }
        }
        val infoSaveTask: AppInfoSaveTask? = app.startupScheduler.findTaskByClass(
            AppInfoSaveTask::class.java
        )
        infoSaveTask?.onComplete = { info ->
            MiniSDK.d(TAG, "on appInfo complete: $info")
            MiniSDK.runOnUiThread {
                if (app.appStatus.destroyed) return@runOnUiThread
                updateTaskDescription(app)
                errorHandler.onComplete(info)

            }
        }

        app.startupScheduler.schedule {
            MiniSDK.d(TAG, "on startup finish: ${app.appId}")
            MiniSDK.runOnUiThread {
                val task = app.startupScheduler.findTaskByClass(SyncCollectTask::class.java)
                val result = task?.result

                // When the handler takes the result, the load stops here and loadSuccess stays
                // false.
                if (errorHandler.onInterceptResult(result)) {
                    return@runOnUiThread
                }

                // A destroyed app still gets its result released through MiniResource, but the
                // activity is not told of success.
                if (app.appStatus.destroyed) {
                    MiniResource.close(app.appId, result)
                    return@runOnUiThread
                }

                updateTaskDescription(app)

                loadSuccess = true
                activity.onAppLoadSuccess()
            }
        }
    }

    override fun show() {
        loading?.show()
    }

    override fun hide() {
        // After a failed load the indicator stays attached; only a successful load removes it from
        // its parent.
        loading?.hide {
            if (loadSuccess) {
                val parent = loading?.parent
                if (parent is ViewGroup) {
                    parent.removeView(loading)
                    // Once cleared, later show, hide and icon lookups do nothing.
                    loading = null
                }
            }
        }
    }

    private fun updateTaskDescription(app: MiniApp) {
        val task = Runnable {
            app.appInfo?.appName?.let { doUpdateTaskDescription(it) }
        }
        // Refresh again once the icon has loaded so the task shows it
        loading?.onLoadIconSuccess = {
            MiniSDK.runOnUiThread(task, 0)
        }
        // The first refresh is posted with a delay argument of 16, and the icon-load hook above
        // reposts it with 0 so the icon shows once it is ready.
        MiniSDK.runOnUiThread(task, 16)
    }

    private fun doUpdateTaskDescription(label: String) {
        if (activity.isDead()) {
            return
        }
        // Only an activity with no parent activity sets the task description.
        if (activity.parent != null) {
            return
        }

        // Any exception while reading the icon or setting the description is only printed; with no
        // bitmap, a label-only description is used.
        try {
            val bitmap = loading?.getIconBitmap()
            if (bitmap != null) {
                val taskDescription = ActivityManager.TaskDescription(label, bitmap)
                activity.setTaskDescription(taskDescription)
            } else {
                val taskDescription = ActivityManager.TaskDescription(label)
                activity.setTaskDescription(taskDescription)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "MiniAppLoader"
    }
}
