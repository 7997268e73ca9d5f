/*
 * Reports whether a user is signed in by whether UserDao returns a stored user. A null user is
 * logged and counts as signed out.
 */
package com.tormeria.howear.push.util

import android.util.Log
import com.tormeria.common.storage.UserDao

object PushUserUtil {

    private val tag: String = PushUserUtil::class.java.simpleName

    fun isUserLogin(): Boolean {
        if (UserDao.getUser() == null) {
            Log.i(tag, "push user not login")
            return false
        } else {
            return true
        }
    }

}
