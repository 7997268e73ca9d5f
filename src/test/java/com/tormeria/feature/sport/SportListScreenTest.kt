package com.tormeria.feature.sport

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.sport.activity.SportListActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sport history, opened through its route (/sportPage/list) for all sports, lists the months
 * the sport server sends under a header that adds them up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SportListScreenTest {
    companion object {
        private val server = ServerTestSetup.server
        private val monthRequests = mutableListOf<String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val data = if (request.path!!.contains("sport/getSportTypeList")) {
                        synchronized(monthRequests) { monthRequests.add(request.path!!) }
                        """{"data":[
                            {"dayNo":202611,"totalDistance":5000,"totalTime":5400,"totalNumber":3,"totalKcal":300.5,
                             "statisticsList":[{"sportCategory":1001,"totalDistance":5000,"totalTime":5400}]},
                            {"dayNo":202610,"totalDistance":0,"totalTime":1800,"totalNumber":2,"totalKcal":99.9}]}"""
                    } else "null"
                    return MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"code":200,"msg":"ok","data":$data}""")
                }
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun RecyclerView.text(position: Int, id: Int): String? =
        layoutManager?.findViewByPosition(position)?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun sportList_showsTheServersMonthsUnderTheirTotals() {
        ServerTestSetup.startApp(signedIn = true)
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        FakeWatch.install()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/sportPage/list", Bundle().apply { putInt("type", 0) })
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SportListActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SportListActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        var rows = emptyList<String?>()
        val end = System.currentTimeMillis() + 10_000
        while ((rows.isEmpty() || rows.contains(null)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            rows = listOf(
                list.text(0, R.id.all_type_data), list.text(0, R.id.all_type_data_1_tv),
                list.text(1, R.id.all_type_data_count), list.text(2, R.id.all_type_data_count)
            )
            Thread.sleep(10)
        }
        // All sports: the header leads with the hours (7200 s) and the count of the two months.
        assertEquals(listOf("2.00", "5", "3", "2"), rows)
        val first = synchronized(monthRequests) { monthRequests.first() }
        assertEquals(true, first.contains("pageNum=1"))
        assertFalse("all sports ask for no type", first.contains("type="))
    }
}
