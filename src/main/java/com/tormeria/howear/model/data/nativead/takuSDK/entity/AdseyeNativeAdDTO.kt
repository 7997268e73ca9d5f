/*
 * Carries one native ad's title, description, image, video view and ad objects, with the source
 * defaulting to "adseye".
 */
package com.tormeria.howear.model.data.nativead.takuSDK.entity

import android.view.View
import com.telrono.overseas.advlib.core.IMultiAdObject

data class AdseyeNativeAdDTO(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val videoView: View?,
    val adInfo: IMultiAdObject?,
    val nativeAd: IMultiAdObject?,
    val source: String = "adseye"
)
