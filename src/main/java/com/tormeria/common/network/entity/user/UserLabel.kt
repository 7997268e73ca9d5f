package com.tormeria.common.network.entity.user

/**
 * One interest label the user may pick: its id (sent back in labelIdList) and name. select is
 * whether the user has picked it on the label screen.
 */
data class UserLabel(
    var id: Int = 0,
    var labelName: String = "",
    var select: Boolean = false
)
