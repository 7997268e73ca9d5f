package com.tormeria.common.network.entity.user

/**
 * The user's AI membership: its status, description and when it ends (as text and as a time).
 */
data class UserAiMemberResp(
    var aiMemberStatus: Int = 0,
    var desc: String? = null,
    var dueTime: String? = null,
    var dueTimeStamp: Long = 0
)
