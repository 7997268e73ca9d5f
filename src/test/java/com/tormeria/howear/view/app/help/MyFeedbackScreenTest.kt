package com.tormeria.howear.view.app.help

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.R
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My feedback (the help page's record list): a load more at the list's end asks for the next page of
 * ten records, and a page whose request failed is asked for again by the next load more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MyFeedbackScreenTest {
    private val server = ServerTestSetup.server
    private val pages = CopyOnWriteArrayList<Int>()

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        // Pages 1 and 2 hold ten records each, later ones none; page 2 fails the first time.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.contains("/user/auth/feedback/history")) return MockResponse().setResponseCode(404)
                val page = request.requestUrl!!.queryParameter("pageNo")!!.toInt()
                pages.add(page)
                if (page == 2 && pages.count { it == 2 } == 1) return MockResponse().setResponseCode(500)
                val rows = if (page > 2) "" else (1..10).joinToString(",") { """{"issueNo":"P$page-$it","problemTypeId":2}""" }
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":[$rows]}""")
            }
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun aPageThatFailedToLoad_isLoadedByTheNextLoadMore() {
        val controller = Robolectric.buildActivity(MyFeedbackActivity::class.java).setup()
        val page = controller.get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerview)
        val layout = page.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // The footer the app's start gives every refresh layout.
        layout.setRefreshFooter(ClassicsFooter(page))
        waitFor { list.adapter!!.itemCount == 10 }

        layout.autoLoadMore()
        waitFor { pages.size == 2 }
        // The failed answer reaches the page and its footer comes back.
        waitFor { layout.state == RefreshState.None }
        layout.autoLoadMore()
        waitFor { list.adapter!!.itemCount == 20 }

        assertEquals(listOf(1, 2, 2), pages.take(3))
        assertEquals(20, list.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) settle()
    }
}
