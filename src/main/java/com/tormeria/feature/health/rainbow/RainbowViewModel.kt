/*
 * Loads a week's rainbow summary and weekly list from the health service and publishes them to
 * observers through LiveData. Both requests bound the week by the Monday 00:00 and the Sunday
 * 23:00 around a timestamp in seconds. When the requested day is today, getRainbowInfo replaces
 * the server's step, activity and exercise figures with locally queried data, scales them against
 * the stored targets, and caches the result in todayRainbowInfo. A failed request publishes an
 * empty RainbowInfo or an empty list, so observers always receive a value.
 */
package com.tormeria.feature.health.rainbow

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.HealthService
import com.tormeria.common.network.entity.health.RainbowInfo
import com.tormeria.common.network.entity.health.RainbowList
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.health.StepHelp
import java.util.Calendar

class RainbowViewModel : BaseViewModel() {

    val api: HealthService by lazy {
        RetrofitManager.getInstance().apiHealth
    }

    /**
     * Takes and returns seconds. With Monday as the first day of the week, setting the day to
     * Sunday moves to the Sunday that closes the same week. A Wednesday input therefore gives the
     * following Sunday at 23:00:00.000, not the Sunday before.
     */
    private fun getEndDayOfWeek(timeStamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.timeInMillis = timeStamp * 1000
        cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        cal[Calendar.HOUR_OF_DAY] = 23

        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis / 1000
    }

    /**
     * Mirror of getEndDayOfWeek. It returns the Monday 00:00:00.000 that opens the input's
     * Monday-first week, in seconds.
     */
    private fun getFirstDayOfWeek(timeStamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.timeInMillis = timeStamp * 1000
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis / 1000
    }

    /**
     * Both LiveData fields are set with postValue from background coroutines, so observers get the
     * values on the main thread.
     */
    val rainbowListLiveData = MutableLiveData<List<RainbowList>>()
    val rainbowInfoLiveData = MutableLiveData<RainbowInfo>()
    /**
     * Set only when the request is for today and the server call succeeds, so it stays null or
     * stale otherwise.
     */
    var todayRainbowInfo: RainbowInfo? = null

    fun getRainbowInfo(time: Long) {
        // Worked out before the coroutine starts, so it compares the requested day with the day
        // current at call time.
        val isToday = DateUtil.getDayStartTime(time) == DateUtil.getDayStartTime()
        launchIO {
            try{
                val stat = getFirstDayOfWeek(time)
                val end = getEndDayOfWeek(time)
                // Converts the seconds timestamp to a yyyyMMdd digit string and parses it as an
                // Int, which is the third query parameter.
                val dateStamp = DateUtil.toString(time * 1000, "yyyyMMdd").toInt()
                val response = api.getRainbowInfo(stat, end, dateStamp)
                // On a failed response, posting a blank RainbowInfo lets the UI fall back to empty
                // values.
                if (!response.isSuccess) {
                    rainbowInfoLiveData.postValue(RainbowInfo())
                    return@launchIO
                }
                val rainbowInfo = response.data as RainbowInfo
                if (isToday) {
                    val config = HealthConfig.Builder(10000)
                        .setStartTime(DateUtil.getDayStartTime())
                        .setEndTime(DateUtil.getDayEndTime())
                        .setIsDesc(true)
                        .build()
                    val list = HiDataManager.queryData(config)

                    val sportConfig = SportConfig.Builder(
                        listOf(),
                        DateUtil.getDayStartTime(),
                        DateUtil.getDayEndTime()
                    ).build()
                    val exerciseCount = HiDataManager.queryAllSportCount(sportConfig).toLong()

                    val (step, activeKcal, distance) = StepHelp.getStepAllData(list)
                    val (strength, active) = StepHelp.getActiveStrengthAndTime(list)

                    //根据设置的步数，获取百分比
                    val stepProgress = step.toFloat() * 1.0f / RainbowTargetManager.getTarget().step
                    val stepPercent = (stepProgress * 100f).toInt()

                    //根据强度时间，获取百分比
                    val strengthProgress =
                        strength.toFloat() * 1.0f / RainbowTargetManager.getTarget().strength
                    val strengthPercent = (strengthProgress * 100f).toInt()

                    //根据活力计算百分比
                    val activeProgress =
                        active.toFloat() * 1.0f / RainbowTargetManager.getTarget().active
                    val activePercent = (activeProgress * 100f).toInt()

                    // These local figures overwrite the server's values for today only. Past days
                    // keep the server data as returned.
                    rainbowInfo.stepCount = step
                    rainbowInfo.stepGoalPercent = stepPercent
                    rainbowInfo.intensityTime = strength
                    rainbowInfo.intensityGoalPercent = strengthPercent
                    rainbowInfo.activeTime = active
                    rainbowInfo.activeGoalPercent = activePercent
                    rainbowInfo.distance = distance
                    rainbowInfo.kcal = activeKcal
                    rainbowInfo.exerciseCount = exerciseCount.toInt()
                    todayRainbowInfo = rainbowInfo
                }
                rainbowInfoLiveData.postValue(rainbowInfo)
            }catch (e:Exception){
                rainbowInfoLiveData.postValue(RainbowInfo())
            }
        }
    }

    fun getRainbowList(time: Long) {
        // The first lambda makes the request. The second posts the week list on success, and the
        // third posts an empty list on failure.
        launchOnlyResult({
            val stat = getFirstDayOfWeek(time)
            val end = getEndDayOfWeek(time)
            api.getRainbowWeek(stat, end)
        }, {
            LogUtils.i(TAG, "getRainbowList success")
            rainbowListLiveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getRainbowList fail")
            rainbowListLiveData.postValue(emptyList())
        })
    }

}
