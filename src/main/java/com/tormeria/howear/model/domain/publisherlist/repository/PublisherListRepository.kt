package com.tormeria.howear.model.domain.publisherlist.repository

import androidx.paging.PagingData
import com.tormeria.howear.model.domain.publisherlist.entity.PublisherListItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * 关注列表仓库接口
 *
 * 定义关注列表数据获取的契约
 */
interface PublisherListRepository {

    /**
     * 获取关注列表分页数据
     *
     * @return 关注列表分页数据流
     */
    fun getPublisherListPagingData(): Flow<PagingData<PublisherListItemEntity>>
}
