/*
 * Stores a per-user list of sign-in days as yyyyMMdd integers in CacheManager, under the key
 * prefix plus the uid. signIn extends the list only while the streak continues and otherwise
 * restarts it. todaySignInState tests whether a day is in the list. getSignInData loads the reward
 * configuration from a raw JSON resource and marks as many leading entries signed as there are
 * stored days.
 */
package com.tormeria.module.ap

import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.wsh.SignConfiguration
import com.tormeria.common.network.wsh.SignInTimeListBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.IOUtils

/**
 * 签到管理
 */
object SignInMgr {
    private const val SIGN_IN_DATE_LIST_KEY = "SIGN_IN_DATE_LIST_"

    /**
     * @param time 签到时间yyyyMMdd
     */
    fun signIn(time: Int) {
        // Non-positive values are ignored, so nothing is written.
        if (time <= 0) return

        val list = mutableListOf<Int>()
        // This returns null when nothing is stored, when more than 7 days are stored, or when the
        // last stored day is not exactly one day before time. In each of those cases the new list
        // holds only time. For example, with 3 stored days the next day makes 4, while skipping a
        // day leaves 1.
        val cacheList = filterSignInList(time, true)
        if (cacheList != null && !CollectionUtils.isEmpty(cacheList.signInList)) {
            list.addAll(cacheList.signInList)
        }
        list.add(time)

        val cacheData = SignInTimeListBean(list)
        // The whole list is overwritten under the current user's key, so each uid keeps its own
        // streak.
        CacheManager.saveData(SIGN_IN_DATE_LIST_KEY + UserDao.getUid(), cacheData)
    }

    /**
     * 今日是否已经签到
     *
     * @param dayTime 当天时间yyyyMMdd
     */
    fun todaySignInState(dayTime: Int): Boolean {
        val cacheList = getSignInList()
        val queryList = cacheList?.signInList?.filter {
            dayTime == it
        }
        return !CollectionUtils.isEmpty(queryList)
    }

    /**
     * 获取签到列表缓存数据
     */
    private fun getSignInList(): SignInTimeListBean? {
        val cacheList = CacheManager.getData(
            SIGN_IN_DATE_LIST_KEY + UserDao.getUid(),
            SignInTimeListBean::class.java
        )
        return cacheList
    }

    /**
     *
     * @param checkConsecutive 是否校验连续签到
     */
    private fun filterSignInList(time: Int, checkConsecutive: Boolean): SignInTimeListBean? {
        val cacheList = getSignInList()
        // The size check runs before signIn appends, so a list can reach 8 entries. The next call
        // after that then restarts the streak, and getSignInData shows no marks while 8 are
        // stored.
        if (cacheList == null || CollectionUtils.isEmpty(cacheList.signInList) || cacheList.signInList.size > 7) {
            return null
        }

        if (checkConsecutive) {
            //判断是否连续签到
            val dayTimestamp1 = DateUtil.parseStrTime(
                cacheList.signInList[cacheList.signInList.size - 1].toString(),
                "yyyyMMdd"
            )
            val dayTimestamp2 = DateUtil.parseStrTime(time.toString(), "yyyyMMdd")
            // Both days are reduced to their start time first, so only the calendar-day difference
            // counts.
            val daDiff = DateUtil.getTimeDifferenceDays(
                DateUtil.getDayStartTime(dayTimestamp1 / 1000),
                DateUtil.getDayStartTime(dayTimestamp2 / 1000)
            )
            if (daDiff != 1) {
                return null
            }
        }

        return cacheList
    }

    fun getSignInData(time: Int): MutableList<SignConfiguration> {
        val list: MutableList<SignConfiguration> = createList()

        // Passing false skips the streak check, so a broken but stored streak is still shown.
        val cacheList = filterSignInList(time, false)
        if (cacheList != null && !CollectionUtils.isEmpty(cacheList.signInList)) {
            // 更新状态为已签到
            val size = cacheList.signInList.size
            // This assumes the raw configuration has at least as many entries as the stored days;
            // index i is read directly.
            for (i in 0 until size) {
                list[i].state = true
            }
        }

        return list
    }

    private fun createList(): MutableList<SignConfiguration> {
        val mContext = BaseApplication.getContext()
        // The raw resource is parsed on every call, so each call returns a fresh list with default
        // states.
        val deviceInput = mContext.resources.openRawResource(R.raw.ap_sign_in)
        val data = IOUtils.streamToString(deviceInput)
        return Gson().fromJson(data, object : TypeToken<MutableList<SignConfiguration>>() {}.type)
    }
}
