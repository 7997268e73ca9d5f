/*
 * Checks login for the plans feature: a user counts as logged in only with a login flag and a
 * non-blank uid.
 */
package com.tormeria.feature.plans.ui

import android.content.Context
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator

/**
 * 任务功能登录态统一判定。
 */
object PlansAuth {

    /**
     * 是否已登录。
     */
    fun isLoggedIn(): Boolean = UserDao.hasLogin() && UserDao.getUid().isNotBlank()

    /**
     * 需要登录时调用；未登录则跳转登录页并返回 false。
     */
    fun ensureLoggedIn(context: Context): Boolean {
        if (isLoggedIn()) return true
        // Opens the login page as a side effect, and callers should stop their action on false.
        Navigator.start(context, "/appPage/login")
        return false
    }
}
