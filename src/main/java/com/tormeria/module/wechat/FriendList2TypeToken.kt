package com.tormeria.module.wechat

import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.entity.wechat.FriendDetail

/**
 * Keeps the List<FriendDetail?> type at runtime for Gson deserialization despite erasure.
 */
class FriendList2TypeToken : TypeToken<List<FriendDetail?>?>() {
}
