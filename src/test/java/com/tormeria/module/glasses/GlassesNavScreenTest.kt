package com.tormeria.module.glasses

import android.app.Activity
import android.os.Looper
import androidx.core.os.bundleOf
import com.baidu.mapapi.model.LatLng
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.activity.nav.GlassesNavActivity
import com.tormeria.module.glasses.order.GlassesOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The glasses' navigation page, opened by its route (/glasses/nav) with both ends of the route: the
 * walk navigation engine (the Baidu SDK's, a stand-in here) does not start, so the page tells the
 * glasses the navigation result and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GlassesNavScreenTest {

    @Test
    fun navigationWhoseEngineDoesNotStart_tellsTheGlassesAndCloses() {
        ServerTestSetup.startApp()
        FakeWatch.install()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/glasses/nav", bundleOf(
            "startLatLng" to LatLng(39.90, 116.40), "endLatLng" to LatLng(39.91, 116.41)))
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(GlassesNavActivity::class.java.name, opened.component?.className)

        val activity = Robolectric.buildActivity(GlassesNavActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(FakeWatch.sent.contains(GlassesOrder.sendNavResult(1).type))
        assertTrue(activity.isFinishing)
    }
}
