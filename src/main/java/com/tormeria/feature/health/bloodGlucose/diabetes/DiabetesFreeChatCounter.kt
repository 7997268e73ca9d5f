/*
 * Counts advisor messages sent by non-VIP users, per user, in a private SharedPreferences file
 * keyed by uid. An empty uid is stored as "guest". VIP users always pass canSendFree, and
 * recordFreeUse does not count their messages.
 */
package com.tormeria.feature.health.bloodGlucose.diabetes

import android.content.Context
import android.content.SharedPreferences
import com.tormeria.common.storage.UserDao

/**
 * 专属 AI 顾问非 VIP 免费发言次数（按用户记录）。
 */
object DiabetesFreeChatCounter {

    private const val PREFS = "diabetes_advisor_chat"
    private const val FREE_LIMIT = 3

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun key(uid: String) = "used_$uid"

    fun usedCount(context: Context): Int {
        val uid = UserDao.getUid().ifEmpty { "guest" }
        return prefs(context).getInt(key(uid), 0)
    }

    /**
     * Clamped at zero: 5 used against a limit of 3 gives -2, which returns 0.
     */
    fun remainingFree(context: Context): Int = (FREE_LIMIT - usedCount(context)).coerceAtLeast(0)

    fun canSendFree(context: Context): Boolean = UserDao.isAIVip() || usedCount(context) < FREE_LIMIT

    fun recordFreeUse(context: Context) {
        // VIP sends are never stored, so the count reflects only free messages.
        if (UserDao.isAIVip()) return
        val uid = UserDao.getUid().ifEmpty { "guest" }
        val p = prefs(context)
        val n = p.getInt(key(uid), 0)
        p.edit().putInt(key(uid), n + 1).apply()
    }

    fun freeLimit(): Int = FREE_LIMIT
}
