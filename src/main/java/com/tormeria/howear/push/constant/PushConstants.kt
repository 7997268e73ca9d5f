/*
 * Shared string keys for push setup. The five *_REG_ID values equal the REG_ID_KEY literals the
 * helpers use with CacheManager, so they must change together.
 */
package com.tormeria.howear.push.constant

object PushConstants {
    const val MY_CHANNEL_ID = "my_channel_id"
    const val GOOGLE_PUSH_REG_ID="GooglePushRegId"
    const val HUAWEI_PUSH_REG_ID="HuaweiPushRegId"
    const val XIAOMI_PUSH_REG_ID="XiaomiPushRegId"
    const val OPPO_PUSH_REG_ID="OppoPushRegId"
    const val VIVO_PUSH_REG_ID="VivoPushRegId"
    const val HONOR_PUSH_REG_ID="HonorPushRegId"
    const val PUSH_ALREADY_REGISTERED = "PushAlreadyRegistered"

}
