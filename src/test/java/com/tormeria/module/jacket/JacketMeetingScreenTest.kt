package com.tormeria.module.jacket

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.meeting.JacketMeetingActivity
import com.tormeria.module.jacket.meeting.MeetCache
import com.tormeria.module.jacket.oneTrans.OneTransActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * /jacket/meeting opens the jacket's meeting screen; it lists the five newest saved meeting records
 * (newest first) and shows the link to the rest once there are more than five, or its empty state.
 * /jacket/oneTrans opens the one-to-one translation screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class JacketMeetingScreenTest {

    private lateinit var from: Activity

    @Before
    fun startApp() {
        ServerTestSetup.startApp()
        MeetCache.getList().forEach { MeetCache.remove(it) }
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun openByRoute(): JacketMeetingActivity {
        Navigator.start(from, "/jacket/meeting")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(JacketMeetingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(JacketMeetingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theRoutesOpenTheMeetingScreen_withItsEmptyRecordList_andTheOneToOneTranslation() {
        val activity = openByRoute()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.m_meet_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.m_meet_rv).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.m_meet_more).visibility)

        Navigator.start(from, "/jacket/oneTrans")
        assertEquals(OneTransActivity::class.java.name, shadowOf(from).nextStartedActivity.component?.className)
    }

    @Test
    fun theListShowsTheFiveNewestRecords_andTheMoreLinkPastFive() {
        for (i in 1..7) {
            MeetCache.save(MeetRecordBean("id$i", 1, i * 1000L, 0).apply { meetTheme = "Meeting $i"; text = "notes $i" })
        }

        val activity = openByRoute()
        val list = activity.findViewById<RecyclerView>(R.id.m_meet_rv)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.item_meet_title).text.toString()
        }

        assertEquals(listOf("Meeting 7", "Meeting 6", "Meeting 5", "Meeting 4", "Meeting 3"), titles)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.m_meet_more).visibility)
    }
}
