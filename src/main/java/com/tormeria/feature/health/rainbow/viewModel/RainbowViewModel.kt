/*
 * Loads rainbow health summaries from the health API and publishes them through LiveData: a list
 * for a whole week, and one record for a given day. Both requests span a Monday-to-Sunday window
 * built from a timestamp in seconds. When the requested day is today, the server record's step,
 * activity, calorie and exercise fields are overwritten with data queried from the device and with
 * percentages of the stored targets. That record is also kept in todayRainbowInfo. On failure, an
 * empty list or a blank RainbowInfo is posted instead.
 */
package com.tormeria.feature.health.rainbow.viewModel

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

    val api: HealthService by lazy { RetrofitManager.getInstance().apiHealth }

    val rainbowListLiveData = MutableLiveData<List<RainbowList>>()
    val rainbowInfoLiveData = MutableLiveData<RainbowInfo>()

    /**
     * Set only when today's info loads successfully; it is the same object that gets posted to
     * rainbowInfoLiveData.
     */
    var todayRainbowInfo: RainbowInfo? = null

    /**
     * time is in seconds, because the week helpers multiply it by 1000.
     */
    fun getRainbowList(time: Long) {
        launchOnlyResult({
            api.getRainbowWeek(getFirstDayOfWeek(time), getEndDayOfWeek(time))
        }, {
            LogUtils.i(TAG, "getRainbowList success")
            rainbowListLiveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getRainbowList fail")
            rainbowListLiveData.postValue(emptyList())
        })
    }

    fun getRainbowInfo(time: Long) {
        // Computed before launching the coroutine; only when this is true is device data merged
        // into the server record.
        val isCurrentDay = DateUtil.getDayStartTime(time) == DateUtil.getDayStartTime()
        launchIO {
            try {
                // The day is sent as an eight-digit yyyyMMdd integer next to the week bounds.
                val result = api.getRainbowInfo(getFirstDayOfWeek(time), getEndDayOfWeek(time), DateUtil.toString(time * 1000, "yyyyMMdd").toInt())
                if (result.isSuccess) {
                    val rainbowInfo = result.data
                    if (isCurrentDay) {
                        // Queries today's records from day start to day end, newest first.
                        val healthConfig = HealthConfig.Builder(10000)
                            .setStartTime(DateUtil.getDayStartTime())
                            .setEndTime(DateUtil.getDayEndTime())
                            .setIsDesc(true)
                            .build()
                        val datas = HiDataManager.queryData(healthConfig)
                        val sportConfig = SportConfig.Builder(
                            emptyList(),
                            DateUtil.getDayStartTime(),
                            DateUtil.getDayEndTime()
                        )
                            .build()
                        val queryCount = HiDataManager.queryAllSportCount(sportConfig)
                        val total = StepHelp.getStepAllData(datas)
                        // The triple is read as intensity time, active time, kcal. Each percentage
                        // is value / target * 100 truncated, so 150 kcal against a 300 kcal target
                        // gives 50. A zero target gives float infinity, which toInt clamps to
                        // Int.MAX_VALUE.
                        val activeTimeAndKCal = StepHelp.getActiveDurationAndTimeAndKcal(datas)
                        // kcal
                        val kcal = ((activeTimeAndKCal.third * 1.0f) / RainbowTargetManager.getTarget().kcal * 100).toInt()
                        // 强度
                        val strength =
                            ((activeTimeAndKCal.first * 1.0f) / RainbowTargetManager.getTarget().strength * 100).toInt()
                        // 活跃
                        val active = ((activeTimeAndKCal.second * 1.0f) / RainbowTargetManager.getTarget().active * 100).toInt()
                        // 步数
                        val step = total.first
                        val distance = total.third
                        // If the server returned no data, !! throws, and the catch below posts a
                        // blank RainbowInfo.
                        rainbowInfo!!.run {
                            stepCount = step
                            activeKcalGoalPercent = kcal
                            intensityTime = activeTimeAndKCal.first
                            intensityGoalPercent = strength
                            activeTime = activeTimeAndKCal.second
                            activeTimeGoalPercent = active
                            activeKcal = activeTimeAndKCal.third
                            activeKcalGoalPercent = kcal
                            this.distance = distance
                            exerciseCount = queryCount.toInt()
                            todayRainbowInfo = rainbowInfo
                        }
                    }
                    // Days other than today are posted exactly as the server returned them.
                    rainbowInfoLiveData.postValue(rainbowInfo)
                } else {
                    rainbowInfoLiveData.postValue(RainbowInfo())
                }
            } catch (e: Exception) {
                rainbowInfoLiveData.postValue(RainbowInfo())
            }
        }
    }

    // 获取当前时间周一时间戳
    private fun getFirstDayOfWeek(timeStamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY // 设置每周的第一天为周一
        // Seconds to milliseconds.
        cal.timeInMillis = timeStamp * 1000
        // With Monday as the first day of the week, a Sunday input resolves back to the preceding
        // Monday, not forward.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) // 设置为周一
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // Back to seconds for the API.
        return cal.timeInMillis / 1000
    }

    // 获取当前时间周日时间戳
    private fun getEndDayOfWeek(timeStamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY // 设置每周的第一天为周一
        cal.timeInMillis = timeStamp * 1000
        // Resolves to the Sunday closing the same Monday-started week, so a Monday input moves six
        // days ahead.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) // 设置为周日
        // The window ends at 23:00:00, so Sunday's last hour falls outside it.
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis / 1000
    }

}
