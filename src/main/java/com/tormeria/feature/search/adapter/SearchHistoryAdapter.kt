package com.tormeria.feature.search.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.R
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.feature.search.activity.AiSearchHistoryActivity
import com.tormeria.feature.search.bean.AiSearchBean
import com.tormeria.feature.search.databinding.HistoryDateItemLayoutBinding
import com.tormeria.feature.search.databinding.HistoryNewsItemLayoutBinding
import java.text.SimpleDateFormat
import java.util.Locale

class SearchHistoryAdapter(
    data: MutableList<MultiItemEntity> = mutableListOf(),
    private val onDeleteRecord: (AiSearchBean.SearchRecord, String) -> Unit
) : BaseMultiAdapter<MultiItemEntity>(data) {

    /**
     * View type 0 is the date header and 1 is a search record row, so each entity's item type must
     * be 0 or 1 or convert throws.
     */
    init {
        // Add ViewBinding creators for each view type
        addViewBinding(0) { layoutInflater, parent, _ ->
            HistoryDateItemLayoutBinding.inflate(layoutInflater, parent, false)
        }
        addViewBinding(1) { layoutInflater, parent, _ ->
            HistoryNewsItemLayoutBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> { // History Date Item
                val binding = holder.binding as HistoryDateItemLayoutBinding
                with(binding) {
                    item as AiSearchBean.SearchHistoryItem
                    // The header shows the "today" string only when item.date is the exact string
                    // getCurrentDate produces, so stored dates must use the same zero-padded
                    // year-month-day pattern.
                    tvHistoryDate.text = if (item.date == getCurrentDate()) context.getString(R.string.today) else item.date
                }
            }
            1 -> { // History News Item
                val binding = holder.binding as HistoryNewsItemLayoutBinding
                with(binding) {
                    item as AiSearchBean.SearchRecordItem
                    tvHistoryNewsName.text = item.record.searchTerm

                    // Set delete click listener
                    tvHistoryNewsDelete.setOnClickListener {
                        // Nothing is removed unless some date header's records list contains this
                        // record (matched with equals).
                        val parentItem = findHistoryItemForRecord(item)
                        if (parentItem != null) {
                            // The row is removed first, and deleteRecord then drops the date
                            // header once its last record is gone.
                            remove(item)
                            deleteRecord(item.record, parentItem.date)
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    /**
     * Every data replacement goes through here so the history screen can update its empty state;
     * other hosts skip the check.
     */
    override fun setNewData(data: MutableList<MultiItemEntity>?) {
        super.setNewData(data)
        (context as? AiSearchHistoryActivity)?.checkIfDataIsEmpty()
    }

    private fun findHistoryItemForRecord(recordItem: AiSearchBean.SearchRecordItem): AiSearchBean.SearchHistoryItem? {
        return data.filterIsInstance<AiSearchBean.SearchHistoryItem>().find {
            it.records.contains(recordItem.record)
        }
    }

    private fun getCurrentDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(System.currentTimeMillis())
    }

    /**
     * Clears all records from the history list and updates the cache accordingly.
     */
    fun clearRecord() {
        data.clear()
        CacheManager.saveString("searchHistoryList", Gson().toJson(emptyList<AiSearchBean.SearchHistoryItem>()))
        notifyDataSetChanged()
        // Calling setNewData here runs the empty-state check after clearing.
        setNewData(data)
    }

    /**
     * Deletes a specific search record under a given date and updates the cache.
     *
     * @param record The search record to be deleted.
     * @param date   The date associated with the search record.
     */
    fun deleteRecord(record: AiSearchBean.SearchRecord, date: String) {
        // Find the matching SearchHistoryItem based on the date
        val historyItem = data.find { it is AiSearchBean.SearchHistoryItem && it.date == date } as? AiSearchBean.SearchHistoryItem

        // Remove the record from the history item's records if applicable
        historyItem?.records?.remove(record)

        // If no records remain under the date, remove the date itself
        if (historyItem?.records?.isEmpty() == true) {
            // A date header is removed only when no records remain under it.
            data.remove(historyItem)
        }

        // Update the cache with the remaining records of every date
        CacheManager.saveString("searchHistoryList", Gson().toJson(data.filterIsInstance<AiSearchBean.SearchHistoryItem>().flatMap { it.records }))

        // Notify data change to update the UI
        notifyDataSetChanged()
        setNewData(data)
    }
}
