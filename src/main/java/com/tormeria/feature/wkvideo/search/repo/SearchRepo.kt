/*
 * Keeps paging state for one search query and accumulates the fetched videos in data.
 * newSearchVideo resets that state for a new tag, so it must run before loadMoreSearchVideo, which
 * reuses curTag and pageIndex.
 */
package com.tormeria.feature.wkvideo.search.repo

import com.tormeria.common.network.entity.video.SearchResultEntity
import com.tormeria.common.network.entity.video.VideoEntity

class SearchRepo(private val dataSource: ISearchDataSource) {
    val data = mutableListOf<VideoEntity>()

    var pageIndex = 1

    val pageSize = 50

    var curTag = ""

    private val increaseMaxCount = 10
    suspend fun newSearchVideo(tag: String): List<VideoEntity>? {
        curTag = tag
        pageIndex = 1
        data.clear()
        val body = mutableMapOf(
            "query" to curTag,
            "pageNumber" to pageIndex,
            "pageSize" to pageSize
        )
        var result: SearchResultEntity? = dataSource.searchVideo(body)
        var newPageIndex = pageIndex

        // Keep requesting following pages while they come back empty and the server reports more pages
        while (result?.result.isNullOrEmpty()) {
            // Stops once the page number passes 10: if pages 1 through 11 all come back empty, 11
            // requests are made and null is returned.
            if (newPageIndex > increaseMaxCount) {
                return null
            }
            if (result?.isNeedPages != 1) {
                return null
            }
            newPageIndex += 1

            body["pageNumber"] = newPageIndex
            result = dataSource.searchVideo(body)
        }
        // pageIndex now points at the first non-empty page, so a later load-more continues after
        // it.
        pageIndex = newPageIndex
        result?.result?.let {
            data.addAll(it)
        }
        return result?.result
    }

    suspend fun loadMoreSearchVideo(): List<VideoEntity>? {
        val body = mapOf(
            "query" to curTag,
            "pageNumber" to (pageIndex + 1),
            "pageSize" to pageSize
        )
        val result = dataSource.searchVideo(body)
        pageIndex += 1
        result?.result?.let {
            data.addAll(it)
        }
        // A page whose isNeedPages is 0 still has its items added to data, but returning null
        // signals that there are no further pages.
        if (result?.isNeedPages == 0) {
            return null
        }
        return result?.result
    }
}
