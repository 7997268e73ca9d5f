/*
 * Suspending extension that passes categoryId unchanged to apiVideo.getLikeAndFavorite and returns
 * that call's result.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.RetrofitManager

internal suspend fun WKVideoViewModel.fetchLikeAndFavorite(categoryId: String) =
    RetrofitManager.instance.apiVideo.getLikeAndFavorite(categoryId)
