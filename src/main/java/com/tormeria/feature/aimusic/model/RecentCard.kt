/*
 * Gson-mapped song card tagged by source; an absent source means weekly hot, and isRecent is true
 * only for "recent".
 */
package com.tormeria.feature.aimusic.model

import com.google.gson.annotations.SerializedName

data class RecentCard(
    @SerializedName("source") val source: String = SOURCE_WEEKLY_HOT,
    @SerializedName("items") val items: List<Song> = emptyList()
) {
    fun isRecent(): Boolean = source == SOURCE_RECENT

    companion object {
        const val SOURCE_RECENT = "recent"
        const val SOURCE_WEEKLY_HOT = "weekly_hot"
    }
}
