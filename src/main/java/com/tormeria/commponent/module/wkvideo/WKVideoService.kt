/*
 * Declares a provider contract for video features, found through the routing library's IProvider.
 * Event subscriptions come in subscribe/unsubscribe pairs keyed by an owner object, for like,
 * collect, follow and block-list events. It also covers uploading a video, updating the user, and
 * packing ranged-play arguments.
 */
package com.tormeria.commponent.module.wkvideo

import android.content.Context
import android.os.Parcelable
import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.common.network.entity.video.AttrsEntity
import com.tormeria.common.network.entity.video.UploadVideoParams
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.model.UserModel

interface WKVideoService : IProvider {

    /**
     * Unsubscribing takes only the owner, so pass the same owner object used here.
     */
    fun subscribeVideoLikeEvent(
        owner: Any,
        onEvent: (Triple<String, Int, Boolean>) -> Unit
    )
    fun unsubscribeVideoLikeEvent(owner: Any)

    fun subscribeVideoCollectEvent(
        owner: Any,
        onEvent: (Triple<String, Int, Boolean>) -> Unit
    )
    fun unsubscribeVideoCollectEvent(owner: Any)

    fun subscribeVideoFollowEvent(
        owner: Any,
        onEvent: (Pair<String, Boolean>) -> Unit
    )
    fun unsubscribeVideoFollowEvent(owner: Any)

    fun subscribeBlackListEvent(
        owner: Any,
        onEvent: (String) -> Unit
    )
    fun unsubscribeBlackListEvent(owner: Any)

    fun upload(
        context: Context,
        attrsEntity: AttrsEntity,
        uploadVideoParams: UploadVideoParams
    )

    /*更新用户信息*/
    fun commitUser(user: UserModel)


    /**
     * Bundles the paging state, video list, collectId and current position into one Parcelable.
     */
    fun createRangePlayArgs(
        loaderType: Int,
        page: Int,
        maxPage: Int,
        list: ArrayList<VideoEntity>,
        collectId: String,
        current: Int
    ): Parcelable

}
