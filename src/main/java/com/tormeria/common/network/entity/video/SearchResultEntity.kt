package com.tormeria.common.network.entity.video

/** One page of a video search: the videos found, and isNeedPages 1 while more pages follow. */
data class SearchResultEntity(
    var result: List<VideoEntity>? = null,
    var isNeedPages: Int = 0
)
