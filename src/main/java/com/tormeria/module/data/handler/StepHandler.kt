/*
 * Merges incoming step readings into hourly stored health records and derives per-hour step
 * deltas, strength, calorie totals, MET entries and day groupings from them. handlerSaveData snaps
 * the reading to its hour and decides whether it adds to, replaces or is dropped against stored
 * rows. It then loads every row of that hour and hands both to dealStrengthAndKcal, which returns
 * the rows to persist. handlerCalculateStepData turns cumulative totals into per-hour deltas,
 * calls dealTotalStrengthAndKcal for each hour and saves changed rows itself. The lazily resolved
 * dao is the only state shared across calls.
 */
package com.tormeria.module.data.handler

import android.text.TextUtils
import androidx.sqlite.db.SupportSQLiteQuery
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.UserDataCalculate
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.module.data.DatabaseManager
import com.tormeria.module.data.dao.HealthDataDao
import com.tormeria.module.data.dao.SqlHelper
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.sync.HealthDataDaoManager
import kotlin.math.max
import kotlin.math.roundToInt
import org.json.JSONObject

object StepHandler {
    /**
     * Resolved on first use, so the database manager is reached only when a query or save actually
     * runs.
     */
    private val dataDao: HealthDataDao by lazy { DatabaseManager.getInstance().healthDao }

    /**
     * Mutates data (its time and, on some paths, step and finish values) and returns rows with
     * syncState reset for the caller to store; nothing is written here.
     */
    suspend fun handlerSaveData(uid: Int, data: HealthData): List<HealthEntity> {
        var saveData: HealthEntity? = null
        val saveDatas = ArrayList<HealthEntity>()

        // Writing the hour start back into data makes convert and the time/mac matching in
        // dealStrengthAndKcal work on the hour start.
        val startTime = DateUtil.timeHourSection(data.time)
        data.time = startTime

        //查询对应数据库
        val healthConfig = HealthConfig.Builder(data.type, if (data.mac == "Phone") DateUtil.getDayStartTime(
            startTime) else startTime, startTime).setMac(data.mac).build()
        // For "Phone" the range starts at the day start, so an earlier stored row of the same day
        // can be found; other devices search only this hour.
        val sql: SupportSQLiteQuery = SqlHelper.createQuerySql(uid, healthConfig)
        val tHealthEntities = dataDao.query(sql)

        // Nothing stored yet: id 0 is passed to convert.
        if (CollectionUtils.isEmpty(tHealthEntities)) {//新增步数数据
            saveData = convert(0, uid, data)
        } else {
            val newSaveData: HealthEntity?
            if (data.mac == "Phone") {
                // Takes the first returned row; which one that is follows the ordering of the
                // query from SqlHelper.
                val tHealthEntity: HealthEntity = tHealthEntities[0]
                val daoStepAll = HealthDataDaoManager.getValue(tHealthEntity, "value_step_total")
                val dataStep = data.getValue("value_step_total")
                // Phone readings are added to the stored total, e.g. stored 1200 plus incoming 300
                // gives 1500, which then drives the kcal value.
                val stepAll = daoStepAll + dataStep
                LogUtils.i("StepHandler", "daoStepAll = $daoStepAll ; dataStep = $dataStep")

                data.setValue("value_step_total", stepAll)
                //计算步数的卡路里消耗值
                data.setValue("value_step_kcal", UserDataCalculate.getKcal(stepAll).toInt())
                //有新的步数，需要将活动过程正处于完成状态  代表需要更新给界面
                data.setValue("value_is_activity_finish", 1)
                // If any returned row falls in this hour, the first row's id is reused; otherwise
                // id 0 creates a new record.
                val hasChk = tHealthEntities.any { DateUtil.timeHourSection(it.time) == startTime }
                //更新最终的值
                val id = if (hasChk) {
                    tHealthEntity.id
                } else {
                    0L
                }
                newSaveData = convert(id, uid, data)
            } else {
                // Device readings are cumulative: a total of 800 over a stored 750 replaces that
                // row under its id, while 750 or less yields null and nothing new is merged.
                val newStep = data.getValue("value_step_total")
                val oldStep = HealthDataDaoManager.getValue(tHealthEntities[0], "value_step_total")
                newSaveData = if (newStep > oldStep) {
                    data.setValue("value_is_activity_finish", 1)
                    convert(tHealthEntities[0].id, uid, data)
                } else {
                    //步数未增长时不保存新数据
                    null
                }
            }
            saveData = newSaveData
        }

        //查询该小时内的所有数据
        val healthConfigUpdate = HealthConfig.Builder(data.type, startTime, startTime).build()
        // Built without setMac, so this second query covers the whole hour rather than one device.
        val sqlUpdate: SupportSQLiteQuery = SqlHelper.createQuerySql(uid, healthConfigUpdate)

        val query = dataDao.query(sqlUpdate).toMutableList()

        // saveDatas starts empty and is filled only by dealStrengthAndKcal.
        return dealStrengthAndKcal(saveData, data, saveDatas, query)
    }

