/*
 * Wraps a single message notification status as a nullable integer, so it may carry no value.
 */
package com.tormeria.common.network.entity.device

data class MsgNotificationStatusEntity(
    val msgNotificationStatus: Int?
)
