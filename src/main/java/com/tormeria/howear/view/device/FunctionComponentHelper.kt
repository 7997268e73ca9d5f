/*
 * Builds the short value-and-unit texts shown on a device's function component cards, and sends a
 * tapped card to its detail page. getComponentSubtitleName picks one reader by appFunctionId. Each
 * reader queries HiDataManager through a HealthConfig and fills a map keyed by the
 * KEY_FUNCTION_SUBTITILE_* constants; the map stays empty when no records are found. getHealthData
 * bundles today's step, calorie, strength and sport-count figures under card ids 18, 17, 19 and
 * 20. getApplicationMarketList fetches a market list over the network and caches it in
 * applicationModelMap. Readers that take the WeakReference return an empty map once the activity
 * has been collected.
 */
package com.tormeria.howear.view.device

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.mine.ApplicationModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.commponent.module.health.StepHelp
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * <pre>
 *   desc   : 功能组件帮助工具
 * </pre>
 */
object FunctionComponentHelper {

    const val TAG = "FunctionComponentHelper"

    /**
     * Map keys shared by every reader and the layout that shows them: a value text, and the text
     * shown after it, such as a unit or a "/target" suffix.
     */
    const val KEY_FUNCTION_SUBTITILE_FIRST_VALUE = "first_value"
    const val KEY_FUNCTION_SUBTITILE_FIRST_TARGET = "first_target"

    /**
     * Second value/target pair; in this object only getSleepTimeSubtitleName fills it, with the
     * minutes part of a duration.
     */
    const val KEY_FUNCTION_SUBTITILE_SECOND_VALUE = "secondvalue"
    const val KEY_FUNCTION_SUBTITILE_SECOND_TARGET = "secondtarget"


    /**
     * Cache of market lists keyed by the device mac string followed directly by its code, with no
     * separator. getApplicationMarketList's response callback writes to it, and a
     * ConcurrentHashMap keeps those writes and any reads consistent if they happen on different
     * threads.
     */
    var applicationModelMap: MutableMap<String, List<ApplicationModel>> = ConcurrentHashMap()

