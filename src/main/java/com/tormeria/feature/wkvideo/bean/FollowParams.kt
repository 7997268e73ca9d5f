/*
 * Bundle of ids, display fields and position strings; isFollow is the only mutable field.
 */
package com.tormeria.feature.wkvideo.bean

data class FollowParams(
    val uid: String,
    val pushId: String,
    val pushName: String?,
    val pushAvatar: String?,
    val categoryId: String = "",
    var isFollow: Boolean,
    val biPosition: String,
    val biOriginPosition: String
)
