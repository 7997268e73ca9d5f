/*
 * Mutable record pairing an item id with an action time and a duration.
 */
package com.tormeria.feature.wkvideo.bean

data class RecentShow(var itemId: String, var actionTime: Long, var duration: Long)
