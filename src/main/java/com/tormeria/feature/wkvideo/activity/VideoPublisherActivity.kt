package com.tormeria.feature.wkvideo.activity

/**
 * Cache key for de-duplicating push ids. Changing the string orphans stored values.
 */
const val CACHE_KEY_DUPLICATION_PUSH_ID: String = "video_de_duplication_push_id"