    /**
     * 将本次数据合入该小时的记录，并重新汇总各活动的强度和卡路里
     */
    private fun dealStrengthAndKcal(newData: HealthEntity?, data: HealthData, saveDatas: ArrayList<HealthEntity>, query: MutableList<HealthEntity>): List<HealthEntity> {
        //重新算一下步数数据的运动时间和消耗
        val activeStrengthTypes = arrayOf("value_run_strength", "value_walk_strength", "value_cycle_strength", "value_train_strength",
                "value_run_kcal", "value_walk_kcal", "value_cycle_kcal", "value_train_kcal", "value_is_activity_finish")

        // Only these fields are copied onto an existing matching row, leaving its activity fields
        // to the recompute below.
        val stepStrengthTypes = arrayOf("value_step_total", "value_step_kcal", "value_is_activity_finish")

        //手环时间中各活动强度
        val activeStrengthMap = mutableMapOf<String, Int>()
        // Incoming activity values, added once per key to the stored maximum in the loop below.
        for (type in activeStrengthTypes) {
            val value = data.getValue(type)
            activeStrengthMap[type] = value
        }

        //一个小时内保留一条对应时间对应的记录，然后计算这个时间段内的总步数和总卡里路。
        if (newData != null) {
            // newData.time is the hour start, so this matches only a row stored at that exact time
            // for the same mac.
            val index = query.indexOfFirst { newData.time == it.time && newData.mac == it.mac }
            if (index < 0) {
                // Zeroing the new row's activity fields keeps the maximum taken below to stored
                // rows, so incoming values enter once through activeStrengthMap.
                for (type in activeStrengthTypes) {
                    if (type != "value_is_activity_finish") {
                        HealthDataDaoManager.setValue(newData, type, 0)
                    }
                }
                query.add(newData)
            } else {
                for (type in stepStrengthTypes) {
                    val value = HealthDataDaoManager.getValue(newData, type)
                    HealthDataDaoManager.setValue(query[index], type, value)
                }
            }

        }

        // Every row in the hour receives the same values; e.g. incoming walk kcal 5 with a stored
        // maximum of 20 sets 25 on each row.
        for (curStepData in query) {
            var changeData = false

            for (type in activeStrengthTypes) {
                val curTypeOldValue = HealthDataDaoManager.getValue(curStepData, type)
                val valueDefault = activeStrengthMap[type]?:0
                val currentHourSteps = if (type == "value_is_activity_finish") {//本次运动是不是完成活动状态
                    // The finish flag is not summed: the larger of incoming and stored, e.g.
                    // max(1, 0) = 1. The loop only runs on a non-empty query, so maxOf has
                    // elements.
                    max(valueDefault, query.maxOf { HealthDataDaoManager.getValue(it, type) })
                } else {
                    valueDefault + query.maxOf { HealthDataDaoManager.getValue(it, type) }
                }
                if (curTypeOldValue != currentHourSteps) {
                    HealthDataDaoManager.setValue(curStepData, type, currentHourSteps)
                    changeData = true
                }
            }
            //如果一个小时内的步数数据没有发生变化，则认为没有新数据；
            // 但是新增的数据是第一次存在的数据，需要进行保存
            if (changeData || (data.time == curStepData.time && data.mac == curStepData.mac)) {
                curStepData.syncState = 0
                saveDatas.add(curStepData)
            }
        }

        return saveDatas
    }

