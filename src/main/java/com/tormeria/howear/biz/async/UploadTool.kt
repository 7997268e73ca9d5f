/*
 * Collects health records not yet flagged as uploaded, groups them into calendar days, and sends
 * them either to a server as one summary per day or to object storage as one JSON file per day.
 * startUpload chooses one of two maps keyed by data type. For each type it fills the map with day
 * windows through initData and initDataTime, then passes it to doAsyncServer or doAsyncOss. The
 * server path builds summaries with getUpDateServerBean and serverDataInstantiate and sends all
 * days of a type in one request. After a successful upload, the callbacks set isUpToService or
 * isUpToServiceFile on the records and save them through the DAOs.
 */
package com.tormeria.howear.biz.async

import android.Manifest
import com.apkfuns.logutils.LogUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.TimeUtils
import com.google.gson.Gson
import com.tormeria.howear.biz.healthdata.BloodGlucoseBiz
import com.tormeria.howear.biz.healthdata.SleepBiz
import com.tormeria.howear.dao.DeviceOtherDataDao
import com.tormeria.howear.dao.DeviceSleepDao
import com.tormeria.howear.dao.DeviceStepDao
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.model.entity.health.BaseHealthBean
import com.tormeria.howear.model.entity.health.HealthDataCounter
import com.tormeria.howear.model.entity.health.HealthOssUpBean
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel
import com.tormeria.howear.net.HealthDataNet
import com.tormeria.howear.oss.OssService
import com.tormeria.howear.remote.MyApp
import com.tormeria.common.utils.AppPath
import com.tormeria.howear.tool.HealthDataCalculatorTool
import com.tormeria.howear.tool.UserDataCaculate
import com.tormeria.howear.util.CommonUtil
import com.tormeria.common.PreferencesUtils

import leo.work.support.support.common.DateSupport

/**
 * startUpload compares uploadType with the literals "OSS" and "SERVER", which equal
 * OSS_UPDATE_TYPE and SERVER_UPDATE_TYPE, so callers can pass these constants. getSpKey does not
 * read the two key constants.
 */
const val CHECK_UPDATE_SERVER_KEY = "UPDATE_SERVER_TIME"
const val CHECK_UPDATE_OSS_KEY = "UPDATE_OSS_TIME"
const val SERVER_UPDATE_TYPE = "SERVER"
const val OSS_UPDATE_TYPE = "OSS"
const val PERMISSION_WRITE_READ = 12315

/**
 * Each instance keeps its own day-window maps as fields. The maps are reused across runs and
 * cleared one type at a time before being refilled.
 */
