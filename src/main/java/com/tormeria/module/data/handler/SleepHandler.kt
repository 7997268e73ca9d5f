/*
 * Turns sleep records into chart segments and groups records by night. handlerSleepGroupData sorts
 * the records by time and treats each record of sleep type 1 as a session lasting its duration. It
 * collects the records inside that span through combinationShallowList and emits new entities
 * through combinationHealthEntity. Gaps inside a session are filled with type 1 segments, and a
 * type 3 segment runs up to the next type 1 record. Times are treated as seconds, because minute
 * durations are multiplied by 60 before being added. dayGroup buckets records under the day their
 * night belongs to.
 */
package com.tormeria.module.data.handler

import com.tormeria.common.utils.DateUtil
import com.tormeria.module.data.entity.HealthEntity
import com.tormeria.module.data.sync.HealthDataDaoManager
import org.json.JSONObject

/**
 * 睡眠数据处理工具类，用于生成睡眠数据图的数据
 */
object SleepHandler {

    /**
     * 处理睡眠数据
     *
     * 以睡眠类型为1的数据为起点，取其时间段内的数据，补齐中间的空隙，
     * 并按 isDesc 对结果按时间排序
     */
    fun handlerSleepGroupData(list: List<HealthEntity>, isDesc: Boolean): List<HealthEntity> {
        //从小到大 排序 timestamp
        val sortedList = list.sortedBy { it.time }

        // Holds only newly built entities; the input records are never added directly.
        val resultList = mutableListOf<HealthEntity>()
        for (start in sortedList) {
            val startType = HealthDataDaoManager.getValue(start, "value_sleep_type")
            if (startType == 1) {
                val strartDuration = HealthDataDaoManager.getValue(start, "value_duration")
                var dataStartTime = start.time
                // For example, a start at 1000 with a duration of 480 spans to 1000 + 28800 =
                // 29800.
                val dataEndTime = start.time + strartDuration * 60

                var totalSleepTime = 0L // 疑似干扰时间
                //获取干扰数据
                for (distractionData in sortedList) {
                    if (distractionData.time > dataStartTime && HealthDataDaoManager.getValue(distractionData, "value_sleep_type") == 1) {
                        totalSleepTime = distractionData.time
                        break
                    }
                }

                // Takes records strictly after the session start and up to the end inclusive, so
                // the session record itself is left out by the +1 bound.
                var sleepData = combinationShallowList(sortedList, dataStartTime, dataEndTime)
                if (sleepData.isNotEmpty()) {
                    for (i in sleepData.indices) {
                        val healthEntity = sleepData[i]
                        val sleepType = HealthDataDaoManager.getValue(healthEntity, "value_sleep_type")
                        val durationTotal = HealthDataDaoManager.getValue(healthEntity, "value_duration")
                        val sleepTime = healthEntity.time
                        val endSleepTime = healthEntity.time
                        // The wait is measured from a cursor, which is the session start or the
                        // end of the previous record; a cursor at 1000 and a record at 1600 give a
                        // 10-minute type 1 filler. Dividing by 60 drops partial minutes.
                        val waitTime = sleepTime - dataStartTime
                        val sleepTotal = endSleepTime + durationTotal * 60
                        if (waitTime > 0) {
                            //清醒
                            resultList.add(
                                combinationHealthEntity(
                                    dataStartTime,
                                    1,
                                    (waitTime / 60).toInt(),
                                    start
                                )
                            )
                        }
                        resultList.add(combinationHealthEntity(sleepTime, sleepType, durationTotal, start))

                        // Only after the last record in the span does any time left before the
                        // session end become a final type 1 filler.
                        if (i == sleepData.size - 1 && dataEndTime > sleepTotal) {
                            //清醒
                            resultList.add(
                                combinationHealthEntity(
                                    sleepTotal,
                                    1,
                                    ((dataEndTime - sleepTotal) / 60).toInt(),
                                    start
                                )
                            )
                        }
                        // Moves the cursor to where this record ends; if the next record overlaps,
                        // its wait is not positive and no filler is added.
                        dataStartTime = sleepTotal
                    }

                } else {
                    // With nothing inside the span, the session is emitted as a single segment
                    // with its own type and duration.
                    resultList.add(combinationHealthEntity(dataStartTime, startType, strartDuration, start))
                }

                // Runs from the session end to the next session start: an end at 29800 and a next
                // start at 31600 give 30 minutes.
                if (totalSleepTime != 0L) { //有干扰数据
                    //变为清醒期
                    resultList.add(
                        combinationHealthEntity(
                            dataEndTime,
                            3,
                            ((totalSleepTime - dataEndTime) / 60).toInt(),
                            start
                        )
                    )
                }
            }
        }
        // Empty and single-element lists are returned as they are; larger lists are sorted in
        // place by time, newest first when isDesc is set.
        if (resultList.isNotEmpty()) {
            if (isDesc) {
                if (resultList.size > 1) {
                    resultList.sortByDescending { it.time }
                } else {
                    return resultList
                }
            } else {
                if (resultList.size > 1) {
                    resultList.sortBy { it.time }
                } else {
                    return resultList
                }
            }
        }
        return resultList
    }

