package com.tormeria.common.network.entity.video

/**
 * The body of a video publish request: the uploaded cover and video urls, the video's size,
 * duration, text, category levels, visibility and the publisher's country.
 */
data class UploadVideoParams(
    var coverUrl: String = "",
    var categoryUrl: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var categorySize: Double = 0.0,
    var categoryDuration: Long = 0L,
    var categoryContent: String = "",
    var categoryLevel1: Int = 0,
    var categoryLevel2: Int = 0,
    var country: Int = 0,
    var selfClarification: String = "",
    var categoryVisibility: String = ""
)
