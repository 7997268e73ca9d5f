/*
 * Logs each request and passes the page number and size to the video service's publisher-list
 * call. It returns that result unchanged, and errors from the call reach the caller.
 */
package com.tormeria.howear.model.data.publisherlist.datasource

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.api.VideoService
import com.tormeria.common.network.entity.video.PublisherListRemoteEntity
import com.tormeria.common.network.logger.CommonNetworkLogger

class PublisherListRemoteDataSource(private val api: VideoService) {
    suspend fun getPublisherList(page: Int, pageSize: Int): BaseResult<PublisherListRemoteEntity> {
        CommonNetworkLogger.getInstance().print("FOLLOW", "PublisherListRemoteDataSource.getPublisherList")
        return api.getPublisherList(
            startPage = page,
            pageSize = pageSize
        )
    }
}
