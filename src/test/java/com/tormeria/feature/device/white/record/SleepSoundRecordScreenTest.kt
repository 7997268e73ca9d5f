package com.tormeria.feature.device.white.record

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.feature.device.R
import com.tormeria.feature.device.white.LMusicActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.time.Duration

/**
 * The sleep sound recording page, opened by the local music page's record entry
 * (/local/sound/record): a recording from the microphone (a tone, in real time) is written as PCM,
 * opens for trimming, and is listed among the recordings with its length.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SleepSoundRecordScreenTest {

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // The page's timer ticks on the main looper's clock: it moves on with the real one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    @Test
    fun aRecordingIsWrittenThenListed() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val app = RuntimeEnvironment.getApplication()
        // The microphone permission, declared and granted.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.requestedPermissions = (info.requestedPermissions.orEmpty().filterNotNull() + Manifest.permission.RECORD_AUDIO).distinct().toTypedArray()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone: a square tone of a quarter of full scale, delivered in real time.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes / 2) {
                    val v = if (i / 20 % 2 == 0) 8192 else -8192
                    audioData[offsetInBytes + 2 * i] = v.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                }
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        })
        val music = Robolectric.buildActivity(LMusicActivity::class.java).setup().get()
        music.findViewById<View>(R.id.tv_record_entry).performClick()
        val started = shadowOf(music).nextStartedActivityForResult
        assertEquals(SleepSoundRecordActivity::class.java.name, started.intent.component?.className)
        val page = Robolectric.buildActivity(SleepSoundRecordActivity::class.java, started.intent).setup().get()
        val history = page.findViewById<RecyclerView>(R.id.rv_history)
        val recordButton = page.findViewById<View>(R.id.fl_record_btn)

        recordButton.performClick()
        val timer = page.findViewById<TextView>(R.id.tv_timer)
        waitFor("the timer never passed one second") { timer.text.toString() == "00:01" }
        recordButton.performClick()
        waitFor("the recording never opened for trimming") { page.findViewById<View>(R.id.ll_trim).visibility == View.VISIBLE }
        val recordings = File(app.cacheDir, "localMusic/sleep_history").listFiles()!!
        assertEquals(1, recordings.size)
        assertTrue(recordings[0].length() >= 32_000)

        page.findViewById<View>(R.id.tv_rerecord).performClick()
        waitFor("the recording was never listed") { (history.adapter?.itemCount ?: 0) == 1 }
        val item = (history.adapter as SleepRecHistoryAdapter).data[0]
        assertEquals(recordings[0].absolutePath, item.path)
        assertEquals(recordings[0].length() / 32_000.0, item.durationSec, 0.001)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_history_empty).visibility)
    }
}
