package com.tormeria.common.network.entity.friend

import com.google.gson.annotations.SerializedName

/**
 * The body that adds a friend or edits one (yam/relativesFriends/add, edit): the data the friend
 * may see (function ids), the remark shown for them and their user id.
 */
class AddOrEditFriend(
    var dataFunctionIds: String?,
    @SerializedName("relativesFriendsRemarks") var nickname: String?,
    @SerializedName("relativesFriendsUserId") var userId: String
)
