package com.tormeria.howear.model.domain.feedmenu.repository

import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity

/**
 * Home Feed Menu 仓库接口
 */
interface HomeFeedMenuRepository {
    /**
     * 获取首页Feed Menu数据
     * @param paramList 请求参数列表
     * @return Feed Menu卡片列表
     */
    suspend fun getMenuData(paramList: List<BasicRequest.HomePageParam>): List<FeedMenuDomainEntity>
}
