package com.tormeria.feature.device.white

import android.os.Looper
import android.view.View
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.module.device.work.DeviceEventMgr
import com.tormeria.module.device.work.analyzer.OtherAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The device music page's play-all: the device's answer to it reaches the page, and a play-all the
 * device answered shows no failure once the page's ten seconds have passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LMusicPlayAllTest {

    @Test
    fun theDevicesPlayAllAnswerIsSentOnAsItsOwnResult() {
        ServerTestSetup.startApp(signedIn = true)
        val got = ArrayList<Pair<Int, Any?>>()
        val listener = OnEventListener { _, code, data -> got.add(code to data) }
        DeviceEventMgr.register(EventType.TYPE_SLEEP_SOUND_MUSIC, listener)
        val frame = byteArrayOf(0xea.toByte(), 0x00, 0x04, 0x00, 0x43, 0x06, 0x01)
        OtherAnalyzer().analyzeOrder("", frame, frame.map { it.toInt() and 0xff })
        shadowOf(Looper.getMainLooper()).idle()
        DeviceEventMgr.unregister(listener)
        assertEquals(listOf(6 to 1), got)
    }

    @Test
    fun aPlayAllTheDeviceAnsweredShowsNoFailure() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val music = Robolectric.buildActivity(LMusicActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toasts = ShadowToast.shownToastCount()

        music.findViewById<View>(R.id.iv_play_all).performClick()
        assertTrue(FakeWatch.sent.contains("白噪音播放所有文件"))
        FakeWatch.emit(EventType.TYPE_SLEEP_SOUND_MUSIC, 6, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