    /**
     * Rows with an empty mac are dropped; one row per device per hour is returned, and only rows
     * whose value_step_shallow was absent or changed are saved.
     */
    fun handlerCalculateStepData(list: List<HealthEntity>): MutableList<HealthEntity> {
        val resultList = mutableListOf<HealthEntity>()
        val needUpdateData = mutableListOf<HealthEntity>()

        // 按设备分组（过滤掉 mac 为空的）
        val grouped = list
            .filter { !TextUtils.isEmpty(it.mac) }
            .groupBy { it.mac }

        // 遍历每个设备的数据
        grouped.forEach { (_, deviceList) ->
            // 按时间降序排序
            val sortedDevice = deviceList.sortedByDescending { it.time }

            // 按小时分组
            val hourGroups = sortedDevice.groupBy { DateUtil.timeHourSection(it.time) }

            // 每个小时取总步数最大的一条数据
            val maxStepDataPerHour = hourGroups.map { (_, hourList) ->
                hourList.maxByOrNull { HealthDataDaoManager.getValue(it, "value_step_total") } ?: hourList[0]
            }.toMutableList()

            var newShallow = 0
            // 找出每个小时内对应的步数
            for (index in 0 until maxStepDataPerHour.size) {
                val maxHourData = maxStepDataPerHour[index]
                // 本小时步数为与前一小时总步数的差值，最早的一条取其总步数
                newShallow = if (index == maxStepDataPerHour.size-1) {
                    HealthDataDaoManager.getValue(maxHourData, "value_step_total")
                } else {
                    val nextItem = maxStepDataPerHour[index+1]
                    (HealthDataDaoManager.getValue(maxHourData, "value_step_total") - HealthDataDaoManager.getValue(nextItem, "value_step_total")).let { if (it>0) it else 0 }
                }

                //计算强度和卡路里
                dealTotalStrengthAndKcal(newShallow, maxHourData)

                // Old value and its presence are read before being overwritten, so the change test
                // below compares against the stored value.
                val shallowData = HealthDataDaoManager.getValue(maxHourData, "value_step_shallow")
                val shallowHasValue = HealthDataDaoManager.hasValue(maxHourData, "value_step_shallow")
                HealthDataDaoManager.setValue(maxHourData, "value_step_shallow", newShallow)

                //更新数据，当数据有所改变的时候进行更新
                if (!shallowHasValue || (HealthDataDaoManager.hasValue(maxHourData, "value_step_shallow") && newShallow != shallowData)) {
                    needUpdateData.add(maxHourData)
                }
            }
            resultList.addAll(maxStepDataPerHour)
        }

        // All changed rows are written in one saveHealth call.
        needUpdateData.let {
            if (it.isNotEmpty())
                dataDao.saveHealth(*it.toTypedArray()) }
        return resultList
    }

