/*
 * Fills the share thumbnail with the entity's push name and avatar, logging any failure and
 * returning it as a Result instead of throwing.
 */
package com.tormeria.feature.wkvideo.fragment

import android.util.Log

/**
 * 分享头像的加载
 */
internal class ShareAvatarLoader(private val fragment: VideoPlayFragment) {
  suspend fun load(): Result<Unit> =
    runCatching {
      with(fragment) {
        mBinding.layoutVideoShareThumbnail.showUserInfo(entity?.categoryPushName, entity?.categoryPushAvatar)
      }
    }.onFailure { throwable ->
      Log.e("Share", "头像加载失败", throwable)
    }
}
