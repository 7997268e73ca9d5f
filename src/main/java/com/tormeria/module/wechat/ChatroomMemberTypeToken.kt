/*
 * Gson type token for reading a nullable list of nullable FriendDetail entries.
 */
package com.tormeria.module.wechat

import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.wechat.FriendDetail

class ChatroomMemberTypeToken : TypeToken<List<FriendDetail?>?>() {
}
