/*
 * Builds the day's prayer-time list from a location and derives reminder data from it.
 * getPrayerTime chooses the location source and reports through the callback; loadData runs the
 * PrayTime calculation with the cached method and school, turns each time into minutes of the day,
 * merges the cached per-item delays and reminder switches, saves the list back and marks which
 * entry comes next. getItemEnables and getItemTimes flatten a list into parallel integer lists,
 * and generateNoPrayer gives placeholder entries. The icon and name tables are read by PrayTime
 * output position, so their order must follow it.
 */
package com.tormeria.module.religion.util

import com.google.android.gms.common.util.CollectionUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.module.religion.R

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object ReligionPrayerTimeHelper {
    private const val TAG = "ReligionPrayerTimeHelper"

    /**
     * Read with the same index i as prayTimesName in loadData and generateNoPrayer, so a change to
     * the order of one table must be made in the other as well.
     */
    private val prayTimesIcon = arrayOf(
        R.drawable.ic_weather_1,
        R.drawable.ic_weather_2,
        R.drawable.ic_weather_3,
        R.drawable.ic_weather_3,
        R.drawable.ic_weather_3,
        R.drawable.ic_weather_5,
        R.drawable.ic_weather_6
    )

    private val prayTimesName = arrayOf(
        com.tormeria.commonui.R.string.religion_name_fajr,
        com.tormeria.commonui.R.string.religion_name_sunrise,
        com.tormeria.commonui.R.string.religion_name_dhuhr,
        com.tormeria.commonui.R.string.religion_name_ars,
        com.tormeria.commonui.R.string.religion_name_ars,
        com.tormeria.commonui.R.string.religion_name_maghrib,
        com.tormeria.commonui.R.string.religion_name_isha


    )


    /**
     * With location permission only a fresh fix is used: the first update returns the computed
     * list with 200. Without permission it falls back to the cached last location, then to the
     * saved list, and reports 0 with null when neither exists. The saved list is read before the
     * branch but used only in the no-permission path.
     */
    fun getPrayerTime(tag: String, callback: BaseCallback<List<PrayerTimeBean>>) {
        LogUtils.i(TAG, tag, " getPrayerTime")
        val locationManager = LocationManager.Builder().build()
        val lastLocation: LocationBean? = LocationManager.getLastLocationByCache()
        val listFromCache = ReligionCacheHelper.getPrayTimeList()
        if (PermissionsManager.checkPermission(*PermissionGroup.LOCATION_PERMISSIONS)) {
            locationManager.startLocation(object : ILocationListener {
                override fun onLocationChanged(location: LocationBean) {
                    // Stops updates before computing so this listener works from a single fix.
                    locationManager.stopLocation()
                    if (location != null) {
                        LogUtils.i(
                            TAG,
                            "startLocation location: ${location.lat},${location.lon}}"
                        )
                        callback.callback(200, loadData(location.lon, location.lat))
                    } else {
                        callback.callback(0, null)
                    }
                }
            })
        } else {
            if (lastLocation != null) {
                LogUtils.w(TAG, "lastLocation")
                callback.callback(200, loadData(lastLocation.lon, lastLocation.lat))
            } else if (listFromCache != null) {
                callback.callback(200,  listFromCache)
            } else {
                callback.callback(0, null)
            }
        }

    }

    /**
     * Returns 1 or 0 per entry, in list order, from the remindEnable flag.
     */
    fun getItemEnables(list: List<PrayerTimeBean>): List<Int> {
        val arrayList = ArrayList<Int>()
        for (it in list) {
            arrayList.add(if (it.remindEnable) 1 else 0)
        }
        return arrayList
    }

    /**
     * Each value is minutes from midnight plus the user's delay, e.g. 312 plus 5 gives 317.
     */
    fun getItemTimes(list: List<PrayerTimeBean>): List<Int> {
        val arrayList = ArrayList<Int>()
        for (it in list) {
            arrayList.add(it.time + it.timeDelay)
        }
        return arrayList
    }



    private fun loadData(longitude: Double, latitude: Double): List<PrayerTimeBean> {
        val temp = ArrayList<PrayerTimeBean>()
        // The current offset includes daylight saving; UTC+5:30 gives 5.5.
        val timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0
        LogUtils.i(TAG, "timezone ", timezone," longitude ", longitude, " latitude ", latitude)
        val prayTime = PrayTime()
        prayTime.timeFormat = prayTime.time24
        // An unset method or school falls back to 1; with angle-based high-latitude adjustment and
        // zero tune offsets the times are used exactly as calculated.
        prayTime.calcMethod = ReligionCacheHelper.getMethodType(1)
        prayTime.asrJuristic = ReligionCacheHelper.getSchoolType(1)
        LogUtils.i(TAG, "calcMethod ", prayTime.calcMethod, " asrJuristic ", prayTime.asrJuristic)
        prayTime.adjustHighLats = prayTime.angleBased
        val offsets = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        prayTime.tune(offsets)
        val date = Date()
        val cal = Calendar.getInstance()
        cal.time = date
        // The times come back as 24-hour strings in the order of prayTime.timeNames.
        val prayerTimes = prayTime.getPrayerTimes(cal, latitude, longitude, timezone)
        val prayerNames = prayTime.timeNames
        for (i in prayerTimes.indices) {
            // Entries named Sunset or Sunrise are dropped, so the result is shorter than
            // prayerTimes while i still indexes the icon and name tables.
            if (prayerNames[i] == "Sunset" || prayerNames[i] == "Sunrise") {
                continue
            }
            var time = prayerTimes[i]
            // For example "05:12" splits into 5 and 12 and becomes 5*60+12 = 312 minutes; a string
            // without ":" gets 0 minutes.
            val split = time.split(":")
            val hour = NumberUtils.parseInt(split[0])
            val minu: Int = if (split.size > 1) {
                NumberUtils.parseInt(split[1])
            } else 0
            time = (hour * 60 + minu).toString()
            val parseInt: Int = NumberUtils.parseInt(time)
            val prayerTimeBean =
                PrayerTimeBean(
                    i, prayTimesIcon[i], prayTimesName[i], parseInt, true, false, 0
                )

            // 日出时间只做记录
            if (i == 1) {
                prayerTimeBean.supportRemind = false
            }
            temp.add(prayerTimeBean)
        }
        // Cached adjustments are applied before saving, so the saved list keeps the user's delays
        // and switches across recalculations.
        val prayerTimeList = convertPayerTimes(temp)
        ReligionCacheHelper.savePrayTimeList(prayerTimeList)
        setInitReminding(prayerTimeList)
        LogUtils.i(TAG, "loadData ", prayerTimeList.size)
        return prayerTimeList
    }

    /**
     * Copies timeDelay and remindEnable by position from the saved list, so the cache needs at
     * least as many entries as the new list, in the same order. When nothing is cached, the fresh
     * list is returned unchanged.
     */
    private fun convertPayerTimes(temp: ArrayList<PrayerTimeBean>): List<PrayerTimeBean> {
        val cachePrayTime = ReligionCacheHelper.getPrayTimeList()
        if (CollectionUtils.isEmpty(cachePrayTime)) {
            LogUtils.i(TAG, "convertPayerTimes cachePrayTime")
            return temp
        }
        temp.forEachIndexed { index, prayerTimeBean ->
            prayerTimeBean.timeDelay = cachePrayTime!![index].timeDelay
            prayerTimeBean.remindEnable = cachePrayTime[index].remindEnable
        }
        return temp
    }

    /**
     * For each entry the window runs from one minute after its adjusted time to the next entry's
     * adjusted time, and the next entry is flagged reminding when now falls inside it. Every
     * entry's flag is set once, since each index is the next one for exactly one pass. Returns the
     * flagged index, the last one if several match, or -1 for an empty list or no match.
     */
    fun setInitReminding(lists: List<PrayerTimeBean>): Int {
        var startIndex = -1
        if (CollectionUtils.isEmpty(lists)) return startIndex
        val currentTime = System.currentTimeMillis()
        // 设置提醒状态
        lists.forEachIndexed { index, it ->
            // (上一次祈祷时间,比时间推后一分钟)
            val currentTime1 = it.time + it.timeDelay
            val time2 = if (index + 1 >= lists.size) 0 else index + 1
            val currentTime2 = lists[time2].time + lists[time2].timeDelay
            // The timestamp is multiplied by 1000 so it can be compared with currentTimeMillis.
            // Example: entries at 300 and 720 minutes give a window from 301 to 720, so at minute
            // 600 the second entry is flagged.
            var startTime = DateUtil.minutesToTimeStamp(
                currentTime1
            ) * 1000 + 60 * 1000
            var endTime = DateUtil.minutesToTimeStamp(
                currentTime2
            ) * 1000
            // 最后一次倒计时
            if (time2 == 0) {
                if (currentTime > endTime) {
                    endTime += (3600 * 1000 * 24)
                } else {
                    startTime -= (3600 * 1000 * 24)
                }
            }
            if (currentTime > startTime && currentTime <= endTime) {
                lists[time2].reminding = true
                startIndex = time2
            } else {
                lists[time2].reminding = false
            }
        }
        return startIndex
    }

    /**
     * Builds five placeholder entries from table positions 0, 2, 4, 5 and 6, each with -1 as both
     * id and time and with both flags false.
     */
    fun generateNoPrayer(): MutableList<PrayerTimeBean> {
        val ret = mutableListOf<PrayerTimeBean>()
        val length = prayTimesIcon.size
        for (i in 0 until length) {
            // 过滤日出日落时间
            if (i == 1 || i == 3) continue
            ret.add(
                PrayerTimeBean(
                    -1,
                    prayTimesIcon[i],
                    prayTimesName[i],
                    -1,
                    false,
                    false
                )
            )
        }
        return ret
    }
}
