package com.tormeria.feature.health

import android.content.Intent
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseAddActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.tormeria.commonui.R as CommonUiR

/**
 * The blood glucose add screen (/health/addBg): the hour and minute picked in its time dialog are
 * the time the screen then shows for the reading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BloodGlucoseAddScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pickingATime_showsThatTime() {
        val intent = Intent(app, BloodGlucoseAddActivity::class.java)
        val activity = Robolectric.buildActivity(BloodGlucoseAddActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.ll_time).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        dialog.findViewById<WheelPicker>(CommonUiR.id.hour_picker).setSelectedItemPosition(7)
        dialog.findViewById<WheelPicker>(CommonUiR.id.minute_picker).setSelectedItemPosition(30)
        dialog.findViewById<TextView>(CommonUiR.id.tv_confirm).performClick()

        assertEquals("07:30", activity.findViewById<TextView>(R.id.tv_time).text.toString())
    }
}
