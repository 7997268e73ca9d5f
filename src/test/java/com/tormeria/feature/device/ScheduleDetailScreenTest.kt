package com.tormeria.feature.device

import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.feature.device.schedule.ScheduleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A schedule opened from the day's list (ScheduleListDialog starts the detail page with the entry):
 * the page shows that entry's title and notes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ScheduleDetailScreenTest {
    @Test
    fun detailPage_showsTheEntryItWasOpenedWith() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val entry = ScheduleModel(id = 7L, title = "Dentist", remark = "Bring the card",
            startTime = 1_765_000_000L, endTime = 1_765_003_600L)

        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ScheduleDetailActivity.startScheduleDetailActivity(list, entry)
        val started = shadowOf(list).nextStartedActivity
        val activity = Robolectric.buildActivity(ScheduleDetailActivity::class.java, started).setup().get()

        assertEquals("Dentist", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("Bring the card", activity.findViewById<TextView>(R.id.content_desc).text.toString())
    }
}
