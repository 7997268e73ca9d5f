/*
 * Data classes for an AI search screen: search history grouped by day, single search records,
 * search responses with their websites, and question-and-answer history and detail rows. The
 * nested classes that implement MultiItemEntity report a view type, so one multi-type adapter list
 * can mix date headers with record rows. The response and website beans and the list wrapper are
 * Serializable.
 */
package com.tormeria.feature.search.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class AiSearchBean {

    data class SearchHistoryItem(
        val date: String, // 日期
        val records: MutableList<SearchRecord> // 同一天的搜索记录
    ) : MultiItemEntity {
        companion object {
            const val VIEW_TYPE_DATE = 0  // 日期类型
            const val VIEW_TYPE_RECORD = 1 // 搜索词条类型
        }

        /**
         * This is fixed at VIEW_TYPE_DATE whatever the records hold, so each instance shows as a
         * date header; its records need separate SearchRecordItem entries.
         */
        override val itemType: Int
            get() = VIEW_TYPE_DATE
    }

    data class SearchRecord(
        val searchTerm: String, // 用户的搜索词
        val date: Long // 搜索日期
    )

    data class SearchRecordItem(
        val record: SearchRecord
    ) : MultiItemEntity {
        /**
         * This reuses SearchHistoryItem's constants so headers (0) and records (1) share one
         * numbering in the same adapter.
         */
        override val itemType: Int
            get() = SearchHistoryItem.VIEW_TYPE_RECORD
    }

    //    获取返回值的时候使用
    data class SearchResponse(
        var conversationId:String,
        var question: String?,
        var text: String?,
        var searchEngine: String?,
        var webNum: Int?,
        var webItem: List<WebSiteBean>?,
        var updateType: String?,
        var status: String?
    ) : Serializable

    //    网站内容
    data class WebSiteBean(
        var siteNum: Int,
        var siteName: String?,
        var siteContent: String,
        var siteUrl:String
    ) : Serializable

    //    获取问答记录的时候使用
    data class AiSearchHistoryBean(
        var historyDate: String?,
        var subItem: String,
        override val itemType: Int
    ) : MultiItemEntity {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy; two beans
         * differing only in this flag compare equal.
         */
        var type: Boolean = false
    }

    //    获取问答记录详情的时候使用
    data class HistoryParticularBean(
        var historyTitle: String?,
        var title: String?,
        var content: String?,
        override val itemType: Int
    ) : MultiItemEntity {
        /**
         * As a body property it is likewise ignored by equals, hashCode and copy.
         */
        var type: Boolean = false
    }

    //  搜索返回结果列表
    class SearchListWrapper(val searchList: MutableList<SearchResponse>) : Serializable
}
