package com.tormeria.module.device.work.analyzer

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import com.tormeria.common.DeviceFeatures
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.device.BleOrderAnalyzer

/**
 * The watch's music keys: 0xAB frames 0x99 (0 play/pause, 1 previous, 2 next) and 0x9D (0 play,
 * 1 pause, 2 previous, 3 next), the key in byte 6, as howear's DeviceAnalyzeDataBiz reads them.
 * Each key goes to the phone's player as a media key press, for a watch whose feature list has
 * music control.
 */
class MusicControlAnalyzer : BleOrderAnalyzer {
    private val TAG = "MusicControlAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size < 7 || datas[0] != 0xAB) return
        val keyCode = when (datas[4]) {
            0x99 -> when (datas[6]) {
                0x00 -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                0x01 -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                0x02 -> KeyEvent.KEYCODE_MEDIA_NEXT
                else -> return
            }
            0x9D -> when (datas[6]) {
                0x00 -> KeyEvent.KEYCODE_MEDIA_PLAY
                0x01 -> KeyEvent.KEYCODE_MEDIA_PAUSE
                0x02 -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                0x03 -> KeyEvent.KEYCODE_MEDIA_NEXT
                else -> return
            }
            else -> return
        }
        if (!DeviceDao.isSupport(DeviceFeatures.MUSIC_CONTROL)) return
        LogUtils.i(TAG, "music key $keyCode")
        val am = BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val now = SystemClock.uptimeMillis()
        val down = KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0)
        am.dispatchMediaKeyEvent(down)
        am.dispatchMediaKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP))
    }
}
