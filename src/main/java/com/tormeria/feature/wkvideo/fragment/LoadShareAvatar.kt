/*
 * Suspending extension that fills the share thumbnail layout with the author's name and avatar,
 * logging any failure instead of throwing.
 */
package com.tormeria.feature.wkvideo.fragment

import android.util.Log
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding

internal suspend fun NewVideoPlayFragment.loadShareAvatar() = runCatching {
    val b: NewFragmentVideoPlayBinding = mBinding
    b.layoutVideoShareThumbnail.showUserInfo(entity?.categoryPushName, entity?.categoryPushAvatar)
}.onFailure {
    Log.e("Share", "头像加载失败", it)
}
