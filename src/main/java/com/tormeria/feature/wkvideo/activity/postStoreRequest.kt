/*
 * Sends the post id to imageTextStore with storeStatus 1 if activity.isStored is true at call
 * time, else 0.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.RetrofitManager

suspend fun postStoreRequest(
    postId: String,
    activity: ImageTextDetailActivity
) = RetrofitManager.instance.cityCheckin.imageTextStore(
    mapOf("postId" to postId, "storeStatus" to if (activity.isStored) 1 else 0)
)
