/*
 * Passes incoming bitmaps through an optional bilateral blur on a cached thread pool and hands
 * them to the receiver in the order they were submitted. original() appends each frame to a
 * lock-guarded list and starts its job, which reports success, failure or timeout through
 * onBitmapFilter. A success triggers delivery only when it belongs to the head of the list, and
 * cycleCheck then flushes every leading frame whose result is set. Failed or timed-out frames are
 * dropped, so finished frames queued behind them can still flush.
 */
package com.telrolin.iot.smartsdk.core.gpuimage.manager

import android.graphics.Bitmap
import android.graphics.Matrix
import com.telrolin.iot.smartsdk.core.gpuimage.GPUImage
import com.telrolin.iot.smartsdk.core.gpuimage.filter.CustomGPUImageBilateralBlurFilter
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.utils.ContextHolder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock

class FilterManager(private val receiver: OnFilterReceiver) {

    /**
     * Reentrant because cycleCheck locks again while its callers already hold this lock; every
     * lock needs a matching unlock or the list stays blocked.
     */
    private val listLock = ReentrantLock()
    private val bitmapList = mutableListOf<BitmapPacked>()
    private val threadPool = Executors.newCachedThreadPool()

    private fun printE(print: String) {
        BKSmartLog.e("FilterManager", print)
    }

    fun original(bitmap: Bitmap, addFilter: Boolean, degrees: Float, sequence: Int) {
        val packed = BitmapPacked(bitmap, System.currentTimeMillis(), addFilter, degrees, onBitmapFilter, sequence)
        listLock.lock()
        // List order is submission order, which cycleCheck uses as delivery order.
        bitmapList.add(packed)
        listLock.unlock()

        packed.startPacked()
    }

    private fun bitmapFilterFail(bitmapPacked: BitmapPacked) {
        listLock.lock()
        bitmapList.remove(bitmapPacked)
        // Dropping a failed head may expose finished frames behind it, so they are flushed now
        // instead of waiting for another success.
        cycleCheck()
        listLock.unlock()
    }

    private fun bitmapFilterSuccess(bitmapPacked: BitmapPacked) {
        listLock.lock()
        val first = bitmapList.firstOrNull()
        // only the oldest pending bitmap triggers delivery
        if (first != null && first.createTime == bitmapPacked.createTime) {
            // Example: frames A, B and C are queued and B finishes first, so nothing is delivered;
            // when A finishes, A and B are delivered and C keeps waiting.
            cycleCheck()
        }

        listLock.unlock()
    }

    /**
     * you should always get the listLock, which FILO.
     */
    private fun cycleCheck() {
        listLock.lock()
        val success = mutableListOf<BitmapPacked>()
        for (packed in bitmapList) {
            // Stopping at the first unfinished frame keeps later frames from overtaking it.
            if (packed.result == null) {
                break
            } else {
                success.add(packed)
                // Runs while listLock is held, so the receiver is called on whichever thread
                // completed the frame.
                receiver.onBitmapReceive(packed)
            }
        }
        // Removal happens after the loop, because removing from the list while iterating it would
        // throw ConcurrentModificationException.
        bitmapList.removeAll(success.toSet())
        listLock.unlock()
    }

    private val onBitmapFilter = object : OnBitmapFilter {
        override fun onBitmapFilterSuccess(bitmapPacked: BitmapPacked) {
            bitmapFilterSuccess(bitmapPacked)
        }

        override fun onBitmapFilterFail(bitmapPacked: BitmapPacked) {
            printE("onBitmapFilterFail createTime ${bitmapPacked.createTime}")
            bitmapFilterFail(bitmapPacked)
        }

        override fun onBitmapFilterTimeout(bitmapPacked: BitmapPacked) {
            printE("onBitmapFilterTimeout createTime ${bitmapPacked.createTime}")
            bitmapFilterFail(bitmapPacked)
        }
    }

