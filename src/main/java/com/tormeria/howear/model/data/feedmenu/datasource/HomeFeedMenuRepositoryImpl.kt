/*
 * Implements the feed-menu repository by fetching menu entities through the data source and
 * converting each one to a domain entity.
 */
package com.tormeria.howear.model.data.feedmenu.datasource

import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.howear.model.data.feedmenu.convert.toDomainEntity
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity
import com.tormeria.howear.model.domain.feedmenu.repository.HomeFeedMenuRepository

class HomeFeedMenuRepositoryImpl(
    private val dataSource: HomeFeedMenuDataSource = HomeFeedMenuDataSource()
) : HomeFeedMenuRepository {

    override suspend fun getMenuData(paramList: List<BasicRequest.HomePageParam>): List<FeedMenuDomainEntity>{
        return try {
            val result = dataSource.fetchMenuFromNetwork(paramList)

            // Conversion keeps the network order and produces one domain entity per fetched item.
            val convertList = result.toMutableList().map {
                it.toDomainEntity()
            }
            convertList
        } catch (e: Exception) {
            emptyList()
        }
    }
}
