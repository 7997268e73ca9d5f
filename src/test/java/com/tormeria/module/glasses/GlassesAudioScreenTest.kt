package com.tormeria.module.glasses

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.module.glasses.activity.store.GlassesAudioActivity
import com.tormeria.module.glasses.activity.store.GlassesAudioSelectActivity
import com.tormeria.module.glasses.adapter.GlassesAudioEditAdapter
import com.tormeria.module.glasses.adapter.GlassesRecordAdapter
import com.tormeria.module.glasses.bean.AudioItemBean
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The glasses' recordings (the files the glasses sync into the audio folder): the audio page lists
 * them newest first, and the select page the PPT and writing pages open hands back the one chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GlassesAudioScreenTest {

    private lateinit var from: Activity

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        listOf("20250301090000.mp3", "20250302101500.mp3", "20250228200000.mp3").forEach {
            File(DevFtpFileMgr.LOCAL_AUDIO_DIR, it).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        }
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun <T : Activity> open(clazz: Class<T>): T =
        Robolectric.buildActivity(clazz, shadowOf(from).nextStartedActivity).setup().get()

    private fun RecyclerView.waitForRows(): RecyclerView {
        val until = System.currentTimeMillis() + 5000
        while (adapter!!.itemCount == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        return this
    }

    @Test
    fun audioPage_listsTheRecordingsNewestFirst() {
        Navigator.start(from, GlassesAudioActivity::class.java, bundleOf("mac" to "AA:BB"))
        val list = open(GlassesAudioActivity::class.java).findViewById<RecyclerView>(R.id.rv_content).waitForRows()
        val names = (list.adapter as GlassesRecordAdapter).data.map { (it.data as AudioItemBean).name }
        assertEquals(listOf("20250302101500.mp3", "20250301090000.mp3", "20250228200000.mp3"), names)
    }

    @Test
    fun selectPage_handsBackTheChosenRecording() {
        Navigator.start(from, GlassesAudioSelectActivity::class.java, null, 101)
        val page = open(GlassesAudioSelectActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.rv_content).waitForRows()
        val adapter = list.adapter as GlassesAudioEditAdapter
        assertEquals("20250302101500.mp3", adapter.data[0].name)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).performClick()
        page.findViewById<View>(com.tormeria.commonui.R.id.menu_text).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("20250301090000.mp3", (shadowOf(page).resultIntent.getSerializableExtra("audio") as AudioItemBean).name)
    }
}
