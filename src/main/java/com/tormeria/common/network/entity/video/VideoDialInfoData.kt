package com.tormeria.common.network.entity.video

/**
 * The dial a video shows, for its "get this watch face" entry: the dial, the default pictures and
 * name of the several-watches entry, and the recommendation's marks.
 */
data class VideoDialInfoData(
    var dialInfo: VideoDialInfoEntity? = null,
    var defaultImages: List<String>? = null,
    var defaultName: String? = null,
    var expIds: String? = null
)
