/*
 * Counts one-key logins per day, stored as one JSON object holding the day's start time and a
 * count under a single cache key. addCount writes a fresh count of 1 when nothing is stored, when
 * the stored JSON parses to null, or when the stored day differs from today; otherwise it
 * increments the count. getCount returns 0 in those same cases, so yesterday's count reads as 0
 * until it is overwritten.
 */
package com.tormeria.howear.view.user.login

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil

object OneKeyLoginCountUtils {

    private const val CACHE_KEY = "ONE_KEY_LOGIN_COUNT_KEY"

    private data class Bean(
        var time: Long,
        var count: Int,
    )

    private val gson = Gson()

    fun addCount() {
        val time = DateUtil.getDayStartTime()
        val beanJson = CacheManager.getString(CACHE_KEY)
        if (TextUtils.isEmpty(beanJson)) {
            val bean = Bean(time, 1)
            CacheManager.saveString(CACHE_KEY, gson.toJson(bean))
        } else {
            val bean = gson.fromJson(beanJson, Bean::class.java)
            if (bean == null) {
                val newBean = Bean(time, 1)
                CacheManager.saveString(CACHE_KEY, gson.toJson(newBean))
            } else {
                // Example: stored {time = today's start, count = 2} is saved back as count 3,
                // while a stored time equal to yesterday's start is replaced by {today's start,
                // 1}.
                if (time != bean.time) {
                    val newBean = Bean(time, 1)
                    CacheManager.saveString(CACHE_KEY, gson.toJson(newBean))
                } else {
                    bean.count = ++bean.count
                    CacheManager.saveString(CACHE_KEY, gson.toJson(bean))
                }
            }
        }
    }

    fun getCount(): Int {
        val time = DateUtil.getDayStartTime()
        val beanJson = CacheManager.getString(CACHE_KEY)
        if (TextUtils.isEmpty(beanJson)) {
            return 0
        } else {
            val bean = gson.fromJson(beanJson, Bean::class.java) ?: return 0
            if (time == bean.time) {
                return bean.count
            } else {
                return 0
            }
        }
    }
}
