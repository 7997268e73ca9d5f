/*
 * Fetches the promotion banner through the wake API.
 */
package com.tormeria.feature.device.viewModel

import com.tormeria.common.network.RetrofitManager

suspend fun fetchPromotionBanner() =
    RetrofitManager.getInstance().apiWake.getPromotionBanner()
