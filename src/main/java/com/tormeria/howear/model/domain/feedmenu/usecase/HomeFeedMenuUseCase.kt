/*
 * Fetches home feed menu cards by passing the request to the injected repository.
 */
package com.tormeria.howear.model.domain.feedmenu.usecase

import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity
import com.tormeria.howear.model.domain.feedmenu.repository.HomeFeedMenuRepository

/**
 * 首页Feed Menu用例
 */
class HomeFeedMenuUseCase(
    private val repository: HomeFeedMenuRepository
) {

    /**
     * Suspends until the repository returns. The parameters pass through unchanged, and nothing
     * here filters the cards or handles errors, so empty lists and exceptions reach the caller.
     */
    suspend fun getFeedMenuCards(paramList: List<BasicRequest.HomePageParam>): List<FeedMenuDomainEntity> {
        return repository.getMenuData(paramList)
    }

}
