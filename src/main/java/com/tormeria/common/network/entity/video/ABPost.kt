package com.tormeria.common.network.entity.video

/**
 * A request for the A/B test configs of an app and a user.
 */
data class ABPost(var appName: String, var isDebug: Boolean, var userInfo: UserInfo)
