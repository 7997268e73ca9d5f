/*
 * Gson type token for reading a nullable list of nullable strings.
 */
package com.tormeria.module.wechat

import com.google.gson.reflect.TypeToken

class FriendsWxidListTypeToken : TypeToken<List<String?>?>() {
}
