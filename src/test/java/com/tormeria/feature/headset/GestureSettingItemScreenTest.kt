package com.tormeria.feature.headset

import android.view.View
import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.headset.activity.GestureSettingsActivity
import com.tormeria.feature.headset.activity.SettingItemActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The headset's gesture page: each of its twelve rows (six gestures of the left ear, then of the
 * right) opens the gesture's setting page, which names the ear and gesture it sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GestureSettingItemScreenTest {
    private val rows = listOf(
        R.id.cl_short_press, R.id.cl_double_click, R.id.cl_three_strikes, R.id.cl_four_strikes,
        R.id.cl_five_strikes, R.id.cl_left_longPress, R.id.cl_right_short_press, R.id.cl_right_double_click,
        R.id.cl_right_three_strikes, R.id.cl_right_four_strikes, R.id.cl_right_five_strikes, R.id.cl_right_longPress)

    @Test
    fun eachGestureRow_opensItsSettingPage_namedForItsEarAndGesture() {
        ServerTestSetup.startApp(signedIn = true)
        val gestures = Robolectric.buildActivity(GestureSettingsActivity::class.java).setup().get()
        val names = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.headphone_sets).toList()

        val shown = rows.map { row ->
            gestures.findViewById<View>(row).performClick()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(SettingItemActivity::class.java.name, intent.component!!.className)
            val page = Robolectric.buildActivity(SettingItemActivity::class.java, intent).setup().get()
            page.findViewById<TextView>(R.id.tv_ears_type).text.toString()
        }
        assertEquals(names, shown)
        assertEquals(12, shown.distinct().size)
    }
}
