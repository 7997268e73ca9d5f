/*
 * Top-level compile-time string constants for the AdsEye platform. They cover the app credentials,
 * the default placement IDs for splash, banner, interstitial, feed and rewarded slots, and a
 * source tag. Nothing is computed or stored at runtime, and Kotlin inlines each value where it is
 * used.
 */
package com.tormeria.common.common.constants.nativead.AdsEyeSDK

/**
 * AdsEye相关常量
 * 参数为所有平台默认子打包客户id
 */

//tradplus的appid，默认子打包也会在安卓端有一份
const val DEFAULT_TRADPLUS_ID = "YOUR_TRADPLUS_APP_ID"

const val DEFAULT_TOPON_ID = "YOUR_TOPON_APP_ID"

const val DEFAULT_TOPON_KEY = "YOUR_TOPON_APP_KEY"

/**
 * 冷启动广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_SPLASH_COLD = "9020736"
/**
 * 热启动广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT = "9020737"
/**
 * 热启动缓存广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_SPLASH_HOT_CHACHE = "9020844"
/**
 * banner广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_BANNER = "9020739"
/**
 * 插屏广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_INSERT = "9020738"
/**
 * 信息流视频2广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_TWO = "9020740"
/**
 * 信息流视频4广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_FOUR = "9020741"
/**
 * 信息流视频6广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_FEED_VIDEO_SIX = "9020742"
/**
 * 激励视频广告ID
 */
const val DEFAULT_ID_AT_PLACEMENT_REWARD = "9020743"

/**
 * admob广告请求SDK的应用ID
 * ~ 前面为发布者id，~ 后面的字符对应admob应用ID
 */
const val DEFAULT_ADMOB_ID = "YOUR_ADMOB_APP_ID"

/**
 * The lowercase source tag follows the same style as the sigmob and takuad tags defined in the
 * other files.
 */
const val SOURCE_AD_ADSEYE = "adseye"
