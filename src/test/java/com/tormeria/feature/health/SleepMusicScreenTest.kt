package com.tormeria.feature.health

import android.app.Activity
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.sleep.SleepMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
}