    //计算每小时的卡路里、强度等活动数据
    private fun dealTotalStrengthAndKcal(newIntervalStep: Int, data: HealthEntity) {
        //固定的运动类型
        val sportType: Int = 259

        //在重新算一下时间内的运动总强度
        val intervalStrength = StepHelp.getStrength(sportType, newIntervalStep, 0, 0)
        // Total strength is cycle plus train plus strength from the hour's steps via StepHelp with
        // a fixed type; run and walk strength are not added.
        val totalStrength: Int = (HealthDataDaoManager.getValue(data, "value_cycle_strength") +
                HealthDataDaoManager.getValue(data, "value_train_strength") + intervalStrength)
        //总强度发生改变，需要更新数据
        if (totalStrength != HealthDataDaoManager.getValue(data, "value_total_strength")) {
            HealthDataDaoManager.setValue(data, "value_total_strength", totalStrength)
        }
        //计算时间内的总卡路里
        val intervalKcal = UserDataCalculate.getKcal(newIntervalStep).roundToInt()
        // Same pattern for kcal: cycle 10, train 5 and step kcal 12.4 rounded to 12 give 27.
        val allStrength: Int = (HealthDataDaoManager.getValue(data, "value_cycle_kcal") +
                HealthDataDaoManager.getValue(data, "value_train_kcal") + intervalKcal)
        //总卡路里发生改变，需要更新数据
        if (allStrength != HealthDataDaoManager.getValue(data, "value_total_kcal")) {
            HealthDataDaoManager.setValue(data, "value_total_kcal", allStrength)
        }
        //有新的步数，需要将活动过程正处于完成状态  代表需要更新给界面
        if (newIntervalStep > 0) {
            // Only ever raised to 1 when the hour has steps; an hour with 0 steps keeps its stored
            // flag.
            HealthDataDaoManager.setValue(data, "value_is_activity_finish", 1)
        }
    }

    /**
     * 按小时汇总步数，并换算为 MET 数据
     */
    fun handleStepToMetData(list: MutableList<HealthEntity>, isDesc: Boolean): MutableList<HealthEntity> {
        // An empty input gives an empty result.
        val resultList = mutableListOf<HealthEntity>()
        if (list.isNotEmpty()) {
            // Grouped by hour of day, so rows from different days in the same hour share a group,
            // and only the largest value_step_shallow of each group is counted.
            val stepDataPerHour: Map<Int, List<HealthEntity>> = list.groupBy { DateUtil.getHour(it.time) }
            var totalStep = 0
            for ((_, healthEntities) in stepDataPerHour) {
                //对应时间段里的步数
                val shallow = healthEntities.maxOf { HealthDataDaoManager.getValue(it, "value_step_shallow") }
                totalStep += shallow //步数相加得到总步数
            }
            // isDesc picks the first element, otherwise the last; its id, time, uid, mac,
            // syncState and updateTime are copied.
            val resData: HealthEntity = list[if (isDesc) 0 else list.size - 1]
            val value = JSONObject()
            //计算出MET
            val totalCal = (totalStep / 93.34f).toInt()
            if (totalCal > 0) {
                value.put("value", totalCal)
                // The new entry has type 10010, the computed value and empty otherValues.
                val healthEntity = HealthEntity(resData.id, resData.time, resData.uid, resData.mac, 10010, value, JSONObject(), resData.syncState, resData.updateTime)
                resultList.add(healthEntity)
            }
        }
        return resultList
    }

    /**
     * updateTime is in seconds; an id of 0 is how callers ask for a new record.
     */
    private fun convert(_id: Long, uid: Int, data: HealthData): HealthEntity {
        return HealthEntity(_id, data.time, uid, data.mac, data.type, data.values, data.otherValues, data.syncState, System.currentTimeMillis() / 1000)
    }

    /**
     * 按天进行分组
     */
    fun dayGroup(list: List<HealthEntity>): MutableMap<Long, MutableList<HealthEntity>> {
        // LinkedHashMap keeps days in first-seen order, and rows within a day keep their input
        // order.
        val listMap = LinkedHashMap<Long, MutableList<HealthEntity>>()
        for (listDatum in list) {
            val dateTime = DateUtil.getDayStartTime(listDatum.time)
            if (!listMap.containsKey(dateTime)) {
                listMap[dateTime] = mutableListOf()
            }
            listMap[dateTime]!!.add(listDatum)
        }
        return listMap
    }

}
