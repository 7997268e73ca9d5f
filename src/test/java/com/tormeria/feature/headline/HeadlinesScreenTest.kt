package com.tormeria.feature.headline

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.headline.activity.HeadlinesActivity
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
 * The health headlines screen, opened by its route as the app opens it, shows the day's headline
 * that the server (one on this machine, through the wk.server setting) answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HeadlinesScreenTest {

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val data = when {
                        request.path!!.contains("headlines/content") ->
                            """{"id":7,"title":"Sleep before midnight","author":"Dr. Lin","description":"Why it helps","audioTime":150,"viewCount":12}"""
                        else -> "[]"
                    }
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

    @Test
    fun headlinesRoute_showsTheDaysHeadline() {
        ServerTestSetup.startApp()
        val app = RuntimeEnvironment.getApplication()
        RouterBootstrap.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/headLinesPage/mian")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(HeadlinesActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(HeadlinesActivity::class.java, intent).setup().get()

        val title = screen.findViewById<TextView>(R.id.tv_head_title)
        val end = System.currentTimeMillis() + 10_000
        while (title.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Sleep before midnight", title.text.toString())
        assertEquals("Dr. Lin", screen.findViewById<TextView>(R.id.tv_subtitle).text.toString())
        assertEquals("2" + screen.getString(R.string.home_fenzhong), screen.findViewById<TextView>(R.id.tvMin).text.toString())
    }
}
