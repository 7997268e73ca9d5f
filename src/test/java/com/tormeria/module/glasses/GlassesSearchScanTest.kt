package com.tormeria.module.glasses

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.module.glasses.activity.connect.GlassesConnectTipActivity
import com.tormeria.module.glasses.activity.connect.GlassesSearchActivity
import com.tormeria.module.glasses.activity.connect.GlassesSearchErrActivity
import com.tormeria.start.Host
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The glasses search page as a user reaches it (the glasses connect tip, /glasses/tip, then its next
 * button), with the device service bound as on a device (Host): with no glasses near, the scan ends,
 * the radar stops and the page hands on to the search-failure page.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the device layer's singletons (DeviceManager's bind) start here
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.GlassesSearchScanTest"])
class GlassesSearchScanTest {

    @Test
    fun withNoGlassesNear_theScanEnds_theRadarStops_andTheFailurePageOpens() {
        val app = RuntimeEnvironment.getApplication()
        ServerTestSetup.startApp()
        RouterBootstrap.init(app)
        Host.setUp(app)
        // frames run as the test moves the clock (as on a device), so a radar left turning turns the pointer
        ShadowChoreographer.setPaused(true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/glasses/tip")
        val tip = Robolectric.buildActivity(GlassesConnectTipActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        tip.findViewById<View>(R.id.tv_next).performClick()
        val page = Robolectric.buildActivity(GlassesSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        var next: Intent? = null
        for (step in 0 until 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
        }

        assertEquals(GlassesSearchErrActivity::class.java.name, next?.component?.className)
        assertTrue(page.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, page.findViewById<View>(com.tormeria.commonui.R.id.pointer_view).rotation)
    }
}
