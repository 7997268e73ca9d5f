/*
 * Generates, stores, loads and summarizes 血糖 readings held as DeviceOtherDataModel rows, with
 * timestamps in seconds. saveFalseData writes either a single reading or three days of readings
 * spaced ten minutes apart, and firstStartOnDaySave runs it once per calendar day.
 * loadCurrentDayData queries rows from the start of the current day, week or month.
 * glucoseBeanToShowModel turns rows into chart points plus average, max and min. takeLastThree and
 * getAverage reduce a list to exactly three points and their mean.
 */
package com.tormeria.howear.biz.healthdata

import android.content.Context

import com.evnovio.kutil.TimeUtils
import com.tormeria.howear.biz.SingleThreadBiz
import com.tormeria.howear.dao.DeviceOtherDataDao
import com.tormeria.howear.model.entity.health.BloodGlucoseDataInfoBean
import com.tormeria.howear.model.entity.health.BloodGlucoseShowModel
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel
import com.tormeria.howear.util.CommonUtil
import com.tormeria.common.PreferencesUtils

import java.math.BigDecimal
import java.util.Calendar
import java.util.Collections
import java.util.Date

import leo.work.support.support.common.LogUtil

object BloodGlucoseBiz {
    /**
     * This is a count of days, and saveFalseData multiplies it by 86400 seconds.
     */
    var saveDataDayMax = 3   //保存三天的数据
    /**
     * The work runs on the SingleThreadBiz executor, and delayInvoker is called on that thread
     * only after the rows have been written.
     */
    fun saveFalseData(isManual:Boolean, appTime:Long, glucose:Float=6.5f,delayInvoker:() -> Unit={}) {
        SingleThreadBiz.getInstance().execute {
            //手动测量单次
            if(isManual){
                DeviceOtherDataDao.replace(DeviceOtherDataModel("血糖",glucose,appTime, "0"))
                delayInvoker()
            }else {
                // appTime is in seconds (firstStartOnDaySave passes currentTimeMillis / 1000), so
                // with 3 days this adds 259,200 seconds.
                val endTime = appTime + saveDataDayMax * 86400 //多生成三天的数据
                DeviceOtherDataDao.removeBetween("血糖", appTime, endTime)
                val randomList: MutableList<DeviceOtherDataModel> = mutableListOf()
                // The range is 259,200 / 10 / 60 = 432, so the loop makes 433 readings at appTime
                // + i * 600 seconds, and both ends of the range get a reading.
                for (i in 0..(endTime - appTime) / 10 / 60) {
                    //生成随机值
                    val finalValue = setRandomValue(glucose)
                    randomList.add(DeviceOtherDataModel("血糖", finalValue, (i == 0L && isManual).toString(), appTime + i * 600, "单次数据"))
                }
                DeviceOtherDataDao.replace(randomList)
                delayInvoker()
            }
        }

    }
    //格式化成我们需要的实体类
    fun glucoseBeanToShowModel(type: String, deviceOtherDataModel: List<DeviceOtherDataModel>): BloodGlucoseShowModel {
      // An empty input returns a default model. So does an unknown type, through the floatList
      // check further down.
      if (deviceOtherDataModel.isEmpty()) return BloodGlucoseShowModel()
        val bloodGlucoseShowModel = BloodGlucoseShowModel()
        val floatList: MutableList<Float> = ArrayList()
        var newList: ArrayList<Float>
        var group: ArrayList<ArrayList<Float>>
        when (type) {
            "day" -> {
                deviceOtherDataModel.forEach {
                    val listBean = BloodGlucoseDataInfoBean.ListBean()
                    listBean.y = it.value1
                    // The timestamp is multiplied by 1000 to get milliseconds, and x becomes
                    // minutes since local midnight. For example, a reading at 14:30:00 gives
                    // 52,200,000 ms, which is 870.
                    listBean.x = getCurrentDayTime(it.timestamp * 1000) / 60 / 1000
                    bloodGlucoseShowModel.list.add(listBean)
                    floatList.add(it.value1)
                }
            }
            "week" -> {
                newList = ArrayList<Float>()
                // There are seven buckets indexed by getWeek minus 1, so getWeek must return 1 to
                // 7 or the list access throws.
                group = ArrayList((1..7).map { ArrayList<Float>() })
                deviceOtherDataModel.forEach {
                    group[CommonUtil.getWeek(Date(it.timestamp * 1000)) - 1].add(it.value1) //获取当前星期
                }
                // Each non-empty weekday becomes one point with x from 1 to 7 and y set to that
                // day's mean. floatList holds the daily means, so todayAvg is a mean of means. For
                // example, readings 5 and 7 on one day and 9 on another give (6 + 9) / 2 = 7.5,
                // not 7.
                group.forEachIndexed { index, t ->
                    if (t.size > 0) {
                        newList.addAll(t)
                        val listBean = BloodGlucoseDataInfoBean.ListBean()
                        listBean.x = index.toLong() + 1
                        listBean.y = newList.average().toFloat()  //获取当天的平均值
                        bloodGlucoseShowModel.list.add(listBean)
                        floatList.add(newList.average().toFloat())  //放到全部列表里面，然后统计用
                        newList.clear()
                    }
                }
            }
            "month" -> {
                newList = ArrayList<Float>()
                // There are 31 buckets indexed directly by getCurrentDayIntoMonth. Indexes of 31
                // or more are dropped by the size check. Here x is the bucket index itself, with
                // no +1 as in the week branch.
                group = ArrayList((1..31).map { ArrayList<Float>() })
                deviceOtherDataModel.forEach {
                    if (TimeUtils.getCurrentDayIntoMonth(it.timestamp * 1000) < group.size){  //防止下标越界
                        group[TimeUtils.getCurrentDayIntoMonth(it.timestamp * 1000)].add(it.value1)
                    }

                }
                group.forEachIndexed { index, t ->
                    if (t.size > 0) {
                        newList.addAll(t)
                        val listBean = BloodGlucoseDataInfoBean.ListBean()
                        listBean.x = index.toLong()
                        listBean.y = newList.average().toFloat()
                        bloodGlucoseShowModel.list.add(listBean)
                        floatList.add(newList.average().toFloat())
                        newList.clear()
                    }
                }

            }
        }
        if (floatList.isEmpty()) return BloodGlucoseShowModel()
        // ROUND_DOWN truncates to two decimals, so 6.4567 becomes 6.45.
        bloodGlucoseShowModel.todayAvg = BigDecimal(floatList.average().toDouble()).setScale(2, BigDecimal.ROUND_DOWN).toFloat()//平均值
        floatList.max()?.let {
            bloodGlucoseShowModel.todayMax = BigDecimal(it.toDouble()).setScale(2, BigDecimal.ROUND_DOWN).toFloat()  //最大值
        }
        floatList.min()?.let {
            bloodGlucoseShowModel.todayMin = BigDecimal(it.toDouble()).setScale(2, BigDecimal.ROUND_DOWN).toFloat()  //最小值
        }
        return  bloodGlucoseShowModel
    }

