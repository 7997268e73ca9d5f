/*
 * Exposes the followed-publisher list as a paging flow. Each invocation logs once under the FOLLOW
 * tag before handing off to the repository.
 */
package com.tormeria.howear.model.domain.publisherlist.usecase

import androidx.paging.PagingData
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.howear.model.domain.publisherlist.entity.PublisherListItemEntity
import com.tormeria.howear.model.domain.publisherlist.repository.PublisherListRepository
import kotlinx.coroutines.flow.Flow

/**
 * 获取关注列表的 UseCase
 *
 * 封装业务逻辑，调用 Repository 获取数据
 */
class GetPublisherListUseCase(
    private val repository: PublisherListRepository
) {
    /**
     * 执行获取关注列表
     * @return 分页数据流
     */
    operator fun invoke(): Flow<PagingData<PublisherListItemEntity>> {
        // This log runs when the flow is requested, not when pages load, because the repository
        // flow is only returned here, never collected.
        CommonNetworkLogger.getInstance().print("FOLLOW","GetPublisherListUseCase.invoke")
        return repository.getPublisherListPagingData()
    }
}
