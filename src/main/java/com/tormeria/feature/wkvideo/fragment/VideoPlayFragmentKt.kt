@file:JvmName("VideoPlayFragmentKt")

package com.tormeria.feature.wkvideo.fragment

/**
 * Renaming a cache key loses values already saved under the old key.
 */
const val CACHE_KEY_RECENT_SHOW = "recent_show"

const val CACHE_KEY_DUPLICATION_CATEGORY_ID = "video_de_duplication_category_id"

private const val CACHE_KEY_SESSION_TIME = "session_time"

private const val CACHE_KEY_SESSION_WATCHED = "session_watched"

const val CACHE_KEY_SESSION_C1_REQ = "session_c1_req"

/**
 * As a top-level var, this one value is shared by every fragment instance in the process.
 */
var isShareExposured = false

private const val SHARE_AREA_SHARE = "share"

private const val SHARE_AREA_SAVE = "save"

private const val SHARE_AREA_WECHAT = "wechat"

private const val SHARE_AREA_FRIEND = "friends"

private const val SHARE_AREA_SYSTEM = "system"

private const val SHARE_AREA_IMAGE = "image"

private const val FULL_SCREEN_RATIO = 1.76

private const val FULL_SCREEN_HEIGHT = 1024
