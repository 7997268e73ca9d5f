package com.tormeria.feature.friend

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.feature.friend.activity.FriendHomeActivity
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
import java.util.concurrent.TimeUnit

/**
 * The friends home the app opens by its route (/friend/home): it lists the friends the server's home answer names,
 * each under its name.
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.FriendHomeScreenTest"])
class FriendHomeScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("yam/relativesFriends/home")) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"code":200,"msg":"ok","data":{"relativesFriends":1,"userInfos":[
                           {"addTimestamp":1,"dataFunctionIds":"27,5","userAvatar":"","userId":7,"userName":"Anna"},
                           {"addTimestamp":2,"dataFunctionIds":"27","userAvatar":"","userId":8,"userName":"Ben"}]}}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
    }

    @After
    fun tearDown() {
        FriendTypeCastTool.friendHomeBean = null
        ServerTestSetup.stopServer(server)
    }

    @Test
    fun friendHome_byItsRoute_listsTheServersFriends() {
        RouterBootstrap.init()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/friend/home")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(FriendHomeActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(FriendHomeActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvUser)
        // The list ends in an "add" tile of its own: the friends are its first rows.
        var names = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (names.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 400)
            names = (0 until 2).mapNotNull {
                list.layoutManager?.findViewByPosition(it)?.findViewById<TextView>(R.id.tvName)?.text?.toString()
            }
            Thread.sleep(10)
        }
        assertEquals(listOf("Anna", "Ben"), names)
    }

    @Test
    fun friendHome_whoseLocationTimesFailToLoad_stillLoadsTheUsersOwnCard() {
        // The friends are known as the page opens, so it first asks for their location times: the server answers 404.
        FriendTypeCastTool.friendHomeBean = FriendHomeBean(0, arrayListOf(), 1,
            arrayListOf(FriendHomeBean.FriendUserInfo(1, "27", "", 7L, "Anna")))
        Robolectric.buildActivity(FriendHomeActivity::class.java).setup()
        val paths = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10_000
        while (paths.none { it.contains("relativesFriends/healthy") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(10, TimeUnit.MILLISECONDS)?.path?.let { paths += it }
        }
        assertTrue(paths.toString(), paths.any { it.contains("yam/location/userLocationDate") })
        assertTrue(paths.toString(), paths.any { it.contains("relativesFriends/healthy") })
    }
}
