package com.tormeria.feature.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.ShadowMMKV
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.search.activity.AiSearchHistoryActivity
import com.tormeria.feature.search.adapter.SearchHistoryAdapter
import com.tormeria.feature.search.bean.AiSearchBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** The AI search history lists the stored searches under their day, the newest day first. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AiSearchHistoryTest {

    private fun at(day: Int, hour: Int) =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, 0, 0) }.timeInMillis

    @Test
    fun history_groupsSearchesByDayNewestFirst() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val searches = listOf(
            AiSearchBean.SearchRecord("sleep and heart rate", at(1, 9)),
            AiSearchBean.SearchRecord("morning run pace", at(2, 10)),
            AiSearchBean.SearchRecord("water a day", at(1, 18))
        )
        CacheManager.saveString("searchHistoryList", Gson().toJson(searches))

        val screen = Robolectric.buildActivity(AiSearchHistoryActivity::class.java).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (list.adapter as SearchHistoryAdapter).data.map {
            when (it) {
                is AiSearchBean.SearchHistoryItem -> "day ${it.date}"
                is AiSearchBean.SearchRecordItem -> it.record.searchTerm
                else -> it.toString()
            }
        }
        assertEquals(
            listOf("day 2026-03-02", "morning run pace", "day 2026-03-01", "sleep and heart rate", "water a day"),
            rows
        )
    }

    @Test
    fun deletingOneSearch_keepsTheOtherDaysStored() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        val searches = listOf(AiSearchBean.SearchRecord("morning run pace", at(2, 10)), AiSearchBean.SearchRecord("water a day", at(1, 18)))
        CacheManager.saveString("searchHistoryList", Gson().toJson(searches))
        val screen = Robolectric.buildActivity(AiSearchHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // row 1 is "morning run pace", the only search of 2 March; 1 March's search stays stored
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_history_news_delete).performClick()

        val stored: List<AiSearchBean.SearchRecord> = Gson().fromJson(
            CacheManager.getString("searchHistoryList"),
            object : TypeToken<List<AiSearchBean.SearchRecord>>() {}.type
        )
        assertEquals(listOf("water a day"), stored.map { it.searchTerm })
    }
}
