/*
 * Shows the entity's image URL as cover and background on the share thumbnail, logging any failure
 * and returning it as a Result.
 */
package com.tormeria.feature.wkvideo.fragment

import android.util.Log

/**
 * 分享封面的加载
 */
internal class ShareCoverLoader(private val fragment: VideoPlayFragment) {
  suspend fun load(): Result<Unit> =
    runCatching {
      with(fragment) {
        mBinding.layoutVideoShareThumbnail.showCoverAndBackground(entity?.imageUrl)
      }
    }.onFailure { throwable ->
      Log.e("Share", "封面加载失败", throwable)
    }
}
