/*
 * Represents listing results: either a named entry with a file flag and size, or the End
 * singleton.
 */
package com.dortelor.crashdump.protocol

sealed class BoardProtocolListItem {
    data class Entry(
        val name: String,
        val isFile: Boolean,
        val size: Int
    ) : BoardProtocolListItem()

    /**
     * Singleton with no fields, so every End compares equal.
     */
    data object End : BoardProtocolListItem()
}
