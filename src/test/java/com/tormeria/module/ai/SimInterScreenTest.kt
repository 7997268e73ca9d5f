package com.tormeria.module.ai

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.TxtStorage
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.ai.simInter.CommonSimInterActivity
import com.tormeria.module.ai.simInter.SoundHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * /ai/simInter (the jacket home's and the device pages' simultaneous interpretation entry) opens the
 * interpretation screen on its start layout; its menu opens the history, which lists the saved
 * interpretation records newest first and no records of other kinds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SimInterScreenTest {

    private lateinit var from: Activity

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        HSRecordMgr.getRecordList().forEach { HSRecordMgr.deleteRecord(it) }
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun <T : Activity> open(clazz: Class<T>, starter: Activity): T {
        val intent = shadowOf(starter).nextStartedActivity
        assertEquals(clazz.name, intent.component?.className)
        return Robolectric.buildActivity(clazz, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theRouteOpensTheStartLayout_andTheMenuTheHistoryOfInterpretationsNewestFirst() {
        listOf(
            HSRecord("a", HSRecord.TYPE_SI, 1_700_000_000).apply { beforeText = TxtStorage(0, "first").toString() },
            HSRecord("b", HSRecord.TYPE_MEETING, 1_700_000_100).apply { beforeText = TxtStorage(0, "meeting").toString() },
            HSRecord("c", HSRecord.TYPE_SI, 1_700_000_200).apply { beforeText = TxtStorage(0, "second").toString() },
        ).forEach { HSRecordMgr.addRecord(it) }

        Navigator.start(from, "/ai/simInter")
        val page = open(CommonSimInterActivity::class.java, from)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.bottom_layout).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.rv_top).visibility)

        page.findViewById<View>(R.id.iv_menu).performClick()
        val history = open(SoundHistoryActivity::class.java, page)
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        val until = System.currentTimeMillis() + 5000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_source_lan).text.toString()
        }
        assertEquals(listOf("second", "first"), shown)
        page.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
