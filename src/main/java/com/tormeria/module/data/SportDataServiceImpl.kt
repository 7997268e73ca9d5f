/*
 * Stores, reads and removes sport records for a user, converting between SportData, which holds
 * typed lists, and SportEntity rows, which keep each list as a JSONArray column. entityToData and
 * convert do that mapping, and every read and write goes through them. save, replace and delete
 * match rows by uid, mac, type and start time. queryByData can also merge in records fetched from
 * OSS paths, cached as files, and then removes duplicates and sorts the result. The query methods
 * overwrite mUid from the current user, and most methods log or print exceptions and return empty
 * instead of throwing.
 */
package com.tormeria.module.data

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.data.service.SportDataService
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.LocationStatisticsEntity
import com.tormeria.commponent.module.sport.SportAltitudeEntity
import com.tormeria.commponent.module.sport.SportCourseEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.module.data.dao.SportDataDao
import com.tormeria.module.data.dao.SqlHelper
import com.tormeria.module.data.entity.SportEntity
import com.tormeria.module.data.entity.SportOssUploadBean
import com.tormeria.module.data.sync.OssManager
import com.tormeria.module.data.sync.SportUploadManager
import com.tormeria.module.data.sync.download.OssDownLoadHandler
import com.tormeria.module.data.sync.upload.OssUploadHandler
import org.json.JSONArray
import java.io.File

class SportDataServiceImpl() : SportDataService {

    val TAG = "SportDataServiceImpl"

    /**
     * Set by setUid, and overwritten from UserDao by queryAllCount, queryByData and
     * queryUnCompleteData before they query.
     */
    var mUid = 0

    /**
     * Resolved from DatabaseManager on first use, not when the service is constructed.
     */
    private val sportDao: SportDataDao by lazy { DatabaseManager.getInstance().sportDao }

    /**
     * Needs no setup, because the dao is obtained lazily.
     */
    override fun init(context: Context) {
    }

    override fun setUid(uid: Int) {
        mUid = uid
    }

    /**
     * An exact match on uid, mac, type and startTime means the record is already stored, so
     * nothing is written and nothing is reported to the caller beyond the log.
     */
    override suspend fun save(data: SportData) {
        try {
            if (CollectionUtils.isNotEmpty(
                    sportDao!!.hasData(data.uid, data.mac, data.type, data.startTime)
                )
            ) {
                LogUtils.i(TAG, "save data is have data: $data")

                return
            }

            //同一开始时间、来源不同的记录标记为重复
            val hasDataList = sportDao!!.hasData(data.uid, data.startTime)
            // Collects the rows to write in one call: existing rows that get re-flagged, then the
            // new record last.
            val list = ArrayList<SportEntity>()
            if (hasDataList.isNotEmpty()) {
                for (hasData in hasDataList) {
                    val sportData = entityToData(hasData)

                    // Only rows from a different source count as duplicates. Source 1 marks the
                    // older rows, and source 2 marks the incoming record. Example: a stored row
                    // with sourceType 2 and repeated 0 meets new data with sourceType 1, so that
                    // row gets repeated 1 and syncState 0 and is saved again. Any other sourceType
                    // changes nothing.
                    if (sportData.otherEntity.sourceType != data.otherEntity.sourceType) {
                        if (data.otherEntity.sourceType == 1) {
                            if (sportData.otherEntity.repeated == 0) {
                                sportData.otherEntity.repeated = 1
                                // Resetting syncState makes the changed row count as not yet
                                // synced.
                                sportData.syncState = 0
                                list.add(convert(sportData))
                            }
                        } else if (data.otherEntity.sourceType == 2) {
                            data.otherEntity.repeated = 1
                        }
                    }
                }
            }
            list.add(convert(data))
            // Re-flagged rows keep the id they were read with, through entityToData and convert.
            sportDao!!.save(*list.toTypedArray())
        } catch (e: Exception) {
            // Failures are only logged, so a caller cannot tell that nothing was saved.
            LogUtils.i(TAG, "异常:" + e.message)
        }
    }


    /**
     * Reuses the id of the first matching row, so the save targets that record; the caller's
     * data.id is updated too.
     */
    override suspend fun replace(data: SportData) {
        try {
            val hasData = sportDao!!.hasData(data.uid, data.mac, data.type, data.startTime)
            val sportEntity = convert(data)
            if (CollectionUtils.isNotEmpty(hasData)) {
                data.id = hasData[0].id
                sportEntity.id = hasData[0].id
            }
            sportDao!!.save(sportEntity)
        } catch (e: Exception) {
            LogUtils.i(TAG, "异常:" + e.message)
        }
    }