    /**
     * 组合生成新的睡眠数据对象
     * @param startTime 开始时间
     * @param sleepType 睡眠类型
     * @param durationTotal 时长(分钟)
     * @param healthEntity 原始数据
     * @return HealthEntity 数据库睡眠对象
     */
    private fun combinationHealthEntity(startTime: Long, sleepType: Int, durationTotal: Int, healthEntity: HealthEntity): HealthEntity {
        val healthId: Long = healthEntity.id
        val uid: Int = healthEntity.uid
        val mac = healthEntity.mac
        val type: Int = healthEntity.type
        // Only the sleep type and the duration go into the new value object; all other fields,
        // including the id, come from the source record, so every segment of a session shares that
        // record's id.
        val entity = JSONObject().put("value_sleep_type", sleepType).put("value_duration", durationTotal)
        val otherValue = healthEntity.otherValue
        val syncState: Int = healthEntity.syncState
        val updateTime: Long = healthEntity.updateTime
        return HealthEntity(healthId, startTime, uid, mac, type, entity, otherValue, syncState, updateTime)
    }

    /**
     * 获取两个时间段之内的对象
     * @param list 对象集合
     * @param dataStartTime 开始时间
     * @param dataEndTime 结束时间
     * @return List<HealthEntity> 时间段内的集合
     */
    private fun combinationShallowList(list: List<HealthEntity>, dataStartTime: Long, dataEndTime: Long): MutableList<HealthEntity> {
        val sleepData: MutableList<HealthEntity> = ArrayList()
        for (healthEntity in list) {
            //筛选数据开始时间与结束时间
            val sleepTime: Long = healthEntity.time
            if ((dataStartTime + 1) <= sleepTime && sleepTime <= dataEndTime) {
                sleepData.add(healthEntity)
            }
        }
        return sleepData
    }

    /**
     * 根据时间分组，12点及以后的数据归入下一天
     */
    fun dayGroup(list: List<HealthEntity>) :Map<Long,List<HealthEntity>> {
        val dayGroup = linkedMapOf<Long, MutableList<HealthEntity>>()
        for (healthEntity in list) {
            // Records before hour 12 are keyed to their own day start, and later records to the
            // next day start, so 23:00 and 07:00 the next morning share a key. Keys are in
            // seconds, and addDay takes milliseconds, hence the ×1000 and /1000.
            val dayStartTime: Long = if (DateUtil.getHour(healthEntity.time) < 12) {
                DateUtil.getDayStartTime(healthEntity.time)
            } else {
                DateUtil.addDay(DateUtil.getDayStartTime(healthEntity.time)*1000, 1)/1000
            }
            // The linked map keeps keys in first-seen order, so the groups follow the order of the
            // input.
            if (!dayGroup.containsKey(dayStartTime)) {
                dayGroup[dayStartTime] = mutableListOf()
            }
            dayGroup[dayStartTime]!!.add(healthEntity)
        }
        return dayGroup
    }
}
