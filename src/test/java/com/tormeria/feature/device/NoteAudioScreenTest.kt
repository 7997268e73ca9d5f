package com.tormeria.feature.device

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.note.NoteAudioActivity
import com.tormeria.feature.device.note.NoteAudioDetailsActivity
import com.tormeria.feature.device.note.NoteAudioEditAdapter
import com.tormeria.feature.device.note.NoteRecordBean
import com.tormeria.feature.device.note.RecordNoteMgr
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The note recordings page (/devicePage/note/audio, which the device page's function list opens):
 * the recordings the app keeps from the watch are listed, and one opens its details page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NoteAudioScreenTest {

    @Test
    fun theKeptRecordingsAreListed_andOneOpensItsDetails() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        val note = NoteRecordBean(3, "Memo 3", 1_765_000_000_000L).apply { isEnd = true; isConvert = true; duration = 65 }
        RecordNoteMgr.saveBean(note)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(host, "/devicePage/note/audio")
        val page = Robolectric.buildActivity(NoteAudioActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val list = page.findViewById<RecyclerView>(R.id.rv_content)
        assertEquals(listOf("Memo 3"), (list.adapter as NoteAudioEditAdapter).data.map { it.name })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Robolectric.buildActivity(NoteAudioDetailsActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().get()
        assertEquals("Memo 3", details.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("01:05", details.findViewById<TextView>(R.id.tv_time).text.toString())
        RecordNoteMgr.deleteBean(note)
        ShadowLooper.idleMainLooper()
    }
}
