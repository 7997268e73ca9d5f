package com.tormeria.module.sound

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.module.ai.robot.ChatEntity
import com.tormeria.module.sound.robot.AiRobotActivity
import com.tormeria.module.sound.robot.AiRobotHistoryActivity
import com.tormeria.module.sound.viewmodel.SoundViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A conversation the AI robot saves (its view model's saveAiRecord) is listed by the robot's history
 * under its title; tapping the row opens the robot screen on that conversation's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiRobotHistoryScreenTest {

    @Test
    fun aSavedConversationIsListedAndOpensTheRobotOnIt() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        SoundViewModel().saveAiRecord(42L, "Weather today", mutableListOf(ChatEntity(1, "Weather today", "Weather today")))
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(AiRobotHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Weather today", row.findViewById<TextView>(com.tormeria.module.ai.R.id.tv_title).text.toString())

        row.findViewById<android.view.View>(com.tormeria.module.ai.R.id.cl_content).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AiRobotActivity::class.java.name, next.component!!.className)
        assertEquals(42L, next.getLongExtra("id", 0L))
    }
}
