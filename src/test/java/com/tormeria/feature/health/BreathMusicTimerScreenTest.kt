package com.tormeria.feature.health

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import com.tormeria.feature.health.fatigue.activity.DialogBotDurationSelect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The white-noise player page: the play mode the watch or the page's duration dialog picks (0 loop,
 * 1 once, 2-6 a timer of 15 to 120 minutes) is named on the page's duration label.
 */
@RunWith(RobolectricTestRunner::class)
// The health module's provider registers the player with the device service once a sandbox: a
// package of its own gives this class its own, where the watch stand-in is that service.
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "sandbox.BreathMusicTimerScreenTest"])
class BreathMusicTimerScreenTest {

    @Test
    fun eachPlayModeTheWatchOrTheDialogPicks_isNamedOnThePage() {
        ServerTestSetup.startApp(signedIn = true)
        // the page asks the server for the track; this one has none
        ServerTestSetup.startServer(ServerTestSetup.server)
        FakeWatch.install()
        // as the app's start loads the health module's provider
        ServiceManager.getHealthService()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/health/writeNoiseD", bundleOf("id" to 5L, "param_2" to longArrayOf(5L)))
        val page = Robolectric.buildActivity(BreathMusicActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val names = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.breath_music_play_duration).toList()

        val shown = (0..6).map { model ->
            FakeWatch.emit(EventType.TYPE_WRITE_NOISE, 2, model)
            page.findViewById<TextView>(R.id.tvDuration).text.toString()
        }
        assertEquals(names, shown)
        assertEquals(7, shown.distinct().size)

        // the page's own duration dialog lists the modes, opens on the current one and hands the picked row on
        page.findViewById<View>(R.id.clSelect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (page.supportFragmentManager.findFragmentByTag("duration_dialog") as DialogBotDurationSelect).mBinding
        val wheel = dialog.wheelPicker
        assertEquals(names, wheel.data)
        assertEquals(6, wheel.currentItemPosition)
        wheel.setSelectedItemPosition(3)
        dialog.btnOK.performClick()
        assertEquals(names[3], page.findViewById<TextView>(R.id.tvDuration).text.toString())
        ServerTestSetup.stopServer(ServerTestSetup.server)
    }
}
