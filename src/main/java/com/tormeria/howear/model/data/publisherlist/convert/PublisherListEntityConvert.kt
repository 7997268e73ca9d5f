/*
 * Converts a remote publisher record into a domain list item. The item is always tagged as a
 * followed publisher, and each missing field becomes an empty string or zero.
 */
package com.tormeria.howear.model.data.publisherlist.convert

import com.tormeria.common.common.constants.publishlist.PublisherListItemTypes
import com.tormeria.common.network.entity.video.PublisherListItemRemoteEntity
import com.tormeria.howear.model.domain.publisherlist.entity.PublisherListItemEntity

fun PublisherListItemRemoteEntity.toDomainEntity(): PublisherListItemEntity {
    return PublisherListItemEntity(
        type = PublisherListItemTypes.FOLLOW_PUBLISHER,
        title = this.nickName ?: "",
        picture = this.avatar ?: "",
        targetId = this.id ?: "",
        updatePushNum = this.updatePushNum ?: 0
    )
}
