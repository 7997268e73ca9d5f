/*
 * Maps an ad SDK object to an AdseyeNativeAdDTO, then that DTO to a NativeAdItemEntity, keeping
 * the SDK object in the entity's extra data.
 */
package com.tormeria.howear.adseye.convert

import com.telrono.overseas.advlib.core.IMultiAdObject
import com.tormeria.common.nativead.entity.NativeAdItemEntity
import com.tormeria.howear.model.data.nativead.takuSDK.entity.AdseyeNativeAdDTO

fun IMultiAdObject.toDTO(): AdseyeNativeAdDTO = AdseyeNativeAdDTO(
    title = this.title,
    description = this.desc,
    imageUrl = "",
    videoView = null,
    adInfo = this,
    nativeAd = this
)

/**
 * adId uses adInfo's requestId, else nativeAd's hash code as text, else "0" when both are null.
 */
fun AdseyeNativeAdDTO.dtoToDomain(): NativeAdItemEntity=NativeAdItemEntity(
    adId=this.adInfo?.requestId?:(this.nativeAd?.hashCode()?:0).toString(),
    title=this.title,
    description=this.description,
    imageUrl=this.imageUrl,
    videoView=this.videoView,
    source=source,
    extraData=mutableMapOf("nativeAd" to this.nativeAd,"adInfo" to this.adInfo)
)
