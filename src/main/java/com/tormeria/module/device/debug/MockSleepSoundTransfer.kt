/*
 * Simulates pushing a sound file to a device, reporting on the main thread through the callback:
 * code 0 to start, 1 with progress, then either 2 and 100 or -1 with the failure code, and finally
 * 3. MockSleepSoundDevice.sendBehavior picks the pace and the outcome. A success adds the file
 * name to the device's shared list and advances its count. All steps share one handler, so a new
 * push or cancel drops any pending steps.
 */
package com.tormeria.module.device.debug

import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.storage.MockSleepSoundDevice
import java.io.File

object MockSleepSoundTransfer {

    private val handler = Handler(Looper.getMainLooper())

    fun fakePushNoiseMusic(path: String, callback: BaseCallback<Int>) {
        // Drops any earlier push's pending steps before this one starts.
        handler.removeCallbacksAndMessages(null)
        callback.callback(0, 0) // START
        val name = File(path).name

        when (MockSleepSoundDevice.sendBehavior) {
            MockSleepSoundDevice.SendBehavior.SUCCESS -> {
                runProgress(callback, MockSleepSoundDevice.progressStepMs, true, name)
            }
            MockSleepSoundDevice.SendBehavior.FAIL -> {
                runProgress(callback, MockSleepSoundDevice.progressStepMs, false, name)
            }
            MockSleepSoundDevice.SendBehavior.SLOW -> {
                // SLOW is the same successful run, with each step six times as long.
                runProgress(callback, MockSleepSoundDevice.progressStepMs * 6, true, name)
            }
            MockSleepSoundDevice.SendBehavior.STUCK -> {
                runStuck(callback)
            }
        }
    }

    private fun runProgress(callback: BaseCallback<Int>, stepMs: Long, success: Boolean, fileName: String) {
        var p = 0
        // A failing push reports 5, 10, and so on up to 40 before sending the failure code.
        val stopAt = if (success) 100 else 40
        val r = object : Runnable {
            override fun run() {
                p += 5
                // Progress goes up by 5 and is capped at stopAt.
                callback.callback(1, p.coerceAtMost(stopAt))
                if (p < stopAt) {
                    handler.postDelayed(this, stepMs)
                } else {
                    if (success) {
                        callback.callback(2, 100) // END 成功
                        // Adding only new names keeps a re-sent file from being listed twice.
                        if (!MockSleepSoundDevice.fileNames.contains(fileName)) {
                            MockSleepSoundDevice.fileNames.add(fileName)
                        }
                        // The count is capped at total.
                        MockSleepSoundDevice.cur = (MockSleepSoundDevice.cur + 1).coerceAtMost(MockSleepSoundDevice.total)
                    } else {
                        callback.callback(-1, MockSleepSoundDevice.sendFailCode)
                    }
                    // ALL_END follows both success and failure.
                    callback.callback(3, 0) // ALL_END
                }
            }
        }
        handler.postDelayed(r, stepMs)
    }

    // Reports progress up to 30 and then stops without ever finishing
    private fun runStuck(callback: BaseCallback<Int>) {
        var p = 0
        val r = object : Runnable {
            override fun run() {
                p += 5
                callback.callback(1, p)
                // Once progress reaches 30, no next step is posted, so no end or failure callback
                // ever arrives.
                if (p < 30) handler.postDelayed(this, MockSleepSoundDevice.progressStepMs)
            }
        }
        handler.postDelayed(r, MockSleepSoundDevice.progressStepMs)
    }

    fun cancel() {
        // Pending steps are removed silently, and no failure or end callback is sent.
        handler.removeCallbacksAndMessages(null)
    }
}
