package com.tormeria.feature.friend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.friend.activity.AddGroupMemberActivity
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The group chat's "add members" page: it lists the friends the server offers for the group (those
 * followed closely apart), and the friends picked there are asked for by their chat names.
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.AddGroupMemberScreenTest"])
class AddGroupMemberScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val body = when {
                    path.contains("friend/groupAddDelList") -> """{"code":200,"msg":"ok","data":{
                        "concernGroupList":[{"userId":1,"imUserName":"im_ann","displayName":"Ann"}],
                        "groupList":[{"userId":2,"imUserName":"im_bob","displayName":"Bob"},
                                     {"userId":3,"displayName":"Cy"}]}}"""
                    path.contains("friend/groupMemberOp") -> """{"code":200,"msg":"ok","data":true}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
    }

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    private fun start(): Activity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddGroupMemberActivity::class.java)
            .putExtra("groupId", 7L).putExtra("type", 0)
        return Robolectric.buildActivity(AddGroupMemberActivity::class.java, intent).setup().get()
    }

    /** The next request to the friend API; the bury points' IP lookup (GET /) may come in between. */
    private fun takeFriendRequest(seconds: Long): RecordedRequest? {
        while (true) {
            val request = server.takeRequest(seconds, TimeUnit.SECONDS) ?: return null
            if (request.path != "/") return request
        }
    }

    /** Lays the list out and reads its rows' names, waiting for the server's answer. */
    private fun names(list: RecyclerView, count: Int): List<String> {
        var names = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (names.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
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

    private fun awaitFinish(activity: Activity) {
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun addMembers_listsTheOfferedFriends_andAsksForThePickedOnesByChatName() {
        val activity = start()
        val offered = takeFriendRequest(10)!!
        assertTrue(offered.path, offered.path!!.contains("groupId=7") && offered.path!!.contains("type=0"))

        val special = activity.findViewById<RecyclerView>(R.id.recyclerView01)
        val others = activity.findViewById<RecyclerView>(R.id.recyclerView02)
        assertEquals(listOf("Ann"), names(special, 1))
        assertEquals(listOf("Bob", "Cy"), names(others, 2))

        // Bob is picked and the title bar's menu asks for him: type 0 adds, so he is an addId.
        others.layoutManager!!.findViewByPosition(0)!!.performClick()
        activity.findViewById<MyTitleBar>(R.id.titleBar).callBack.onClickMenu()
        val op = takeFriendRequest(10)!!
        assertTrue(op.path, op.path!!.contains("friend/groupMemberOp"))
        val sent = op.body.readUtf8()
        assertTrue(sent, sent.contains("\"addIds\":[\"im_bob\"]") && sent.contains("\"delIds\":[]"))
        awaitFinish(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun addMembers_aPickedFriendWithoutChatName_blocksTheRequest() {
        val activity = start()
        takeFriendRequest(10)!!
        val others = activity.findViewById<RecyclerView>(R.id.recyclerView02)
        assertEquals(listOf("Bob", "Cy"), names(others, 2))

        // Cy has no chat name: picking him with Bob sends nothing and the page stays.
        others.layoutManager!!.findViewByPosition(0)!!.performClick()
        others.layoutManager!!.findViewByPosition(1)!!.performClick()
        activity.findViewById<MyTitleBar>(R.id.titleBar).callBack.onClickMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(takeFriendRequest(1))
        assertTrue(!activity.isFinishing)
    }
}
