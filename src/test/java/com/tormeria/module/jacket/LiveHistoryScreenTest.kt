package com.tormeria.module.jacket

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.ServerTestSetup
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.module.jacket.bean.LiveChatEntity
import com.tormeria.module.jacket.comm.LiveListActivity
import com.tormeria.module.jacket.comm.LiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each live call saves itself under the next number as its sentences come in; the history page lists
 * the saved calls, the last saved first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LiveHistoryScreenTest {

    /** The saves run on a queue off the main thread and end on it. */
    private fun idleUntil(step: () -> Unit = {}, done: () -> Boolean) {
        for (i in 0 until 300) {
            step()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_live_history_title).text.toString()
        }
    }

    @Test
    fun savedCallsAreListedUnderTheirNumbers_theLastSavedFirst() {
        ServerTestSetup.startApp()
        ShadowMMKV.reset()
        for (call in 1..2) {
            val viewModel = LiveViewModel()
            viewModel.saveLiveHistory(0, AiLanguage(), AiLanguage(), mutableListOf(LiveChatEntity(call.toLong(), 0, "Hello", true, 1, 2)))
            idleUntil({ viewModel.requestLiveHistoryList(false) }) { viewModel.liveHistoryListLiveData.value?.size == call }
            Thread.sleep(5) // the next call is saved at a later time
        }

        val activity = Robolectric.buildActivity(LiveListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_history)
        idleUntil { list.adapter?.itemCount == 2 }

        assertEquals(listOf(" call 2", " call 1"), titles(list).map { it.substring(it.lastIndexOf(" call ")) })
    }
}
