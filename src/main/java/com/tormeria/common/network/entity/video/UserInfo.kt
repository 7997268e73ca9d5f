package com.tormeria.common.network.entity.video

/**
 * Who asks for A/B test configs.
 */
data class UserInfo(var userId: String)