    /**
     * A future expirationDate is clamped to now. The range start is local midnight of the current
     * day, of the day getWeek reports as the week's first, or of the month's first day. Both
     * bounds are divided by 1000 because the 血糖 rows store seconds. For example, in the week
     * branch, a getWeek of 3 at 10:00 steps back 10 hours plus 2 days.
     */
    fun loadCurrentDayData(type: String, expirationDate: Long): MutableList<DeviceOtherDataModel> {
        val mCalendar = Calendar.getInstance()
        // mCalendar is read only by the month branch, for DAY_OF_MONTH.
        mCalendar.clear()
        mCalendar.timeInMillis = expirationDate
        val system = System.currentTimeMillis()
        var loadData = expirationDate
        //当传入的时间大于当前时间
        if(expirationDate>system){
            mCalendar.clear()
            mCalendar.timeInMillis = system
            loadData = system
        }


        var endTimeMillis = loadData - getCurrentDayTime(loadData) //当天零点
        LogUtil.e("loadData="+loadData)
        when (type) {
            "day" -> {     //按天
                endTimeMillis = loadData - getCurrentDayTime(loadData)
                LogUtil.e("startTimeMillis"+com.tormeria.common.utils.TimeUtils.toTimeString(loadData, "yyyy-MM-dd HH:mm:ss"))
                LogUtil.e("endTimeMillis"+TimeUtils.toString(Date(endTimeMillis), "yyyy-MM-dd HH:mm:ss"))
            }
            "week" -> {   //按周
                endTimeMillis = loadData - (getCurrentDayTime(loadData) + (CommonUtil.getWeek(Date(loadData)) - 1) * 86400000)
                LogUtil.e("现在是周："+CommonUtil.getWeek(Date(loadData)))
                LogUtil.e("startTimeMillis"+TimeUtils.toString(Date(loadData), "yyyy-MM-dd HH:mm:ss"))
                LogUtil.e("endTimeMillis"+TimeUtils.toString(Date(endTimeMillis), "yyyy-MM-dd HH:mm:ss"))
            }
            "month" -> {  //按月
                endTimeMillis = loadData - (getCurrentDayTime(loadData) + (mCalendar.get(Calendar.DAY_OF_MONTH) - 1) * 86400000L)
                LogUtil.e("startTimeMillis"+TimeUtils.toString(Date(loadData), "yyyy-MM-dd HH:mm:ss"))
                LogUtil.e("endTimeMillis"+TimeUtils.toString(Date(endTimeMillis), "yyyy-MM-dd HH:mm:ss"))
            }
        }


        return DeviceOtherDataDao.getDateList("血糖", loadData / 1000, endTimeMillis / 1000)
    }

