package com.tormeria.common.nativead.entity

import android.view.View

import kotlin.jvm.Transient

/**
 * 信息流广告
 */
data class NativeAdItemEntity(
    val adId: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    @Transient val videoView: View? = null,
    val source: String,
    val extraData: Map<String, Any?>? = mutableMapOf(),
    var hasBindListener: Boolean = false,
    var hasRendered: Boolean = false,
    var isShow: Boolean = false,
){}
