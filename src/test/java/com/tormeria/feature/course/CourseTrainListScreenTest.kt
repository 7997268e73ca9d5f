package com.tormeria.feature.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.course.activity.CourseGoActivity
import com.tormeria.feature.course.activity.CourseTrainListActivity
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
import java.util.concurrent.TimeUnit

/**
 * A plan day's course, opened through its route (/coursePage/trainList) with the course id as the
 * plan screens hand it on, shows the name of the course the server on this machine sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CourseTrainListScreenTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val data = if (request.path!!.contains("course/getCourseDetails?courseId=7")) {
                        """{"id":7,"name":"Morning stretch","courseActionVOList":[]}"""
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

    @Test
    fun trainList_showsTheServersCourse() {
        ServerTestSetup.startApp(signedIn = true)
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        FakeWatch.install()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/coursePage/trainList", Bundle().apply { putInt("id", 7) })
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(CourseTrainListActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CourseTrainListActivity::class.java, intent).setup().get()

        val title = activity.findViewById<android.widget.TextView>(R.id.title)
        val end = System.currentTimeMillis() + 10_000
        while (title.text.toString() != "Morning stretch" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals("Morning stretch", title.text.toString())
    }

    /** A course the watch starts (from 1) starts once: the reload after a share starts nothing. */
    @Test
    fun trainList_fromTheWatchStartsOnce() {
        ServerTestSetup.startApp(signedIn = true)
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        FakeWatch.install()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CourseTrainListActivity::class.java).putExtra("id", 7).putExtra("from", 1)
        val activity = Robolectric.buildActivity(CourseTrainListActivity::class.java, intent).setup().get()
        val title = activity.findViewById<android.widget.TextView>(R.id.title)
        val end = System.currentTimeMillis() + 10_000
        while (title.text.toString() != "Morning stretch" && System.currentTimeMillis() < end) idle(100)
        val starts = { idle(1000); generateSequence { shadowOf(app).nextStartedActivity }
            .count { it.component?.className == CourseGoActivity::class.java.name } }
        assertEquals(1, starts())

        activity.findViewById<android.view.View>(R.id.share_layout).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals(0, starts())
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
