/*
 * Tracks how far a batch of incoming files has got and reports it to registered listeners. start()
 * sets the expected file count and zeroes progress. handleReceiveEvent() then updates the per-file
 * value (code 1), counts a finished file and may save it to the album (code 2), or aborts the
 * batch (code -1). While progress is null, every event is dropped. Listeners are keyed by tag and
 * are always notified through posts to the main looper.
 */
package com.tormeria.commponent.module.device.glasses

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.ServiceManager

object GlassesLdFileReceiveMgr {

    /**
     * Snapshot of one batch: progress is the latest per-file value from a code 1 event, currCount
     * is how many files have finished, and totalCount is how many are expected.
     */
    data class Progress(
        val progress: Int,
        val currCount: Int,
        val totalCount: Int
    )

    interface Callback {
        fun onStart(totalCount: Int)
        fun onProgress(currProgress: Int, currCount: Int, totalCount: Int)
        fun onComplete()
        fun onFail()
    }

    /**
     * Posting to the main looper makes every Callback run on the main thread, whichever thread the
     * event arrives on.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Registering the same tag again replaces the earlier callback instead of adding a second one.
     */
    private val callbacks = mutableMapOf<Any, Callback>()
    /**
     * Key and time of the previous completion event, used only by isDuplicateComplete.
     */
    private var lastCompleteKey: String? = null
    private var lastCompleteTime: Long = 0
    var progress: Progress? = null
        private set

    fun start(totalCount: Int) {
        // A non-positive count clears the state and notifies nobody. Example: start(3) posts
        // onStart(3), then onProgress(0, 0, 3).
        if (totalCount <= 0) {
            reset()
            return
        }
        progress = Progress(0,0,totalCount)
        lastCompleteKey = null
        lastCompleteTime = 0
        notifyStart(totalCount)
        notifyProgress()
    }

    fun handleReceiveEvent(mac: String, code: Int, data: Any?) {
        val currProgress = progress ?: return
        when (code) {
            1 -> {
                // Only Int and Long payloads change progress; any other payload drops the event
                // without notifying.
                val current = when (data) {
                    is Int -> data
                    is Long -> data.toInt()
                    else -> return
                }
                progress = currProgress.copy(progress = current)
                notifyProgress()
            }
            2 -> {
                // A repeated completion neither advances the count nor saves to the album.
                if (isDuplicateComplete(data)) return
                val nextCount = currProgress.currCount + 1
                // Example with totalCount 3: currCount 2 gives nextCount 3, so the batch resets
                // and onComplete fires; currCount 0 gives Progress(0, 1, 3).
                if (nextCount >= currProgress.totalCount) {
                    reset()
                    notifyComplete()
                } else {
                    progress = currProgress.copy(progress = 0, currCount = nextCount)
                    notifyProgress()
                }
                // This runs after counting, including for the final file, so the album save also
                // happens on the event that completes the batch.
                if(data != null && ServiceManager.getGlassesAiService().isAutoStore(mac)){
                    FileUtils.saveImgToAlbum(BaseApplication.getContext(), data as String)
                }
            }
            -1 -> {
                reset()
                notifyFail()
            }
        }
    }

    fun register(tag: Any, callback: Callback) {
        callbacks[tag] = callback
    }

    fun unregister(tag: Any) {
        callbacks.remove(tag)
    }

    /**
     * A non-null key is a duplicate only if it equals the previous key. A null key is a duplicate
     * only if the previous key was also null and came within 500 ms. The time is refreshed on
     * every call, so nulls at 0, 300 and 700 ms are all duplicates after the first.
     */
    private fun isDuplicateComplete(data: Any?): Boolean {
        val key = data?.toString()
        val now = SystemClock.elapsedRealtime()
        val isDuplicate = if (key != null) {
            key == lastCompleteKey
        } else {
            lastCompleteKey == null && now - lastCompleteTime < 500
        }
        lastCompleteKey = key
        lastCompleteTime = now
        return isDuplicate
    }

    private fun reset() {
        progress = null
        lastCompleteKey = null
        lastCompleteTime = 0
    }

    private fun notifyStart(totalCount: Int) {
        handler.post {
            callbacks.values.forEach { it.onStart(totalCount) }
        }
    }

    private fun notifyProgress() {
        // The snapshot is taken before posting, so listeners see the values from this event even
        // if progress changes before the post runs.
        val currentProgress = progress ?: return
        handler.post {
            callbacks.values.forEach {
                it.onProgress(currentProgress.progress, currentProgress.currCount, currentProgress.totalCount)
            }
        }
    }

    private fun notifyComplete() {
        handler.post {
            callbacks.values.forEach { it.onComplete() }
        }
    }

    private fun notifyFail() {
        handler.post {
            callbacks.values.forEach { it.onFail() }
        }
    }
}
