package com.tormeria.commonui.dialog.sharedialog

import android.graphics.Bitmap

/**
 * 分享的内容
 */
class BaseShareContent(
    /**
     * 类型
     */
    val type: Int = 1,

    /**
     * 标题
     */
    val title: String? = null,

    /**
     * 描述
     */
    val description: String? = null,

    /**
     * 超链接
     */
    val url: String? = null,

    /**
     * 本地图片
     */
    val imagePath: String? = null,

    /**
     * 本地视频
     */
    val videoPath: String? = null,

    /**
     * 缩略图片
     */
    val thumbBitmap: Bitmap? = null,

    /**
     * 在线缩略图片url地址
     */
    val thumbUrl: String? = null,
)
