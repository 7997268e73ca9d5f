/*
 * Loads health records through HiDataManager on an IO coroutine and publishes them, tagged with
 * their type or anchor, through LiveData. When a night has no sleep data, it builds one manual
 * segment, first from a per-user JSON cache file and otherwise from the weekly statistics. It also
 * derives the set of days that have sleep records in a month. Goal changes go to the server
 * through launchOnlyResult. A second block then saves the user locally, updates
 * RainbowTargetManager, sends watch commands where the type needs them, and notifies listeners
 * through EventMgr and modifyResult.
 */
package com.tormeria.feature.health.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class HealthDataViewModel : HealthBaseViewModel() {
    /**
     * The requested healthType is posted with the list, so observers sharing this LiveData can
     * tell which query a result answers.
     */
    val healthLiveData: MutableLiveData<Pair<Int, List<HealthData>>> = MutableLiveData()
    /** 补充睡眠的结果（锚点时间戳秒, 补充的 [HealthData] 列表） */
    val supplementSleepLiveData: MutableLiveData<Pair<Long, List<HealthData>>> = MutableLiveData()

    /**
     * Only true is ever posted here, either by modifyCount or at the end of modifyTarget's second
     * block.
     */
    private val modifyResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 睡眠数据为空时，先尝试从当晚睡眠缓存补一段手动睡眠；
     * 缓存读不到则按本周统计中当日的睡眠时长补一段。结果通过 [supplementSleepLiveData] 回传。
     * @param anchorSec 锚点时间戳（秒）
     */
    fun loadSupplementSleepDay(anchorSec: Long) {
        // Any exception from the cache or weekly lookup is caught and logged, and the pair is
        // still posted, so each call yields one value for anchorSec, with an empty list if nothing
        // could be built.
        launchIO {
            val result = ArrayList<HealthData>()
            try {
                val cached = manualSleepFromCache(anchorSec)
                if (cached != null) {
                    result.add(cached)
                } else {
                    // 兜底取本周统计中当日的深睡、浅睡、清醒时长之和
                    val weekStart = DateUtil.getFirstDayOfWeekFromMonDay(anchorSec)
                    val weekEnd = DateUtil.getEndDayOfWeekFromMonDay(anchorSec)
                    val weekData = HiDataManager.queryData(
                        HealthConfig.Builder(10005)
                            .setStartTime(weekStart)
                            .setEndTime(weekEnd)
                            .setStatistics(true)
                            .build()
                    ).firstOrNull()
                    // The index is 1 for Monday through 7 for Sunday, which fits the Monday-based
                    // week range above. For example, a Wednesday anchor gives 3, which is matched
                    // against the position 3.0f.
                    val idx = sleepWeekIndex(anchorSec)
                    val sleepPiece = weekData?.detailList?.find { it.position == idx.toFloat() }
                    // A missing piece or key counts as 0, and a zero total adds nothing, so the
                    // posted list stays empty.
                    val deep = sleepPiece?.getValueY("deepY") ?: 0
                    val shallow = sleepPiece?.getValueY("shallowY") ?: 0
                    val awake = sleepPiece?.getValueY("awakeY") ?: 0
                    val total = deep + shallow + awake
                    LogUtils.i(TAG, "supplement sleep anchor=$anchorSec index=$idx deep=$deep light=$shallow awake=$awake")
                    if (total > 0) {
                        // 当日 22:00 开始
                        val timeSec = DateUtil.getDayStartTime(anchorSec) + 22 * 3600
                        result.add(supplementSegment(timeSec, 1, total))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "supplement sleep ${e.message}")
            }
            supplementSleepLiveData.postValue(Pair(anchorSec, result))
        }
    }

    /** 从当晚睡眠缓存（sleep{uid}-{dayStartSec}.json）取首段时间与时长并构造手动睡眠段 */
    private fun manualSleepFromCache(anchorSec: Long): HealthData? {
        val uid = UserDao.getUid()
        // Without a uid the cache file name cannot be formed, so the weekly fallback is used.
        if (uid.isNullOrBlank()) return null
        val dayStart = DateUtil.getDayStartTime(anchorSec)
        // For example, uid "42" and a dayStart of 1700000000 give the name sleep42-1700000000.json
        // inside the app cache directory.
        val file = File(AppPath.getAppCache() + "sleep" + uid + "-" + dayStart + ".json")
        if (!file.exists() || file.length() == 0L) return null
        // Malformed JSON yields null here, so the caller falls back to the weekly statistics.
        val arr = try { JSONArray(file.readText()) } catch (e: Exception) { return null }
        if (arr.length() == 0) return null
        val first = arr.getJSONObject(0)
        // optLong and optInt return 0 for missing keys, so the positivity check below also rejects
        // entries without timestamp or duration.
        val timeSec = first.optLong("timestamp")
        val duration = first.optInt("duration")
        if (timeSec <= 0 || duration <= 0) return null
        LogUtils.i(TAG, "supplement sleep cache time=$timeSec duration=$duration")
        // Only the first array entry is used and any later segments are ignored.
        return supplementSegment(timeSec, 1, duration)
    }

    /**
     * Both callers pass sleepType 1. The segment carries type 10005, an empty mac string, an empty
     * second JSON object, 0 and no detail list.
     */
    private fun supplementSegment(timeSec: Long, sleepType: Int, duration: Int): HealthData {
        val valueMap = JSONObject()
        valueMap.put("value_sleep_type", sleepType)
        valueMap.put("value_duration", duration)
        return HealthData(timeSec, 10005, "", valueMap, JSONObject(), 0, emptyList())
    }

    private fun sleepWeekIndex(anchorSec: Long): Int {
        val c = Calendar.getInstance()
        // The weekday comes from the device's default time zone, and the anchor is converted from
        // seconds to milliseconds. Any day other than Monday to Saturday falls to 7.
        c.timeInMillis = anchorSec * 1000L
        return when (c.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 7
        }
    }

    fun getModifyResult() = modifyResult
    fun requestHealthData(healthType:Int, startTime:Long, endTime:Long,
                          mac:String, limitDay:Int, isDesc:Boolean,
                          isStatistics: Boolean){
        launchIO {
            val builder = HealthConfig.Builder(healthType)
            // An empty mac leaves the query without a device filter.
            if (!TextUtils.isEmpty(mac)) {
                builder.setMac(mac)
            }
            val healthConfig = builder
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setLimitDay(limitDay)
                .setStatistics(isStatistics)
                .setIsDesc(isDesc).build()
            val healthData: MutableList<HealthData> =
                HiDataManager.queryData(healthConfig).toMutableList()
            // Detailed sleep records are grouped by device and only the group whose key equals mac
            // is kept, or every group when mac is empty. Otherwise records with another or a null
            // device mac are dropped, in first-seen order.
            if (!isStatistics && healthType == 10005) {
                val mapDataList = LinkedHashMap<String?, MutableList<HealthData>>()
                for (wear in healthData) {
                    val value: MutableList<HealthData>? =
                        mapDataList.getOrPut(wear.getMac()) {
                            mutableListOf<HealthData>()
                        }
                    value?.add(wear)
                }
                // The same list is reused as the output, so it is cleared and refilled from the
                // groups in their first-seen order.
                healthData.clear()
                for (mutableEntry in mapDataList.entries) {
                    if (TextUtils.isEmpty(mac) || mac == mutableEntry.key) {
                        healthData.addAll(mutableEntry.value)
                    }
                }
            }
            healthLiveData.postValue(Pair(healthType, healthData))
        }
    }


    fun querySleepDay(currentTime: Long, mac: String) {
        launchIO {
            // The query spans the whole month of currentTime and skips OSS. The mac is set even
            // when it is empty.
            val healthConfig = HealthConfig.Builder(10005)
                .setStartTime(DateUtil.getFirstDayOfMonth(currentTime))
                .setEndTime(DateUtil.getEndDayOfMonth(currentTime))
                .setQueryOss(false)
                .setMac(mac)
                .build()

            val healthData: MutableList<HealthData> =
                HiDataManager.queryData(healthConfig).toMutableList()
            // For example, a record at 02:00 on the 5th has hour 2 and is moved back one day, so
            // its key is the start of the 4th, while a record at 13:00 keeps its own day. Hours 0
            // to 12 cover times up to 12:59. associateBy keeps only the last record for each key,
            // but only the keys are used, so each day appears once.
            val mapSleep = healthData.associateBy {
                // 统一睡眠归属：0:00-13:00 的归前一日
                val hour: Int = DateUtil.getHour(it.time)
                val attributionTime =
                    if (hour in 0..12) DateUtil.addDay(it.time * 1000, -1) / 1000 else it.time
                DateUtil.getDayStartTime(attributionTime)
            }


            // The keys keep the order in which each day was first seen. dayListData is not
            // declared in this class.
            dayListData.postValue(ArrayList(mapSleep.keys))
        }
    }

    fun modifyActive(data: Int) {
        // Each goal modifier changes the stored user and passes a type code, and modifyTarget's
        // second block uses that code to choose its side effects.
        val user = UserDao.getUser()
        user.goalActiveTime = data
        modifyTarget(user, 16)
    }


    fun modifyExerciseDuration(data: Int) {
        val user = UserDao.getUser()
        user.goalExerciseTime = data
        modifyTarget(user, 13)
    }

    fun modifyKcal(data: Int) {
        val user = UserDao.getUser()
        user.goalActiveKcal = data
        modifyTarget(user, 17)
    }

    fun modifyStep(step: Int) {
        val user = UserDao.getUser()
        user.goalNum = step
        modifyTarget(user, 8)
    }
    fun modifyCount(count: Int) {
        // 仅本地保存，并通知界面刷新
        RainbowTargetManager.modifySportCount(count)
        modifyResult.postValue(true)
        EventMgr.getCommonEvent().post(1)
    }

    private fun modifyTarget(userModel: UserModel, type: Int) {
        // The first block sends the JSON from changeRainbowTargetString(type) to
        // userAllInfoUpdate. The second block saves the changed user and applies the effects for
        // that type.
        launchOnlyResult({
            val changeRainbowTargetString = userModel.changeRainbowTargetString(type)
            val jsonObject = changeRainbowTargetString
            val requestBody: RequestBody =
                jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.instance.apiUser.userAllInfoUpdate(requestBody)
        }, {
            UserDao.editUser(userModel)
            // Type 13 updates strength and sends exerciseDuration, 16 updates the active time
            // locally only, 17 updates kcal and sends activityHeat, and 8 resends the full user
            // info carrying the new step goal.
            if (type == 13) {
                RainbowTargetManager.modifyStrength(userModel.goalExerciseTime)
                val order = BleOrderManager.getWatchService()
                    .exerciseDuration(userModel.goalExerciseTime)
                ServiceManager.getDeviceService()
                    .sendData(order)
            }
            if (type == 16) RainbowTargetManager.modifyActive(userModel.goalActiveTime)
            if (type == 17) {
                RainbowTargetManager.modifyKcal(userModel.goalActiveKcal)
                val order = BleOrderManager.getWatchService()
                    .activityHeat(userModel.goalActiveKcal)
                ServiceManager.getDeviceService()
                    .sendData(order)
            }
            if (type == 8) {
                // The birthday is passed multiplied by 1000, and the energy unit is read from
                // SPUtils with a default of 1.
                val order = BleOrderManager.getWatchService()
                    .sendUserInfo(userModel.unit,
                        userModel.temperatureUnit,
                        userModel.birthday * 1000,
                        userModel.height,
                        userModel.weight,
                        userModel.goalNum,
                        userModel.gender,
                        SPUtils.getInstance().getInt("select_energy_unit", 1)
                    )
                ServiceManager.getDeviceService()
                    .sendData(order)
            }
            // The event and modifyResult are posted for every type after the type-specific steps.
            EventMgr.getCommonEvent().post(1)
            modifyResult.postValue(true)
        })
    }


    private companion object {
        /**
         * This tag is used by every log line in this class.
         */
        private const val TAG = "HealthDataViewModel"
    }
}
