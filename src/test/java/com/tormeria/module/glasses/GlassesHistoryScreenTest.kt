package com.tormeria.module.glasses

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.RouterBootstrap
import com.tormeria.module.glasses.activity.GlassesHistoryChatActivity
import com.tormeria.module.glasses.activity.GlassesHistoryListActivity
import com.tormeria.module.glasses.bean.GlassesChat
import com.tormeria.module.glasses.bean.GlassesChatBean
import com.tormeria.module.glasses.handler.GlassesCacheMgr
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The glasses' AI chat history, opened by its route (/glasses/history/list): the saved chats newest
 * first, each titled by its first question; a row opens that chat, and its delete button removes it
 * from the list and from the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GlassesHistoryScreenTest {

    private fun chat(id: String, time: Long, question: String) =
        GlassesChatBean(id, time).apply { chatList.add(GlassesChat(question, "answer")) }

    private fun RecyclerView.titles(): List<String> {
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun history_listsNewestFirst_opensAChat_andDeletesOne() {
        ServerTestSetup.startApp()
        RouterBootstrap.init()
        GlassesCacheMgr.saveCache(chat("a", 1_000L, "What is this building?"))
        GlassesCacheMgr.saveCache(chat("b", 2_000L, "Read the sign"))

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.start(from, "/glasses/history/list")
        val opened: Intent = shadowOf(from).nextStartedActivity
        assertEquals(GlassesHistoryListActivity::class.java.name, opened.component?.className)

        val activity = Robolectric.buildActivity(GlassesHistoryListActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(listOf("Read the sign", "What is this building?"), list.titles())

        list.getChildAt(1).findViewById<android.view.View>(R.id.ll_item).performClick()
        val chatIntent = shadowOf(activity).nextStartedActivity
        assertEquals(GlassesHistoryChatActivity::class.java.name, chatIntent.component?.className)
        assertEquals("a", chatIntent.getStringExtra("GlassesChatId"))

        list.getChildAt(0).findViewById<android.view.View>(R.id.btn_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("What is this building?"), list.titles())
        assertEquals(listOf("a"), GlassesCacheMgr.getCache().map { it.id })
    }
}
