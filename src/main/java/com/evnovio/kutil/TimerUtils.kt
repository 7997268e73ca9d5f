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
     * The Handler binds to the looper of the thread that first uses mHandler. All later posts run
     * there.
     */
    private val mHandler: Handler by lazy { Handler() }


    fun handelPostDelay(runnable: Runnable, delayMillis: Long) {

        // Prepares a looper so a thread without one can create the Handler.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        mHandler.run {
            postDelayed(runnable, delayMillis)
        }

    }

    fun timerStart(delay: Int, period: Int, task: MyTimerTask) {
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
