package com.tormeria.res

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.user.medal.MedalActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Pages whose code gives its list no layout manager take it from their layout: the white-noise list
 * (/health/writeNoise), which puts its empty view under the list when the server has no page, and the
 * medal page (/user/medal), whose tabs put a footer under their lists as they open. Without a manager,
 * inflating a view under the list throws "RecyclerView has no LayoutManager". The medal page also
 * opens the first check-in group expanded when the server lists no other medals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class EmptyListPagesTest {

    @Test
    fun theWhiteNoisePage_opensWithItsEmptyView() {
        val page = open("/health/writeNoise")
        // the server answers 404 between tests: the page posts an empty list and shows its empty view
        // (the answer comes on another thread, in real time: wait for it up to 10 s)
        val list = page.findViewById<RecyclerView>(com.tormeria.feature.health.R.id.recyclerView)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(list.layoutManager is LinearLayoutManager)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun theMedalPage_opensWithItsTabsLists() {
        val page = open("/user/medal")
        ShadowLooper.idleMainLooper()
        val list = page.findViewById<RecyclerView>(com.tormeria.feature.user.R.id.rv_medal)
        assertTrue(list.layoutManager is LinearLayoutManager)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun theMedalPage_opensTheCheckInGroupWhenTheServerListsNoOther() {
        val server = ServerTestSetup.server
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json")
                .setBody(if (request.path!!.endsWith("medal/list")) """{"code":200,"msg":"ok","data":[{"medalTypeId":1,"typeTitle":"Check-in"}]}"""
                    else """{"code":200,"msg":"ok","data":[]}""")
        }
        ServerTestSetup.startServer(server)
        try {
            val page = open("/user/medal") as MedalActivity
            val end = System.currentTimeMillis() + 10_000
            while (page.mViewModel.medalData.value == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
            }
            // the first group of each tab opens expanded, also where the other tab has none
            assertTrue(page.mViewModel.medalData.value!!.single().isExpand)
        } finally {
            ServerTestSetup.stopServer(server)
        }
    }

    /** Signs a user in, opens the route as the app does and starts the page it names. */
    private fun open(route: String): Activity {
        ServerTestSetup.startApp()
        UserDao.saveUser(UserModel().apply { token = "token-1" })
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, route)
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
