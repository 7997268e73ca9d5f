package com.tormeria.feature.wkvideo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.base.BaseCallback
import com.tormeria.feature.wkvideo.model.VideoLoaderFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The discover tab (WKVideoFragment, the main screen's discover page) asks the server on this
 * machine (wk.server) for the recommended feed and shows its first video in the player page:
 * the publisher's name and the video's title; its comment button shows the server's comments and
 * their replies.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the feed page's late answers, after the test, toast before the next test's Application exists
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.WKVideoFeedTest"])
class WKVideoFeedTest {
    @Before
    fun setUp() {
        ServerTestSetup.startApp(signedIn = true)
        feedFails = false
    }

    companion object {
        private val server = ServerTestSetup.server
        private val paths = CopyOnWriteArrayList<String>()

        private val served = AtomicInteger()
        @Volatile private var feedFails = false
        // a new item id each time: the feed skips videos it has shown before
        private fun video(n: Int) = """{"id":"$n","itemId":"item-${served.incrementAndGet()}","categoryTitle":"Morning run $n",
            "categoryUrl":"http://127.0.0.1/v$n.mp4","imageUrl":"http://127.0.0.1/c$n.jpg",
            "categoryPushName":"Coach $n","categoryPushId":"$n"}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    paths.add(path)
                    if (feedFails && path.contains("microLife/feed/recommend")) return MockResponse()
                        .setHeader("Content-Type", "application/json").setBody("""{"code":500,"msg":"busy","data":null}""")
                    val data = if (path.contains("microLife/feed/recommend")) "[${video(1)},${video(2)},${video(3)}]"
                    else if (path.contains("microLife/comment/subList")) """{"records":[{"id":8,"itemId":1,"userId":6,"levelId":2,
                        "userName":"Runner B","content":"Thanks"}],"total":1,"pages":1,"current":1}"""
                    else if (path.contains("microLife/comment/list")) """{"records":[{"id":7,"itemId":1,"userId":5,
                        "userName":"Runner A","content":"Great pace","subCommentCount":1}],"total":1,"pages":1,"current":1}"""
                    else "null"
                    return MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"code":200,"msg":"ok","data":$data}""")
                }
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun openDiscoverTab(): WKVideoFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WKVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the feed is asked for a moment after the page is set up
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        idleUntil { fragment.view?.findViewById<TextView>(R.id.tv_author)?.text?.toString() == "@Coach 1" }
        return fragment
    }

    @Test
    fun discoverTab_showsTheRecommendedFeedsFirstVideo() {
        val fragment = openDiscoverTab()
        assertTrue(paths.toString(), paths.any { it.contains("microLife/feed/recommend") })
        assertEquals("@Coach 1", fragment.view!!.findViewById<TextView>(R.id.tv_author).text.toString())
        // with the follow A/B test off, the title and content show in the description line
        val title = fragment.view!!.findViewById<TextView>(R.id.tv_describe).text.toString()
        assertTrue(title, title.contains("Morning run 1"))
    }

    @Test
    fun commentButton_listsTheServersComments() {
        openDiscoverTab().view!!.findViewById<View>(R.id.iv_comment).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.lv_comment)
        val texts = { (0 until list.childCount).flatMap { i -> listOf(R.id.tv_title, R.id.tv_text, R.id.tv_expand)
            .mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.text?.toString() } } }
        idleUntil { texts().size >= 3 }
        // the comment's row, then the row that expands its one reply
        assertEquals(listOf("Runner A", "Great pace", "Comment expand count text 1"), texts())
        list.getChildAt(1).findViewById<View>(R.id.lv_expand).performClick()
        // its reply, asked for by the expand row, shows (the list may scroll to it)
        idleUntil { "Runner B" in texts() }
        val shown = texts()
        assertEquals(shown.toString(), "Thanks", shown[shown.indexOf("Runner B") + 1])
    }

    @Test
    fun failedRefresh_keepsTheFeedsVideos() {
        // the discover feed's loader, made and pulled as its page does
        val loader = VideoLoaderFactory.createLoader(VideoLoaderFactory.LOADER_RECOMMEND)
        val answers = AtomicInteger()
        loader.loadCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) { answers.incrementAndGet() }
        }
        loader.pullLoad()
        idleUntil { answers.get() == 1 }
        assertEquals(3, loader.videoList.size)
        Thread.sleep(200) // the first pull lets go of the loader just after its answer
        // a pull to refresh that the server answers with an error
        feedFails = true
        loader.pullLoad()
        idleUntil { answers.get() == 2 }
        assertEquals(3, loader.videoList.size)
    }
}
