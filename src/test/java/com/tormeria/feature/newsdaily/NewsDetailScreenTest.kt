package com.tormeria.feature.newsdaily

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.newsdaily.ui.NewsDetailActivity
import com.tormeria.feature.newsdaily.ui.NewsNav
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The daily news brief, opened from the home page's top entry (NewsNav.openFromHomeTop, through its
 * route), shows the latest episode the server on this machine sends and, as past cards, the other
 * days of its list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class NewsDetailScreenTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    val body = when {
                        path.contains("daily/latest") -> """{"episodeId":"e14","date":"2026-12-14",
                            "summary":"Rain moves east","body":"The rain front reaches the coast tonight."}"""
                        path.contains("daily/list") -> """{"items":[
                            {"episodeId":"e14","date":"2026-12-14","summary":"Rain moves east"},
                            {"episodeId":"e13","date":"2026-12-13","summary":"Harbour reopens"}]}"""
                        path.contains("daily/subscribe") -> """{"subscribed":false}"""
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                }
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun homeTopEntry_opensTheLatestBriefWithThePastDays() {
        ServerTestSetup.startApp(signedIn = true)
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsNav.openFromHomeTop(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()

        val summary = activity.findViewById<TextView>(R.id.tvSummary)
        val past = activity.findViewById<RecyclerView>(R.id.rvPast)
        val end = System.currentTimeMillis() + 10_000
        while ((summary.text.isEmpty() || past.adapter!!.itemCount == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Rain moves east", summary.text.toString())
        assertEquals("The rain front reaches the coast tonight.", activity.findViewById<TextView>(R.id.tvBody).text.toString())
        assertEquals("12月14日新闻简报", activity.findViewById<TextView>(R.id.tvFixedTitle).text.toString())
        // the list's other day is the one past card
        assertEquals(1, past.adapter!!.itemCount)
    }

    @Test
    fun anEarlierSwitchAnsweringLate_leavesTheEpisodeChosenAfterIt() {
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringAfter("date=", "")) {
                "2026-12-13" -> MockResponse().setHeader("Content-Type", "application/json").setBodyDelay(1500, TimeUnit.MILLISECONDS)
                    .setBody("""{"episodeId":"e13","date":"2026-12-13","summary":"Harbour reopens"}""")
                "2026-12-14" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"episodeId":"e14","date":"2026-12-14","summary":"Rain moves east"}""")
                else -> served.dispatch(request)
            }
        }
        try {
            ServerTestSetup.startApp(signedIn = true)
            val activity = Robolectric.buildActivity(NewsDetailActivity::class.java).setup().get()
            val summary = activity.findViewById<TextView>(R.id.tvSummary)
            val past = activity.findViewById<RecyclerView>(R.id.rvPast)
            idleUntil(10_000) { past.adapter!!.itemCount > 0 }

            // the user taps 13 December's card, then, before it has loaded, 14 December in the list
            layOut(past).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            activity.findViewById<View>(R.id.btnAll).performClick()
            val history = layOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvHistory))
            history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.contentArea).performClick()
            idleUntil(3_000) { false }

            assertEquals("Rain moves east", summary.text.toString())
        } finally {
            server.dispatcher = served
        }
    }

    private fun layOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun idleUntil(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
