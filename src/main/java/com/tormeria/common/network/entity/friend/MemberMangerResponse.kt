package com.tormeria.common.network.entity.friend

/**
 * The user's friends as the member management call returns them: the requests still waiting
 * (pendingMember; status 0 waits for this user's answer) and the friends already made.
 */
data class MemberMangerResponse(
    var pendingMember: MutableList<FamilyMemberModel> = ArrayList(),
    var completedMember: MutableList<FamilyMemberModel> = ArrayList()
)
