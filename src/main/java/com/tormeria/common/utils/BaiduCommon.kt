package com.tormeria.common.utils

/**
 * The app's credentials for Baidu's AI services (token requests). None are held in this source:
 * they are empty until set for a build, and the service refuses a token without them.
 */
object BaiduCommon {
    var clientId: String = ""
    var clientSecret: String = ""
}
