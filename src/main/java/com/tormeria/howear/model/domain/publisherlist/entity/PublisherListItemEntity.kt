package com.tormeria.howear.model.domain.publisherlist.entity

import com.tormeria.common.common.constants.publishlist.PublisherListItemTypes

/**
 * 关注列表项领域实体
 *
 * 用于表示关注列表中的单个关注项目
 */
data class PublisherListItemEntity(
    val type: PublisherListItemTypes, // 关注项目类型
    val nickName: String, // 关注对象名称
    val avatarUrl: String, // 头像URL
    val userId: String, // 用户ID
    val unreadCount: Int // 未读消息数量
)
