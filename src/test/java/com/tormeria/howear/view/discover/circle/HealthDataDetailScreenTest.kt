package com.tormeria.howear.view.discover.circle

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.R
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * A friend's health history (the circle's health data page opens it for one kind of reading): the page asks the
 * circle server, the one wk.server names as for the app's other nets, and lists what it answers under its header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HealthDataDetailScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun heartHistory_asksTheCircleServer_andListsItsReadings() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"code":200,"msg":"ok","data":[{"timestamp":1700000000000,"resultData":"72"},{"timestamp":1700003600000,"resultData":"75"}]}"""))
        // As the health data page opens it: the row's title, the friend and the kind (3: heart rate).
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthDataDetailActivity::class.java)
            .putExtra("title", "Heart rate").putExtra("friendId", "f-7").putExtra("type", 3)
        val activity = Robolectric.buildActivity(HealthDataDetailActivity::class.java, intent).setup().get()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/api/circle/auth/history/health_data/?"))
        assertTrue(request.path, request.path!!.contains("friendId=f-7"))
        assertEquals("3", request.getHeader("type"))

        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The header row, then the two readings.
        assertEquals(3, list.adapter!!.itemCount)
    }
}
