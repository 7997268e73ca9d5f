/*
 * Suspending extension that loads the entity's imageUrl into the share thumbnail as cover and
 * background, logging any failure instead of throwing.
 */
package com.tormeria.feature.wkvideo.fragment

import android.util.Log
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding

internal suspend fun NewVideoPlayFragment.loadShareCover() = runCatching {
    val b: NewFragmentVideoPlayBinding = mBinding
    b.layoutVideoShareThumbnail.showCoverAndBackground(entity?.imageUrl)
}.onFailure {
    Log.e("Share", "封面加载失败", it)
}
