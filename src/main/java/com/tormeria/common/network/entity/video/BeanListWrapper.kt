package com.tormeria.common.network.entity.video

import java.io.Serializable

/** The report groups, carried whole to the report screen. */
class BeanListWrapper(val reportList: List<VideoReportEntity>) : Serializable
