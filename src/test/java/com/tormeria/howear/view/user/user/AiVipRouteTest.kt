package com.tormeria.howear.view.user.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.howear.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The AI membership page (/appPage/aiVip, which the diabetes result and AI advisor pages and the AI
 * membership dialogs open): it lists the server's packages, offers the first one's price, and shows
 * the pay button to a user who is no AI member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiVipRouteTest {
    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() = ServerTestSetup.startServer(server)

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @After
    fun signOut() {
        UserDao.removeUser()
    }

    @Test
    fun theRouteOpensThePageWithTheServersPackages() {
        ServerTestSetup.startApp(signedIn = true)
        val packages = """{"code":200,"msg":"ok","data":[
            {"aiMemberPackageName":"Month","originalPrice":29.9,"discountPrice":19.9,"period":1,"aiMemberPackageType":"erji"},
            {"aiMemberPackageName":"Year","originalPrice":199.0,"discountPrice":149.0,"period":5,"aiMemberPackageType":"erji"}]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.contains("aiMember/package/list") -> MockResponse().setBody(packages)
                request.path!!.contains("getUserMemberInfo") ->
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"aiMemberStatus":1,"desc":"Not a member"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/appPage/aiVip")

        val started = shadowOf(from).nextStartedActivity
        assertEquals(BecomeAIVIPActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(BecomeAIVIPActivity::class.java, started).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val desc = page.findViewById<TextView>(R.id.tvTip1)
        val end = System.currentTimeMillis() + 10_000
        while (((list.adapter?.itemCount ?: 0) < 2 || desc.text.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(page.getString(com.tormeria.commonui.R.string.ai_vip_activate_now).format("19.9"),
            page.findViewById<TextView>(R.id.tvPay).text.toString())
        assertEquals("Not a member", desc.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvPay).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvExperience).visibility)
    }
}
