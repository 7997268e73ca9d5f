/*
 * Holds the fields of one loaded native ad; only nativeAd is required, and source defaults to
 * "takuad".
 */
package com.tormeria.howear.taku.entity

import android.view.View
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.NativeAd

data class TakuNativeAdDTO(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val videoView: View?,
    val adInfo: ATAdInfo?,
    val nativeAd: NativeAd,
    val source: String= "takuad"
)
