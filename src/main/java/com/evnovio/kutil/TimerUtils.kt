package com.evnovio.kutil

import android.os.Handler
import android.os.Looper
import java.util.Timer

/**
 *
 *
 * @Desc: Handler 的 post方法，定时器的开启和停止
 *
 */
object TimerUtils {

    private var timer: Timer? = null
    /**
     * The Handler binds to the main looper. All posts run
     * there.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }


    fun handelPostDelay(runnable: Runnable, delayMillis: Long) {

        mHandler.run {
            postDelayed(runnable, delayMillis)
        }

    }

    fun timerStart(delay: Int, period: Int, task: MyTimerTask) {
        timer?.cancel()
        timer = Timer().apply {
            schedule(task, delay.toLong(), period.toLong())
        }
    }

    fun timerCancel() {
        // A cancelled Timer cannot be reused, so timerStart always creates a new one.
        timer?.cancel()
        timer = null

    }
}
