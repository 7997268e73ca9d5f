/*
 * String values for the two, four, six and eight feed video ad variants.
 */
@file:JvmName("NativeAdAbConstantsKt")

package com.tormeria.common.common.constants.nativead

const val STRING_AB_AD_FEED_VIDEO_TWO = "2"
const val STRING_AB_AD_FEED_VIDEO_FOUR = "4"
const val STRING_AB_AD_FEED_VIDEO_SIX = "6"
const val STRING_AB_AD_FEED_VIDEO_EIGHT = "8"