    //毫秒数H：M:S 毫秒数
    private fun getCurrentDayTime(calendarTime: Long): Long {
        val ca = Calendar.getInstance()
        ca.time = Date(calendarTime)
        // The result is milliseconds since local midnight, without the millisecond field. The Int
        // product stays within 82,800,000 + 3,540,000 + 59,000, so it cannot overflow.
        return ca.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + ca.get(Calendar.MINUTE) * 60 * 1000 + ca.get(Calendar.SECOND) * 1000L
    }

    //在原始值上下0.5的范围内随机生成数值
    /**
     * real原始值 upper最大值（最高的上限）
     */
    internal fun setRandomValue(realValue:Float):Float{
        val upper = realValue + 0.5 //最大值（最高的上限）
        val lower = realValue - 0.5  //最小值（最低的上限）
        // Math.random() is in [0, 1), so mDouble lies in [realValue - 0.5, realValue + 0.5). For
        // example, 6.5 yields a value from 6.0 up to 7.0, and the clamps below only guard those
        // bounds.
        val mDouble = (realValue + (Math.random() - 0.5))  //原始值加上-0.5到0.5之间的随机数
        return  when{    //过滤掉超过上限的数字
                    mDouble < lower -> lower.toFloat()
                    mDouble > upper -> upper.toFloat()
            else -> mDouble.toFloat()
        }

    }
    //取最后三个数据，不足三个时用最后一个补齐
    fun takeLastThree(list: List<DeviceOtherDataModel>): MutableList<BloodGlucoseDataInfoBean.ListBean> {
        val bloodGlucoseDataInfoList: MutableList<BloodGlucoseDataInfoBean.ListBean> = mutableListOf()
        list.forEach {
            // Timestamps are in seconds, so x is minutes since the epoch.
            bloodGlucoseDataInfoList.add(BloodGlucoseDataInfoBean.ListBean(it.timestamp / 60,it.value1,0f))
        }
        // Padding repeats the same last object. An empty input becomes three default beans, [a]
        // becomes [a, a, a], and [a, b] becomes [a, b, b].
        if (bloodGlucoseDataInfoList.isEmpty()) bloodGlucoseDataInfoList.add(BloodGlucoseDataInfoBean.ListBean())
        while (bloodGlucoseDataInfoList.size in 1..2){
            bloodGlucoseDataInfoList.add(bloodGlucoseDataInfoList[bloodGlucoseDataInfoList.size-1])
        }
       // With more than three entries only the last three are kept, as a new list.
       val newList = if(bloodGlucoseDataInfoList.size>3){
            bloodGlucoseDataInfoList.slice(bloodGlucoseDataInfoList.size-3..bloodGlucoseDataInfoList.size-1).toMutableList()
        }else{
            bloodGlucoseDataInfoList
        }

       // Sorting by x happens after newList is chosen. It therefore changes the returned order
       // only when newList is this same list, which means three entries.
       Collections.sort(bloodGlucoseDataInfoList,kotlin.Comparator<BloodGlucoseDataInfoBean.ListBean>{ o1, o2 ->
           when {
               o1.x>o2.x -> 1
               o1.x<o2.x -> -1
               else -> 0
           }
       })
        return newList.toMutableList()
    }
    //提供给外部调用。方便首次安装app就可以查看有没有在当前保存数据
    fun firstStartOnDaySave(context: Context) {
        // The value is compared with today's DAY_OF_YEAR, so the same day number in another year
        // counts as already handled.
        val currentDay = PreferencesUtils.getInt(context, "currentDay", 0)
        Calendar.getInstance().clear()
        val nowDay = Calendar.getInstance()
        nowDay.timeInMillis = System.currentTimeMillis()
        if (currentDay != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {  //当不是同一天的时候
            // The time is passed in seconds, as saveFalseData expects, and the default glucose of
            // 6.5 is used.
            saveFalseData(false,System.currentTimeMillis()/1000)
            PreferencesUtils.putInt("currentDay",Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
        }

    }

    /**
     * The array always has three slots and the mean always divides by three. This matches the
     * three entries that takeLastThree returns.
     */
    fun getAverage(listBeans: MutableList<BloodGlucoseDataInfoBean.ListBean>): Float {
        val dataArray = FloatArray(3)
        for (i in 0 until  listBeans.size){
            dataArray[i]=listBeans[i].y
        }
       return  BigDecimal(dataArray.average()).setScale(2, BigDecimal.ROUND_DOWN).toFloat()//平均值
    }
}
