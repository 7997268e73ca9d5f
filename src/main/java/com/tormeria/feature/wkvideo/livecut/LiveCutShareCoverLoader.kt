/*
 * Shows the entity's image URL, which may be null, as the share thumbnail's cover and background.
 * Errors are logged and returned in the Result, not rethrown.
 */
package com.tormeria.feature.wkvideo.livecut

import android.util.Log

private class LiveCutShareCoverLoader(private val fragment: LiveCutVideoFragment) {
    suspend fun load() = runCatching {
        fragment.mBinding.run {
            layoutVideoShareThumbnail.showCoverAndBackground(
                fragment.entity?.imageUrl
            )
        }
    }.onFailure {
        Log.e("Share", "封面加载失败", it)
    }
}
