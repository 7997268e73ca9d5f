package com.tormeria.module.religion

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.module.religion.activity.ReligionHistoryActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tasbih history asks the server for the last three months, shows a tab a month and opens on the
 * last one, listing that month's days.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ReligionHistoryScreenTest {
    private val server = ServerTestSetup.server

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    @Test
    fun theLastMonthsDaysAreListedUnderItsTab() {
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("religion/tasbih/history")) MockResponse().setBody(
                    """{"msg":"","code":200,"data":[{"monthIndex":1,"historyList":[{"iqibla":33,"appTime":1767225600}]},
                       {"monthIndex":2,"historyList":[{"iqibla":99,"appTime":1769904000},{"iqibla":7,"appTime":1769990400}]}]}""")
                else MockResponse().setResponseCode(404)
        }
        ServerTestSetup.startApp(signedIn = true)

        val activity = Robolectric.buildActivity(ReligionHistoryActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.history_data_title)
        val deadline = System.currentTimeMillis() + 10_000
        while (tabs.tabCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, tabs.tabCount)
        assertEquals(1, tabs.selectedTabPosition)

        val list = activity.findViewById<RecyclerView>(R.id.history_data_rv)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val counts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_tasibh_num).text.toString() }
        assertEquals(2, counts.size)
        assertEquals(listOf(true, true), listOf(counts[0].contains("99"), counts[1].contains("7")))
    }
}
