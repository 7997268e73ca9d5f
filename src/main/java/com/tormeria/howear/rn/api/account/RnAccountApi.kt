/*
 * Gives React Native the signed-in user's token and profile from UserDao. Each is resolved as a
 * map with a single string entry.
 */
package com.tormeria.howear.rn.api.account

import com.blankj.utilcode.util.GsonUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.rn.api.specs.NativePhAccountSpec

class RnAccountApi(reactContext: ReactApplicationContext) : NativePhAccountSpec(reactContext) {

    companion object {
        const val NAME = "PhAccount"
        private const val TAG = "RnAccountApi"
        const val KEY_TOKEN = "token"
    }

    override fun getToken(promise: Promise) {
        val resultMap: WritableMap = Arguments.createMap()
        val token = UserDao.getToken()
        // Logs only the literal word, so the token value itself is not written to the log.
        LogUtils.d(TAG, "getToken: token")
        resultMap.putString(KEY_TOKEN, token)
        promise.resolve(resultMap)
    }
    override fun getUserInfo(promise: Promise) {
        val user = UserDao.getUser()
        val resultMap: WritableMap = Arguments.createMap()
        // Stays an empty string when no user is stored, so JS receives "" and not null and should
        // test for emptiness. Otherwise it holds the whole user object serialized to JSON by
        // GsonUtils.
        var userInfo = ""
        if (user != null) {
            userInfo = GsonUtils.toJson(user)
        }
        LogUtils.d(TAG, "getUserInfo: $userInfo")
        resultMap.putString("userInfo", userInfo)
        promise.resolve(resultMap)
    }
}
