/*
 * Reports a newly registered user and its creation time to the server, with app and source fixed
 * at 1. If the reply succeeds, it caches a per-user first-login flag; any exception is only
 * printed.
 */
package com.tormeria.howear.view.user.login.viewmodel

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.storage.CacheManager

internal suspend fun LoginRepository.newUserAdd( uid: Int, timestamp: Long) {
    try {
        val request = BasicRequest.UserAdd(
            uid = uid,
            created_at = timestamp,
            app = 1,
            source = 1
        )
        val response = RetrofitManager.getInstance().apiWakeEvent().newUserAdd(request)
        if (response.isSuccess) {
            CacheManager.saveBoolean("$uid + LOGIN_USER_FIRST", true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
