package com.tormeria.common.network.entity.video

/** A report of a video: the video and its publisher, the scene, the kind of report, its pictures and text. */
data class SubmitReportBean(
    val categoryId: Int,
    val pushId: Int,
    val scene: String,
    val reportType: String,
    val imgList: List<String>,
    val content: String
)
