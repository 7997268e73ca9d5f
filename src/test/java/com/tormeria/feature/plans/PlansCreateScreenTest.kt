package com.tormeria.feature.plans

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.plans.model.PlanTemplate
import com.tormeria.feature.plans.ui.PlansNav
import com.tormeria.feature.plans.ui.create.PlansCreateActivity
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plans' create page, opened on a template as the plans home opens it: a template that names no
 * frequency of its own is created daily, the frequency the page starts on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PlansCreateScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.endsWith("/plans/templates") -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"templates":[{"templateId":"daily_news","title":"News","defaultFrequency":""}]}""")
                request.method == "POST" && request.path!!.endsWith("/plans/tasks") -> MockResponse()
                    .setHeader("Content-Type", "application/json").setBody("""{"taskId":"t-1"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun aTemplateWithNoFrequency_isCreatedDaily() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlansNav.openCreate(from, PlanTemplate(templateId = "daily_news", title = "News"))
        val page = Robolectric.buildActivity(PlansCreateActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val templates = page.findViewById<Spinner>(R.id.spTemplate)
        val end = System.currentTimeMillis() + 10_000
        while (templates.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, templates.adapter.count)
        assertEquals("每天", page.findViewById<TextView>(R.id.tvFrequency).text.toString())

        page.findViewById<TextView>(R.id.btnCreate).performClick()
        var created: RecordedRequest? = null
        while (created == null) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.method == "POST") created = request
        }
        val sent = JSONObject(created.body.readUtf8())
        assertEquals("daily_news", sent.getString("templateId"))
        assertEquals("daily", sent.getString("frequency"))
    }

    @Test
    fun editingATaskWhenItsTemplatesFailToLoad_savesTheTasksOwnValues() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.endsWith("/plans/templates") -> MockResponse().setResponseCode(500)
                request.method == "PUT" && request.path!!.endsWith("/plans/tasks/t-2") -> MockResponse()
                    .setHeader("Content-Type", "application/json").setBody("""{"taskId":"t-2"}""")
                request.path!!.endsWith("/plans/tasks/t-2") -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"taskId":"t-2","templateId":"daily_news","title":"Tech news","frequency":"weekly",
                        "timeOfDay":"07:30","prompt":"Only phones"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlansNav.openEdit(from, "t-2")
        val controller = Robolectric.buildActivity(PlansCreateActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = controller.get()

        // waits for the task's title in the form, or ten seconds
        val title = page.findViewById<TextView>(R.id.etTitle)
        val save = page.findViewById<View>(R.id.btnCreate)
        val end = System.currentTimeMillis() + 10_000
        while ((title.text.toString() != "Tech news" || !save.isEnabled) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        save.performClick()
        var saved: RecordedRequest? = null
        while (saved == null) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.method == "PUT") saved = request
        }
        val sent = JSONObject(saved.body.readUtf8())
        assertEquals("Tech news", sent.getString("title"))
        assertEquals("07:30", sent.getString("timeOfDay"))
        assertEquals("weekly", sent.getString("frequency"))
        assertEquals("Only phones", sent.getString("prompt"))

        val closed = System.currentTimeMillis() + 10_000
        while (!page.isFinishing && System.currentTimeMillis() < closed) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        controller.pause().stop().destroy()
    }
}
