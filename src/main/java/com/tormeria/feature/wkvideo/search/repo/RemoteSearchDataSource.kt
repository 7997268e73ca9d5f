/*
 * Runs the search request on the IO dispatcher through the shared Retrofit video API and returns
 * the payload only when the response reports success.
 */
package com.tormeria.feature.wkvideo.search.repo

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.SearchResultEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteSearchDataSource : ISearchDataSource {
    override suspend fun searchVideo(body: Map<String, Any?>): SearchResultEntity? {
        return try {
            withContext(Dispatchers.IO) {
                val baseResult =
                    RetrofitManager.instance.apiVideo.getSearchResultFeed(body)
                if (baseResult.isSuccess()) {
                    return@withContext baseResult.data
                }
                return@withContext null
            }
        } catch (e: Exception) {
            return null
        }
    }

}
