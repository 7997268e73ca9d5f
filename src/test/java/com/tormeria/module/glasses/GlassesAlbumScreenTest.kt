package com.tormeria.module.glasses

import android.app.Activity
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.device.glasses.DevFtpFileMgr
import com.tormeria.module.glasses.activity.store.GlassesAlbumActivity
import com.tormeria.module.glasses.adapter.GlassesAlbumEditAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The glasses album, opened as the glasses' device page opens it: the synced pictures newest first,
 * the newest day's under "recent" with its date, the others under "all"; a picture the process
 * manager has handled shows as its processed copy (the handler folder's file of the same name).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowNcnnNative::class],
    instrumentedPackages = ["com.tencent.mmkv", "com.galtanex.neural.ncnn"])
class GlassesAlbumScreenTest {

    private fun put(dir: String, name: String) = File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }

    private fun RecyclerView.files(): List<String> = (adapter as GlassesAlbumEditAdapter).data.map { File(it.file).path }

    @After
    fun tearDown() = FakeWatch.uninstall()

    @Test
    fun album_showsTheNewestDayAsRecent_andHandledCopies() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val newest = put(DevFtpFileMgr.LOCAL_IMG_DIR, "20250302101500.jpg")
        put(DevFtpFileMgr.LOCAL_IMG_DIR, "20250301090000.jpg")
        val handled = put(DevFtpFileMgr.LOCAL_IMG_HANDLER_DIR, "20250301090000.jpg")
        val oldest = put(DevFtpFileMgr.LOCAL_IMG_DIR, "20250228200000.jpg")

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, GlassesAlbumActivity::class.java, bundleOf("mac" to "AA:BB", "position" to 1))
        val activity = Robolectric.buildActivity(GlassesAlbumActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val recent = activity.findViewById<RecyclerView>(R.id.rv_content)
        val all = activity.findViewById<RecyclerView>(R.id.rv_all_content)
        val until = System.currentTimeMillis() + 5000
        while (all.adapter!!.itemCount == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf(newest.path), recent.files())
        assertEquals(listOf(handled.path, oldest.path), all.files())
        assertEquals("2025-03-02", activity.findViewById<android.widget.TextView>(R.id.tv_recently_title).text.toString())
    }
}
