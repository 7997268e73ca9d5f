/*
 * Builds the paged stream of followed publishers for the domain layer. A Pager creates a new
 * paging source each time the data is invalidated and loads ten items per page. Each remote record
 * is mapped to a domain entity before it is emitted.
 */
package com.tormeria.howear.model.data.publisherlist.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.howear.model.data.publisherlist.convert.toDomainEntity
import com.tormeria.howear.model.domain.publisherlist.entity.PublisherListItemEntity
import com.tormeria.howear.model.domain.publisherlist.repository.PublisherListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PublisherListRepositoryImpl(
    private val remoteDataSource: PublisherListRemoteDataSource
) : PublisherListRepository {

    override fun getPublisherListPagingData(): Flow<PagingData<PublisherListItemEntity>> {
        CommonNetworkLogger.getInstance().print("FOLLOW", "PublisherListRepositoryImpl.getPublisherListPagingData")
        // With initialLoadSize 10, page 1 asks for ten records; since the paging source serves
        // only page 1, the list never grows past that first response.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = { PublisherListPagingSource(remoteDataSource) }
        ).flow
            .map { pagingData ->
                pagingData.map { it.toDomainEntity() }
            }
    }
}
