package com.tormeria.feature.health

import android.app.Activity
import androidx.core.os.bundleOf
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The watch's white-noise list (device's LNMusicActivity) plays a noise through the white-noise
 * detail route (/health/writeNoiseD): the player page that the health white-noise list opens for
 * the same item, with the item and the list's ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WhiteNoiseDetailRouteTest {

    @Test
    fun theWhiteNoiseDetailRoute_opensThePlayerOnTheItem() {
        ServerTestSetup.startApp()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/health/writeNoiseD", bundleOf(
            "id" to 5L, "param_1" to true, "param_2" to longArrayOf(5L, 6L), "isHideCollect" to true
        ))

        val started = shadowOf(from).nextStartedActivity
        assertEquals(BreathMusicActivity::class.java.name, started.component?.className)
        assertEquals(5L, started.getLongExtra("id", 0))
        assertEquals(listOf(5L, 6L), started.getLongArrayExtra("param_2")!!.toList())
    }
}
