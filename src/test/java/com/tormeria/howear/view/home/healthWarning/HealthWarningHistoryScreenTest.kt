package com.tormeria.howear.view.home.healthWarning

import android.os.Looper
import android.view.MotionEvent
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.R
import com.tormeria.howear.TestMyApp
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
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
 * The warning history page (the health warning page's history entry): a pull up at the list's end
 * loads the next page of warnings, and a page whose request failed is asked for again by the next
 * pull up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApp::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HealthWarningHistoryScreenTest {
    private val server = ServerTestSetup.server
    private val pages = CopyOnWriteArrayList<Int>()

    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(server)
        // Each page holds one warning; page 2 fails the first time it is asked for.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.endsWith("/guard/warn/notice/get")) return MockResponse().setResponseCode(404)
                val page = JSONObject(request.body.readUtf8()).getInt("curPage")
                pages.add(page)
                if (page == 2 && pages.count { it == 2 } == 1) return MockResponse().setResponseCode(500)
                val row = """{"hearthType":1,"warnInfo":"page $page","warnTime":${2000 - page},"warnType":1,"warnValue":120}"""
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"code":200,"msg":"ok","data":[$row]}""")
            }
        }
    }

    @After
    fun tearDown() {
        ServerTestSetup.stopServer(server)
        UserDao.removeUser()
    }

    @Test
    fun aPageThatFailedToLoad_isLoadedByTheNextPullUp() {
        val controller = Robolectric.buildActivity(HealthWarningHistoryActivity::class.java).setup()
        val page = controller.get()
        waitFor { page.adapter.dataList.size == 1 }

        pullUp(page)
        waitFor { pages.size == 2 }
        // The failed answer reaches the page.
        repeat(50) { settle() }
        pullUp(page)
        waitFor { page.adapter.dataList.size == 2 }

        assertEquals(listOf(1, 2, 2), pages)
        assertEquals(listOf("page 1", "page 2"), page.adapter.dataList.map { it.warnInfo })
        controller.pause().stop().destroy()
    }

    /** A finger drawn up over the list's end, far enough to load more. */
    private fun pullUp(page: HealthWarningHistoryActivity) {
        val layout = page.findViewById<PullToRefreshLayout>(R.id.ptrRefresh)
        fun event(action: Int, y: Float) = MotionEvent.obtain(0, 0, action, 100f, y, 0)
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 500f))
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 400f))
        layout.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100f))
        layout.onTouchEvent(event(MotionEvent.ACTION_UP, 100f))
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
