package com.tormeria.common.network.entity.video

import java.io.Serializable

/**
 * @description 视频举报实体类
 */
data class VideoReportEntity(
    val reportType: String,
    val reportDesc: String,
    val reportDetail: String,
    val proofRequired: Boolean,
    val subType: List<SubType>
) : Serializable
