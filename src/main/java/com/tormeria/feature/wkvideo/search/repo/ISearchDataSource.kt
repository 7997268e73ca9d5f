/*
 * Suspend video search contract: request-body map in, nullable search result out.
 */
package com.tormeria.feature.wkvideo.search.repo

import com.tormeria.common.network.entity.video.SearchResultEntity

interface ISearchDataSource {

    suspend fun searchVideo(body: Map<String, Any?>): SearchResultEntity?
}
