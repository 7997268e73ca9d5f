/*
 * Derives summary figures from stored health readings: averages, maxima and minima over value1 or
 * value2, a day's step total read through DeviceStepDao, and counts of abnormal readings. The
 * abnormal count checks each reading against the fixed lower and upper limits held in the private
 * fields. A type key selects the limits, and at most one abnormal reading is counted per hour.
 */
package com.tormeria.howear.tool

import com.evnovio.kutil.TimeUtils
import com.tormeria.howear.dao.DeviceStepDao
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel
import com.tormeria.howear.util.CommonUtil

object HealthDataCalculatorTool {

    /**
     * Limits are inclusive: a reading equal to a min or max is normal, and only values strictly
     * outside the range count as abnormal.
     */
    private val bloodOxygenMin = 90
    private val bloodOxygenMax = 99
    private val breatheMin = 10
    private val breatheMax = 40
    private val systolicPressureMin = 90
    private val systolicPressureMax = 139
    private val diastolicPressureMin = 60
    private val diastolicPressureMax = 89
    private val heartMin = 40
    private val heatMax = 160
    private val bloodGlucoseMin = 3.9
    private val bloodGlucoseMax = 11.1
    private val fatigueMin = 1
    private val fatigueMax = 79
    private val sleepMin = 6
    private val sleepMax = 12


    /**
     * 获取 健康指数的平均值
     * isValue1 代表是否是获取第一个参数的平均参数
     *
     */
    public fun getHealthValueAverage(dataList: List<DeviceOtherDataModel>,
            isValue1: Boolean = true): Float {
        // Averages the selected values. On an empty list average() returns NaN, so the result is
        // NaN. Example: value1 readings of 95 and 97 give 96.0.
        val averageList: List<Float> = if (isValue1) {
            dataList.map { it.value1 }
        } else {
            dataList.map { it.value2 }
        }
        return averageList.average().toFloat()
    }

    /**
     * 获取 健康指数的最大值。
     */
    public fun getHealthMax(dataList: List<DeviceOtherDataModel>): Float? {
        // Only value1 is considered, and the result is null when dataList is empty; getHealthMin
        // behaves the same way.
        return dataList.map { it.value1 }.maxOrNull()
    }


    /**
     * 获取 健康指数的最小值。
     */
    public fun getHealthMin(dataList: List<DeviceOtherDataModel>): Float? {
        return dataList.map { it.value1 }.minOrNull()
    }

    /**
     * 获取 天内最大的一次的 步数数据。
     */
    public fun getStepOnDay(data: DeviceStepModel): Int? {
        // 获取 当天的 0 点时间  例如 12-14 00:00:00
        val dayZero = TimeUtils.getCurrentDayZeroTime(data!!.timestamp)
        // Stays null when the day's midnight cannot be computed.
        var result: Int? = null
        if (dayZero != null) {
            // 获取第二天0点数据 例如 12-15 00:00:00
            val tomorrowZero = TimeUtils.addDay(dayZero, 1)
            // Readings are fetched using the next day's midnight, e.g. 12-15 00:00:00 for a
            // reading taken on 12-14. The last element of the returned list supplies stepAll.
            val dataList = DeviceStepDao.getDateListByOneDay(tomorrowZero)
            //最大一次
            result = dataList?.let { it[it.size - 1] }?.stepAll
        }
        return result
    }

    // 统计异常次数，一小时内的多次异常只计一次
    fun  getOtherAbnormal(dataList: List<DeviceOtherDataModel>, type:String):Int{
       var  abnormalInt = 0
       // Time of the last counted abnormal reading. Because it starts at 0, the first abnormal
       // reading counts as long as its timestamp exceeds 3600000.
       var timeStamp = 0L
        when(type){
            "血氧" ->{ //血氧
              dataList.forEach {
                  if(it.value1<bloodOxygenMin||it.value1>bloodOxygenMax){
                      // 3600000 ms is one hour, and the comparison is strict. Abnormal readings at
                      // 10:00, 10:30 and 11:05 count twice (10:00 and 11:05), while one at exactly
                      // 11:00 would not count. The window runs from the last counted reading,
                      // taken in list order.
                      if(it.timestamp>timeStamp+3600000){
                         abnormalInt++
                          timeStamp = it.timestamp
                      }
                  }
              }
            }
            "血压" ->{ // 血压
                dataList.forEach {
                    // A reading is abnormal if either the systolic value1 or the diastolic value2
                    // is out of range; e.g. 120/95 counts because 95 > 89.
                    if(it.value1<systolicPressureMin||it.value1>systolicPressureMax||it.value2<diastolicPressureMin||it.value2>diastolicPressureMax  ){
                        if(it.timestamp>timeStamp+3600000){
                            abnormalInt++
                            timeStamp = it.timestamp
                        }
                    }
                }
            }
            "66" -> { //呼吸
                dataList.forEach {
                    // value1 is converted with CommonUtil.getBreathe before being compared with
                    // the 10..40 range.
                    val breathe = CommonUtil.getBreathe(it.value1)
                    if(breathe <breatheMin || breathe > breatheMax){
                        if(it.timestamp>timeStamp+3600000){
                            abnormalInt++
                            timeStamp = it.timestamp
                        }
                    }
                }
            }
            "压力" -> {
                dataList.forEach {
                    if (it.value1 < fatigueMin || it.value1 > fatigueMax) {
                        if (it.timestamp > timeStamp + 3600000) {
                            abnormalInt++
                            timeStamp = it.timestamp
                        }
                    }
                }
            }
            "心率" -> {// 心率
               dataList.forEach {
                   if(it.value1<heartMin||it.value1>heatMax){
                       if(it.timestamp>timeStamp+ 3600000){
                           abnormalInt++
                           timeStamp = it.timestamp
                       }
                   }
               }
            }

            "血糖" -> { // 血糖单位是  mmol/l

                dataList.forEach {
                    // Compared as a Double against the 3.9..11.1 limits, which are in mmol/l.
                    val sugar = it.value1.toDouble()
                    if(sugar<bloodGlucoseMin||sugar>bloodGlucoseMax){
                        if(it.timestamp>timeStamp+ 3600000){
                            abnormalInt++
                            timeStamp = it.timestamp
                        }
                    }
                }
            }
        }
        // A type key that matches no branch returns 0.
        return  abnormalInt
    }


    /**
     *  获取 特殊的 计算
     */
    fun  getSpecialAbnormal(dataList: List<*>, type:String):Int{
        var  abnormalInt = 0

        return  abnormalInt
    }



}
