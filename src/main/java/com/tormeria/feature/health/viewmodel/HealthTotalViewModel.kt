/*
 * Builds display rows for a health history screen from records returned by HiDataManager and
 * publishes them through three LiveData fields for an observer to render. requestHealthWarnData
 * reads every stored record of one type, groups it by month and formats each reading.
 * requestStatistLocalData lists the period headers for a type. requestStatistDetailLocalData fills
 * one header with per-day summaries, or per-reading rows for some types. Each request runs on
 * Dispatchers.IO inside viewModelScope and posts its result with postValue, so results of
 * overlapping calls arrive in completion order rather than call order.
 */
package com.tormeria.feature.health.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.work.BloodGlucoseHelp
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.health.bean.HealthTotalContentBean
import com.tormeria.feature.health.bean.HealthTotalTitleBean
import com.tormeria.feature.health.bloodGlucose.BSTimeTypeHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HealthTotalViewModel : BaseViewModel() {
    /**
     * Carries (requested healthType, isLoadMore flag, header beans) so the observer can tell
     * whether to append the headers or replace the list.
     */
    val healthStatistLivaData = MutableLiveData<Triple<Int, Boolean, List<HealthTotalTitleBean>>>()
    /**
     * Carries (requested healthType, caller's list position, rows) so the observer can put the
     * rows under the header that asked for them.
     */
    val healthStatistDetailLivaData =
        MutableLiveData<Triple<Int, Int, List<HealthTotalContentBean>>>()
    val healthWarnStatistLivaData = MutableLiveData<List<HealthTotalTitleBean>>()
    var requestTimeStamp: Long = 0L

    /**
     * Reads all records of healthType from time 0 to now in descending order, builds one
     * collapsible header per month with its readings, and posts the result. An empty or null query
     * result posts an empty list.
     */
    fun requestHealthWarnData(context: Context, healthType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val healthConfig = HealthConfig.Builder(healthType)
                .setStartTime(0)
                .setEndTime(System.currentTimeMillis() / 1000)
                .setIsDesc(true)
                .setQueryOss(false)
                .build()
            // Record times are in seconds, matching the end time set above and the "* 1000"
            // conversions below.
            val resultList = HiDataManager.queryData(healthConfig)
            if (!resultList.isNullOrEmpty()) {
                val tempList = arrayListOf<HealthTotalTitleBean>()
                // groupBy keeps the order in which keys first appear, so with descending records
                // the newest month becomes the first group and the first header.
                val resultMap = resultList.groupBy {
                    DateUtil.getFirstDayOfMonth(it.time)
                }

                for (map in resultMap) {
                    val titleBean = HealthTotalTitleBean()
                    titleBean.isExpanded = false
                    titleBean.timeStamp = map.key
                    val temp = arrayListOf<HealthTotalContentBean>()
                    for (item in map.value) {
                        val bean = HealthTotalContentBean().apply {
                            // Types not matched here leave value unset; the bean still gets its
                            // time fields and is added to the month.
                            when (healthType) {
                                20002 -> {
                                    // Joins the "value_systolic" and "value_diastolic" fields as
                                    // "systolic/diastolic" followed by mmHg.
                                    value =
                                        "${item.getValue("value_systolic")}/${item.getValue("value_diastolic")}mmHg"
                                }
                                10012,
                                10013,
                                20009,
                                20010 -> {
                                    // Appends the qinyou_cifenzhong string resource to the integer
                                    // value.
                                    value = "${item.value}${context.getString(R.string.qinyou_cifenzhong)}"
                                }
                                20003 -> {
                                    value = "${item.value}%"
                                }
                                20004,
                                20005 -> {
                                    val valueF = item.valueF.toFloat()
                                    var timeType = item.getValue("value_bs_time_type")
                                    // A time type of 0 is treated as 1 before classifying the
                                    // reading and looking up its label.
                                    if (timeType == 0) {
                                        timeType = 1
                                    }
                                    val bloodStatus =
                                        BloodGlucoseHelp.getBloodGlucoseType(valueF, timeType)
                                    // The level code from BloodGlucoseHelp picks a label through
                                    // getLevelStr, and valueDesc becomes that label, a space, then
                                    // the time-type text.
                                    val status = getLevelStr(context, bloodStatus)
                                    valueDesc = status + " " + BSTimeTypeHelp.getTimeTypeStr(
                                        context,
                                        timeType
                                    )

                                    // Shows valueF with one decimal place through
                                    // NumberUtils.formatNumber, for example 6.0 mmol/L rather than
                                    // the raw float.
                                    value = "${NumberUtils.formatNumber(valueF, 1)}mmol/L"
                                }
                                20007,
                                20008 -> {
                                    //0是摄氏度，1是华氏度
                                    if (UserDao.getTemperatureUnit() == 0) {
                                        value = "${item.valueF}℃"
                                    } else {
                                        // Stored values are in Celsius and are converted only for
                                        // display.
                                        value =
                                            "${UnitConvertUtils.cToF(item.valueF.toFloat())}℉"
                                    }
                                }
                                20006 -> {
                                    value = item.value.toString()
                                }
                                20011,
                                20012 -> {
                                    // Unit setting 1 selects the tizhong_gongjin resource; any
                                    // other setting selects lb. The stored valueF is shown
                                    // unchanged either way.
                                    val unit =
                                        if (UnitConvertUtils.getUnit() == 1) R.string.tizhong_gongjin else R.string.lb
                                    value = "${item.valueF}${context.getString(unit)}"
                                }
                            }
                        }
                        bean.timeStamp = item.time
                        // Times are in seconds, so they are multiplied by 1000 before formatting
                        // as "MM/dd HH:mm".
                        bean.timeContent = DateUtil.toString(item.time * 1000, "MM/dd HH:mm")
                        temp.add(bean)
                    }
                    titleBean.detailList = temp
                    tempList.add(titleBean)
                }

                //最新日份展开
                if (tempList.isNotEmpty()) {
                    // Only the first header, the newest month given the descending query, starts
                    // expanded.
                    tempList[0].isExpanded = true
                }

                healthWarnStatistLivaData.postValue(tempList)
            } else {
                healthWarnStatistLivaData.postValue(arrayListOf())
            }
        }
    }

    /**
     * 显示本地数据
     * @param healthType 数据类型
     * @param startTime 时间戳
     * @param isLoadMore 是否是上拉加载
     */
    fun requestStatistLocalData(
        healthType: Int,
        startTime: Long,
        isLoadMore: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Types 20013, 20014 and 20016 are read from the 10000 data set, while the posted
            // Triple keeps the requested type.
            val healthDataType =
                if (healthType == 20013 || healthType == 20014 || healthType == 20016) {
                    10000
                } else {
                    healthType
                }
            // Only type 10005 passes the current device's MAC to the month query; every other type
            // passes an empty string.
            val mac = if (healthType == 10005) {
                DeviceDao.getCurrentDeviceMac()
            } else ""
            // Returns the period timestamps that have data, each becoming one header bean with no
            // detail rows.
            val dateList = HiDataManager.queryDataMonth(healthDataType, startTime, mac!!)

            val list = arrayListOf<HealthTotalTitleBean>()
            if (dateList.isNotEmpty()) {
                dateList.forEach { item ->
                    val bean = HealthTotalTitleBean()
                    bean.timeStamp = item
                    list.add(bean)
                }
            }
            // Removes duplicate timestamps, keeping the first occurrence, so a period never gets
            // two headers.
            healthStatistLivaData.postValue(
                Triple(healthType, isLoadMore, list.distinctBy { it.timeStamp }.toMutableList())
            )

        }
    }


    /**
     * 显示本地数据
     * @param context 上下文
     * @param position 列表位置
     * @param healthType 数据类型
     * @param startTime 开始时间戳（秒）
     * @param endTime 结束时间戳（秒）
     */
    fun requestStatistDetailLocalData(
        context: Context,
        position: Int,
        healthType: Int,
        startTime: Long,
        endTime: Long,
    ) {
        // Queries one time window, groups the records by day, and reduces each day to a summary
        // row. Types 10005 and 10004 instead add their rows directly. All rows are then sorted
        // newest first and posted together with healthType and position.
        viewModelScope.launch(Dispatchers.IO) {
            var healthDataType =
                if (healthType == 20013 || healthType == 20014 || healthType == 20016) {
                    10000
                } else {
                    healthType
                }
            // Sleep records are filtered by the current device's MAC; the filter is applied only
            // when the MAC is non-empty.
            val mac = if (healthDataType == 10005) {
                DeviceDao.getCurrentDeviceMac()
            } else ""
            val healthConfigBuilder = HealthConfig
                .Builder(healthDataType)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setIsDesc(true)
                .setQueryOss(false)
                .setStatistics(false)
            if (!TextUtils.isEmpty(mac)) {
                healthConfigBuilder.setMac(mac)
            }
            val healthConfig = healthConfigBuilder.build()
            val healthDataList = HiDataManager.queryData(healthConfig)

            val list = arrayListOf<HealthTotalContentBean>()
            if (healthDataList.isNotEmpty()) {
                //根据时间戳分组，睡眠中午12点前的数据归到前一天
                val enTimeMap = healthDataList.groupBy<HealthData, Number> {
                    if (healthType == 10005) {
                        if (DateUtil.getHour(it.time) < 12) {
                            DateUtil.addDay(DateUtil.getDayStartTime(it.time) * 1000, -1) / 1000
                        } else {
                            DateUtil.getDayStartTime(it.time)
                        }
                    } else {
                        DateUtil.getDay(it.time)
                    }
                }

                enTimeMap.forEach { map ->

                    val contentBean: HealthTotalContentBean? = when (healthType) {
                        // Each hour counts only its largest "value_step_shallow" reading. For
                        // example, readings of 120 and 340 at 9:00 and 50 at 10:00 give 340 + 50 =
                        // 390 steps.
                        10000 -> {
                            //取每个小时的最大值再相加
                            var steps = 0
                            //取每小时
                            val itemHourList = map.value.groupBy { DateUtil.getHour(it.time) }
                            //取每小时最大值
                            itemHourList.forEach { item ->
                                steps += item.value.maxOf {
                                    it.getValue("value_step_shallow")
                                }
                            }
                            HealthTotalContentBean().apply {
                                value = "${steps}${context.getString(R.string.set_bu)}"
                            }
                        }
                        10001, 10008 -> {
                            // Summarises the day as "min - max" of the integer value with the
                            // qinyou_cifenzhong unit. minOf and maxOf are safe here because
                            // groupBy never yields an empty group.
                            var minData = map.value.minOf {
                                it.value
                            }
                            var maxData = map.value.maxOf {
                                it.value
                            }
                            HealthTotalContentBean().apply {
                                value =
                                    "${minData}${" - "}${maxData}${context.getString(R.string.qinyou_cifenzhong)}"
                            }
                        }
                        10010 -> {
                            HealthTotalContentBean().apply {
                                // Uses the first record of the day; with the descending query,
                                // this is the latest one.
                                value = "${map.value[0].value}MET-min"
                            }
                        }
                        10011 -> {
                            //显示范围
                            var minData = map.value.minOf {
                                // Uses the float field for the range. The unit label follows the
                                // same unit-setting rule as the monthly weight rows.
                                it.valueF
                            }
                            var maxData = map.value.maxOf {
                                it.valueF
                            }
                            var unit =
                                if (UnitConvertUtils.getUnit() == 1) R.string.tizhong_gongjin else R.string.lb
                            HealthTotalContentBean().apply {
                                value = "${minData}${" - "}${maxData}${context.getString(unit)}"
                            }
                        }
                        20013 -> {
                            // The second element of StepHelp's triple gives the count. A day with
                            // a count of zero or less yields null and is left out.
                            val count =
                                StepHelp.getActiveDurationAndTimeAndKcal(map.value).second.toInt()
                            if (count <= 0) {
                                null
                            } else {
                                HealthTotalContentBean().apply {
                                    value = context.getString(R.string.heart_times, "$count")
                                }
                            }
                        }
                        20016 -> {
                            val kcal =
                                StepHelp.getActiveDurationAndTimeAndKcal(map.value).third.toInt()
                            if (kcal <= 0) {
                                null
                            } else {
                                HealthTotalContentBean().apply {
                                    value = "${kcal}${context.getString(R.string.home_qianka)}"
                                }
                            }
                        }
                        10003 -> {
                            //显示范围
                            var minData = map.value.minOf {
                                it.value
                            }
                            var maxData = map.value.maxOf {
                                it.value
                            }
                            HealthTotalContentBean().apply {
                                value = "${minData}${" - "}${maxData}%"
                            }
                        }
                        10007 -> {
                            //体温，显示范围
                            HealthTotalContentBean().apply {
                                // Under the Fahrenheit setting, each reading is converted before
                                // taking min and max, so the range bounds are converted values.
                                if (UserDao.getTemperatureUnit() == 0) {
                                    var minData = map.value.minOf {
                                        it.valueF
                                    }
                                    var maxData = map.value.maxOf {
                                        it.valueF
                                    }
                                    value = "${minData}${" - "}${maxData}℃"
                                } else {
                                    var minData = map.value.minOf {
                                        UnitConvertUtils.cToF(it.valueF.toFloat())
                                    }
                                    var maxData = map.value.maxOf {
                                        UnitConvertUtils.cToF(it.valueF.toFloat())
                                    }
                                    value = "${minData}${" - "}${maxData}℉"
                                }
                            }
                        }
                        10005 -> {
                            //按设备分别统计睡眠时长
                            val sleepMap = map.value.groupBy { it.mac }
                            sleepMap.forEach {
                                val duration = it.value.sumOf { item ->
                                    item.getValue("value_duration")
                                }
                                if (duration > 0) {
                                    val sleepBean = HealthTotalContentBean()
                                    // Duration is in minutes; for example, 450 becomes 7 with the
                                    // hour resource followed by 30 with the min resource.
                                    sleepBean.value = "${duration / 60}${context.getString(R.string.hour)}" +
                                            "${duration % 60}${context.getString(R.string.min)}"
                                    // The row uses the shifted day key rather than the first
                                    // record's time, so early-morning sleep stays under the
                                    // previous day.
                                    sleepBean.timeStamp = map.key.toLong()
                                    sleepBean.timeContent =
                                        DateUtil.toString(map.key.toLong() * 1000, "MM/dd")
                                    sleepBean.mac = it.key
                                    list.add(sleepBean)
                                }

                            }
                            // Rows are already added to list, so null skips the shared timestamp
                            // and add step below.
                            null
                        }
                        10004 -> {
                            // One row per reading rather than per day, carrying the exact time and
                            // a "MM/dd HH:mm" label. The level and time-type text are built the
                            // same way as in the monthly list.
                            val tempList: List<HealthTotalContentBean> = map.value.map {
                                HealthTotalContentBean().let { mapBean ->
                                    val valueF = it.valueF.toFloat()
                                    var timeType = it.getValue("value_bs_time_type")
                                    if (timeType == 0) {
                                        timeType = 1
                                    }
                                    val bloodStatus =
                                        BloodGlucoseHelp.getBloodGlucoseType(valueF, timeType)
                                    val status = getLevelStr(context, bloodStatus)
                                    mapBean.value = "${NumberUtils.formatNumber(valueF, 1)}mmol/L"
                                    mapBean.timeStamp = it.time
                                    mapBean.timeContent =
                                        DateUtil.toString(it.time * 1000, "MM/dd HH:mm")
                                    mapBean.valueDesc = status + " " +
                                            BSTimeTypeHelp.getTimeTypeStr(
                                                context,
                                                timeType
                                            )
                                    mapBean
                                }
                            }
                            list.addAll(tempList)
                            // Null keeps the shared step from overwriting these per-reading
                            // timestamps and adding another row.
                            null
                        }
                        10002 -> {
                            HealthTotalContentBean().apply {
                                // Systolic and diastolic minima and maxima are taken
                                // independently, so "min/minDia" may combine values from different
                                // readings.
                                var minData = map.value.minOf {
                                    it.getValue("value_systolic")
                                }
                                var minDataDia = map.value.minOf {
                                    it.getValue("value_diastolic")
                                }
                                var maxData = map.value.maxOf {
                                    it.getValue("value_systolic")
                                }
                                var maxDataDia = map.value.maxOf {
                                    it.getValue("value_diastolic")
                                }
                                value =
                                    "${minData}${"/"}${minDataDia}${" - "}${maxData}${"/"}${maxDataDia}${"mmHg"}"
                            }
                        }
                        10006 -> {
                            HealthTotalContentBean().apply {
                                var minData = map.value.minOf {
                                    it.value
                                }
                                var maxData = map.value.maxOf {
                                    it.value
                                }
                                value =
                                    "${minData}${" - "}${maxData}"
                            }
                        }
                        else -> {
                            // For other cases, assign null to contentBean
                            null
                        }
                    }
                    // Every summary row is stamped with the start of its first record's day.
                    // timeContent becomes "MM/dd" only if a branch left it empty.
                    contentBean?.also {
                        it.timeStamp = DateUtil.getDayStartTime(map.value[0].time)
                        if (TextUtils.isEmpty(it.timeContent)) {
                            it.timeContent = DateUtil.toString(map.value[0].time * 1000, "MM/dd")
                        }
                        list.add(it)
                    }
                }

                //根据时间戳排序
                if (list.isNotEmpty() && list.size > 1) {
                    // Orders newest first across all rows. This matters for 10005 and 10004, whose
                    // rows were added out of order, and keeps daily rows from the map newest
                    // first.
                    list.sortByDescending { it.timeStamp }
                }
            }

            // Posts even when no rows were built, so the observer receives an empty list for that
            // position.
            healthStatistDetailLivaData.postValue(Triple(healthType, position, list))
        }
    }

    /**
     * Maps BloodGlucoseHelp level 1 to the tiwen_piandi string and level 2 to mianyili_piangao;
     * any other level returns xueyang_zhengchang.
     */
    private fun getLevelStr(context: Context, level: Int): String {
        return when (level) {
            1 -> context.getString(R.string.tiwen_piandi)
            2 -> context.getString(R.string.mianyili_piangao)
            else -> context.getString(R.string.xueyang_zhengchang)
        }
    }

}
