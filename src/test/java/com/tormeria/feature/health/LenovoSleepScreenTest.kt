package com.tormeria.feature.health

import android.app.Activity
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.tormeria.common.BuildSettings
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.config.AppBuildConfigManager
import com.tormeria.common.config.AppBuildConfigProvider
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.dialog.calendar.CalendarSelectDialog
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.sleep.SleepActivity
import com.tormeria.feature.health.sleep.lenovo.LenovoSleepActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * On the Lenovo channel the sleep route (/health/sleep) opens the Lenovo sleep page
 * (/health/lenovoSleep) on its day tab; on any other channel it opens the usual sleep page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LenovoSleepScreenTest {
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
    fun signOutAndBackToTheTestChannel() {
        AppBuildConfigManager.init(BuildSettings)
        UserDao.removeUser()
    }

    private fun openSleepRouteOnChannel(channel: String): Activity {
        ServerTestSetup.startApp(signedIn = true)
        AppBuildConfigManager.init(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppBuildConfigProvider::class.java)) { _, method, _ ->
                if (method.name == "getChannel") channel else ""
            } as AppBuildConfigProvider
        )
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/health/sleep")
        return from
    }

    @Test
    fun theSleepRoute_opensTheLenovoSleepPageOnTheLenovoChannelOnly() {
        val from = openSleepRouteOnChannel("lenovo")
        val started = shadowOf(from).nextStartedActivity
        assertEquals(LenovoSleepActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(LenovoSleepActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = page.findViewById<ViewPager>(R.id.viewPage)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        val today = DateUtils.formatDateTime(
            RuntimeEnvironment.getApplication(), DateUtil.getDayStartTime() * 1000,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        )
        val day = (pager.adapter as FragmentPagerAdapter).getItem(0).requireView().findViewById<TextView>(R.id.tvTime)
        assertEquals(today, day.text.toString())

        val other = openSleepRouteOnChannel("wearfit")
        assertEquals(SleepActivity::class.java.name, shadowOf(other).nextStartedActivity.component?.className)
    }

    @Test
    fun afterARotation_theCalendarButtonStillOpensTheCalendar() {
        val started = shadowOf(openSleepRouteOnChannel("lenovo")).nextStartedActivity
        val page = Robolectric.buildActivity(LenovoSleepActivity::class.java, started).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        (page.findViewById<SlidingTabLayout>(R.id.tabLayout).getTitleView(1).parent as View).performClick()
        page.findViewById<View>(R.id.layout_menu_expand).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CalendarSelectDialog && dialog.isShowing)
    }
}
