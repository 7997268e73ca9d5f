/*
 * Fills the share thumbnail with the entity's push name and avatar, which may be null. Any
 * exception is caught, logged under "Share", and returned in the Result.
 */
package com.tormeria.feature.wkvideo.livecut

import android.util.Log

private class LiveCutShareAvatarLoader(private val fragment: LiveCutVideoFragment) {
    suspend fun load() = runCatching {
        fragment.mBinding.run {
            layoutVideoShareThumbnail.showUserInfo(
                fragment.entity?.categoryPushName,
                fragment.entity?.categoryPushAvatar
            )
        }
    }.onFailure {
        Log.e("Share", "头像加载失败", it)
    }
}