    inner class BitmapPacked(
        private val bitmap: Bitmap,
        val createTime: Long,
        val addFilter: Boolean,
        private val degrees: Float,
        private val onBitmapFilter: OnBitmapFilter,
        val sequence: Int
    ) {

        /**
         * isLocked checks let a completion arriving while another outcome is being handled return
         * without reporting.
         */
        private val filterLock = ReentrantLock() // can only visit at once
        var result: Bitmap? = null
        fun startPacked() {
            if (addFilter) {
                // The timer is started before the job is submitted, so a job that never finishes
                // is still reported as a timeout.
                startTimer()
                startFilter()
            } else {
                // Unfiltered frames complete on the caller's thread and still go through rotation.
                onSuccess(bitmap)
            }
        }

        private val context by lazy {
            ContextHolder.getContext()
        }

        private val gpuImageFilter by lazy {
            return@lazy CustomGPUImageBilateralBlurFilter().also {
                it.setDistanceNormalizationFactor(3f)
                it.setTexelSpacingMultiplier(4f)
            }
        }

        private fun startFilter() {
            threadPool.submit {
                try {
                    val mGPUImage = GPUImage(context).also {
                        it.setFilter(gpuImageFilter)
                        it.setImage(bitmap)
                    }
                    // Renders synchronously on the pool thread; a null bitmap or any throwable is
                    // reported as a failure.
                    val bitmap = mGPUImage.bitmapWithFilterApplied
                    if (bitmap != null) {
                        onSuccess(bitmap)
                    } else {
                        onFail()
                    }
                } catch (e: Throwable) {
                    onFail()
                }
            }
        }

        private fun onSuccess(bitmap: Bitmap) {
            if (filterLock.isLocked) {
                return
            }
            filterLock.lock()
            try {
                // Cancelling stops the timer from reporting a timeout for an already completed
                // frame.
                timerTask.cancel()
            } catch (e: Throwable) {
            }

            // Only positive degrees rotate; zero or negative values keep the frame unchanged.
            result = if (degrees > 0) {
                rotateBitmap(bitmap, degrees)
            } else {
                bitmap
            }

            onBitmapFilter.onBitmapFilterSuccess(this)

            filterLock.unlock()
        }

        private fun onFail() {
            if (filterLock.isLocked) {
                return
            }
            filterLock.lock()
            try {
                timerTask.cancel()
            } catch (e: Throwable) {
            }

            onBitmapFilter.onBitmapFilterFail(this)
            filterLock.unlock()
        }

        private fun startTimer() {
            // First run comes 300 ms after start; the task cancels itself on that run, so the 1000
            // ms period normally never applies.
            Timer().schedule(timerTask, 300L, 1000L)
        }

        private val timerTask = object : TimerTask() {
            override fun run() {
                // A held lock means success or failure is being handled, so the timer only cancels
                // itself.
                if (filterLock.isLocked) {
                    try {
                        cancel()
                    } catch (e: Throwable) {
                    }
                } else {
                    filterLock.lock()
                    onBitmapFilter.onBitmapFilterTimeout(this@BitmapPacked)
                    try {
                        cancel()
                    } catch (e: Throwable) {
                    }
                    filterLock.unlock()
                }
            }
        }

        private fun rotateBitmap(original: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            // createBitmap sizes the output to the rotated bounds, so 90 degrees on a 640x480
            // frame gives 480x640; true enables bilinear filtering.
            return Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
        }

    }

    /**
     * Called in submission order, with listLock held, once per delivered frame.
     */
    interface OnFilterReceiver {
        fun onBitmapReceive(bitmapPacked: BitmapPacked)
    }

    interface OnBitmapFilter {
        fun onBitmapFilterSuccess(bitmapPacked: BitmapPacked)
        fun onBitmapFilterFail(bitmapPacked: BitmapPacked)
        fun onBitmapFilterTimeout(bitmapPacked: BitmapPacked)
    }

}
