package com.tormeria.feature.user

import android.content.Intent
import android.widget.TextView
import com.tormeria.common.ShadowMMKV
import com.tormeria.feature.user.info.SetBirthdayActivity
import com.tormeria.feature.user.info.SetHeightActivity
import com.tormeria.feature.user.info.SetMotionActivity
import com.tormeria.feature.user.info.SetSexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new account's profile steps, opened as UserBindUtils opens the first of them (token, area and
 * isInit in the extras, no gender yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserRegistrationScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sexStep_nextWaitsForAChoiceThenHandsItToTheBirthdayStep() {
        val intent = Intent(app, SetSexActivity::class.java)
            .putExtra("token", "token-1").putExtra("areaId", 86).putExtra("isInit", true)
        val activity = Robolectric.buildActivity(SetSexActivity::class.java, intent).setup().get()
        val next = activity.findViewById<android.view.View>(R.id.btnNext)
        assertFalse(next.isEnabled)

        activity.findViewById<android.view.View>(R.id.iv_girl).performClick()
        assertEquals(
            app.getString(com.tormeria.commonui.R.string.user_sex_girl),
            activity.findViewById<TextView>(R.id.tv_sex).text.toString()
        )
        assertTrue(next.isEnabled)

        next.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SetBirthdayActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getIntExtra("sex", 0))
        assertEquals("token-1", started.getStringExtra("token"))
        assertTrue(started.getBooleanExtra("isInit", false))
    }

    @Test
    fun heightStep_showsTheDefaultsAndHandsThemOnWithWhatCameBefore() {
        val intent = Intent(app, SetHeightActivity::class.java)
            .putExtra("isInit", true).putExtra("sex", 2).putExtra("birthday", "1990-05-01")
        val activity = Robolectric.buildActivity(SetHeightActivity::class.java, intent).setup().get()
        assertEquals("165 cm", activity.findViewById<TextView>(R.id.tv_height).text.toString())
        assertEquals("50.0 kg", activity.findViewById<TextView>(R.id.tv_weight).text.toString())

        activity.findViewById<android.view.View>(R.id.btn_next).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SetMotionActivity::class.java.name, started.component?.className)
        assertEquals(165, started.getIntExtra("height", 0))
        assertEquals(50f, started.getFloatExtra("weight", 0f), 0f)
        assertEquals("1990-05-01", started.getStringExtra("birthday"))
        assertEquals(2, started.getIntExtra("sex", 0))
    }
}
