/*
 * Two cache keys for session data and six share-area identifiers. Being private top-level
 * constants, they can be used only within this file.
 */
package com.tormeria.feature.wkvideo.livecut

private const val CACHE_KEY_SESSION_TIME = "session_time"

private const val CACHE_KEY_SESSION_WATCHED = "session_watched"

private const val SHARE_AREA_WECHAT = "wechat"

private const val SHARE_AREA_FRIEND = "friends"

private const val SHARE_AREA_SYSTEM = "system"

private const val SHARE_AREA_IMAGE = "image"

private const val SHARE_AREA_SAVE = "save"

private const val SHARE_AREA_SHARE = "share"
