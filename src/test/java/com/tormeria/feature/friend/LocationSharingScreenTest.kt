package com.tormeria.feature.friend

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.friend.activity.LocationSharingActivity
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
 * The location share card as the friend home page opens it: a tile for each of the user's figures
 * of today that the server answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocationSharingScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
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
    }

    @Test
    fun theDistanceTile_isTitledDistance() {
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
        // The only figure answered is the distance (km), so the one tile is the distance's.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.tormeria.commonui.R.string.home_juli), title?.toString())
    }
}
