/*
 * Suspends while it requests three random image-text entries from RetrofitManager's cityCheckin
 * service, and returns the wrapped result unchanged.
 */
package com.tormeria.howear.view.home.feedvideo

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity

/**
 * 随机获取 3 条图文数据。
 */
suspend fun fetchRandomImageTextList(): BaseResult<List<VideoEntity>> {
    return RetrofitManager.getInstance().cityCheckin.getRandomImageTextList(3)
}
