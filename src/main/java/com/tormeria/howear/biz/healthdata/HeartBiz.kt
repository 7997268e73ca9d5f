/*
 * Fills gaps between heart-rate readings with generated readings at 10-minute steps, saves the
 * combined list, and reads back a week of heart-rate records. saveHeartFalseDataToSql copies each
 * real reading. After each valid reading it adds up to six generated readings through
 * putFalseData. setRandomValue gives each generated value a jitter of about ten around the real
 * value. Generated entries carry FALSE_TYPE as their data type, which keeps later passes from
 * filling after them.
 */
package com.tormeria.howear.biz.healthdata

import com.evnovio.kutil.TimeUtils
import com.evnovio.kutil.TimeUtils.toTimeString
import com.tormeria.howear.dao.DeviceOtherDataDao
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel
import leo.work.support.support.common.LogUtil
import java.util.Calendar

object HeartBiz {


    //保存假数据
    fun saveHeartFalseDataToSql(dataList: List<DeviceOtherDataModel>): MutableList<DeviceOtherDataModel> {
        val finallyList = arrayListOf<DeviceOtherDataModel>()
        val currentTimestamp = System.currentTimeMillis()
        dataList.forEachIndexed { index, bean ->
            finallyList.add(DeviceOtherDataModel("心率", bean.value1, bean.timestamp, "其他运动数据"))
            // A reading stamped later than now, or one that was itself generated, is copied but
            // gets no filler after it.
            if (bean.timestamp > currentTimestamp || bean.dataType == FALSE_TYPE) {
                LogUtil.e("数据不合规" + bean.timestamp.toTimeString() + " 类型为" + bean.dataType)
            } else {
                //比较两个数据差多少个10分钟
                val createFalseDataTime = if (index == dataList.size - 1) {
                    LogUtil.e("当前时间戳为${bean.timestamp.toTimeString()}createFalseDataTime为6")
                    // The last reading has no next reading to measure against, so it always gets
                    // six fillers, covering one hour after it.
                    6 //最后一个 默认
                } else {
                    val max = 6
                    // This counts whole 10-minute steps to the next reading. For example, readings
                    // 35 minutes apart give 3, and 90 minutes apart gives 9, which is capped to 6.
                    // A zero or negative gap makes the loop below run zero times.
                    val time = ((dataList[index + 1].timestamp - dataList[index].timestamp) / 1000 / 60 / 10).toInt()
                    time.takeIf { it <= max } ?: let {
                        LogUtil.e("当前时间戳为${bean.timestamp.toTimeString()}createFalseDataTime为$time")
                        max //目前最大6个
                    }
                }
                for (i in 1..createFalseDataTime) {
                    if (index == dataList.size - 1) {
                        putFalseData(finallyList, bean, i)
                        LogUtil.e("心率增加：真数据时间戳为:${bean.timestamp.toTimeString()}.假数据为:${(bean.timestamp + i * 60 * 10 * 1000).toTimeString()},当前为第${i} 次添加假数据，当前为最后一个真数据")
                    } else {
                        //查看下一个时间戳
                        if (bean.timestamp + i * 60 * 10 * 1000 != dataList[index + 1].timestamp) {
                            putFalseData(finallyList, bean, i)
                            LogUtil.e("心率增加：真数据时间戳为:${bean.timestamp.toTimeString()}.假数据为:${(bean.timestamp + i * 60 * 10 * 1000).toTimeString()},当前为第${i} 次添加家数据，下一个数据为${dataList[index + 1].timestamp.toTimeString()}")
                        }
                    }
                }
            }
        }
        // If saving fails, the error is only printed and the built list is still returned.
        try {
            DeviceOtherDataDao.save(finallyList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return finallyList
    }

    //获取心率心率数据
    fun getWeekData(): MutableList<DeviceOtherDataModel> {
        val calendar = Calendar.getInstance()
        val to = calendar.timeInMillis
        // The start point is the current time minus an offset built from
        // TimeUtils.getCurrentDayAgoTime and TimeUtils.getWeek. The DAO receives to before from.
        val from = to - (TimeUtils.getCurrentDayAgoTime(to.times(60 * 1000)) + (TimeUtils.getWeek(to.times(60 * 1000)) - 1) * 24 * 60)
        return DeviceOtherDataDao.getDateList("心率", to, from)
    }

    private fun setRandomValue(realValue: Int): Int {
        //增加一个随机数 正负10
        val range = 10
        val max = realValue + range
        val min = realValue - range
        // Math.random() is in [0, 1), so temp lies in [realValue - 10, realValue + 10). For 80
        // that is [70, 90), and toInt truncates it to 70 to 89.
        val temp = realValue + Math.random() * (range * 2) - range
        return when {
            temp < min -> {
                min
            }
            temp > max -> {
                max
            }
            else -> {
                temp.toInt()
            }
        }
    }

    private fun putFalseData(
        finallyList: ArrayList<DeviceOtherDataModel>,
        bean: DeviceOtherDataModel,
        i: Int
    ) {
        finallyList.add(
            DeviceOtherDataModel(
                "心率",
                setRandomValue(bean.value1.toInt()).toFloat(),
                bean.timestamp + i * 60 * 10 * 1000, FALSE_TYPE
            )
        )
    }
}
