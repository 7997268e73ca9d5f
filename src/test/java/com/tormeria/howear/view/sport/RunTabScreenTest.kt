package com.tormeria.howear.view.sport

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.howear.R
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The outdoor-run tab of the sport page (RunFragment on BaseSportFragment, as the sport screen hosts it) asks the
 * sport server for the user's run totals and shows them: the distance in km with two decimals, the time in hours
 * and minutes; and it asks for the health articles of its own text-ad type (23) and lists them.
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.RunTabScreenTest"])
class RunTabScreenTest {
    private val server = ServerTestSetup.server
    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1"; unit = 1 })
        ServerTestSetup.startServer(server)
        // Every request the tab sends is answered: its totals, and an empty answer for the rest (month, courses, ads).
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths.add(path)
                val data = when {
                    path.contains("sport/getSportTotal") -> """{"totalDistance":12500,"totalTime":3725}"""
                    path.contains("health/auth/getHeathInfoList") -> """[{"infoTitle":"Pacing","content":"","infoUrl":"http://127.0.0.1/a"}]"""
                    else -> "null"
                }
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
    }

    // The stored user outlives the test: the next test starts signed out.
    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun runTab_showsTheServersRunTotalsAndArticles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RunFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val distance = { fragment.view!!.findViewById<TextView>(R.id.total_distance_desc).text.toString() }
        val articles = fragment.view!!.findViewById<RecyclerView>(R.id.rv_adv)
        val end = System.currentTimeMillis() + 10_000
        while ((!distance().startsWith("12.50") || articles.adapter!!.itemCount == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(paths.toString(), paths.any { it.contains("sport/getSportTotal") && it.contains("categoryId=") })
        assertEquals("12.50" + activity.getString(R.string.unit_gongli), distance())
        val time = fragment.view!!.findViewById<TextView>(R.id.total_duration_desc).text.toString()
        assertEquals("1" + activity.getString(R.string.hour) + "2" + activity.getString(R.string.min), time)
        assertTrue(paths.toString(), paths.any { it.contains("health/auth/getHeathInfoList") && it.contains("infoType=23") })
        assertEquals(1, articles.adapter!!.itemCount)
        assertEquals(View.VISIBLE, articles.visibility)
    }
}
