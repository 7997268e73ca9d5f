/*
 * Serializable holder for a friend's location, optional recent health data, a comma-separated id
 * list and a timestamp that defaults to construction time.
 */
package com.tormeria.common.network.entity.friend

import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean
import java.io.Serializable

data class FriendUserHealthData(
    var dataFunctionIds: String = "3,4,5",
    var locationVo: FriendHomeBean.FriendLocationBean,
    var userRecentlyInfoVo: HealthUserCalculateDataBean? = null,
    var time: Long = System.currentTimeMillis()
) : Serializable
