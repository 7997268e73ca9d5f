package com.tormeria.feature.friend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.feature.friend.activity.InputMemberRemarkActivity
import com.tormeria.feature.friend.activity.ShortCutsListActivity
import java.util.concurrent.TimeUnit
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
 * The chat's quick replies page: it lists the quick replies the server keeps for the user, sends an
 * edited one back, and as it closes keeps the list for the watch (ShortcutsManager, which the
 * friend service reads when the watch asks for its quick replies).
 */
@RunWith(RobolectricTestRunner::class)
// The Retrofit services are built once a sandbox: a package of its own gives this class its own.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.ShortCutsListScreenTest"])
class ShortCutsListScreenTest {
    private val server = ServerTestSetup.server

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        server.enqueue(json("""{"code":200,"msg":"ok","data":[{"id":1,"phrase":"On my way"},{"id":2,"phrase":"Call you later"}]}"""))
    }

    @After
    fun tearDown() = ServerTestSetup.stopServer(server)

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** The next request to the friend API; the bury points' IP lookup (GET /) may come in between. */
    private fun takeRequest(): RecordedRequest {
        while (true) {
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (request.path != "/") return request
        }
    }

    /** Lays the list out and reads its rows' texts, waiting for the server's answer. */
    private fun phrases(list: RecyclerView, count: Int): List<String> {
        var phrases = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (phrases.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1000)
            phrases = (0 until count).mapNotNull {
                list.layoutManager?.findViewByPosition(it)?.findViewById<TextView>(R.id.tvContent)?.text?.toString()
            }
            Thread.sleep(10)
        }
        return phrases
    }

    @Test
    fun quickReplies_listsTheServersPhrases_sendsAnEditBack_andKeepsThemForTheWatchOnClose() {
        val controller = Robolectric.buildActivity(ShortCutsListActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(takeRequest().path!!.contains("friend/phraseList"))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("On my way", "Call you later"), phrases(list, 2))

        // The first row's edit button opens the text editor with its phrase; what it hands back
        // replaces the phrase on the page and goes to the server under the row's id.
        list.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.btnEdit).performClick()
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InputMemberRemarkActivity::class.java.name, editor.intent.component!!.className)
        assertEquals("On my way", editor.intent.getStringExtra("text"))
        server.enqueue(json("""{"code":200,"msg":"ok","data":"ok"}"""))
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("result", "Be right there"))
        val update = takeRequest()
        assertTrue(update.path, update.path!!.contains("friend/updatePhrase"))
        val sent = update.body.readUtf8()
        assertTrue(sent, sent.contains("\"id\":1") && sent.contains("\"phrase\":\"Be right there\""))
        assertEquals(listOf("Be right there", "Call you later"), phrases(list, 2))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        controller.pause().stop().destroy()
        assertEquals(listOf("Be right there", "Call you later"), ShortcutsManager.instance.getData().map { it.phrase })
    }

    @Test
    fun quickRepliesKeptForTheWatch_areTheSignedInAccounts() {
        UserDao.saveUser(UserModel().apply { token = "token-1"; uid = 1 })
        ShortcutsManager.instance.updateData(mutableListOf(BasicResponse.ShortcutsBean(1, "On my way")))
        // Another account signs in in the same process: it has kept no quick replies yet.
        UserDao.saveUser(UserModel().apply { token = "token-2"; uid = 2 })
        assertEquals(emptyList<String>(), ShortcutsManager.instance.getData().map { it.phrase })
    }
}
