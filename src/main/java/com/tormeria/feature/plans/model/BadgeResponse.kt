/*
 * Holds the unread count that PlansRepository.getBadge returns.
 */
package com.tormeria.feature.plans.model

import com.google.gson.annotations.SerializedName

data class BadgeResponse(@SerializedName("unreadCount") val unreadCount: Int = 0)
