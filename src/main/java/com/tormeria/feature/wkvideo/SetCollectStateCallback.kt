/*
 * On any Int result, posts the entity's collection id (empty if null) with the requested collect
 * flag to the category collect event.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

class SetCollectStateCallback(private val entity: VideoEntity,
                              private val isCollect: Boolean)
    : (Int) -> Unit {
    override fun invoke(p1: Int) {
        WKVideoEventMgr.categoryCollectEvent.post(Pair(entity.categoryCollectionId ?: "", isCollect))
    }
}
