package com.tormeria.common.network.entity.video

/**
 * @description 视频分页数据
 */
data class VideoPage(val records:List<VideoEntity>,val current:Int,val pages:Int)