    /**
     * 获取子标题名称
     */
    @JvmStatic
    suspend fun getComponentSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        functionComponentModel: FunctionComponentModel,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        // Dispatches on appFunctionId; ids 5 and 6 share the sleep reader, and any id not listed
        // here gets a new empty map.
        return when (functionComponentModel.appFunctionId) {
            2 -> {
                getHeartSubtitleName(weakContext, deviceModel)
            }
            5, 6 -> {
                getSleepTimeSubtitleName(weakContext, deviceModel)
            }
            7 -> {
                getBreathSubtitleName(weakContext, deviceModel)
            }
            9 -> {
                getWeightSubtitleName(weakContext, deviceModel)
            }
            10 -> {
                getMenstrualSubtitleName(weakContext, deviceModel)
            }
            11 -> {
                getBloodPressureSubtitleName(weakContext, deviceModel)
            }
            12 -> {
                getBloodSugarSubtitleName(weakContext, deviceModel)
            }
            13 -> {
                getPressureSubtitleName(weakContext, deviceModel)
            }
            14 -> {
                getTemperatureSubtitleName(weakContext, deviceModel)
            }
            15 -> {
                getMetSubtitleName(weakContext, deviceModel)
            }
            16 -> {
                getBloodOxygenSubtitleName(weakContext, deviceModel)
            }
            else -> {
                LinkedHashMap()
            }
        }
    }

    /**
     * 功能中心 - 详情跳转逻辑
     */
    @JvmStatic
    fun jumpToFunctionComponentDetailPage(
        weakContext: WeakReference<AppCompatActivity>,
        functionComponentModel: FunctionComponentModel,
        deviceModel: DeviceModel
    ) {
        // Returns silently when the activity is gone or the jump target is incomplete; a null
        // jumpVo also fails this check, because the safe call yields null.
        if (weakContext.get() == null)
            return
        if (functionComponentModel.jumpVo?.jumpType == null ||
            functionComponentModel.jumpVo?.jumpInfo == null
        ) return
        // For appFunctionId 21 with no extendInfo, the device mac is written into the model's own
        // jumpVo, so the change remains on that model object after the jump.
        if (functionComponentModel.jumpVo?.extendInfo.isNullOrEmpty() &&
            functionComponentModel.appFunctionId == 21
        ) {
            functionComponentModel.jumpVo?.extendInfo = deviceModel.mac
        }
        // 功能跳转
        FunctionComponentJumpHelper.detailPageJump(
            weakContext,
            functionComponentModel.jumpVo!!,
            deviceModel
        )
    }

    /**
     * 获取运营平台配置列表
     */
    suspend fun getApplicationMarketList(deviceModel: DeviceModel) {
        // Both capability flags are read from DeviceDao, not from deviceModel.
        val isSupportOssDownload = DeviceDao.isSupport(123)
        val isSupportRunBleRealTimeSwitch = DeviceDao.isSupport(159)
        // Skips the request only when 123 is supported and 159 is not; every other combination
        // goes ahead.
        if (deviceModel == null || isSupportOssDownload && !isSupportRunBleRealTimeSwitch) return
        // Key example: mac "M" and code "C" give "MC". The request sends motherBluetoothName when
        // it is non-empty and otherwise bluetoothName, and the !! operators throw if the chosen
        // name or code is null. The function only subscribes and then returns, so the cache is
        // filled later, when the response arrives.
        val key = deviceModel.mac + deviceModel.code;
        // The service declares its answer nullable; Retrofit's RxJava adapter emits no nulls.
        @Suppress("UNCHECKED_CAST")
        (RetrofitManager.getInstance().apiDevice
            .getApplicationMarketList(
                deviceModel.code!!, if (TextUtils.isEmpty(deviceModel.motherBluetoothName)
                    )
                    deviceModel.bluetoothName!!
                else
                    deviceModel.motherBluetoothName!!
            ) as Observable<BaseResult<List<ApplicationModel>>>)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<List<ApplicationModel>>() {
                // Stores the list only when it is non-empty, so an empty answer keeps any list
                // cached earlier under the same key.
                override fun onSuccess(data: List<ApplicationModel>) {
                    super.onSuccess(data)
                    if (CollectionUtils.isNotEmpty(data)) {
                        if (applicationModelMap.containsKey(key))
                            applicationModelMap.remove(key)
                        applicationModelMap[key] = data
                    }
                }

                // Failures are passed on to BaseObserver unchanged and leave the cache as it was.
                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                }
            })
    }

    /**
     * 获取设备数据
     */
    suspend fun getHealthData(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<Int, MutableMap<String, String>> {
        // Returns a map from card id to subtitle map; every card always gets its target text, and
        // a value only when today's records exist.
        val context = weakContext.get() ?: return LinkedHashMap()
        // 获取今天的开始和结束时间
        val startTime = DateUtil.getDayStartTime()
        val endTime = DateUtil.getDayEndTime()

        // 步数
        val healthConfig = HealthConfig.Builder(10000)
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setIsDesc(true)
            .build()
        val resultsMap = mutableMapOf<Int, MutableMap<String, String>>()
        // One step query for the current day, newest first; its list feeds the step, calorie and
        // strength figures.
        val list = HiDataManager.queryData(healthConfig)

        val stepMapData = mutableMapOf<String, String>()
        // 获取用户目标步数
        val userTargetStep = StringBuilder()
        // Target text is "/" plus the goal plus a unit string; a goalNum of 8000 gives "/8000"
        // followed by R.string.ke_21_8_18_10, and no user gives "/0" with the same suffix.
        userTargetStep.append("/")
            .append(UserDao.getUser()?.goalNum ?: 0)
            .append(context.getString(R.string.ke_21_8_18_10))
        stepMapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] = userTargetStep.toString()

        // Computed even when the list is empty, but its results are stored only in the non-empty
        // branch below.
        val healthStepResult = StepHelp.getActiveDurationAndTimeAndKcal(list)
        val mapCalorieData = mutableMapOf<String, String>()
        // 获取运动目标卡路里
        val targetKcal = RainbowTargetManager.getTarget().kcal
        val userTargetKcal = StringBuilder()
        userTargetKcal.append("/").append(targetKcal)
            .append(context.getString(R.string.sub_view_sport_record_text_3))
        mapCalorieData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] = userTargetKcal.toString()

        val mapStrengthData = mutableMapOf<String, String>()
        // 获取运动强度目标
        val targetStrength = RainbowTargetManager.getTarget().strength
        val userTargetStrength = StringBuilder()
        userTargetStrength.append("/").append(targetStrength)
            .append(context.getString(R.string.sub_view_sport_record_text_1))
        mapStrengthData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] = userTargetStrength.toString()

        // With no step records, the step, calorie and strength maps hold only their target keys.
        if (CollectionUtils.isNotEmpty(list)) {

            // Steps come from the first element of getStepAllData's result, calories from the
            // third and strength from the first element of getActiveDurationAndTimeAndKcal's
            // result; toInt truncates, so 356.8 becomes "356".
            val stepCount = StepHelp.getStepAllData(list).first
            stepMapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = "${stepCount.toInt()}"
            mapCalorieData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = "${healthStepResult.third.toInt()}"
            mapStrengthData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] =
                "${healthStepResult.first.toInt()}"
        }
        // 封装
        resultsMap[18] = stepMapData
        // The step map sits under 18, the calorie map under 17 and the strength map under 19.
        resultsMap[17] = mapCalorieData
        resultsMap[19] = mapStrengthData

        // 运动
        // 获取今天的开始和结束时间
        val sportStartTime = DateUtil.getDayStartTime()
        val sportEndTime = DateUtil.getDayEndTime()
        val sportConfig =
            SportConfig.Builder(emptyList(), sportStartTime, sportEndTime)
                .setMac(deviceModel.mac)
                .build()
        // Today's sport records for this device's mac only; the shown value is the number of
        // records, not a sum over them.
        val sportList = HiDataManager.querySportData(sportConfig)

        val targetSportCount = RainbowTargetManager.getTarget().sportCount
        val mapSportData = mutableMapOf<String, String>()
        val realSportCount = StringBuilder()
        // With no sport records the value key is left out rather than set to "0"; the target below
        // is set either way.
        if (CollectionUtils.isNotEmpty(sportList)) {
            mapSportData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = "${sportList.size}"
        }
        realSportCount.append("/").append(targetSportCount)
            .append(context.getString(R.string.youxiaohuodong_ci))
        mapSportData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] = realSportCount.toString()
        resultsMap[20] = mapSportData
        return resultsMap
    }




    /**
     * 获取心率数据
     */
    suspend fun getHeartSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()
        // Devices with productId 17 get an empty map and no query is made.
        if (deviceModel.productId == 17)
            return LinkedHashMap()
        // Reads local records from time 0 to the end of today, newest first, at most 8 of them.
        val config = HealthConfig.Builder(10001)
            .setStartTime(0L)
            .setEndTime(DateUtil.getDayEndTime())
            .setQueryOss(false)
            .setIsDesc(true)
            .setLimit(8)
            .build()
        val mapData = mutableMapOf<String, String>()
        val healthHeartList = HiDataManager.queryData(config).toMutableList()
        if (CollectionUtils.isNotEmpty(healthHeartList)) {
            // 按时间戳从小到大排序
            if (healthHeartList.size > 1)
                // Sorting ascending makes last() the newest of the fetched records; a single
                // record needs no sort.
                healthHeartList.sortBy { it.time }
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = "${healthHeartList.last().value}"
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                context.getString(R.string.sub_view_heart_rate_text)
        }
        return mapData
    }

    /**
     * 获取睡眠数据
     */
    suspend fun getSleepTimeSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()
        // Same productId 17 early return as the heart reader.
        if (deviceModel.productId == 17)
            return LinkedHashMap()
        val mapData = mutableMapOf<String, String>()
        // 从服务器下载近7天的睡眠数据
        val serviceStartTime = DateUtil.addDay(DateUtil.getDayStartTime() * 1000L, -6) / 1000
        // Downloads server data starting six days before today's start, which is seven days
        // including today; DateUtil.addDay is given milliseconds, hence the *1000 and /1000 around
        // it.
        HiDataManager.downloadOssData(
            serviceStartTime,
            DateUtil.getDayEndTime(),
            10005
        )
        // Two-step lookup: queryDataMonth gives times for this year, and the latest one not past
        // the end of this month is kept. queryDataDay then gives the latest day in that period not
        // past today's end, falling back to today's start. The card therefore shows the most
        // recent day that has data, not always today.
        val currentTimeYear = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        // 获取月份内开始时间
        val yearBeginTime =
            HiDataManager.queryDataMonth(
                10005,
                currentTimeYear,
                deviceModel.mac
            )
                .filter { it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) }
                .maxOrNull()
                ?: DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 100)
        val dayBeginTime =
            HiDataManager.queryDataDay(
                10005,
                yearBeginTime,
                deviceModel.mac
            ).filter { it <= DateUtil.getDayEndTime() }.maxOrNull()
                ?: DateUtil.getDayStartTime()
        // The window runs from the start of the day before dayBeginTime to the end of the day
        // after; for day D it covers D-1 00:00 through the end of D+1. Server data is allowed,
        // with limitDay 1.
        val config = HealthConfig.Builder(10005)
            .setStartTime(DateUtil.getDayStartTime(DateUtil.addDay(dayBeginTime * 1000L, -1) / 1000))
            .setEndTime(DateUtil.getDayEndTime(DateUtil.addDay(dayBeginTime * 1000L, 1) / 1000))
            .setMac(deviceModel.mac)
            .setQueryOss(true)
            .setLimitDay(1)
            .build()
        val healthList = HiDataManager.queryData(config).toMutableList()
        if (CollectionUtils.isNotEmpty(healthList)) {
            // first按设备分类
            val groupByDevice = healthList.groupBy { it.mac }
            // Keeps only records whose mac equals this device's: the list is grouped by mac,
            // cleared, and refilled from the matching group alone.
            healthList.clear()
            groupByDevice.forEach {
                if (deviceModel.mac == it.key) {
                    healthList += it.value
                }
            }
            // 按时间戳从小到大排序
            if (healthList.size > 1)
                healthList.sortBy { it.time }
            // 累计非清醒状态的睡眠分钟数
            var totalDurationMinute = 0
            healthList.forEach {
                val duration = it.getValue("value_duration")
                // Records with sleep type 3 are left out of the total; every other type adds its
                // duration.
                if (it.getValue("value_sleep_type") != 3)
                    totalDurationMinute += duration
            }

            // Example: 135 minutes gives hour 2 and minute 15, shown as "2" and "15"; 45 minutes
            // gives "0" hours and "45" minutes.
            val minute = totalDurationMinute % 60
            val hour = totalDurationMinute / 60
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = if (hour <= 0) "0" else hour.toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                context.getString(R.string.function_component_hour_unit)
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_SECOND_VALUE] = minute.toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_SECOND_TARGET] =
                context.getString(R.string.function_component_min_unit)
        }
        return mapData
    }


    /**
     * 获取呼吸率数据
     */
    suspend fun getBreathSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()
        val mapData = mutableMapOf<String, String>()
        // Same month-then-day lookup as the sleep reader, with query type 10008, but the record
        // window below covers only the found day.
        val currentTimeYear = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        // 获取月份内开始时间
        val yearBeginTime =
            HiDataManager.queryDataMonth(
                10008,
                currentTimeYear,
                deviceModel.mac
            )
                .filter { it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) }
                .maxOrNull()
                ?: DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 100)
        val dayBeginTime =
            HiDataManager.queryDataDay(
                10008,
                yearBeginTime,
                deviceModel.mac
            ).filter { it <= DateUtil.getDayEndTime() }.maxOrNull()
                ?: DateUtil.getDayStartTime()
        // If the builder chain yields null, return@config leaves this block and the empty map is
        // returned.
        run config@{
            val builder = HealthConfig.Builder(10008)
                .setStartTime(DateUtil.getDayStartTime(dayBeginTime))
                .setEndTime(DateUtil.getDayEndTime(dayBeginTime))
                .setLimitDay(1)
                .setIsDesc(false) ?: return@config
            val healthList = HiDataManager.queryData(builder.build()).toMutableList()
            if (CollectionUtils.isNotEmpty(healthList)) {

                // Ascending sort so that last() is the newest record of that day.
                if (healthList.size > 1)
                    healthList.sortBy { it.time }
                // 布局显示值
                mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = "${healthList.last().value}"
                // 布局显示目标字符串
                mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                    context.getString(R.string.tip_21_0721_04)
            }
        }

        return mapData
    }

    /**
     * 获取体重数据
     */
    suspend fun getWeightSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()
        val mapData = mutableMapOf<String, String>()
        val unitValue = UserDao.getUnit()
        // Reads a single record from time 0 to the end of today; no order is set, so which record
        // comes back depends on the query's default order.
        val config = HealthConfig.Builder(10011)
            .setStartTime(0L)
            .setEndTime(DateUtil.getDayEndTime())
            .setLimit(1)
            .build()
        val healthList = HiDataManager.queryData(config)
        // Both checks must pass before healthList[0] is read.
        if (null != healthList && CollectionUtils.isNotEmpty(healthList)) {
            // Unit 1 shows the stored value as it is; any other unit shows kgToLb of it, rounded
            // to one decimal by NumberUtils.
            val value: Float = healthList[0].valueF.toFloat()
            // 布局显示值（非公制时换算为磅）
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] =
                (if (unitValue != 1)
                    NumberUtils.formatNumber(UnitConvertUtils.kgToLb(value), 1) else value).toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                context.getString(R.string.sub_view_weight_text)
        }
        return mapData
    }


    /**
     * 获取月经生理期数据
     */
    suspend fun getMenstrualSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()
        val mapData = mutableMapOf<String, String>()
        // With no stored data the map stays empty.
        val menstrualModel = MenstrualManager.getData()
        if (null != menstrualModel) {
            val compareTime =
                MenstrualUtils.getTime(System.currentTimeMillis() / 1000)
            // calculationType gives a type and a day difference; the value text puts diffDay into
            // the day string resource, so a diffDay of 3 fills its placeholder with "3".
            val menstrualType = MenstrualUtils.calculationType(compareTime, menstrualModel)
            val subTitleDay =
                String.format(
                    context.getString(R.string.function_component_menstrual_subtitle_day),
                    menstrualType.diffDay.toString()
                )
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = subTitleDay
            when (menstrualType.type) {
                1 -> {
                    var currentMenstrual = false
                    // Type 1: the period's last day is startTime plus severalDay - 1 days.
                    // Example: a 5-day period starting on day D ends on D+4; any compareTime after
                    // D+4's start shows the forecast label, and otherwise the current-period label
                    // is shown.
                    if (compareTime > DateUtil.addDay(
                            menstrualModel.startTime * 1000L,
                            menstrualModel.severalDay - 1
                        ) / 1000
                    ) {
                        currentMenstrual = true
                    }
                    // 布局显示值
                    mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                        if (currentMenstrual)
                            context.getString(R.string.function_component_menstrual_forecast)
                        else
                            context.getString(R.string.function_component_menstrual)

                }
                2 -> {
                    // 布局显示目标字符串
                    mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                        context.getString(R.string.function_component_menstrual_pregnancy_pre)
                }
                3 -> {
                    // 布局显示目标字符串
                    mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                        context.getString(R.string.function_component_menstrual_security_pre)

                }
                else -> {

                }
            }
        }
        return mapData
    }


    /**
     * 获取血压数据
     */
    suspend fun getBloodPressureSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        // The activity is checked only for liveness; this reader needs no strings.
        weakContext.get() ?: return LinkedHashMap()
        // Up to 20 local records from time 0 to the end of today.
        val config = HealthConfig.Builder(10002)
            .setStartTime(0L)
            .setEndTime(DateUtil.getDayEndTime())
            .setQueryOss(false)
            .setLimit(20)
            .build()
        val mapData = mutableMapOf<String, String>()
        val healthBPList = HiDataManager.queryData(config)
        if (CollectionUtils.isNotEmpty(healthBPList)) {
            // 按时间戳从小到大排序
            healthBPList.sortedBy { it.time }
            // Built from the first element of the returned list: systolic 120 and diastolic 80
            // give "120/80"; %d needs getValue to return an integer type. No target text is set.
            var value =
                java.lang.String.format("%d", healthBPList[0].getValue("value_systolic"))
            value += java.lang.String.format(
                "/%d",
                healthBPList[0].getValue("value_diastolic")
            )
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = value
        }
        return mapData
    }

    /**
     * 获取血糖数据
     */
    suspend fun getBloodSugarSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()

        val mapData = mutableMapOf<String, String>()
        // Same month-then-day lookup as the sleep reader, with query type 10004; the record query
        // then covers only the found day, with no limit.
        val currentTimeYear = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        val yearBeginTime =
            HiDataManager.queryDataMonth(
                10004,
                currentTimeYear,
                deviceModel.mac
            )
                .filter { it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) }
                .maxOrNull()
                ?: DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 100)
        val dayBeginTime =
            HiDataManager.queryDataDay(
                10004,
                yearBeginTime,
                deviceModel.mac
            ).filter { it <= DateUtil.getDayEndTime() }.maxOrNull()
                ?: DateUtil.getDayStartTime()
        val config = HealthConfig.Builder(10004)
            .setStartTime(DateUtil.getDayStartTime(dayBeginTime))
            .setEndTime(DateUtil.getDayEndTime(dayBeginTime))
            .setQueryOss(false)
            .build()
        val healthBSList = HiDataManager.queryData(config).toMutableList()
        if (CollectionUtils.isNotEmpty(healthBSList)) {
            // 按时间戳从小到大排序
            if (healthBSList.size > 1)
                // Ascending sort so that last() is the newest reading; its valueF is shown rounded
                // to one decimal.
                healthBSList.sortBy { it.time }
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] =
                NumberUtils.formatNumber(healthBSList.last().valueF, 1).toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                context.getString(R.string.function_component_subtitle_unit)
        }
        return mapData
    }


    /**
     * 获取压力数据
     */
    suspend fun getPressureSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        weakContext.get() ?: return LinkedHashMap()

        val mapData = mutableMapOf<String, String>()
        // Same month-then-day lookup as the sleep reader, with query type 10006.
        val currentTimeYear = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        val yearBeginTime =
            HiDataManager.queryDataMonth(
                10006,
                currentTimeYear,
                deviceModel.mac
            )
                .filter { it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) }
                .maxOrNull()
                ?: DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 100)
        val dayBeginTime =
            HiDataManager.queryDataDay(
                10006,
                yearBeginTime,
                deviceModel.mac
            ).filter { it <= DateUtil.getDayEndTime() }.maxOrNull()
                ?: DateUtil.getDayStartTime()
        // Limit 1, so the list holds at most one record and last() below is that record.
        val config = HealthConfig.Builder(10006)
            .setStartTime(DateUtil.getDayStartTime(dayBeginTime))
            .setEndTime(DateUtil.getDayEndTime(dayBeginTime))
            .setQueryOss(false)
            .setLimit(1)
            .build()
        val healthPressureList = HiDataManager.queryData(config).toMutableList()
        // Only the value is set; no target text is added for this card.
        if (CollectionUtils.isNotEmpty(healthPressureList)) {
            // 按时间戳从小到大排序
            healthPressureList.sortedBy { it.time }
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] = "${healthPressureList.last().value}"
        }
        return mapData
    }


    /**
     * 获取体温数据
     */
    suspend fun getTemperatureSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        weakContext.get() ?: return LinkedHashMap()
        val mapData = mutableMapOf<String, String>()
        // All local records from time 0 to the end of today, with no limit.
        val config = HealthConfig.Builder(10007)
            .setStartTime(0L)
            .setEndTime(DateUtil.getDayEndTime())
            .setQueryOss(false)
        val healthTempList = HiDataManager.queryData(config.build())
            .toMutableList()
        if (CollectionUtils.isNotEmpty(healthTempList)) {
            // 按时间戳从小到大排序
            healthTempList.sortedBy { it.time }
            // Unit 0 shows ℃ with the stored value; unit 1 shows ℉ with cToF of the stored value.
            val temperatureUnit: Int = UserDao.getTemperatureUnit()
            val unitStr = if (temperatureUnit == 0) "℃" else "℉"
            // 布局显示值
            val healthValue = healthTempList.first().valueF.toFloat()
            // Uses the first record of the list as the query returned it.
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] =
                (if (temperatureUnit == 1) UnitConvertUtils.cToF(healthValue) else healthValue).toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] = unitStr
        }
        return mapData
    }


    /**
     * 获取MET值数据
     */
    suspend fun getMetSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()

        val mapData = mutableMapOf<String, String>()
        // Statistics query from time 0 to the end of today, newest first; the card shows the
        // "sumMet" field of the first returned record.
        val config = HealthConfig.Builder(10010)
            .setStartTime(0L).setStatistics(true).setIsDesc(true)
            .setEndTime(DateUtil.getDayEndTime()).build()
        val list = HiDataManager.queryData(config).toMutableList()
        if (!CollectionUtils.isEmpty(list)) {
            list.sortedBy { it.time }
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] =
                list[0].getValue("sumMet").toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                context.getString(R.string.function_component_subtitle_met_unit)
            return mapData
        }
        // Returns a new empty map, not the unused mapData, when no records come back.
        return LinkedHashMap()
    }

    /**
     * 获取血氧数据
     */
    suspend fun getBloodOxygenSubtitleName(
        weakContext: WeakReference<AppCompatActivity>,
        deviceModel: DeviceModel
    ): MutableMap<String, String> {
        val context = weakContext.get() ?: return LinkedHashMap()

        // Same productId 17 early return as the heart reader.
        if (deviceModel.productId == 17)
            return LinkedHashMap()

        val mapData = mutableMapOf<String, String>()
        // At most 8 days of records, newest first; the sortedBy below builds a new ascending list,
        // and its last element has the latest time.
        val config = HealthConfig.Builder(10003)
            .setStartTime(0L).setStatistics(false).setIsDesc(true)
            .setEndTime(DateUtil.getDayEndTime()).setLimitDay(8).build()
        val list = HiDataManager.queryData(config).toMutableList()
        if (!CollectionUtils.isEmpty(list)) {
            // 布局显示值
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_VALUE] =
                list.sortedBy { it.time }.last().value.toString()
            // 布局显示目标字符串
            mapData[KEY_FUNCTION_SUBTITILE_FIRST_TARGET] =
                context.getString(R.string.sub_view_blood_text)
        }
        return mapData
    }

    /**
     * 获取睡眠呼吸暂停指数时间数据
     */
    suspend fun getSleepApneaLastTime(
        deviceModel: DeviceModel
    ): Long {
        // Finds the day through the month-then-day lookup using query type 10007; the record read
        // below uses type 10014, limited to this device's mac and that day.
        val currentTimeYear = DateUtil.getFirstDayOfYear(System.currentTimeMillis() / 1000)
        // 获取月份内开始时间
        val yearBeginTime =
            HiDataManager.queryDataMonth(
                10007,
                currentTimeYear,
                deviceModel.mac
            )
                .filter { it <= DateUtil.getEndDayOfMonth(System.currentTimeMillis() / 1000) }
                .maxOrNull()
                ?: DateUtil.getFirstDayOfMonth(System.currentTimeMillis() / 100)
        val dayBeginTime =
            HiDataManager.queryDataDay(
                10007,
                yearBeginTime,
                deviceModel.mac
            ).filter { it <= DateUtil.getDayEndTime() }.maxOrNull()
                ?: DateUtil.getDayStartTime()
        val config =
            HealthConfig.Builder(10014).setLimit(1)
                .setStartTime(DateUtil.getDayStartTime(dayBeginTime))
                .setEndTime(DateUtil.getDayEndTime(dayBeginTime)).setMac(deviceModel.mac)
                .setQueryOss(false).build()
        val list = HiDataManager.queryData(config).toMutableList()
        if (CollectionUtils.isNotEmpty(list)) {
            // 按时间戳从小到大排序
            list.sortedBy { it.time }
            // Returns the time of the first record in the list as the query returned it.
            return list[0].time
        }
        // Returns 0 when that day has no record.
        return 0
    }


}
