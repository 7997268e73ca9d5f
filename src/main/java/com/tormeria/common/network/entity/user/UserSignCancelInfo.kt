package com.tormeria.common.network.entity.user

/**
 * The server's answer to whether the AI membership's auto-renewal may be cancelled now: eligible,
 * or the warning to show instead.
 */
class UserSignCancelInfo(
    var eligible: Boolean = false,
    var warnMsg: String? = null
)
