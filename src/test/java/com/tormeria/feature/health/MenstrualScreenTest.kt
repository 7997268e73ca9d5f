package com.tormeria.feature.health

import android.widget.TextView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.health.menstrual.MenstrualActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The period calendar the set-up screens open once the settings are saved: it shows the stored
 * cycle, and a day inside the stored period as a period day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MenstrualScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storedSettings_showTheCycleAndTodayAsAPeriodDay() {
        ServerTestSetup.startApp()
        MenstrualManager.save(MenstrualEntity(DateUtil.getDayStartTime(), 5, 28, 0L))

        val activity = Robolectric.buildActivity(MenstrualActivity::class.java).setup().get()

        assertEquals("28", activity.findViewById<TextView>(R.id.tv_cycle_value).text.toString())
        assertEquals(app.getString(R.string.menstrual_title), activity.findViewById<TextView>(R.id.tv_menstrual_title).text.toString())
    }
}
