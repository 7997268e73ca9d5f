/*
 * Loads the cached search history, groups it by calendar day and shows it in a RecyclerView, with
 * each day heading followed by that day's records. initViews parses the cached JSON and switches
 * on the empty-state views when there is nothing to show. It then builds the flat grouped list
 * through groupSearchRecordsByDate and hands it to SearchHistoryAdapter. Finally it wires
 * per-record delete, clear-all and close. checkIfDataIsEmpty toggles the placeholder against the
 * list, based on what the adapter currently holds.
 */
package com.tormeria.feature.search.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.adapter.SearchHistoryAdapter
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.ActivitySearchHistoryBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AiSearchHistoryActivity: BaseActivity<WKAiSearchViewModel, ActivitySearchHistoryBinding>() {
    private lateinit var adapter: SearchHistoryAdapter

    override fun initViews() {
        super.initViews()

        val jsonHistoryList = CacheManager.getString("searchHistoryList")
        val type = object : com.google.gson.reflect.TypeToken<List<AiSearchBean.SearchRecord>>() {}.type
        // Gson returns null when the cache holds nothing, so the elvis fallback lets the rest of
        // the method run on an empty list.
        val dataList = Gson().fromJson<List<AiSearchBean.SearchRecord>>(jsonHistoryList, type) ?: mutableListOf()
        // 如果列表为空，显示空状态
        if (dataList.isEmpty()) {
            mBinding.llNonSearchHistory.visibility = View.VISIBLE
            mBinding.tvSearchHistoryClearAll.visibility = View.GONE
            mBinding.tvFenge.visibility = View.GONE
        }

        // 按日期分组并转换为 MultiItemEntity
        val multiItemEntities = groupSearchRecordsByDate(dataList)


        // The delete lambda reads the lateinit adapter, which works only because the callback
        // fires after this assignment has finished.
        adapter = SearchHistoryAdapter(multiItemEntities
        ) { record, date ->
            adapter.deleteRecord(record, date)
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter


        // 设置删除按钮点击逻辑
        mBinding.tvSearchHistoryClearAll.setOnClickListener {
            // Clearing hides the clear-all button and its divider but leaves the list and
            // placeholder visibility as they are.
            adapter.clearRecord()
            mBinding.tvSearchHistoryClearAll.visibility = View.GONE
            mBinding.tvFenge.visibility = View.GONE
        }

        mBinding.tvCloseHistoryBtn.setOnClickListener {
            finish()
        }
    }

    private fun groupSearchRecordsByDate(searchRecords: List<AiSearchBean.SearchRecord>): MutableList<MultiItemEntity> {
        // record.date is read as epoch milliseconds. The zero-padded year-month-day keys compare
        // as strings in calendar order, so the descending sort below puts the newest day first.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val groupedData = mutableMapOf<String, MutableList<AiSearchBean.SearchRecord>>()

        // 按日期分组
        searchRecords.forEach { record ->
            val dateKey = dateFormat.format(Date(record.date))
            // The first record seen for a day creates that day's list, and records within a day
            // keep their input order.
            groupedData.getOrPut(dateKey) { mutableListOf() }.add(record)
        }

        // 按日期倒序排序
        val sortedGroupedData = groupedData.entries.sortedByDescending { it.key }

        // 创建 MultiItemEntity 列表
        val multiItemEntities = mutableListOf<MultiItemEntity>()

        // Each day adds one heading entry that also carries that day's records, followed by one
        // SearchRecordItem per record. Two records on the same day therefore yield three entries.
        sortedGroupedData.forEach { (date, records) ->
            // 添加标题项，并将所有相关记录添加到标题的 records
            multiItemEntities.add(
                AiSearchBean.SearchHistoryItem(date, records.map { AiSearchBean.SearchRecordItem(it).record }
                        .toMutableList()
                )
            )
            // 添加记录项
            records.forEach { record ->
                multiItemEntities.add(AiSearchBean.SearchRecordItem(record))
            }
        }

        return multiItemEntities
    }

    /**
     * Treats both a null and an empty adapter list as empty, showing the placeholder in place of
     * the RecyclerView.
     */
    fun checkIfDataIsEmpty() {
        if (adapter.data.isNullOrEmpty()) {
            // 这边就是数据为空了，你现在应该不展示搜索历史列表了
            mBinding.llNonSearchHistory.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.GONE
        } else {
            mBinding.llNonSearchHistory.visibility = View.GONE
            mBinding.recyclerView.visibility = View.VISIBLE
        }
    }
}
