/*
 * Turns a WindMill native ad into a SigmobNativeAdDTO via toDTO, then into the shared
 * NativeAdItemEntity via dtoToDomain. The String helpers are separate lookups that map position
 * ids and A/B values.
 */
package com.tormeria.howear.model.data.nativead.sigmobSDK.convert

import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.howear.sigmobSDK.entity.SigmobNativeAdDTO
import com.windmill.sdk.natives.WMNativeAdData

/**
 * The same WMNativeAdData instance fills both adInfo and nativeAd.
 */
fun WMNativeAdData.toDTO(): SigmobNativeAdDTO {
    return SigmobNativeAdDTO(
        title = title,
        description = desc,
        imageUrl = iconUrl,
        videoView = expressAdView,
        adInfo = this,
        nativeAd = this
    )
}

/**
 * adsourceId is the ad object's hashCode as text, and nativeMap keeps the raw objects under the
 * keys "nativeAd" and "adInfo".
 */
fun SigmobNativeAdDTO.dtoToDomain(): NativeAdItemEntity {
    return NativeAdItemEntity(
        adsourceId = this.nativeAd.hashCode().toString(),
        title = this.title,
        description = this.description,
        imageUrl = this.imageUrl,
        videoView = this.videoView,
        source = this.source,
        nativeMap = mutableMapOf(
            Pair(first = "nativeAd", second = this.nativeAd),
            Pair(
                first = "adInfo", second = this.adInfo
            )
        )
    )
}

/**
 * Any other id, including the EIGHT position returned by abStringToNativePosition("8"), falls back
 * to the TWO placement.
 */
fun String.nativeAdPositionIdToSigmobPlacementId(): String {
    return when (this) {
        //信息流的id
        "POSITION_NATIVE_AD_FEED_VIDEO_TWO" -> "YOUR_SIGMOB_PLACEMENT_ID_FEED_VIDEO_TWO"
        "POSITION_NATIVE_AD_FEED_VIDEO_FOUR" -> "YOUR_SIGMOB_PLACEMENT_ID_FEED_VIDEO_FOUR"
        "POSITION_NATIVE_AD_FEED_VIDEO_SIX" -> "YOUR_SIGMOB_PLACEMENT_ID_FEED_VIDEO_SIX"
        else -> "YOUR_SIGMOB_PLACEMENT_ID_FEED_VIDEO_TWO"
    }
}

// Maps an A/B value to the zero-based list position of the ad
fun String.abStringToListPosition(): Int? {
    // Each case returns its offset plus one, so "2" gives 1 and "8" gives 7; any other string
    // gives null.
    return when (this) {
        "2" -> {
            0 + 1
        }

        "4" -> {
            2 + 1
        }

        "6" -> {
            4 + 1
        }

        "8" -> {
            6 + 1
        }

        else -> null
    }
}

// Maps an A/B value to the native ad position id
fun String.abStringToNativePosition(): String? {
    // Returns null for any value other than "2", "4", "6" or "8".
    return when (this) {
        "2" -> {
            "POSITION_NATIVE_AD_FEED_VIDEO_TWO"
        }

        "4" -> {
            "POSITION_NATIVE_AD_FEED_VIDEO_FOUR"
        }

        "6" -> {
            "POSITION_NATIVE_AD_FEED_VIDEO_SIX"
        }

        "8" -> {
            "POSITION_NATIVE_AD_FEED_VIDEO_EIGHT"
        }

        else -> null
    }
}