    /**
     * Records with no matching row are skipped. An exception ends the loop, and deletions already
     * made stay done.
     */
    override suspend fun delete(dataList: Array<SportData>) {
        try {
            for (data in dataList) {
                val hasData = sportDao!!.hasData(
                    data.uid, data.mac, data.type,
                    data.startTime
                )
                if (hasData.isNotEmpty()) {
                    sportDao!!.delete(*hasData.toTypedArray())
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "异常:" + e.message)
        }
    }

    override suspend fun uploadDevice() {
        // Without a logged-in user nothing is uploaded.
        val user = UserDao.getUser()?:return
        SportUploadManager.execUpload(user.uid);
    }

    override suspend fun uploadSport(sportData : SportData) : SportUploadRecordResponse?{
        // The entity built here carries the current time in seconds as its last field.
        val sportEntity = convert(sportData)
        return SportUploadManager.uploadSingleSportData(sportEntity)
    }

    override suspend fun queryByType(type: Int): MutableList<SportData> {
        return sportDao!!.queryByType(type)
            .map {
                entityToData(it)
            }
            .toMutableList()
    }

    override suspend fun queryById(id: Int): SportData {
        // Unlike the other queries, this method does not catch exceptions; they reach the caller.
        return entityToData(sportDao!!.queryById(id))
    }

    override suspend fun queryAllCount(sportConfig: SportConfig): Long {
        return try {
            // Any failure, including reading the user, makes the count 0.
            mUid = UserDao.getUser().uid
            sportDao!!.queryAllCount(mUid, sportConfig.startTime, sportConfig.endTime)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    override suspend fun queryByData(sportConfig: SportConfig): List<SportData> {

        return try {
            mUid = UserDao.getUser().uid

            // The SQL filter is built by SqlHelper from the uid and the config.
            val querySql = SqlHelper.createQuerySql(mUid, sportConfig)
            val localList = sportDao!!.query(querySql).toMutableList()
            // OSS records are merged only when the flag is set and paths were given.
            if (sportConfig.isQueryOss && sportConfig.ossPathList.isNotEmpty()) {
                for (oss in sportConfig.ossPathList) {
                    val ossData = startDownloadOss(mUid, oss)
                    if (ossData.isNotEmpty()) {
                        // Downloaded entities come after the local rows, so distinctBy keeps the
                        // local copy when mac, time, uid and type match.
                        localList.addAll(ossData)
                    }
                }

            }

            //按 mac、时间、uid、类型去重
            localList.distinctBy { listOf(it.mac, it.time, it.uid, it.type) }
                .map { entityToData(it) }
                .run {
                    // isDesc gives newest start time first; otherwise oldest first.
                    if (sportConfig.isDesc) {
                        sortedByDescending { it.startTime }
                    } else {
                        sortedBy { it.startTime }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // startDownloadOss catches its own errors, so a failed download only drops that path;
            // this empty list is for other failures.
            ArrayList()
        }

    }

    /**
     * Returns the current user's rows with the given sync state, or an empty list on error.
     */
    override suspend fun queryUnCompleteData(synState: Int): MutableList<SportData> {
        try {
            mUid = UserDao.getUser().uid
            return sportDao!!
                .queryUnCompleteData(mUid, synState)
                .map {
                    entityToData(it)
                }
                .toMutableList()

        } catch (e: Exception) {
            LogUtils.e(TAG, "异常:" + e.message)
        }
        return ArrayList()
    }

    private suspend fun startDownloadOss(uid: Int, ossNetWorkPath: String): MutableList<SportEntity> {
        val sportEntityList = ArrayList<SportEntity>()
        try {
            // Stripping the bucket prefix leaves the object key. Slashes then become dashes to
            // give a flat cache file name; for example, key a/b.json is cached as a-b.json.
            val ossPath = ossNetWorkPath.replace(
                "https://oss-bucket.example/",
                "")
            val localHistoryOssPath = AppPath.getAppCache() + ossPath.replace("/", "-")
            val localHistoryOssFile = File(localHistoryOssPath)
            // A cached file is read instead of downloading. A download is cached only when it
            // returned text, so an empty result is fetched again next time.
            val ossResultJson = if (localHistoryOssFile.exists()) {
                FileUtils.fileToString(localHistoryOssPath)
            } else {
                val startDownloadOss = OssManager.downloadOssFile(ossPath)
                if (!TextUtils.isEmpty(startDownloadOss)) {
                    FileUtils.saveFile(startDownloadOss, localHistoryOssPath, false)
                }
                startDownloadOss
            }

            // Nothing to parse means no record for this path.
            if (TextUtils.isEmpty(ossResultJson)) {
                return sportEntityList
            }

            val sportOssUploadBean: SportOssUploadBean =
                Gson().fromJson(ossResultJson, SportOssUploadBean::class.java)
            // The parsed upload bean is turned into a SportEntity for this uid.
            val sportData = OssDownLoadHandler.dealSportOssData(uid, sportOssUploadBean)

            //本地没有该记录时保存
            val hasData = sportDao!!.hasData(uid, sportData.mac, sportData.type,sportData.time)
            // The download is stored locally only if no row matches, yet it is returned either way
            // so the query result includes it.
            if (CollectionUtils.isEmpty(hasData)) {
                sportDao!!.save(sportData)
            }
            sportEntityList.add(sportData)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sportEntityList
    }

    /**
     * 数据库类型转换
     */
    private fun entityToData(sportEntity: SportEntity): SportData {
        // Copies the scalar fields, narrowing duration from Long to Int, then parses each JSON
        // column.
        val sportData = SportData()

        sportData.id = sportEntity.id
        sportData.uid = sportEntity.uid
        sportData.mac = sportEntity.mac
        sportData.type = sportEntity.type
        sportData.startTime = sportEntity.time
        sportData.duration = sportEntity.duration.toInt()
        sportData.step = sportEntity.step
        sportData.kcal = sportEntity.kcal
        sportData.distance = sportEntity.distance


        val locationList: MutableList<LocationStatisticsEntity> = ArrayList()
        // locations holds one inner JSONArray per segment. Elements that are not arrays, or that
        // parse to nothing, are dropped, so [[p1,p2],[],[p3]] yields two segments.
        for (i in 0 until sportEntity.locations.length()) {
            val array = sportEntity.locations[i]
            if (array is JSONArray) {
                val entities =
                    OssUploadHandler.convertList(LocationEntity::class.java, array)
                if (entities.isNotEmpty()) {
                    locationList.add(LocationStatisticsEntity(entities))
                }
            }
        }
        sportData.mLocationList = locationList

        sportData.altitudeList = OssUploadHandler.convertList(SportAltitudeEntity::class.java, sportEntity.altitudes)

        sportData.heartRateList = OssUploadHandler.convertList(SportHeartEntity::class.java, sportEntity.heartRates)


        // convert stores kilometre and mile paces in one array, so isMile splits them here. Each
        // part is deduplicated by timestamp, distance and duration.
        val convertList = OssUploadHandler.convertList(SportPaceEntity::class.java, sportEntity.paces)

        //通过去重 简单处理重复数据
        sportData.paceList = convertList
            .filter { !it.isMile }
            .distinctBy { listOf(it.timeStamp, it.distance, it.duration) }
            .toMutableList()

        sportData.milePaceList = convertList
            .filter { it.isMile }
            .distinctBy { listOf(it.timeStamp, it.distance, it.duration) }
            .toMutableList()

        sportData.stepFrequencyList = OssUploadHandler.convertList(SportStepFrequencyEntity::class.java, sportEntity.stepFrequencs)

        sportData.speedList = OssUploadHandler.convertList(SportSpeedEntity::class.java, sportEntity.seconds)

        // expand and courseRecord are parsed with the gson property, which is set when the object
        // is constructed, before any call.
        sportData.otherEntity =
            gson.fromJson(sportEntity.expand.toString(), SportOtherEntity::class.java)
        sportData.courseRecord =
            gson.fromJson(sportEntity.courseRecord.toString(), SportCourseEntity::class.java)

        sportData.syncState = sportEntity.syncState

        return sportData
    }



    /**
     * Shared parser used by entityToData.
     */
    val gson = Gson()

    /**
     * 数据库类型转换
     */
    private fun convert(data: SportData): SportEntity {

        // Each list becomes a JSONArray of its items' toJson values, one column per list.
        val altitudes = JSONArray()
        for (item in data.altitudeList) {
            altitudes.put(item.toJson())
        }

        val paces = JSONArray()
        //先去重
        val distinctPaceList = data.paceList.distinctBy { listOf(it.timeStamp, it.distance, it.duration) }
        // Kilometre paces go in first, deduplicated by timestamp, distance and duration.
        for (item in distinctPaceList) {
            paces.put(item.toJson())
        }

        //英里配速与公里配速存入同一个数组
        val distinctMilePaceList = data.milePaceList.distinctBy { listOf(it.timeStamp, it.distance, it.duration) }
        // Mile paces are appended after them, and entityToData separates the two again by isMile.
        for (item in distinctMilePaceList) {
            paces.put(item.toJson())
        }

        val heartRate = JSONArray()
        for (item in data.heartRateList) {
            heartRate.put(item.toJson())
        }

        val locations = JSONArray()
        // Empty segments are not written, which matches entityToData skipping them on read.
        for (item in data.mLocationList) {
            //存储集合，不要存放空集合
            if (item.statisticsList.isNotEmpty()){
                val array = JSONArray()
                for (item2 in item.statisticsList) {
                    array.put(item2.toJson())
                }
                locations.put(array)
            }
        }

        val stepFrequency = JSONArray()
        for (item in data.stepFrequencyList) {
            stepFrequency.put(item.toJson())
        }

        val seconds = JSONArray()
        for (item in data.speedList) {
            seconds.put(item.toJson())
        }

        val expand = data.otherEntity.toJson()
        val courseRecord = data.courseRecord.toJson()

        // The final argument is the current time in epoch seconds.
        val historySportActivity = SportEntity(
            data.id,
            data.uid,
            data.mac,
            data.startTime,
            data.type,
            data.distance,
            data.step,
            data.duration.toLong(),
            data.kcal,
            altitudes,
            paces,
            heartRate,
            locations,
            stepFrequency,
            seconds,
            courseRecord,
            expand,
            data.syncState,
            System.currentTimeMillis()/1000
        )
        return historySportActivity
    }

}
