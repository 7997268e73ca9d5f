/*
 * Shared keys and ids for native ads: size keys, position names and scene ids, all held as
 * strings.
 */
@file:JvmName("NativeAdConstantsKt")

package com.tormeria.common.common.constants.nativead

/**------------------------------------------- 广告位Id --------------------------------------------------*/

const val AD_WIDTH = "ad_key_width"
const val AD_HEIGHT = "ad_key_height"


/**
 * Each position constant's value is its own name, so the string alone identifies the position.
 */
const val POSITION_NATIVE_AD_FEED_VIDEO_TWO = "POSITION_NATIVE_AD_FEED_VIDEO_TWO"
const val POSITION_NATIVE_AD_FEED_VIDEO_FOUR = "POSITION_NATIVE_AD_FEED_VIDEO_FOUR"
const val POSITION_NATIVE_AD_FEED_VIDEO_SIX = "POSITION_NATIVE_AD_FEED_VIDEO_SIX"
const val POSITION_NATIVE_AD_FEED_VIDEO_EIGHT = "POSITION_NATIVE_AD_FEED_VIDEO_EIGHT"
const val POSITION_NATIVE_AD_DIAL_MAIN = "POSITION_NATIVE_AD_DIAL_MAIN"
const val POSITION_NATIVE_AD_VIDEO_DETAIL_FOUR = "POSITION_NATIVE_AD_VIDEO_DETAIL_FOUR"
const val POSITION_NATIVE_AD_BLACK_VIDEO_FOUR = "POSITION_NATIVE_AD_BLACK_VIDEO_FOUR"

/**
 * Scene ids are kept as strings, not numbers, so they must be compared as strings.
 */
const val ID_HOME_BLACK_VIDEO_AD_SECEN = "24"
const val ID_HOME_FEED_AD_SECEN = "23"
const val ID_BLACK_VIDEO_AD_SECEN = "14"
/**-------------------------------------------广告位Id--------------------------------------------------*/
