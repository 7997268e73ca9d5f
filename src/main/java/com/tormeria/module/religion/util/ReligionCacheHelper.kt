/*
 * Stores and reads religion-module state through CacheManager: tasbih counts, cached Koran and
 * scene content per sura, the prayer-time list and its calculation settings, and Koran play
 * durations. Most keys join a prefix constant with UserDao.getUid(), so each user has separate
 * values, while the Koran, scene and play-duration keys use only the sura number and are shared.
 * Saving a tasbih count writes it locally, then hands it to a background upload; a successful
 * upload prunes older cached days and posts a tasbih event. Wrapper classes give the map and the
 * prayer list a concrete type to pass to CacheManager.getData.
 */
package com.tormeria.module.religion.util

import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.qibla.PrayerTimeBean
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import com.tormeria.common.network.entity.qibla.SceneContentList
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.TimeUtils

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReligionCacheHelper {
    /**
     * Holds per-day counts keyed by a day number in yyyyMMdd form read as a Long, wrapped so the
     * map can be saved and read back as one class.
     */
    private class Tasbih(val map: MutableMap<Long, Int>)

    companion object {
        private const val TAG = "ReligionCacheHelper"
        /**
         * Tasbih keys put the uid before the constant while the others put it after, so a value
         * must be read with the same concatenation order it was saved with.
         */
        const val CALCULATION_METHODS = "CALCULATION_METHODS_"

        const val SCHOOL_TYPE = "SCHOOL_TYPE_"
        const val PRAYER_TIME_LIST = "PRAYER_TIME_LIST_"
        const val TASBIH_KEY = "TASBIH_KEY"
        const val TODAY_TASBIH_KEY = "TODAY_TASBIH_KEY"
        const val KORAN = "KORAN_"
        const val SCENE = "SCENE_"
        const val PRAYER_TIME_ADJUST_TIME_ENABLE = "PRAYER_TIME_ADJUST_TIME_ENABLE_"
        const val PRAYER_KORAN_PLAY_DURATION = "PRAYER_KORAN_PLAY_DURATION_"

        /**
         * Replaces the stored map with one holding only dayNo, so afterwards the map has just this
         * day. The separate today value is written only when dayNo equals today's yyyyMMdd number,
         * while the upload runs for any day.
         */
        fun saveDayTasbih(dayNo: Long, iqibla: Int) {
            val map = LinkedHashMap<Long, Int>()
            map[dayNo] = iqibla
            val tasbih = Tasbih(map)
            CacheManager.saveData(UserDao.getUid() + TASBIH_KEY, tasbih)
            val today = DateUtil.toString(System.currentTimeMillis(), "yyyyMMdd")
            if (dayNo == today.toLong()) {
                CacheManager.saveInt(UserDao.getUid() + TODAY_TASBIH_KEY, iqibla)
            }

            // 保存到服务器
            saveTasibhToServer(dayNo, iqibla)
        }

        /**
         * Returns the count stored for dayNo, or 0 when nothing is cached or the day has no entry.
         */
        fun getDayTasbih(dayNo: Long): Int {
            val tasbih = CacheManager.getData(UserDao.getUid() + TASBIH_KEY, Tasbih::class.java)
            if (tasbih != null) {
                if (tasbih.map[dayNo] != null) {
                    return tasbih.map[dayNo]!!.toInt()
                }
            }
            return 0
        }

        /**
         * Acts only if dayNo has an entry: removes it and every earlier day, then saves the map.
         * Because keys are yyyyMMdd numbers, numeric order matches calendar order, so the < test
         * picks older days.
         */
        private fun removeDayTasbih(dayNo: Long) {
            val tasbih = CacheManager.getData(UserDao.getUid() + TASBIH_KEY, Tasbih::class.java)
            if (tasbih != null) {
                if (tasbih.map[dayNo] != null) {
                    if (tasbih.map.containsKey(dayNo)) tasbih.map.remove(dayNo)
                    // Iterates over a copy of the entries so that removing from the map inside the
                    // loop does not disturb the iteration.
                    for (entry in tasbih.map.entries.toList()) {
                        if (entry.key < dayNo) {
                            tasbih.map.remove(entry.key)
                        }
                    }
                    CacheManager.saveData(UserDao.getUid() + TASBIH_KEY, tasbih)
                }
            }
        }

        /**
         * Reads the separate value that saveDayTasbih writes only for the current day; it is not
         * taken from the map.
         */
        fun getDayTasbih(): Int {
            return CacheManager.getInt(UserDao.getUid() + TODAY_TASBIH_KEY)
        }

        /**
         * Koran and scene content is keyed by sura without the uid, so every user on the device
         * reads the same cached copy.
         */
        fun saveKoranBySura(sura: Int, content: ReligionKoranList) {
            CacheManager.saveData("$KORAN$sura", content)
        }

        fun getKoranBySura(sura: Int): ReligionKoranList? {
            return CacheManager.getData("$KORAN$sura", ReligionKoranList::class.java)
        }

        fun saveSceneBySura(sura: Int, content: SceneContentList) {
            CacheManager.saveData("$SCENE$sura", content)
        }

        fun getSceneBySura(sura: Int): SceneContentList? {
            return CacheManager.getData("$SCENE$sura", SceneContentList::class.java)
        }

        /**
         * Zero counts are logged and not uploaded. The request body is a one-element list holding
         * the parsed day start divided by 1000, the day number and the count.
         */
        private fun saveTasibhToServer(dayNo: Long, iqibla: Int) {
            if (iqibla == 0) {
                LogUtils.w(TAG, "saveTasibhToServer iqibla is zero")
                return
            }
            val m = HashMap<String, Any>()
            val parseStrTime = DateUtil.parseStrTime(dayNo.toString(), "yyyyMMdd")
            m["appTime"] = parseStrTime / 1000
            m["dayNo"] = dayNo
            m["iqibla"] = iqibla
            val list = mutableListOf<HashMap<String, Any>>()
            list.add(m)
            LogUtils.i(TAG, "saveTasibhToServer ", list.toString())
            // Runs on GlobalScope with the IO dispatcher, so the upload is not tied to any screen;
            // an exception is only logged and the locally saved value is left as it is.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val result = RetrofitManager.getInstance().apiReligion.saveTasbih(list)
                    LogUtils.i(TAG, "saveTasibhToServer ", result.code)
                    // On code 200, takes the time six days before now, divides it by 1000 for
                    // getDayStartTime and multiplies the result back by 1000, then formats it as
                    // yyyyMMdd. That day and all earlier ones are pruned, and listeners receive 1
                    // on the tasbih event.
                    if (result.code == 200) {
                        val addDay =
                            DateUtil.getDayStartTime(DateUtil.addDay(System.currentTimeMillis(), -6) / 1000) * 1000
                        val parseLong =
                            TimeUtils.toString(Date(addDay), "yyyyMMdd").toLong()
                        removeDayTasbih(parseLong)
                        EventMgr.getTasibhEvent().post(1)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "saveTasibhToServer err")
                }
            }
        }

        // 保存礼拜时间设置
        fun savePrayTimeList(prayTimes: List<PrayerTimeBean>) {
            // Stored per user under the prefix-plus-uid key, wrapped so it can be read back as
            // ListPrayTime.
            val listPrayTime = ListPrayTime(prayTimes)
            CacheManager.saveData(PRAYER_TIME_LIST + UserDao.getUid(), listPrayTime)
        }

        // 获取礼拜时间设置
        fun getPrayTimeList(): List<PrayerTimeBean>? {
            // Returns null when nothing has been saved for this user.
            val listPrayTime = CacheManager.getData(
                PRAYER_TIME_LIST + UserDao.getUid(),
                ListPrayTime::class.java
            ) ?: return null
            return listPrayTime.list
        }

        // 保存夏飞仪式
        fun saveSchoolType(currentSelect: Int) {
            CacheManager.saveInt(SCHOOL_TYPE + UserDao.getUid(), currentSelect)
        }

        // 获取夏飞仪式
        fun getSchoolType(defaultType:Int): Int {
            // defaultType is returned when this user has no saved value; loadData passes 1.
            return CacheManager.getInt(SCHOOL_TYPE + UserDao.getUid(),defaultType)
        }


        // 保存计算方式
        fun saveMethodType(tag: Int) {
            CacheManager.saveInt(CALCULATION_METHODS + UserDao.getUid(), tag)
        }

        // 获取计算方式
        fun getMethodType(defaultType:Int): Int {
            // Same per-user pattern as the school type; loadData also passes 1 as the default.
            return CacheManager.getInt(CALCULATION_METHODS + UserDao.getUid(),defaultType)
        }

        // 保存调整时间是否开启
        fun savePrayerTimeEnable(isEnable: Boolean) {
            CacheManager.saveBoolean(PRAYER_TIME_ADJUST_TIME_ENABLE + UserDao.getUid(), isEnable)
        }

        // 获取调整时间是否开启
        fun getPrayerTimeEnable(): Boolean {
            return CacheManager.getBoolean(PRAYER_TIME_ADJUST_TIME_ENABLE + UserDao.getUid())
        }

        // 保存可兰经播放时长
        fun saveKoranPlayDuration(sura: Int, duration:Int) {
            CacheManager.saveInt(PRAYER_KORAN_PLAY_DURATION + sura, duration)
        }

        // 获取可兰经播放时长
        fun getKoranPlayDuration(sura: Int): Int {
            // Returns -1 when no duration has been saved for this sura, which keeps an unsaved
            // value apart from a saved zero.
            return CacheManager.getInt(PRAYER_KORAN_PLAY_DURATION + sura,-1)
        }


    }


    /**
     * Gives the prayer list a concrete class to pass to CacheManager.getData.
     */
    private class ListPrayTime(val list: List<PrayerTimeBean>)

}
