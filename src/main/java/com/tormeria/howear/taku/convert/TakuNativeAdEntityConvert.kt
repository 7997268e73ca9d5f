/*
 * Converts a Taku NativeAd into a TakuNativeAdDTO with toDTO, and then into a NativeAdItemEntity
 * with dtoToDomain. The entity keeps the original ad and its adInfo in extraData. Separate helpers
 * map the strings "2", "4", "6" and "8" to position names, list slots and placement ids.
 */
package com.tormeria.howear.taku.convert

import com.anythink.nativead.api.NativeAd
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdConstants
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.howear.taku.entity.TakuNativeAdDTO

/**
 * 转成不同dto
 */
fun NativeAd.toDTO(): TakuNativeAdDTO {
    // adMaterial may be null; then title, description, image and video all become null, while
    // adInfo and the ad itself are still kept.
    val adMaterial = this.adMaterial
    return TakuNativeAdDTO(
        title = adMaterial?.title,
        description = adMaterial?.descriptionText,
        imageUrl = adMaterial?.mainImageUrl,
        videoView = adMaterial?.getAdMediaView(),
        adInfo = this.adInfo,
        nativeAd = this
    )
}

/**
 * DTO -> Domain（dtoToDomain）
 */
fun TakuNativeAdDTO.dtoToDomain(): NativeAdItemEntity {
    // adId 作为标识：若 adInfo 或 adsourceId 为空则用 nativeAd.hashCode 兜底，保证非空
    val adId = adInfo?.adsourceId
        ?: nativeAd.hashCode().toString()

    // mediaExtra 按需添加，仅存最必要信息
    val mediaExtra = mutableMapOf<String, Any?>(
        "nativeAd" to nativeAd,
        "adInfo" to adInfo
    )
    return NativeAdItemEntity(
        adId = adId,
        title = title,
        description = description,
        imageUrl = imageUrl,
        videoView = videoView,
        source = source,
        extraData = mediaExtra
    )
}

/**
 * Only "2", "4", "6" and "8" are recognised; any other string gives null.
 */
fun String.abStringToNativePosition(): String?{
    when(this){
        "2"->return "POSITION_NATIVE_AD_FEED_VIDEO_TWO"
        "4"->return "POSITION_NATIVE_AD_FEED_VIDEO_FOUR"
        "6"->return "POSITION_NATIVE_AD_FEED_VIDEO_SIX"
        "8"->return "POSITION_NATIVE_AD_FEED_VIDEO_EIGHT"
        else->return null
    }
}

/**
 * Unknown ids, including the EIGHT position, fall back to the TWO placement id; the dial position
 * yields an empty string.
 */
fun String.nativeAdPositionIdToTakuPlacementId(): String {
    when (this) {
        "POSITION_NATIVE_AD_FEED_VIDEO_TWO" -> return TakuAdConstants.getID_AT_PLACEMENT_FEED_VIDEO_TWO()
        "POSITION_NATIVE_AD_FEED_VIDEO_FOUR" -> return TakuAdConstants.getID_AT_PLACEMENT_FEED_VIDEO_FOUR()
        "POSITION_NATIVE_AD_FEED_VIDEO_SIX" -> return TakuAdConstants.getID_AT_PLACEMENT_FEED_VIDEO_SIX()
        "POSITION_NATIVE_AD_DIAL_MAIN" -> return ""
        else -> return TakuAdConstants.getID_AT_PLACEMENT_FEED_VIDEO_TWO()
    }
}

/**
 * Each recognised string maps to one less than its number, e.g. "6" gives 5; others give null.
 */
fun String.abStringToListPosition(): Int? {
    when (this) {
        "2" -> return 1
        "4" -> return 3
        "6" -> return 5
        "8" -> return 7
        else -> return null
    }
}
