/*
 * Converts decoded device frames into health records: each public method reads a date from list
 * indices 6–10 (sometimes 11), caps the year at the current year, turns it into epoch seconds with
 * getTime, and returns early through isIgnore when the time falls before the retention window.
 * Surviving values pass range or zero checks and go to HiDataManager as HealthData, or are
 * uploaded for sport. Heart-rate paths also record resting-rate threshold crossings, complete AP
 * daily tasks for readings dated today, and synthesize blood-sugar and pressure records. The class
 * holds no mutable state, so its public methods can be called in any order.
 */
package com.tormeria.module.device.work.dataSync

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_DEVICE_HEART
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_DEVICE_SLEEP
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_DEVICE_SPORT
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData
import java.util.Calendar

class DataSyncProxy {
    /**
     * Log tag shared by every method of this class.
     */
    internal  val TAG = "DataSyncMgr"

    /**
     * 保存运动数据
     */
    fun saveSport(mac: String,bytes:ByteArray, datas: List<Int>) {

        // Callers pass the frame twice: as raw bytes for the 2-byte fields and as an int list for
        // single values. Indices up to 18 are read unconditionally, so datas must hold at least 19
        // entries.
        val sportType = datas.get(5)

        // The frame stores the year as an offset from 2000. A decoded year later than the current
        // one is capped, so a device year byte of 26 read during 2025 gives 2025 and the record is
        // not dated in the future.
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val timeYear = if (year > nowYear) nowYear else year
        val time = getTime(timeYear, datas.get(7), datas.get(8), datas.get(9), datas.get(10))

        // Duration, step and kcal are 2-byte fields at byte offsets 11, 13 and 15, combined by
        // BleUtil.bytesToInt. Byte order is whatever that helper uses.
        val duration = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 11, 2))
        val step = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 13, 2))
        val kcal = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 15, 2))
        // Distance combines two list entries, with index 17 weighted by 1000 and index 18 by 10.
        // For example, 3 and 25 give 3000 + 250 = 3250.
        var distance = datas.get(17) * 1000 + datas.get(18) * 10
        // The heart value is optional and becomes 0 when the frame stops at index 18.
        val heart = if (datas.size > 19) datas.get(19) else 0

        //这几种运动类型不记录距离
        if (sportType == 22 ||  sportType == 46 || sportType == 47){
            // For sport types 22, 46 and 47 the distance is forced to 0 before logging and saving.
            distance = 0
        }

        LogUtils.i(TAG, "运动模式3.0    type = $sportType    timestamp = $time" + "    duration = $duration" + "    step = $step" + "    kcal = $kcal" + "    distance = $distance" + "  heart = $heart")

        // Records older than the retention window are dropped before any user or device lookup.
        if (isIgnore(time)) return


        // With no logged-in user the uid falls back to 0, and with an unknown mac the device name
        // falls back to an empty string.
        val uid = UserDao.getUser()?.uid ?:0
        val deviceName = DeviceDao.getDevice(mac)?.name ?: ""


        val sportData = SportData().create(
            uid.toInt() , mac, sportType, time, duration, step, kcal, distance,deviceName, heart
        )
        // The upload and the daily sport task happen only when both duration and timestamp are
        // positive. Otherwise the built SportData is discarded.
        if (duration > 0 && time > 0){

            //判断是否当日
            if (isSameDay(time)){
                LogUtils.i(TAG,"运动任务完成")
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_DEVICE_SPORT)
            }
            
            //上传 upload record
            HiDataManager.uploadSportData(sportData,object : BaseCallback<SportUploadRecordResponse?>(){
                override fun callback(code: Int, t: SportUploadRecordResponse?) {

                }
            })
        }
    }


    /**
     * 保存当前步数、卡路里、睡眠时间
     */
    fun saveCurrentStep(mac: String, datas: List<Int>) {
        // Frames shorter than 17 entries are ignored because indices 6 through 16 are read below.
        if (datas.size < 17)
            return

        // The frame carries no time of its own, so the record is stamped with the start of the
        // current local hour. Minutes and seconds are zeroed, and the leftover milliseconds are
        // dropped by the division by 1000.
        val nowCalendar = Calendar.getInstance()
        nowCalendar.set(Calendar.MINUTE, 0)
        nowCalendar.set(Calendar.SECOND, 0)
        val tempTime = nowCalendar.timeInMillis / 1000

        // Steps and kcal are 24-bit big-endian values built from three entries each. For example,
        // entries 1, 2, 3 give 65536 + 512 + 3 = 66051.
        val step = (datas.get(6) shl 16) + (datas.get(7) shl 8) + datas.get(8)
        val kacl = (datas.get(9) shl 16) + (datas.get(10) shl 8) + datas.get(11)
        // Each sleep figure is hours and minutes converted to milliseconds. 6 h 30 min gives
        // (6*60+30)*60*1000 = 23,400,000 ms. These values and the awake count are only logged, not
        // saved.
        val shallowSleep: Long = ((datas.get(12) * 60 + datas.get(13)) * 60 * 1000).toLong()
        val deepSleep: Long = ((datas.get(14) * 60 + datas.get(15)) * 60 * 1000).toLong()
        val sleepTime: Long = (shallowSleep + deepSleep)
        val soberCount = datas.get(16).toLong()

        LogUtils.i(
            TAG,
            "\u5f53\u524d\u8ba1\u6b65\u3001\u5361\u8def\u91cc\u3001\u7761\u7720\u503c:    step = $step    kacl = $kacl    shallowSleep = $shallowSleep    deepSleep = $deepSleep    sleepTime = $sleepTime    soberCount = $soberCount" + "  time：" + TimeUtils.millis2String(
                tempTime * 1000
            )
        )


        // Only a positive step count is saved, together with kcal, under type code 10000. A zero
        // count stores nothing and does not complete the sport task.
        if (step > 0) {
            val deviceName = DeviceDao.getDevice(mac)?.name ?: ""
            val healthData = HealthData.createStep(
                10000, tempTime, mac,deviceName, step, kacl
            )
            HiDataManager.saveData(healthData)

            //判断是否当日
            if (isSameDay(tempTime)){
                LogUtils.i(TAG,"运动任务完成")
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_DEVICE_SPORT)
            }
        }



    }

    /**
     * 保存睡眠数据
     */
    fun saveSleep(mac: String,bytes:ByteArray, datas: List<Int>) {

        // Frame layout: the date occupies indices 6–10, the sleep type is at 11, and a 2-byte
        // duration sits at byte offset 12 of the raw array.
        val year = datas[6] + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas[7]
        val day = datas[8]
        val hour = datas[9]
        val minuti = datas[10]
        val sleepType = datas[11]

        // Duration is read from the raw bytes because it spans two bytes. The list entry at 12
        // would hold only one of them.
        val sleepDuration = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 12, 2))

        val time = getTime(realyYear, month, day, hour, minuti)

        LogUtils.i(TAG, "睡眠时间记录：sleepType:${sleepType}" + "  sleepDuration:${sleepDuration}" + "    ${realyYear}-${month}-${day} ${hour}:${minuti}")

        if (isIgnore(time))return

        // Only durations from 1 to 719 are stored. A value of 0 or of 720 and above saves nothing
        // and does not complete the sleep task.
        if (sleepDuration > 0 && sleepDuration < 720){
            val deviceName = DeviceDao.getDevice(mac)?.name ?: ""
            val healthData = HealthData.createSleep(10005, time, mac,deviceName, sleepType, sleepDuration)
            HiDataManager.saveData(healthData)

            if (isSameDay(time)){
                LogUtils.i(TAG, "手表记录睡眠任务完成")
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_DEVICE_SLEEP)
            }
        }
    }

    /**
     * 保存睡眠呼吸暂停数据
     */
    fun saveSleepApnea(mac: String, datas: List<Int>) {

        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val second = datas.get(11)


        // This frame includes seconds at index 11, unlike the other measurement frames.
        val time = getTime(realyYear, month, day, hour, minute, second)
        LogUtils.i(
            TAG,
            "\u7761\u7720\u547c\u5438\u6682\u505c $realyYear-${month}-${day} ${hour}:${minute}:${second}"
        )

        if (isIgnore(time))return



        // Each accepted frame becomes one record with a fixed value of 1 at the frame's time.
        val healthData = HealthData.create(10014, time, mac, 1)
        HiDataManager.saveData(healthData)
    }

    /**
     * 整点测量数据。实时测量数据
     */
    fun hourlyMeasure1(mac: String, datas: List<Int>) {
        //年月日时
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)

        //步数
        val step = (datas.get(10) shl 16) + (datas.get(11) shl 8) + datas.get(12)
        //卡路里
        val kacl = (datas.get(13) shl 16) + (datas.get(14) shl 8) + datas.get(15)
        //心率 bpm
        val heartRate = datas.get(16)
        //血氧： spo2
        val bloodOxygen = datas.get(17)
        //收缩压 ：
        val bpSystole = datas.get(18)
        //舒张压 ：
        val bpDiastolic = datas.get(19)


        // Derives a pressure value from heart rate. Above 139 it is 99, below 40 it is 0, from 40
        // to 79 it is rate − 30, and from 80 up it is rate − 40. So 75 gives 45, 100 gives 60, 79
        // gives 49 and 80 gives 40.
        val tempForce: Int = if (heartRate > 139) {
            99
        } else if (heartRate < 40) {
            0
        } else if (heartRate <= 79) {
            heartRate - 30
        } else {
            heartRate - 40
        }

        // Hourly frames have no minute field, so the timestamp sits exactly on the hour.
        val time = getTime(realyYear, month, day, hour, 0, 0)

        LogUtils.i(
            TAG,
            "\u6574\u70b9\u6d4b\u91cf:    \u6b65\u6570:${step}    \u5361\u8def\u91cc:${kacl}    \u5fc3\u7387:${heartRate}    \u8840\u6c27:${bloodOxygen}     \u6536\u7f29\u538b${bpSystole}\u8212\u5f20\u538b${bpDiastolic}    \u538b\u529b\uff1a${tempForce}     ${realyYear}-${month}-${day} ${hour}"
        )

        if (isIgnore(time))return

        val dataList = ArrayList<HealthData>()

        //步数
        if (step > 0) {

            // The step record is dated one hour before the frame's hour through DateUtil.addHour,
            // so a frame for 15:00 files its steps at 14:00.
            val tempTime =   DateUtil.addHour(getTime(realyYear, month, day, hour, 0, 0),-1)
            LogUtils.i(TAG, "整点测量步数格式化时间: ${DateUtil.toString(tempTime * 1000, "yyyy-MM-dd HH:mm:ss")}")
            val deviceName = DeviceDao.getDevice(mac)?.name ?: ""
            dataList.add(HealthData.createStep(10000, tempTime, mac,deviceName, step, kacl))

        }

        //心率
        if (heartRate > 0) {
            // Heart rate is queued with the other values. The abnormal-rate records, task
            // completion and simulated blood sugar are saved immediately, before the batch is
            // written.
            dataList.add(HealthData.create(10001, time, mac, heartRate))
            // Hourly readings pass true to inertBs. Their time is already on the hour, so the
            // synthetic value is dated at that same hour.
            handlerHRAbnormal(mac,time,heartRate)


            //判断是否当日
            if (isSameDay(time)){
                LogUtils.i(TAG,"手表记录心率任务完成")
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_DEVICE_HEART)
            }

            //模拟血糖
            inertBs(time, mac, true)
        }
        //血氧

        if (bloodOxygen > 60) {
            // Blood-oxygen readings of 60 or below are treated as invalid and skipped.
            dataList.add(HealthData.create(10003, time, mac, bloodOxygen))
        }

        //血压
        if (bpSystole > 0 && bpDiastolic > 0) {
            dataList.add(HealthData.createBP(10002, time, mac, bpDiastolic, bpSystole, 0))
        }

        //压力
        if (tempForce > 0 && !DeviceLocalSupports.isSupportPressure(mac)) {
            // The heart-rate-derived pressure is stored only for devices without native pressure
            // support. Devices with support provide pressure through savePressure instead, so the
            // two sources never both write for one device.
            dataList.add(HealthData.create(10006, time, mac, tempForce))
        }

        // All values from one frame are saved in a single batch call, and nothing is written when
        // every check failed.
        if (dataList.size > 0) {
            HiDataManager.saveData(dataList)
        }


    }

    /**
     * 保存分时测量数据 体温、免疫力。实时测量数据
     */
    fun hourlyMeasure2(mac: String, datas: List<Int>) {

        //年月日时
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        //免疫力
        val immu = datas.get(10)
        // Values above 100 are capped at 100, while 0 means no reading and is skipped below.
        val tempIMMU = if (immu > 100) 100 else immu

        //体温整数与小数部分
        val tempInt = datas.get(11)
        val tempFloat = datas.get(12)

        val time = getTime(realyYear, month, day, hour, 0, 0)


        LogUtils.i(
            TAG,
            "\u6574\u70b9\u6d4b\u91cf\u4f53\u6e29\u3001\u514d\u75ab\u529b:    \u514d\u75ab\u529b:${tempIMMU}    \u4f53\u6e29\u6574\u6570:${tempInt}    \u4f53\u6e29\u5c0f\u6570:${tempFloat}    ${realyYear}-${month}-${day} ${hour}"
        )

        if (isIgnore(time))return

        //体温
        val tempDate = "%s.%s".format(tempInt,tempFloat)
        // Temperature is rebuilt as text from the integer and fraction entries and then parsed.
        // For example, 36 and 5 give 36.5, while 36 and 25 give 36.25.
        var temp: Float = tempDate.toFloat()
        // Parsed temperatures of 50 or more are replaced with 36.5, not dropped.
        if (temp >= 50) temp = 36.5F
        // A reading of 0 and 0 parses to 0.0 and stores no temperature record.
        if (temp != 0F) {
            val healthData = HealthData.create(10007, time, mac, temp)
            HiDataManager.saveData(healthData)
        }

        //免疫力
        if (tempIMMU != 0) {
            val healthData = HealthData.create(10009, time, mac, tempIMMU)
            HiDataManager.saveData(healthData)
        }
    }

    /**
     * 单独保存测量结果的 心率。实时测量数据
     */
    fun saveMeasureHR(mac: String, datas: List<Int>) {
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val heartRate = datas.get(11)
        val time = getTime(realyYear, month, day, hour, minute)

        LogUtils.i(
            TAG,
            "\u5fc3\u7387 - \u7528\u6237\u5728\u624b\u73af\u70b9\u51fb\u6d4b\u91cf\u8fd4\u56de\u6765\u7684\u6570\u636e:${heartRate}    ${realyYear}-${month}-${day} ${hour}:${minute}"
        )

        if (isIgnore(time))return

        if (heartRate != 0) {
            val healthData = HealthData.create(10001, time, mac, heartRate)
            HiDataManager.saveData(healthData)

            // Threshold checks use the same timestamp as the heart-rate record, so an abnormal
            // entry lines up with the reading that caused it.
            handlerHRAbnormal(mac,time,heartRate)

            //模拟插入血糖
            inertBs(time, mac, false)
            //模拟插入压力
            inertPressure(time, mac, heartRate)

            //判断是否当日
            if (isSameDay(time)){
                LogUtils.i(TAG,"手表记录心率任务完成")
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_DEVICE_HEART)
            }

        }
    }

    /**
     * 单独保存测量结果的 血氧。实时测量数据
     */
    fun saveMeasureBO(mac: String, datas: List<Int>) {
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val bloodOxygen = datas.get(11)

        val time = getTime(realyYear, month, day, hour, minute)
        LogUtils.i(
            TAG,
            "\u8840\u6c27 - \u7528\u6237\u5728\u624b\u73af\u70b9\u51fb\u6d4b\u91cf\u8fd4\u56de\u6765\u7684\u6570\u636e:${bloodOxygen}    ${realyYear}-${month}-${day} ${hour}:${minute}"
        )
        if (isIgnore(time))return

        // Uses the same validity floor as the hourly path: a value must exceed 60 to be saved.
        if (bloodOxygen > 60) {
            val healthData = HealthData.create(10003, time, mac,  bloodOxygen)
            HiDataManager.saveData(healthData)
        }
    }

    /**
     * 单独保存测量结果的 血压。实时测量数据
     */
    fun saveMeasureBP(mac: String, datas: List<Int>) {
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year
        val month = datas.get(7)

        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val bpSystole = datas.get(11)
        val bpDiastolic = datas.get(12)
        val time = getTime(realyYear, month, day, hour, minute)

        LogUtils.i(
            TAG,
            "\u8840\u538b - \u7528\u6237\u5728\u624b\u73af\u70b9\u51fb\u6d4b\u91cf\u8fd4\u56de\u6765\u7684\u6570\u636e:\u6536\u7f29\u538b$bpSystole\u8212\u5f20\u538b${bpDiastolic}    ${realyYear}-${month}-${day} ${hour}:${minute}"
        )
        if (isIgnore(time))return

        // Both pressures must be non-zero. They are passed diastolic first, then systolic, with a
        // trailing 0.
        if (bpSystole != 0 && bpDiastolic != 0) {
            val healthData = HealthData.createBP(10002, time, mac, bpDiastolic, bpSystole, 0)
            HiDataManager.saveData(healthData)
        }
    }

    /**
     * 单独保存测量结果的 体温。实时测量数据
     */
    fun saveMeasureTemperature(mac: String, datas: List<Int>) {
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val tempInt = datas.get(11)
        val tempFloat = datas.get(12)

        val time = getTime(realyYear, month, day, hour, minute)
        LogUtils.i(
            TAG,
            "\u4f53\u6e29 - \u7528\u6237\u5728\u624b\u73af\u70b9\u51fb\u6d4b\u91cf\u8fd4\u56de\u6765\u7684\u6570\u636e:\u4f53\u6e29\u6574\u6570$tempInt\u4f53\u6e29\u5c0f\u6570${tempFloat}    ${realyYear}-${month}-${day} ${hour}:${minute}"
        )
        if (isIgnore(time))return

        // Uses the same text-based composition and the same ≥50 substitution as hourlyMeasure2.
        val tempDate = "%s.%s".format(tempInt,tempFloat)
        var temp: Float = tempDate.toFloat()

        if (temp >= 50) temp = 36.5F

        if (temp != 0F) {
            val healthData = HealthData.create(10007, time, mac, temp)
            HiDataManager.saveData(healthData)
        }
    }

    /**
     * 单独保存测量结果的 免疫力。实时测量数据
     */
    fun saveMeasureIMM(mac: String, datas: List<Int>) {
        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val tempImm = datas.get(11)
        // Caps the value at 100 so the stored range matches hourlyMeasure2.
        val immu = if (tempImm > 100) 100 else tempImm
        val time = getTime(realyYear, month, day, hour, minute)



        LogUtils.i(
            TAG,
            "\u514d\u75ab\u529b - \u7528\u6237\u5728\u624b\u73af\u70b9\u51fb\u6d4b\u91cf\u8fd4\u56de\u6765\u7684\u6570\u636e:${immu}    ${realyYear}-${month}-${day} ${hour}:${minute}"
        )
        if (isIgnore(time))return

        if (immu != 0) {
            val healthData = HealthData.create(10009, time, mac,  immu)
            HiDataManager.saveData(healthData)
        }

    }

    /**
     * 保存压力数据
     */
    fun savePressure(mac: String,  datas: List<Int>) {
        // Unlike the other savers, this one checks device support before reading the frame. It
        // also checks that the list is long enough, because index 11 is read.
        if (!DeviceLocalSupports.isSupportPressure(mac))return
        if (datas.size < 12)  return

        val year = datas.get(6) + 2000
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val realyYear = if (year > nowYear) nowYear else year

        val month = datas.get(7)
        val day = datas.get(8)
        val hour = datas.get(9)
        val minute = datas.get(10)
        val force = datas.get(11)

        LogUtils.i(
            TAG,
            "压力数据: ${realyYear}-${month}-${day} ${hour}:${minute} = $force"
        )

        val time = getTime(realyYear, month, day, hour, minute)

        if (isIgnore(time))return
        // Zero or negative pressure values are discarded after the age check.
        if (force <= 0)return

        val healthData = HealthData.create(10006, time, mac,force)
        HiDataManager.saveData(healthData)
    }


    /**
     * 模拟插入血糖
     * @param fromHourTime 是否为整点或者分时测量数据
     */
    private fun inertBs(time: Long, mac: String, fromHourTime: Boolean) {
        // Generates a simulated blood-sugar value from a heart-rate event and saves it
        // asynchronously from the query callback under type code 10004. The caller does not wait
        // for it.
        LogUtils.i(TAG, "inertBs== start time: ${time}" + "  :" + TimeUtils.millis2String(time * 1000)+ "  :fromHourTime:${fromHourTime}")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time * 1000
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        LogUtils.i(TAG, "inertBs== hour : ${hour}" + ", min: ${minute}" )

        // Readings exactly on the hour keep their time. Readings at minute 50 or later are moved
        // to the next hour, and readings earlier in the hour create nothing.
        val finalLyTime : Long = if (minute == 0){
            time
        }else {
            //非整点时，50分之前的数据排除，50分及以后的数据归到下一个整点
            if (minute < 50)return
            // Setting MINUTE to 60 relies on lenient Calendar rollover to advance the hour, so
            // 14:52:00 becomes 15:00:00. Seconds are left unchanged.
            calendar.set(Calendar.MINUTE, 60)
            calendar.timeInMillis / 1000
        }

        LogUtils.i(TAG, "inertBs== finalLyTime : ${finalLyTime}" )

        // Asks for a single stored record of type 10004 with mac "Phone", dated between epoch 0
        // and now. That record is used as the anchor for the new value.
        val healthConfig = HealthConfig.Builder(10004)
            .setStartTime(0)
            .setEndTime(System.currentTimeMillis()/1000)
            .setLimit(1)
            .setMac("Phone")
            .build()

        HiDataManager.queryData(healthConfig,object :BaseCallback<List<HealthData>>(){
            override fun callback(code: Int, dataList: List<HealthData>) {
                // Default range: hours 9, 10, 13–15 and 19–23 allow up to 10.0, while hours 0–8,
                // 11–12 and 16–18 allow up to 7.0. The floor is always 4.4.
                var max = if (hour > 8 && !(hour in 11..12 || hour in 16..18)) 10.0 else 7.0
                var min = 4.4
                if (CollectionUtils.isNotEmpty(dataList)){
                    val data = dataList[0]
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = data.time * 1000
                    val rangMax = getRangeMax(calendar.get(Calendar.HOUR_OF_DAY))
                    // The stored value becomes the anchor only if it is from the same day as the
                    // new time, and the current hour is after its hour and no later than its
                    // window end. For example, a 6.2 recorded at 9:xx and a reading at hour 10
                    // give a range of 5.7 to 6.7.
                    if (DateUtil.isSameDay(finalLyTime.toInt(),data.time.toInt())&& hour> calendar.get(Calendar.HOUR_OF_DAY) && hour <= rangMax){
                        LogUtils.i(TAG, "inertBs in time range")
                        min = data.valueF - 0.5
                        max = data.valueF + 0.5
                    }
                }
                LogUtils.i(TAG, "inertBs max: $max min: $min")
                // Picks a uniform random value in [min, max) and formats it to one decimal place
                // with NumberUtils.formatNumber.
                val value = NumberUtils.formatNumber((min + (max - min) * Math.random()), 1)
                LogUtils.i(TAG, "inertBs value: $value")
                val healthData = HealthData.create(10004, finalLyTime,mac,value)
                HiDataManager.saveData(healthData)
            }
        })
    }

    /**
     * 模拟插入压力
     */
    private fun inertPressure(time: Long, mac: String, heartRate: Int) {
        // Only devices without native pressure support get a derived pressure record, which
        // mirrors the check in hourlyMeasure1.
        if (DeviceLocalSupports.isSupportPressure(mac)){
            return
        }
        LogUtils.i(TAG, "inertPressure time: $time" + "  :" + TimeUtils.millis2String(time * 1000)+ "  ,heartRate: ${heartRate}")

        // Uses the same heart-rate-to-pressure mapping as tempForce in hourlyMeasure1, so both
        // paths store equal values for equal rates.
        val fatigue = if (heartRate > 139) {
            99
        } else if (heartRate < 40) {
            0
        } else if (heartRate <= 79) {
            heartRate - 30
        } else {
            heartRate - 40
        }

        // Rates below 40 map to 0, and the early return skips them.
        if (fatigue <= 0) return

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time * 1000
        // The record is truncated to the start of its hour. Several measurements within one hour
        // therefore share one timestamp.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val  t  = calendar.timeInMillis / 1000
        LogUtils.i(TAG, "inertPressure t: $t"+ "  :" + TimeUtils.millis2String(t * 1000)+ ", fatigue: $fatigue")

        val healthData = HealthData.create(10006, t, mac,fatigue)
        HiDataManager.saveData(healthData)
    }

    /**
     * Compares a timestamp in epoch seconds with the current time using DateUtil.isSameDay. Both
     * values are narrowed to Int, which covers epoch seconds up to 2038.
     */
    private fun isSameDay(timestamp: Long): Boolean {
        val now = System.currentTimeMillis() / 1000
        return DateUtil.isSameDay(timestamp.toInt(), now.toInt())
    }

    /**
     * 根据年月日时分秒获取到时间戳（秒）
     */
    private fun getTime(
        year: Int, month: Int, day: Int,
        hour: Int, minute: Int, second: Int = 0
    ):Long{
        // The Calendar starts from the current instant in the default time zone, and every field
        // from year down to millisecond is overwritten. Calendar is lenient, so out-of-range
        // fields roll over instead of failing.
        val instance = Calendar.getInstance()
        instance[Calendar.YEAR] = year
        // Frame months are 1-based, while Calendar.MONTH is 0-based.
        instance[Calendar.MONTH] = month - 1
        instance[Calendar.DAY_OF_MONTH] = day
        instance[Calendar.HOUR_OF_DAY] = hour
        instance[Calendar.MINUTE] = minute
        instance[Calendar.SECOND] = second
        instance[Calendar.MILLISECOND] = 0
        return instance.timeInMillis / 1000
    }


    /**
     * Saves extra records when resting-heart-rate alerts are enabled in the device settings and a
     * reading crosses a configured bound. A bound of 0 disables that side.
     */
    private fun handlerHRAbnormal(mac: String,timestamp: Long,heartRate: Int){

        val model = DeviceSettingDao.getDeviceSettingModel(mac)
        //静息心率开关打开
        if (model.restingHrNotificationControl == 1){
            val max = model.restingHrNotificationMaxVal
            val min = model.restingHrNotificationMinVal
            // The upper check includes the bound (≥ max → type 10013) and the lower check excludes
            // it (< min → type 10012). With min 50 and max 100, a reading of 100 is flagged high
            // and 50 is not flagged.
            if (max > 0 && heartRate >= max){
                HiDataManager.saveData(HealthData.create(10013,timestamp,mac,heartRate))
            }

            if (min >0 && heartRate < min){
                HiDataManager.saveData(HealthData.create(10012,timestamp,mac,heartRate))
            }

        }

    }

    /**
     * 早于缓存天数的数据忽略
     */
    private fun isIgnore(time : Long):Boolean{
        // The retention window is a day count stored under "old_file_health", and it defaults to 7
        // when nothing is cached.
        val notice = CacheManager.getInt("old_file_health",7)
        // The cutoff is the start of today moved back by that many days through DateUtil.addDay,
        // in milliseconds and then back to seconds. With the default 7, data earlier than midnight
        // seven days ago is ignored.
        return time < DateUtil.addDay( DateUtil.getDayStartTime() * 1000, -notice) / 1000
    }

    /**
     * Returns the last hour of the time window that contains the given hour: 0–8 gives 8, 9–10
     * gives 10, 11–12 gives 12, 13–15 gives 15, 16–18 gives 18, 19–21 gives 21, and anything else
     * gives 24. inertBs uses it to decide how long a stored blood-sugar value still anchors new
     * ones.
     */
    internal fun getRangeMax(hour:Int):Int{
         return when {
            hour >= 0 && hour < 9 -> 8
            hour in 9..10 -> 10
            hour in 11..12 -> 12
            hour in 13..15 -> 15
            hour in 16..18 -> 18
            hour in 19..21 -> 21
            else -> 24
        }
    }
}
