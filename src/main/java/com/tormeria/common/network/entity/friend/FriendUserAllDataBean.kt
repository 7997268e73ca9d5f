/*
 * A serializable data holder that bundles a friend's basic info, location and recent health
 * figures, and stamps each instance with the time it was created.
 */
package com.tormeria.common.network.entity.friend

import com.tormeria.common.network.entity.friend.FriendHomeBean.FriendLocationBean
import com.tormeria.common.network.entity.friend.FriendHomeBean.FriendUserInfo
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import java.io.Serializable

data class FriendUserAllDataBean(
    var friendUserBasicData: FriendUserInfo? = null,
    var dataFunctionIds: String? = "3,4,5",
    var locationVo: FriendLocationBean? = null,
    var userRecentlyInfoVo: HealthUserCalculateDataBean? = null,
    var userId: Long? = friendUserBasicData?.userId,
    var time: Long = (System.currentTimeMillis())
) : Serializable
