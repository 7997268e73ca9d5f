package com.tormeria.common.network.entity.healthGuidelines

/** One topic's page: its name, summary, cover picture and its articles. */
data class TopicListBean(
    var name: String? = null,
    var description: String? = null,
    var backgroundImg: String? = null,
    var icon: String? = null,
    var articleList: List<HeadLinesBean> = emptyList()
)
