package com.tormeria.feature.health

import android.app.Activity
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.sleep.SleepMusicActivity
import com.tormeria.feature.health.sleep.SleepMusicTabFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicInteger

/**
 * The sleep music page, opened through its route as the device page's "my sleep music" entry opens
 * it (/health/sleepMusic, param_1 = 1): its three pages' tabs, the one asked for chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SleepMusicScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun opensOnThePageAskedFor() {
        ServerTestSetup.startApp(signedIn = true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/health/sleepMusic", bundleOf("param_1" to 1))

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SleepMusicActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SleepMusicActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text).text.toString() }
        assertEquals(listOf(app.getString(R.string.fatigue_tip_32), app.getString(R.string.mine_sleep_music), app.getString(R.string.i_like)), labels)
        assertEquals(1, tabs.selectedTabPosition)
        val chosen = tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.text)
        assertEquals(Typeface.DEFAULT_BOLD, chosen.typeface)
    }

    @After
    fun serverBackToIdle() = ServerTestSetup.stopServer(ServerTestSetup.server)

    @Test
    fun afterARotation_theSleepMusicPageHoldsOnePageATab() {
        ServerTestSetup.startApp(signedIn = true)
        ServerTestSetup.startServer(ServerTestSetup.server)
        val asked = AtomicInteger()
        ServerTestSetup.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.contains("breath/listMusicType?categoryId=3")) {
                    asked.incrementAndGet()
                    return MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":[{\"name\":\"Rain\",\"categoryId\":3,\"typeId\":7}]}")
                }
                return MockResponse().setResponseCode(404)
            }
        }
        val controller = Robolectric.buildActivity(SleepMusicActivity::class.java).setup()
        waitForAnswer(asked, 1)
        controller.recreate()
        waitForAnswer(asked, 2)

        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<SleepMusicTabFragment>()
            .first { it.arguments?.getInt("param_1") == 1 }.requireView()
        // the "my sleep music" page: the first tab it puts in front, and the server's one
        assertEquals(2, page.findViewById<ViewPager2>(R.id.viewpage).adapter!!.itemCount)
    }

    /** Runs the main thread until the server has been asked [count] times, and a second more. */
    private fun waitForAnswer(asked: AtomicInteger, count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (asked.get() < count && System.currentTimeMillis() < end) idleAWhile()
        repeat(100) { idleAWhile() }
    }

    private fun idleAWhile() {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
