package com.tormeria.feature.friend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.friend.activity.FriendJInfoActivity
import com.tormeria.feature.friend.activity.FriendTabActivity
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
 * The friend tab opened on its address book: the friends followed closely apart, then the others
 * in the order of their names' first letters.
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.FriendTabScreenTest"])
class FriendTabScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.contains("friend/friendList")) return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"code":200,"msg":"ok","data":{"friendRequestCount":0,
                    "concernFriendList":[{"userId":1,"imUserName":"im_ann","displayName":"Ann"}],
                    "friendList":[{"userId":3,"imUserName":"im_cy","displayName":"Cy"},
                                  {"userId":2,"imUserName":"im_bob","displayName":"Bob"}]}}"""
                )
            }
        }
    }

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    /** Lays the screen out and reads the rows' names of the list, waiting for the server's answer. */
    private fun names(activity: Activity, listId: Int, count: Int): List<String> {
        var names = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        val root = activity.window.decorView
        while (names.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2000)
            val list = activity.findViewById<RecyclerView>(listId) ?: continue
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1000)
            names = (0 until count).mapNotNull {
                list.layoutManager?.findViewByPosition(it)?.findViewById<TextView>(R.id.tvName)?.text?.toString()
            }
            Thread.sleep(10)
        }
        return names
    }

    @Test
    fun addressBook_listsTheFollowedFriendsApart_andTheOthersByTheirFirstLetter() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendTabActivity::class.java).putExtra("param_1", 2)
        val activity = Robolectric.buildActivity(FriendTabActivity::class.java, intent).setup().get()
        assertEquals(listOf("Ann"), names(activity, R.id.recyclerView01, 1))
        assertEquals(listOf("Bob", "Cy"), names(activity, R.id.recyclerView02, 2))
    }

    @Test
    fun aProfileAskedForBeforeTheChatRegistration_opensOnceTheRegistrationIsDone() {
        // No chat registration is cached yet: the screen registers, and the server answers it.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.contains("friend/register")) return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":{"imUserName":"im_me","imPassword":"pw"}}""")
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendTabActivity::class.java).putExtra("userId", "42")
        val controller = Robolectric.buildActivity(FriendTabActivity::class.java, intent).setup()
        val started = shadowOf(controller.get())
        var profile: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (profile == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            var next = started.nextStartedActivity
            while (next != null && profile == null) {
                if (next.component?.className == FriendJInfoActivity::class.java.name) profile = next
                next = started.nextStartedActivity
            }
            Thread.sleep(10)
        }
        controller.pause().stop().destroy()
        assertEquals(42L, profile?.getLongExtra("userId", 0))
    }
}
