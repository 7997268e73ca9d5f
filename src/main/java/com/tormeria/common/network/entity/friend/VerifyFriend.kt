package com.tormeria.common.network.entity.friend

import com.google.gson.annotations.SerializedName

/** The body that answers a friend request (yam/relativesFriends/verify): the answer and who asked. */
class VerifyFriend(var operate: String, @SerializedName("requestUserId") var userId: String)
