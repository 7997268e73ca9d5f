package com.tormeria.feature.health

import android.content.Intent
import android.widget.TextView
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.health.info.HealthInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The health explanation screen the heart, pressure, oxygen and glucose pages open with their data
 * type: it shows that type's reference panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HealthInfoScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun heartType_showsTheHeartRateBands() {
        val intent = Intent(app, HealthInfoActivity::class.java).putExtra("type", 10001)
        val activity = Robolectric.buildActivity(HealthInfoActivity::class.java, intent).setup().get()
        val perMinute = app.getString(com.tormeria.commonui.R.string.qinyou_cifenzhong)
        assertEquals("55$perMinute", activity.findViewById<TextView>(R.id.tv_ideal_heart_rate_low).text.toString())
        assertEquals("100$perMinute", activity.findViewById<TextView>(R.id.tv_normal_hr_up).text.toString())
        assertEquals("45$perMinute", activity.findViewById<TextView>(R.id.tv_hr_slow_low).text.toString())
    }
}
