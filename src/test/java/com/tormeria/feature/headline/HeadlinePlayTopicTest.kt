package com.tormeria.feature.headline

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.headline.activity.HeadLinesPlayActivity
import com.tormeria.feature.headline.activity.HeadlinesTransferActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * A headline opened by its id (/headLinesPage/transfer) plays among the articles of its own topic:
 * the play page asks for the topic that the headline's detail names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HeadlinePlayTopicTest {

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun thePlayPageAsksForTheHeadlinesTopic() {
        ServerTestSetup.startApp()
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("headlines/detail")) MockResponse().setBody(
                    """{"code":200,"msg":"ok","data":{"id":42,"topicId":5,"title":"Sleep before midnight"}}""")
                else MockResponse().setResponseCode(404)
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/headLinesPage/transfer", Bundle().apply { putString("id", "42") })
        val transfer = Robolectric.buildActivity(HeadlinesTransferActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(transfer).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val toPlay = shadowOf(transfer).nextStartedActivity
        assertEquals(HeadLinesPlayActivity::class.java.name, toPlay.component?.className)

        Robolectric.buildActivity(HeadLinesPlayActivity::class.java, toPlay).setup()

        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull("the play page never asked for its topic's articles", request)
            val url = request!!.requestUrl!!
            if (url.encodedPath.endsWith("headlines/topic/articles")) {
                assertEquals("5", url.queryParameter("topicId"))
                break
            }
        }
    }
}
