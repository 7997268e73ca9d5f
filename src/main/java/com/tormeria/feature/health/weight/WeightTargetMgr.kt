/*
 * Keeps one starting and target weight pair in the cache under a single key, tagged with the
 * current token and the day start time. getTarget returns the pair only when its token matches the
 * current one, so a pair saved under another token reads as null.
 */
package com.tormeria.feature.health.weight

import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil

/**
 * 保存第一次的体重和目标体重
 */
object WeightTargetMgr {
    private const val CACHE_KEY = "weight_target"

    data class WeightTarget(
        val token: String,
        var first: Int,
        var target: Int,
        val createTime: Long,
    ) {
        fun isGain(): Boolean {
            // Equal values count as not gaining.
            return (target - first) > 0
        }
    }

    fun saveTarget(first: Int, target: Int) {
        val token = UserDao.getToken()
        val createTime = DateUtil.getDayStartTime()
        CacheManager.saveData(CACHE_KEY, WeightTarget(token!!, first, target, createTime))
    }

    fun getTarget(): WeightTarget? {
        val token = UserDao.getToken()
        val target = CacheManager.getData(CACHE_KEY, WeightTarget::class.java)
        target ?: return null
        if (target.token == token) {
            return target
        }
        return null
    }
}
