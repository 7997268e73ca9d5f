/*
 * Immutable record that pairs a native ad's title, text, image URL and video view with
 * WMNativeAdData.
 */
package com.tormeria.howear.sigmobSDK.entity

import android.view.View
import com.windmill.sdk.natives.WMNativeAdData

data class SigmobNativeAdDTO(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val videoView: View?,
    val adInfo: WMNativeAdData,
    val nativeAd: WMNativeAdData,
    val source: String = "sigmob"

)
