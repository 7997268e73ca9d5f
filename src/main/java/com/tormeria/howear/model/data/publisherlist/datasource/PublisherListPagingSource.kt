/*
 * Feeds the Paging library with publisher records. load fetches only page 1 from the remote source
 * and answers every later key with an empty, final page. getRefreshKey picks the key to reload
 * near the user's position.
 */
package com.tormeria.howear.model.data.publisherlist.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tormeria.common.network.entity.video.PublisherListItemRemoteEntity
import com.tormeria.common.network.logger.CommonNetworkLogger

class PublisherListPagingSource(
    private val remoteDataSource: PublisherListRemoteDataSource
) : PagingSource<Int, PublisherListItemRemoteEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PublisherListItemRemoteEntity> {
        CommonNetworkLogger.getInstance().print("FOLLOW", "PublisherListPagingSource.load")
        // A null key means the initial load, which starts at page 1.
        val pageNumber = params.key ?: 1

        // Only the first page is fetched from the server; later pages are returned empty.
        if (pageNumber > 1) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = pageNumber - 1,
                nextKey = null
            )
        }

        return try {
            val response = remoteDataSource.getPublisherList(pageNumber, params.loadSize)
            CommonNetworkLogger.getInstance().print("FOLLOW", "PublisherListPagingSource.load,response.data.records = $response.data.records")
            val publishers = response.data.records ?: emptyList()
            LoadResult.Page(
                data = publishers,
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = if (response.data.records?.isEmpty() == true) null else pageNumber + 1
            )
        } catch (e: Exception) {
            // Any exception from the remote call goes to the Paging library as an error result.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PublisherListItemRemoteEntity>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
