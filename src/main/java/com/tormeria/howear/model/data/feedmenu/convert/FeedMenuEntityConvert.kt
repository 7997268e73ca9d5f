/*
 * Maps a network feed-menu entity to the domain model, turning null text fields into empty
 * strings.
 */
package com.tormeria.howear.model.data.feedmenu.convert

import com.tormeria.common.network.entity.feedmenu.FeedMenuEntity
import com.tormeria.howear.model.domain.feedmenu.entity.FeedMenuDomainEntity

fun FeedMenuEntity.toDomainEntity() = FeedMenuDomainEntity(
    functionName = functionName ?: "",
    functionDesc = functionDesc ?: "",
    img = img?.firstOrNull() ?: "",
    jumpVo = jumpVo,
    id = id?.toString() ?: "",
    sourceName = functionName ?: ""
)
