/*
 * Alerts the user to find the phone. startFind vibrates, loops a raw sound and arms a timer whose
 * callback calls stopFind, and stopFind cancels all three. The current MediaPlayer is kept in
 * mMediaPlayer so that stopFind can release it. The init block registers a device-state listener
 * once, on first use of the object, and that listener stops the alert whenever the device is
 * reported as anything other than connected.
 */
package com.tormeria.module.device.work.utils

import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.device.R

object FindPhoneUtils {
    private const val TAG:String = "FindPhoneUtils"
    /**
     * Player for the current alert; null once stopPlayMusic has run.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private val timer = RxTimerUtil()

    init {
        ServiceManager.getDeviceService().registerListener(object :OnEventListener{
            override fun onEvent(eventType: EventType, code: Int, data: Any?) {
                // Every state code other than STATE_CONNECTED, such as a disconnect, ends the
                // alert.
                if (eventType == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                    stopFind()
                }
            }

        }, EventType.TYPE_DEVICE_STATE)

    }

    @JvmStatic
    public fun startFind() {
        LogUtils.i(TAG, "startFind")
        startShock();
        startPlayMusic();
        startTimer();
    }

    @JvmStatic
    public fun stopFind() {
        LogUtils.i(TAG, "stopFind")
        stopShock()
        stopPlayMusic()
        stopTimer()
    }

    private fun startShock() {
        LogUtils.i(TAG, "startShock")
        val vibrator = BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Starts at once (0 ms delay), then alternates 3000 ms of vibration with 1000 ms pauses.
        // Fifteen vibrations and fourteen pauses total 59000 ms.
        val pattern = longArrayOf(
            0,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000,
            1000,
            3000
        )
        try {
            // Repeat index -1 plays the pattern once instead of looping it.
            vibrator.vibrate(pattern, -1)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startShock error")
        }
    }

    private fun stopShock() {
        LogUtils.i(TAG, "stopShock")
        val vibrator = BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Without a vibrator there is nothing to cancel.
        if (!vibrator.hasVibrator()) {
            return
        }
        vibrator.cancel()
    }


    private fun startPlayMusic() {
        LogUtils.i(TAG, "startPlayMusic")
        try {
            val id = R.raw.find_phone_en
            // MediaPlayer.create returns null when it cannot prepare the resource, and the ?.
            // calls below then do nothing.
            mMediaPlayer = MediaPlayer.create(BaseApplication.getContext(), id)
            mMediaPlayer?.isLooping = true
            mMediaPlayer?.start()
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPlayMusic error：" + e.message)
        }
    }

    private fun stopPlayMusic() {
        LogUtils.i(TAG, "stopPlayMusic");
        //播放器 在已读取资源 或者播放资源中 才能关闭资源
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying()) {
            // Only a playing player is stopped and released here; exceptions from either call are
            // ignored.
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer?.stop()
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer?.release()
                }
            } catch (e: Exception) {
            }
        }
        // The reference is cleared in every case, so the next startFind creates a new player.
        mMediaPlayer = null
    }

    private fun startTimer() {
        // The callback calls stopFind, which also cancels this timer through stopTimer.
        timer.timer(30000L) {
            LogUtils.i(TAG, "timer end")
            stopFind()
        }
    }

    private fun stopTimer() {
        timer.cancel()
    }
}
