/*
 * Turns a NativeAd into a TakuNativeAdDTO via toDTO, then into the shared NativeAdItemEntity via
 * dtoToDomain. The String helpers map position ids to TakuAdConstants placement ids, and A/B
 * values to list indexes and position ids.
 */
package com.tormeria.howear.model.data.nativead.takuSDK.convert

import com.anythink.nativead.api.NativeAd
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdConstants
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.howear.taku.entity.TakuNativeAdDTO

/**
 * Title, description, image URL and media view all come from adMaterial, so all four are null when
 * adMaterial is null.
 */
fun NativeAd.toDTO(): TakuNativeAdDTO {
    return TakuNativeAdDTO(
        title = this.adMaterial?.title,
        description = this.adMaterial?.descriptionText,
        imageUrl = this.adMaterial?.mainImageUrl,
        videoView = this.adMaterial?.adMediaView,
        adInfo = this.adInfo,
        nativeAd = this
    )
}

/**
 * adsourceId uses adInfo's adsourceId, and falls back to the ad object's hashCode as text when
 * adInfo or its id is null. nativeMap holds the raw objects under "nativeAd" and "adInfo", and the
 * adInfo entry may be null.
 */
fun TakuNativeAdDTO.dtoToDomain(): NativeAdItemEntity {
    return NativeAdItemEntity(
        adsourceId = this.adInfo?.adsourceId ?: this.nativeAd.hashCode().toString(),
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
 * Covers the four feed positions plus the video detail and black video positions, and any unknown
 * id falls back to the TWO feed placement.
 */
fun String.nativeAdPositionIdToTakuPlacementId(): String {
    return when (this) {
        //信息流的id
        "POSITION_NATIVE_AD_FEED_VIDEO_TWO" -> TakuAdConstants.ID_AT_PLACEMENT_FEED_VIDEO_TWO
        "POSITION_NATIVE_AD_FEED_VIDEO_FOUR" -> TakuAdConstants.ID_AT_PLACEMENT_FEED_VIDEO_FOUR
        "POSITION_NATIVE_AD_FEED_VIDEO_SIX" -> TakuAdConstants.ID_AT_PLACEMENT_FEED_VIDEO_SIX
        "POSITION_NATIVE_AD_FEED_VIDEO_EIGHT" -> TakuAdConstants.ID_AT_PLACEMENT_FEED_VIDEO_EIGHT

        //视频详情页
        "POSITION_NATIVE_AD_VIDEO_DETAIL_FOUR" -> TakuAdConstants.ID_AT_PLACEMENT_VIDEO_DETAIL_FOUR
        //原生视频黑色
        "POSITION_NATIVE_AD_BLACK_VIDEO_FOUR" -> TakuAdConstants.ID_AT_PLACEMENT_BLACK_VIDEO_FOUR
        else -> TakuAdConstants.ID_AT_PLACEMENT_FEED_VIDEO_TWO
    }
}

// Maps an A/B value to the zero-based list position of the ad
fun String.abStringToListPosition(): Int? {
    // "2" gives 1, "4" gives 3, "6" gives 5 and "8" gives 7, while any other string gives null.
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
    // Each non-null result has its own case in nativeAdPositionIdToTakuPlacementId.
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
