package com.tormeria.feature.newsdaily

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.newsdaily.ui.NewsDetailActivity
import com.tormeria.feature.newsdaily.ui.NewsNav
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
}
