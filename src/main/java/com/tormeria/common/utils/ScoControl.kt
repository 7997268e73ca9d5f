/*
 * Moves call audio between the Bluetooth SCO link and the speakerphone through the system
 * AudioManager, which is taken from the application context. startBluetoothSco and
 * stopBluetoothSco form a pair: stop clears the SCO flag, the ring solo and the communication mode
 * that start set. Both do nothing when DeviceDao.isSupport(193) returns true. switchSpeakerPhone
 * makes no such check, and it sets communication mode in both of its branches.
 */
package com.tormeria.common.utils

import android.content.Context
import android.media.AudioManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao

object ScoControl {
    private val TAG = "ScoControl"

    @JvmStatic
    fun startBluetoothSco() {
        // When DeviceDao reports 193 as supported, this whole setup is skipped.
        if (!DeviceDao.isSupport(193)) {
            try {
                val context = BaseApplication.getContext()
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // The ring stream is soloed and the mode set to communication before SCO starts, so
                // audio goes out over the headset link.
                audioManager.setStreamSolo(AudioManager.STREAM_RING, true);
                audioManager.isBluetoothScoOn = true
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.startBluetoothSco()
                LogUtils.i(TAG, "isBluetoothScoOn: ${audioManager.isBluetoothScoOn}");
            } catch (e: Exception) {
                // Failures are only logged, so callers get no signal that SCO did not start.
                LogUtils.e(TAG, "startRecordAudio AudioManager exception: ${e.message}");
            }
        }
    }

    @JvmStatic
    fun stopBluetoothSco() {
        if (!DeviceDao.isSupport(193)) {
            try {
                val context = BaseApplication.getContext()
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Undoes start's steps and ends by returning the mode to normal.
                audioManager.isBluetoothScoOn = false
                audioManager.stopBluetoothSco()
                audioManager.setStreamSolo(AudioManager.STREAM_RING, false)
                audioManager.mode = AudioManager.MODE_NORMAL
            } catch (e: Exception) {
                LogUtils.e(TAG, "stopRecord AudioManager exception: ${e.message}");
            }
        }
    }

    /**
     * 扬声器开关 true为关闭蓝牙SCO并打开扬声器 false为打开蓝牙SCO并关闭扬声器
     * @param isOpen Boolean
     */
    @JvmStatic
    fun switchSpeakerPhone(isOpen: Boolean) {
        // Passing true turns SCO off and the speaker on, and passing false does the opposite. The
        // mode is left in communication here, and only stopBluetoothSco restores it to normal.
        val context = BaseApplication.getContext()
        LogUtils.i(TAG, "switchSpeakerPhone isOpen: $isOpen")
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        if (isOpen) {
            // SCO is stopped only if it is currently reported as on.
            if (audioManager.isBluetoothScoOn) {
                audioManager.isBluetoothScoOn = false
                audioManager.stopBluetoothSco()
            }
        } else {
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        }
        // Only the speakerphone toggle is guarded, so exceptions from the calls above reach the
        // caller.
        try {
            audioManager.isSpeakerphoneOn = isOpen
        } catch (e: Exception) {
            LogUtils.e(TAG, "switchSpeakerPhone error: ", e)
        }
    }
}