class UploadTool {
    private val TAG = "Upload"
    private val permissionList = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Keys are the storage data types; each value maps a day's start in milliseconds to that start
     * plus one day. mapOf keeps insertion order, so types are processed in the order listed.
     */
    private val ossDataMap = mapOf(
            "Step" to HashMap<Long, Long>(),
            "Sleep" to HashMap<Long, Long>(),
            "心率" to HashMap(),
            "血压" to HashMap(),
            "血氧" to HashMap(),
            "血糖" to HashMap(),
            "体温" to HashMap(),
            "免疫力" to HashMap(),
            "压力" to HashMap()
    )
    /**
     * MET and BREATHE have no tables of their own. initData and getUpDateServerBean read MET from
     * step rows and BREATHE from 心率 rows.
     */
    private val serverDataMap = mapOf(
            "Step" to HashMap<Long, Long>(),
            "Sleep" to HashMap<Long, Long>(),
            "MET" to HashMap(),
            "BREATHE" to HashMap(),
            "心率" to HashMap(),
            "血压" to HashMap(),
            "血氧" to HashMap(),
            "血糖" to HashMap(),
            "体温" to HashMap(),
            "免疫力" to HashMap(),
            "压力" to HashMap()
    )
    private var isStart = false
    /**
     * Any uploadType other than "OSS" or "SERVER" only logs the uid and does nothing else.
     * lastSyncTimestamp reaches only the sleep queries in initData.
     */
    fun startUpload(uploadType: String, lastSyncTimestamp: Long) {
        val uid = UserDao.getUid()
        LogUtils.e("上传数据用户的UID：$uid")
        // checkIsUpload returns true when no user is logged in, which ends the run before any
        // query or upload.
        if (checkIsUpload(uploadType)) return
        // One try wraps the whole loop, so an exception in one type skips every later type and its
        // timestamp write. The error is only logged.
        try {
            if (uploadType == "OSS") {
                ossDataMap.forEach {
                    // Clearing drops day windows left over from an earlier run on this instance,
                    // so those days are not queried again.
                    it.value.clear()
                    // initDataTime fills it.value in place, and its return value is not used here.
                    initDataTime(initData(uploadType, it.key, lastSyncTimestamp), it.value)
                    doAsyncOss(it.value, it.key)
                    // The per-user timestamp is overwritten after each type. It is written as soon
                    // as doAsyncOss returns, whatever result the upload callbacks later report.
                    PreferencesUtils.putLong(MyApp.getContext(), getSpKey(uploadType, uid), System.currentTimeMillis())
                }
            } else if (uploadType == "SERVER") {
                serverDataMap.forEach {
                    it.value.clear()
                    initDataTime(initData(uploadType, it.key, lastSyncTimestamp), it.value)
                    doAsyncServer(it.value, it.key)
                    PreferencesUtils.putLong(MyApp.getContext(), getSpKey(uploadType, uid), System.currentTimeMillis())
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
            LogUtils.e("数据上传期间发生错误")
        }
    }

    /**
     * Picks the DAO query from the upload type and data type. Only the Sleep queries take
     * lastSyncTimestamp. An unrecognised uploadType returns an empty list.
     */
    private fun initData(uploadType: String, dataType: String, lastSyncTimestamp: Long): ArrayList<BaseHealthBean> {
        val list = ArrayList<BaseHealthBean>()
        when (uploadType) {
            "OSS" -> when (dataType) {
                "Step" -> list.addAll(DeviceStepDao.getNotUpToOssData())
                "Sleep" -> list.addAll(DeviceSleepDao.getNotUpToOssData(lastSyncTimestamp))
                else -> list.addAll(DeviceOtherDataDao.getNotUpToOssData(dataType))
            }
            "SERVER" -> when (val queryType = when (dataType) {
                "MET" -> "Step"
                "BREATHE" -> "心率"
                else -> dataType
            }) {
                "Step" -> list.addAll(DeviceStepDao.getNotUpToServerData())
                "Sleep" -> list.addAll(DeviceSleepDao.getNotUpToServerData(lastSyncTimestamp))
                else -> list.addAll(DeviceOtherDataDao.getNotUpToServerData(queryType))
            }
        }
        LogUtils.e("$dataType 数据获取完毕")
        return list
    }

    /**
     * Turns each record into the day window that contains it, by formatting the timestamp as
     * yyyy-MM-dd and parsing it back to get the start of that day. For example, records at 09:30
     * and 21:10 on the same day both give the same start S, which maps to S + 86,400,000.
     */
    private fun initDataTime(dataList: List<BaseHealthBean>, timeHash: HashMap<Long, Long>): HashMap<Long, Long> {
        dataList.forEach {
            var dateString = ""
            when (it) {
                is DeviceStepModel -> dateString = DateSupport.toString(it.timestamp, "yyyy-MM-dd")
                is DeviceSleepModel -> dateString = DateSupport.toString(it.timestamp, "yyyy-MM-dd")
                is DeviceOtherDataModel -> dateString = DateSupport.toString(it.timestamp, "yyyy-MM-dd")
            }
            val mDate = DateSupport.String2Data(dateString, "yyyy-MM-dd")

            val startTimeMillis = mDate.time
            // 60 * 60 * 1000 * 24 = 86,400,000 ms. This fits in an Int and is widened to Long when
            // added to the start time.
            val endTimeMillis = startTimeMillis + 60 * 60 * 1000 * 24
            // Several records on one day produce a single entry, so each day is queried once
            // later.
            if (!timeHash.containsKey(startTimeMillis)) {
                timeHash[startTimeMillis] = endTimeMillis
            }
        }
        // Returns the same map it was given. startUpload relies on the map being filled in place.
        return timeHash
    }

    /**
     * Builds one summary per day window through getUpDateServerBean, which also collects that
     * day's raw rows into uploadSqlStateData. It then sends every summary for the type in a single
     * uploadToServer call. An empty map ends with a log and no network call.
     */
    private fun doAsyncServer(timeHash: HashMap<Long, Long>, dataType: String) {
        if (timeHash.isEmpty()) {
            LogUtils.e("SERVER:$dataType 没有需要上传的数据")
            return
        }
        val dataArray = ArrayList<Any>()

        // Holds one row list per day, to be flagged after success. MET and BREATHE never add to
        // it, so their success flags no rows.
        val uploadSqlStateData = ArrayList<List<BaseHealthBean>>()

        timeHash.forEach {
            val infoBean = getUpDateServerBean(dataType, it.key, it.value, uploadSqlStateData)
            // A day with no rows gives a null summary and is left out of the request. Its empty
            // row list still reaches uploadToServer but has nothing to flag.
            if (infoBean != null) dataArray.add(infoBean)
        }
        uploadToServer(dataType, dataArray, uploadSqlStateData)
    }

    /**
     * 按天上传OSS
     */
    private fun doAsyncOss(timeHash: HashMap<Long, Long>, dataType: String) {
        // A type with no day windows logs and returns without writing any file.
        if (timeHash.isEmpty()) {
            LogUtils.e("OSS:$dataType 没有需要上传的数据")
            return
        }

        val dataArray = ArrayList<Any>()

        // Each day window is queried on its own, and uploadToOss runs once per day, so a type with
        // N days starts N file uploads.
        timeHash.forEach {
            val startDayTime = it.key
            queryDayDataList(dataType, startDayTime, it.value)?.let { uploadSqlStateData ->
                uploadSqlStateData.forEach { infoBean ->
                    val info = ossDataInstantiate(dataType, infoBean)
                    // Types that ossDataInstantiate does not know give null and are not added to
                    // the file contents.
                    if (info != null) dataArray.add(info)
                }
                uploadToOss(dataType, dataArray, startDayTime, uploadSqlStateData)
            }
        }
    }

    /**
     * Maps MET to step rows and BREATHE to 心率 rows for the query, then summarises the rows with
     * serverDataInstantiate. It passes only the list and the type.
     */
    private fun getUpDateServerBean(dataType: String, startTimeMillis: Long, endTimeMillis: Long, waitUpDataDataModel: ArrayList<List<BaseHealthBean>>): Any? {
        val dataList = when (val queryType = when (dataType) {
            "MET" -> "Step"
            "BREATHE" -> "心率"
            else -> dataType
        }) {
            "Step" -> DeviceStepDao.getStepList(startTimeMillis, endTimeMillis)
            "Sleep" -> DeviceSleepDao.getSleepList(startTimeMillis, endTimeMillis)
            else -> DeviceOtherDataDao.getDateList(queryType, startTimeMillis, endTimeMillis)
        }
        // MET step rows would reach the else branch of uploadToServer, where they would be cast to
        // DeviceOtherDataModel. BREATHE rows are the 心率 rows, so flagging them here would mark
        // heart data before its own upload succeeded.
        if (dataType != "MET" && dataType != "BREATHE")
            waitUpDataDataModel.add(dataList)
        return serverDataInstantiate(dataList, dataType)
    }

    /**
     * Uses the same DAOs as getUpDateServerBean but has no MET or BREATHE mapping, because
     * ossDataMap has no such keys.
     */
    private fun queryDayDataList(dataType: String, startTimeMillis: Long, endTimeMillis: Long): List<BaseHealthBean>? {
        return when (dataType) {
            "Step" -> DeviceStepDao.getStepList(startTimeMillis, endTimeMillis)
            "Sleep" -> DeviceSleepDao.getSleepList(startTimeMillis, endTimeMillis)
            else -> DeviceOtherDataDao.getDateList(dataType, startTimeMillis, endTimeMillis)
        }
    }

    /**
     * Sends all summaries for a type. Only on success does it set isUpToService on every collected
     * row and save it. On failure the rows keep their flags, and the message is not read.
     */
    private fun uploadToServer(dataType: String, dataArray: List<*>, uploadSqlStateData: ArrayList<List<BaseHealthBean>>) {
        LogUtils.e("$dataType 计算结果数据数量为${dataArray.size},需要更新上传状态到数据库的数据天数为${uploadSqlStateData.size}")
        // The cast is needed because dataArray is List<*>. doAsyncServer adds only non-null Any
        // values to it.
        @Suppress("UNCHECKED_CAST") HealthDataNet.uploadHealthDataCounter(dataType, dataArray as List<Any>) { isSuccess, message ->
            if (isSuccess) {
                // The branch picks the DAO that matches the row class. Each list cast relies on
                // dataType matching the query that produced the rows.
                when (dataType) {
                    "Sleep" -> {
                        uploadSqlStateData.forEach {
                            (it as List<DeviceSleepModel>).forEach { model ->
                                model.isUpToService = true
                                DeviceSleepDao.edit(model)
                            }
                        }
                    }
                    "Step" -> {
                        uploadSqlStateData.forEach {
                            (it as List<DeviceStepModel>).forEach { model ->
                                model.isUpToService = true
                                DeviceStepDao.edit(model)
                            }
                        }
                    }
                    else -> {
                        uploadSqlStateData.forEach {
                            (it as List<DeviceOtherDataModel>).forEach { model ->
                                model.isUpToService = true
                                DeviceOtherDataDao.edit(model)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the given records as JSON to a cache file, then uploads that file. On success it sets
     * isUpToServiceFile on this day's records only. For a 心率 day starting at S with uid u1, the
     * local name ends in heart_rate + "u1-" + S + ".json", and the remote key is "heart_rate/u1-"
     * + S/1000 + ".json".
     */
    private fun uploadToOss(dataType: String, dataArray: List<*>, putTime: Long, uploadSqlStateData: List<BaseHealthBean>) {
        // For 体温 and 血糖, putTime is multiplied by 1000 before it is used in both names. For every
        // other type it is used as given.
        val timeMillis = getMillisecondTime(dataType, putTime)
        val uploadOssFilePath = AppPath.getAppCache() + typeToOssFolder(dataType) + UserDao.getUid() + "-" + timeMillis + ".json"
        // The file must exist on disk before OssService.asyncPut reads it from uploadOssFilePath.
        FileUtils.saveFile(Gson().toJson(dataArray), uploadOssFilePath, false)
        // The remote key inserts "/" after the folder and uses the time divided by 1000, unlike
        // the local path. The bucket name is fixed.
        OssService.asyncPut(typeToOssFolder(dataType) + "/" + UserDao.getUid() + "-" + timeMillis / 1000 + ".json",
                uploadOssFilePath, "example-oss-bucket") { isSuccess, message ->
            LogUtils.e("OSS upload：$dataType 上传$isSuccess  $message")
            // uploadSqlStateData holds only this day's records, so each day's success flags only
            // its own rows.
            if (isSuccess) {
                when (dataType) {
                    "Sleep" -> {
                        uploadSqlStateData.forEach {
                            (it as DeviceSleepModel).isUpToServiceFile = true
                            DeviceSleepDao.edit(it)
                        }
                    }
                    "Step" -> {
                        uploadSqlStateData.forEach {
                            (it as DeviceStepModel).isUpToServiceFile = true
                            DeviceStepDao.edit(it)
                        }
                    }
                    else -> {
                        uploadSqlStateData.forEach {
                            (it as DeviceOtherDataModel).isUpToServiceFile = true
                            DeviceOtherDataDao.edit(it)
                        }
                    }
                }

            }
        }
    }

    /**
     * 向OSS上传数据实例化
     */
    private fun ossDataInstantiate(dataType: String, bean: BaseHealthBean): HealthOssUpBean.OssHealBaseBean? {
        // Wraps one record in the storage class for its type. The cast assumes dataType matches
        // the DAO that returned the bean, otherwise it throws ClassCastException. An unknown type
        // gives null.
        return when (dataType) {
            "Step" -> HealthOssUpBean.Step(bean as DeviceStepModel)
            "Sleep" -> HealthOssUpBean.Sleep(bean as DeviceSleepModel)
            "心率" -> HealthOssUpBean.Heart(bean as DeviceOtherDataModel)
            "血压" -> HealthOssUpBean.BloodPressure(bean as DeviceOtherDataModel)
            "血氧" -> HealthOssUpBean.BloodOxygen(bean as DeviceOtherDataModel)
            "血糖" -> HealthOssUpBean.BloodGlucose(bean as DeviceOtherDataModel)
            "体温" -> HealthOssUpBean.Temperature(bean as DeviceOtherDataModel)
            "压力" -> HealthOssUpBean.Fatigue(bean as DeviceOtherDataModel)
            "免疫力" -> HealthOssUpBean.Immunity(bean as DeviceOtherDataModel)
            else -> null
        }
    }

    /**
     * 向服务器上传数据实例化
     */
    private fun serverDataInstantiate(dataList: List<BaseHealthBean>, dataType: String, startTimeMillis: Long = 0, endTimeMillis: Long = 0): Any? {
        // Each branch summarises one day's list. The last row supplies the timestamp in seconds
        // and an eight-digit yyyyMMdd date parsed to Long. An empty list gives null, and an
        // unknown type also gives null.
        when (dataType) {
            "Step" -> {
                val bean = dataList.lastOrNull() as DeviceStepModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    // mCalorie takes the value that UserDataCaculate.getMoveDistance returns for
                    // bean.stepAll. mKacl and mStep are copied from the last row.
                    val mCalorie = UserDataCaculate.getMoveDistance(bean.stepAll).toDouble()
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mKacl = bean.kacl
                    val mStep = bean.stepAll
                    HealthDataCounter.Step(mTimestamp, mDate, mCalorie, mKacl, mStep)
                } else {
                    null
                }
            }
            "Sleep" -> {
                // The unchecked cast is needed because SleepBiz.getSleepDayModel takes sleep
                // models.
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceSleepModel>
                val bean = dataList.lastOrNull() as DeviceSleepModel?
                val dayEntity = SleepBiz.getSleepDayModel(dataList, startTimeMillis, endTimeMillis)
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mTotal = dayEntity.soberSleep
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mDeep = dayEntity.deepSleep
                    val mLow = dayEntity.shallowSleep
                    val mEnd = dayEntity.duration
                    HealthDataCounter.Sleep(mTimestamp, mTotal, mDate, mDeep, mLow, mEnd)
                } else {
                    null
                }
            }
            "MET" -> {
                val bean = dataList.lastOrNull() as DeviceStepModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    // The quotient is truncated by toInt when building Met. For example, stepAll
                    // 9334 gives 100.0 and then 100.
                    val mMet = bean.stepAll / 93.34
                    val dataArrayAbnormal = HealthDataCalculatorTool.getSpecialAbnormal(dataList, dataType)
                    HealthDataCounter.Met(mTimestamp, mDate, mMet.toInt(), dataArrayAbnormal)
                } else {
                    null
                }
            }
            "心率" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList).toInt()
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(dataList)!!.toInt()
                    val mMin = HealthDataCalculatorTool.getHealthMin(dataList)!!.toInt()
                    // mMost is the last row's value1, and the average, max and min cover the whole
                    // day's list.
                    val mMost = bean.value1.toInt()
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    HealthDataCounter.HeartBeat(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "血氧" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList).toInt()
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(dataList)!!.toInt()
                    val mMin = HealthDataCalculatorTool.getHealthMin(dataList)!!.toInt()
                    val mMost = bean.value1.toInt()
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    // 血氧 builds a HealthDataCounter.HeartBeat with the same fields as 心率.
                    HealthDataCounter.HeartBeat(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "血压" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    // mAverage uses the two-argument getHealthValueAverage with false, and mMost
                    // uses the default overload. mMax and mMin come from the last row's value2 and
                    // value1.
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList, false).toInt()
                    val mMost = HealthDataCalculatorTool.getHealthValueAverage(dataList).toInt()
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = bean.value2.toInt()
                    val mMin = bean.value1.toInt()
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    HealthDataCounter.BloodPressure(mTimestamp, mAverage, mMost, mDate, mMax, mMin, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "血糖" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                // The summary values come from BloodGlucoseBiz.loadCurrentDayData for the current
                // time, not from the passed dataList.
                val bloodGlucoseList = BloodGlucoseBiz.loadCurrentDayData("day", System.currentTimeMillis())
                val bean = bloodGlucoseList.lastOrNull()
                return if (bean != null) {
                    // getMillisecondTime multiplies by 1000 for 血糖, so dividing by 1000 gives back
                    // the stored timestamp.
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(bloodGlucoseList)
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(bloodGlucoseList)!!
                    val mMin = HealthDataCalculatorTool.getHealthMin(bloodGlucoseList)!!
                    val mMost = bean.value1
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(bloodGlucoseList, dataType)
                    // 血糖, 体温, 免疫力 and 压力 all build HealthDataCounter.Temperature and keep their
                    // values as Float, with no toInt.
                    HealthDataCounter.Temperature(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "体温" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList)
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(dataList)!!
                    val mMin = HealthDataCalculatorTool.getHealthMin(dataList)!!
                    val mMost = bean.value1
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    HealthDataCounter.Temperature(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "免疫力" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList)
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(dataList)!!
                    val mMin = HealthDataCalculatorTool.getHealthMin(dataList)!!
                    val mMost = bean.value1
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    HealthDataCounter.Temperature(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "压力" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList)
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(dataList)!!
                    val mMin = HealthDataCalculatorTool.getHealthMin(dataList)!!
                    val mMost = bean.value1
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    HealthDataCounter.Temperature(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            "BREATHE" -> {
                @Suppress("UNCHECKED_CAST") val dataList = dataList as List<DeviceOtherDataModel>
                val bean = dataList.lastOrNull() as DeviceOtherDataModel?
                return if (bean != null) {
                    (dataList as List<DeviceOtherDataModel>).forEach {
                        // value1 is overwritten in place on the row objects from this query. bean
                        // is one of those objects, so mMost also sees the converted value. These
                        // rows are never passed to an edit call in this class.
                        it.value1 = CommonUtil.getBreathe(it.value1).toFloat()
                    }
                    val mTimestamp = getMillisecondTime(dataType, bean.timestamp) / 1000
                    val mAverage = HealthDataCalculatorTool.getHealthValueAverage(dataList).toInt()
                    val mDate = TimeUtils.toTimeString(getMillisecondTime(dataType, bean.timestamp), "yyyyMMdd").toLong()
                    val mMax = HealthDataCalculatorTool.getHealthMax(dataList)!!.toInt()
                    val mMin = HealthDataCalculatorTool.getHealthMin(dataList)!!.toInt()
                    val mMost = bean.value1.toInt()
                    val dataArrayAbnormal = HealthDataCalculatorTool.getOtherAbnormal(dataList, dataType)
                    HealthDataCounter.Breathe(mTimestamp, mAverage, mDate, mMax, mMin, mMost, dataArrayAbnormal)
                } else {
                    null
                }
            }
            else -> return null
        }
    }

    /**
     * Only ossDataMap keys reach this method. Any other type falls back to the "test" folder.
     */
    private fun typeToOssFolder(dataType: String): String {
        return when (dataType) {
            "Step" -> "step"
            "Sleep" -> "sleep"
            "心率" -> "heart_rate"
            "血压" -> "blood_pressure"
            "血氧" -> "blood_oxygen"
            "血糖" -> "blood_sugar"
            "体温" -> "temperature"
            "免疫力" -> "immunity"
            "压力" -> "fatigue"
            else -> "test"
        }
    }

    /**
     * 校验数据是否需要上传
     */
    private fun checkIsUpload(uploadType: String): Boolean {
        // Returning true means skip the run. It is true only when the uid is null or empty.
        val uid = UserDao.getUid()
        if (uid.isNullOrEmpty()) {
            LogUtils.e(TAG, "没登录，不需要考虑上传")
            return true
        }
        PreferencesUtils.getLong(MyApp.getContext(), getSpKey(uploadType, uid), 0L)
        return false
    }

    private fun getSpKey(uploadType: String, uid: String): String {
        // The key is the uid, a space, and the literal text shown here. For example, uid u1 gives
        // "u1 CHECK_UPDATE_SERVER_KEY". Every uploadType other than "SERVER" gets the OSS key.
        // Switching to the constants' values would change the stored key and lose earlier
        // timestamps.
        return if (uploadType == "SERVER") {
            uid + " CHECK_UPDATE_SERVER_KEY"
        } else {
            uid + " CHECK_UPDATE_OSS_KEY"
        }
    }

    /**
     * 体温、血糖的时间戳转换为毫秒
     */
    private fun getMillisecondTime(dataType: String, timeStamp: Long): Long {
        // Callers divide the result by 1000 to get seconds. So for 体温 and 血糖 the stored value
        // comes back unchanged (86,400 → 86,400,000 → 86,400), while other types go from
        // milliseconds to seconds.
        return when (dataType) {
            "体温" -> timeStamp * 1000
            "血糖" -> timeStamp * 1000
            else -> timeStamp
        }
    }
}
