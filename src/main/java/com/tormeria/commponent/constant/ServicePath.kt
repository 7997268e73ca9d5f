/*
 * Declares top-level compile-time string constants, one per backend or module area, so callers can
 * reference a shared path prefix by name rather than by literal. Every value starts with a slash
 * and ends in "/api", and some nest one level deeper, such as "/app/rewardAd/api" under the "/app"
 * segment. The constants carry no behaviour and are not grouped in an object, so they are imported
 * directly by name.
 */
package com.tormeria.commponent.constant

const val ALIIOT_BUS_CODE_SERVICE = "/aliiot/api"
const val GPT_SERVICE = "/gpt/api"

/**
 * 服务路径
 */
const val APP_SERVICE = "/app/api"

/**
 * Shares its leading "/app" segment with APP_SERVICE, so the two differ only in the extra
 * "/rewardAd" segment.
 */
const val REWARD_AD_SERVICE = "/app/rewardAd/api"

const val LIVE_SERVICE = "/livevideo/api"

const val AI_PAY_SERVICE = "/aipay/api"
const val WECHAT_REPLY_SERVICE = "/wechat/reply/api"

const val H5_SERVICE = "/h5/api"

const val DEVICE_PAGE_SERVICE = "/devicePage/api"

const val DEVICE_OTA_SERVICE = "/device/ota/api"

const val BLE_WATCH_SERVICE = "/ble/watch/api"

const val HEADLINE_SERVICE = "/headline/api"

const val TREND_SERVICE = "/trend/api"

const val DEVICE_MANAGER_SERVICE = "/device/manager/api"
const val HEALTH_SERVICE = "/health/api"
const val SPORT_DATA_SERVICE = "/data/sport/api"
const val HEALTH_DATA_SERVICE = "/data/health/api"
const val USER_DATA_SERVICE = "/data/users/api"
const val EVENT_DATA_SERVICE = "/data/event/api"

const val AI_SERVICE = "/ai/api"

const val GLASSES_SERVICE = "/glasses/api"

const val JACKET_SERVICE = "/jacket/api"

const val PAY_SERVICE = "/pay/api"

const val ENERGY_SERVICE = "/energy/api"

const val SOUND_SERVICE = "/sound/api"
const val DEVICE_HEADSET_SERVICE = "/device/headset/api"
const val TTS_SERVICE = "/tts/api"
const val TRANSLATE_SERVICE = "/translate/api"
const val DEVICE_TRANSFER_SERVICE = "/device/transfer/api"
const val WHATS_APP_SERVICE = "/whatsapp/api"
const val COURSE_SERVICE ="/course/api"
const val RELIGION_SERVICE ="/religion/api"
const val MUSIC_LIBRARY_SERVICE = "/music/library/api"
const val XMLY_SERVICE = "/xmly/api"

const val WK_VIDEO_SERVICE = "/wkvideo/api"
const val RN_SERVICE = "/rn/api"
