package com.tormeria.common.network.entity.friend

import com.google.gson.annotations.SerializedName

/** The body that removes a friend (yam/relativesFriends/delete). */
class DeleteFriend(@SerializedName("friendsUserId") var userId: String)
