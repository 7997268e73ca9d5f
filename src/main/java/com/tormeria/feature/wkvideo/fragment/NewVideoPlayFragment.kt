package com.tormeria.feature.wkvideo.fragment

/**
 * Changing a key value leaves entries stored under the old key unread.
 */
private const val CACHE_KEY_SESSION_TIME = "session_time"
private const val CACHE_KEY_SESSION_WATCHED = "session_watched"
private const val SHARE_AREA_FRIEND = "friends"
private const val SHARE_AREA_IMAGE = "image"
private const val SHARE_AREA_SAVE = "save"
private const val SHARE_AREA_SHARE = "share"
private const val SHARE_AREA_SYSTEM = "system"
private const val SHARE_AREA_WECHAT = "wechat"
