package com.tormeria.feature.device

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.device.music.library.AiSongsFragment
import com.tormeria.feature.device.music.library.AiStoryFragment
import com.tormeria.feature.device.music.library.MusicFragment
import com.tormeria.feature.device.music.library.MusicLibraryActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The music library the watch's music card opens: one page a kind of music the app stored from the
 * server (songs, stories), each a page of its own kind, and the local music page last. The pages'
 * lists come from a server on this machine (wk.server), here empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MusicLibraryScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        private val server = ServerTestSetup.server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse()
                    .setHeader("Content-Type", "application/json").setBody("""{"code":200,"msg":"ok","data":[]}""")
            }
            ServerTestSetup.startServer(server)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = ServerTestSetup.stopServer(server)
    }

    @Test
    fun storedKinds_becomeThePagesBeforeLocalMusic() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        CacheManager.saveString("musicLibrary", """[{"musicType":0,"name":"Songs"},{"musicType":1,"name":"Stories"}]""")

        val activity = Robolectric.buildActivity(MusicLibraryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager>(R.id.mViewPager)
        val pages = (0 until pager.adapter!!.count).map { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it) }
        assertEquals(3, pages.size)
        assertTrue(pages[0] is AiSongsFragment)
        assertTrue(pages[1] is AiStoryFragment)
        assertTrue(pages[2] is MusicFragment)
        val tabs = activity.findViewById<SlidingTabLayout>(R.id.mSlidingTabLayout)
        assertEquals("Songs", tabs.getTitleView(0).text.toString())
        assertEquals("Stories", tabs.getTitleView(1).text.toString())
        assertEquals(app.getString(com.tormeria.commonui.R.string.local_music_title), tabs.getTitleView(2).text.toString())
    }

    @Test
    fun aKindWithNoPage_getsNoTab() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        CacheManager.saveString("musicLibrary", """[{"musicType":0,"name":"Songs"},{"musicType":9,"name":"Radio"}]""")

        val activity = Robolectric.buildActivity(MusicLibraryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<SlidingTabLayout>(R.id.mSlidingTabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals(app.getString(com.tormeria.commonui.R.string.local_music_title), tabs.getTitleView(1).text.toString())
    }
}
