package com.tormeria.howear.module.friend.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.howear.R
import com.tormeria.howear.TestMyApp
import com.tormeria.howear.dao.StringDao
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The location share card as the howear friend home page opens it: a tile for each of the user's
 * figures of today that the server answers, titled from the string store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocationSharingScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startServer(server)
        UserDao.saveUser(UserModel().apply { token = "token-1" })
        // The words of the language pack that title the distance and the calories tiles.
        StringDao.save("home_juli", "Distance")
        StringDao.save("home_reliang", "Calories")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.contains("relativesFriends/healthy")) return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"code":200,"msg":"ok","data":{"locationVo":{"address":"1 Main St"},
                    "userRecentlyInfoVo":{"distance":3.5}}}"""
                )
            }
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
        // the stored strings outlive the test in this sandbox
        StringDao.removeAll()
    }

    @Test
    fun theDistanceRow_isTitledDistance() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationSharingActivity::class.java)
            .putExtra("latitude", 22.5).putExtra("longitude", 114.0)
        val controller = Robolectric.buildActivity(LocationSharingActivity::class.java, intent).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.mRecyclerView)
        var title: CharSequence? = null
        val end = System.currentTimeMillis() + 10_000
        while (title == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1000)
            title = list.layoutManager?.findViewByPosition(0)?.findViewById<TextView>(R.id.tvTitle)?.text
            Thread.sleep(10)
        }
        controller.pause().stop().destroy()
        // The only figure answered is the distance (km), so the one row is the distance's.
        assertEquals("Distance", title?.toString())
    }
}
