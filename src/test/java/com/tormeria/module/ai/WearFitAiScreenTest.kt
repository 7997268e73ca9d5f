package com.tormeria.module.ai

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.FakeWatch
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.robot.ChatContentAdapter
import com.tormeria.module.ai.robot.ChatEntity
import com.tormeria.module.ai.robot.WearFitAiActivity
import com.tormeria.module.ai.robot.WearFitAiHistoryActivity
import com.tormeria.module.sound.viewmodel.SoundViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * /ai/wearFitAi (the function components' AI entry) opens the AI chat on its tip; its menu opens the
 * chat history, and a saved chat tapped there reopens the chat page on that chat's title and
 * questions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WearFitAiScreenTest {

    private fun <T : Activity> open(clazz: Class<T>, starter: Activity): T {
        val intent = shadowOf(starter).nextStartedActivity
        assertEquals(clazz.name, intent.component?.className)
        return Robolectric.buildActivity(clazz, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theRouteOpensTheChatOnItsTip_andASavedChatReopensFromTheHistory() {
        ServerTestSetup.startApp(signedIn = true)
        FakeWatch.install()
        SoundViewModel().saveAiRecord(42L, "Weather today", mutableListOf(ChatEntity(1, "Weather today", "Weather today")))
        shadowOf(Looper.getMainLooper()).idle()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        Navigator.start(from, "/ai/wearFitAi")
        val chat = open(WearFitAiActivity::class.java, from)
        val tip = (chat.findViewById<RecyclerView>(R.id.chat_content_rv).adapter as ChatContentAdapter).data.single()
        assertTrue(tip.isTip)
        assertEquals(chat.getString(com.tormeria.commonui.R.string.ai_robot_content), tip.answer)

        chat.findViewById<View>(R.id.iv_menu).performClick()
        val history = open(WearFitAiHistoryActivity::class.java, chat)
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.cl_content).performClick()

        val saved = open(WearFitAiActivity::class.java, history)
        assertEquals("Weather today", saved.findViewById<TextView>(R.id.tv_title).text.toString())
        val questions = (saved.findViewById<RecyclerView>(R.id.chat_content_rv).adapter as ChatContentAdapter).data.map { it.question }
        assertEquals(listOf("Weather today"), questions)
        listOf(saved, chat).forEach { it.finish() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
