package com.tormeria.common.network.entity.healthGuidelines

/**
 * One headline topic: its id, name, summary and pictures, how often it was heard, and its
 * articles (all their ids and how many; the first ones whole).
 */
data class TopicArticleBean(
    var id: Long = 0,
    var name: String? = null,
    var description: String? = null,
    var icon: String? = null,
    var thumbnail: String? = null,
    var viewCount: Int = 0,
    var articleSize: Int = 0,
    var articleIdList: List<Long> = emptyList(),
    var articleList: List<HeadLinesBean> = emptyList()
)
