/*
 * Uploads sport records in two stages: each record is written as JSON to a file in the app cache
 * and pushed to object storage (OSS), then a record pointing at that file's URL goes to the sport
 * server API. `syncState` is a bit field in which bit 1 marks the OSS stage and bit 2 the server
 * stage, and records are saved through `SportDataDao` once the bits are set. In the batch path,
 * `execUpload` picks records and `uploadBatchSportDataOss` uploads their files. It then hands
 * records that reached OSS to `uploadBatchSportDataServer`, which always calls back into the OSS
 * step with `isUpload` false to re-upload and save them. `uploadSingleSportData` runs both stages
 * for one record and returns the server's data, or null. The `isUploading` and `hashNext` flags
 * are shared by every `execUpload` call.
 */
package com.tormeria.module.data.sync

import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.sport.SportUploadBatchRecord
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.common.network.entity.sport.SportUploadSingleRecord
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.module.data.DatabaseManager
import com.tormeria.module.data.dao.SportDataDao
import com.tormeria.module.data.entity.SportEntity
import com.tormeria.module.data.entity.SportOssUploadBean
import org.json.JSONException

object SportUploadManager {
    private const val TAG = "SportUploadManager"

    /**
     * Created from `DatabaseManager` on first access and then reused by every method here.
     */
    private val sportDao: SportDataDao by lazy { DatabaseManager.getInstance().sportDao }

    /**
     * Set while a batch run is in progress so that a second `execUpload` call does not start a
     * parallel run.
     */
    private var isUploading = false
    /**
     * Set by a call that arrives during a run, so that exactly one more pass runs after the
     * current one ends.
     */
    private var hashNext = false

    suspend fun execUpload(uid: Int) {
        try {
            LogUtils.i(TAG, "exec upload device SportData start")
            // A busy run only records the request and returns at once, so the caller does not wait
            // for its records to upload.
            if (isUploading) {
                hashNext = true
                LogUtils.i(TAG, "exec upload device SportData isUploading")
                return
            }
            isUploading = true
            // Records whose `syncState` is exactly 64 are dropped; a state that has 64 plus other
            // bits still passes this filter.
            val list = sportDao.queryDeviceNoUpload(uid, 3).filter {
                it.syncState != 64
            }
            if (list.isEmpty()) {
                LogUtils.i(TAG, "exec device SportData list is empty")
                // Nothing is left to upload, so a pending rerun request is dropped.
                hashNext = false
            } else {
                LogUtils.i(TAG, "exec device SportData list size: ${list.size}")
                uploadBatchSportDataOss(true, list)
            }
            // The flag is cleared before the rerun check so that the recursive call is not treated
            // as busy and returns at once.
            isUploading = false
            if (hashNext) {
                hashNext = false
                execUpload(uid)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "异常:${e.message}")
        }
    }

    /**
     * With `isUpload` true (the first pass), records already on OSS skip re-upload and, like
     * freshly uploaded ones, are forwarded to the server step. With `isUpload` false (called from
     * the server step), every record is re-uploaded and saved, and nothing is forwarded.
     */
    private suspend fun uploadBatchSportDataOss(
        isUpload: Boolean,
        sportEntityList: List<SportEntity>
    ) {
        LogUtils.d(TAG, "uploadBatchSportDataOss isUpload = $isUpload ; ${sportEntityList.size}")
        if (sportEntityList.isEmpty()) return
        val uploadServerList = mutableListOf<SportEntity>()
        try {
            for (sportEntity in sportEntityList) {
                // bit 1: already uploaded to OSS
                if ((sportEntity.syncState and 1) == 1 && isUpload) {
                    // Such a record is neither re-uploaded nor saved in this pass.
                    uploadServerList.add(sportEntity)
                    continue
                }
                // A parse failure here throws to the catch below, which abandons the rest of the
                // list; records already collected still go to the server.
                val otherEntity: SportOtherEntity = Gson().fromJson(
                    sportEntity.expand.toString(),
                    SportOtherEntity::class.java
                )

                val sportOss = SportOssUploadBean(sportEntity, otherEntity)
                // 上传阿里云oss
                val mac = if (sportEntity.mac == "Phone") "Phone" else sportEntity.mac
                // The key is `sport/<uid>/<first day of month of time>/<time>-<mac>.json`, built
                // the same way in the server step so that the server URL points at this file.
                val ossPath = "sport/${UserDao.getUid()}/${
                    DateUtil.getFirstDayOfMonth(sportEntity.time)
                }/${sportEntity.time}-$mac.json"
                // The cache file joins the same parts with hyphens, so each record maps to one
                // fixed file that every pass overwrites.
                val localFilePath = "${AppPath.getAppCache()}sport-${UserDao.getUid()}-" +
                        "${DateUtil.getFirstDayOfMonth(sportEntity.time)}-" +
                        "${sportEntity.time}-$mac.json"
                FileUtils.saveFile(Gson().toJson(sportOss), localFilePath, false)

                val sportOSS = OssManager.uploadOssFile(ossPath, localFilePath)
                LogUtils.e(TAG, "OSS isUpload：sport 上传$sportOSS $ossPath")

                // In the second pass the list also fills here, but it is never used because of the
                // `isUpload` check below.
                if (sportOSS) {
                    sportEntity.syncState = sportEntity.syncState or 1
                    uploadServerList.add(sportEntity)
                }
                // In the first pass a failed upload leaves the record unsaved. In the second pass
                // the record is saved anyway, which stores bit 2 from the server step.
                if (isUpload && !sportOSS) {
                    continue
                }
                sportDao.save(sportEntity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(TAG, "upload oss error = ${e.message}")
        }
        // Only the first pass forwards records, which stops the server step's callback from
        // looping back into it.
        if (uploadServerList.isNotEmpty() && isUpload) {
            LogUtils.d(TAG, "uploadServerList size = ${uploadServerList.size}")
            uploadBatchSportDataServer(uploadServerList)
        }
    }

    /**
     * Sends one batch request for all records without bit 2. On success it sets bit 2 on each of
     * them, and the `finally` block then persists them through the OSS step.
     */
    private suspend fun uploadBatchSportDataServer(sportEntityList: List<SportEntity>) {
        val uploadServerList = mutableListOf<SportEntity>()
        try {
            val list = mutableListOf<SportUploadBatchRecord>()
            for (sportData in sportEntityList) {
                // bit 2: already uploaded to the server
                if ((sportData.syncState and 2) == 2) {
                    continue
                }
                // 1 marks a phone record and 2 a device record; the duplicate check below compares
                // these codes.
                val deviceType = if (sportData.mac == "Phone") 1 else 2
                val mac = if (deviceType == 1) "Phone" else sportData.mac
                val ossPath = "sport/${UserDao.getUid()}/${
                    DateUtil.getFirstDayOfMonth(sportData.time)
                }/${sportData.time}-$mac.json"
                val aliOssUrl = "https://sport-bucket.example/$ossPath"

                // Existing records with the same uid and start time, used to flag a device record
                // that overlaps a phone record.
                val findList = sportDao.hasData(sportData.uid, sportData.time)

                val bean = SportUploadBatchRecord().apply {
                    this.filePath = aliOssUrl
                    // The start of the month is converted from seconds to milliseconds and
                    // formatted as a six-digit year-month integer; `dayNoD` is the eight-digit
                    // year-month-day integer of the start time.
                    this.dayNo = DateUtil.toString(
                        DateUtil.getFirstDayOfMonth(sportData.time) * 1000L,
                        "yyyyMM"
                    ).toInt()
                    this.dayNoD = DateUtil.toString(sportData.time * 1000L, "yyyyMMdd").toInt()
                    this.sportType = sportData.type
                    val sportOss: SportOtherEntity = Gson().fromJson(
                        sportData.expand.toString(),
                        SportOtherEntity::class.java
                    )
                    this.sourceType = sportOss.sourceType
                    this.startingTime = sportData.time
                    this.unusually = sportOss.unusually
                }

                // A match needs the current record to be from a device (code 2) and the existing
                // one to be from a phone (code 1). If several records match, the last one sets the
                // modified file path and month.
                for (data in findList) {
                    val deviceT = if (data.mac == "Phone") 1 else 2
                    if (deviceT != deviceType && deviceType != 1) {
                        bean.repeated = 1
                        bean.modified = 1
                        bean.modifiedFilePath =
                            "https://sport-bucket.example/sport/${UserDao.getUid()}/${
                                DateUtil.getFirstDayOfMonth(data.time)
                            }/${data.time}-${data.mac}.json"
                        bean.modifiedDayNo = DateUtil.toString(data.time * 1000L, "yyyyMM").toInt()
                    }
                }

                // Records are queued whether or not they were flagged as duplicates.
                list.add(bean)
                uploadServerList.add(sportData)
            }

            if (list.isNotEmpty()) {
                val result = RetrofitManager.getInstance().apiSport.uploadBatchSport(
                    System.currentTimeMillis() / 1000,
                    list
                )
                // Bit 2 is set only in memory here; the `finally` pass saves it.
                if (result.isSuccess) {
                    for (sport in uploadServerList) {
                        sport.syncState = sport.syncState or 2
                    }
                    LogUtils.i(TAG, "更新上传服务器的状态")
                } else {
                    LogUtils.e(TAG, "upload server fail = ${result.msg}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(TAG, "upload server error = ${e.message}")
        } finally {
            // This runs even after an exception or a rejected batch, with whatever records were
            // queued before the failure, so they are re-uploaded and saved without bit 2.
            uploadBatchSportDataOss(false, uploadServerList)
        }
    }

    /**
     * Returns null for a device record that already has a stored record with the same mac and
     * start time, or when the OSS upload, the server call or any step throws or fails. Phone
     * records skip the duplicate check. The `finally` block always saves the entity, so a bit set
     * before a failure is kept.
     */
    suspend fun uploadSingleSportData(sportEntity: SportEntity): SportUploadRecordResponse? {
        val findList = sportDao.hasData(sportEntity.uid, sportEntity.time)
        if(sportEntity.mac != "Phone"){
            for (data in findList){
                if(data.mac == sportEntity.mac){
                    LogUtils.i(TAG, "has same sportData = ${sportEntity.time} ; mac = ${sportEntity.mac}")
                    return null
                }
            }
        }
        try {
            val sportOss: SportOtherEntity = Gson().fromJson(
                sportEntity.expand.toString(),
                SportOtherEntity::class.java
            )
            val sportOssUploadBean = SportOssUploadBean(sportEntity, sportOss)
            val deviceType = if (sportEntity.mac == "Phone") 1 else 2
            val mac = if (deviceType == 1) "Phone" else sportEntity.mac
            val ossPath = "sport/${UserDao.getUid()}/${
                DateUtil.getFirstDayOfMonth(
                    sportEntity.time
                )
            }/${sportEntity.time}-$mac.json"
            val aliOssUrl = "https://sport-bucket.example/$ossPath"
            // This path uses the bean's start time (0 if null) for the month, whereas the batch
            // path uses the entity's time.
            val localFilePath =
                "${AppPath.getAppCache()}sport-${UserDao.getUid()}-${
                    DateUtil.getFirstDayOfMonth(
                        sportOssUploadBean.startingTime ?: 0
                    )
                }-" +
                        "${sportOssUploadBean.startingTime}-$mac.json"
            // 保存活能量数据
            saveActiveStrength(sportEntity)

            val uploadRecord = SportUploadSingleRecord().apply {
                this.filePath = aliOssUrl
                this.dayNo = DateUtil.toString(
                    DateUtil.getFirstDayOfMonth(sportEntity.time) * 1000L,
                    "yyyyMM"
                ).toInt()
                this.dayNoD = DateUtil.toString(sportEntity.time * 1000L, "yyyyMMdd").toInt()
                this.sportType = sportEntity.type
                this.sourceType = sportOssUploadBean.sourceType
                this.startingTime = sportEntity.time
                this.kcal = sportEntity.kcal
                this.totalTime = sportEntity.duration.toInt()
                this.distance = sportEntity.distance
                this.slowPace = sportOssUploadBean.slowPace
                this.fastSpeed = sportOssUploadBean.fastSpeed
                this.unusually = sportOssUploadBean.unusually ?: 0
            }
            // Same duplicate marking as the batch server step: a device record that overlaps a
            // phone record at the same start time.
            for (data in findList){
                val deviceT = if (data.mac == "Phone") 1 else 2
                if (deviceT != deviceType && deviceType != 1) {
                    uploadRecord.repeated = 1
                    uploadRecord.modified = 1
                    uploadRecord.modifiedFilePath = "https://sport-bucket.example/sport/${UserDao.getUid()}/${
                        DateUtil.getFirstDayOfMonth(data.time)
                    }/${data.time}-${data.mac}.json"
                    uploadRecord.modifiedDayNo = DateUtil.toString(data.time * 1000L, "yyyyMM").toInt()
                }
            }
            FileUtils.saveFile(Gson().toJson(sportOssUploadBean), localFilePath, false)
            // 上传oss 获取结果
            val isUpload = OssManager.uploadOssFile(ossPath, localFilePath)
            LogUtils.e(TAG, "OSS isUpload：sport 上传$isUpload $ossPath")
            if(!isUpload){
                return null
            }
            // Set in memory only; the `finally` block saves it even if the server call then fails.
            sportEntity.syncState = sportEntity.syncState or 1


            // upload server
            val result = RetrofitManager.getInstance().apiSport.uploadSingleSport(
                System.currentTimeMillis() / 1000,
                uploadRecord
            )
            LogUtils.d(TAG, "server upload result = $result")
            if(!result.isSuccess){
                return null
            }
            // After the server accepts the record, the JSON is rewritten with `isUpload` = 1 and
            // uploaded again to the same key; the result of that second upload is not checked.
            sportEntity.syncState = sportEntity.syncState or 2

            sportOssUploadBean.isUpload = 1
            FileUtils.saveFile(Gson().toJson(sportOssUploadBean), localFilePath, false)
            OssManager.uploadOssFile(ossPath, localFilePath)

            return result.data
        } catch (e: Exception){
            e.printStackTrace()
            LogUtils.e(TAG, "server upload error = ${e.message}")
            return null
        } finally {
            sportDao.save(sportEntity)
        }
    }
    // 保存活能量数据
    @Throws(JSONException::class)
    private fun saveActiveStrength(sportData: SportEntity){
        // Only phone records save anything. Each strength/kcal pair is filled only when the type's
        // category ID matches that pair's value (1001, 1002, 1003 or 1006), and all other pairs
        // are 0. The 1003 strength also uses distance, and the 1006 strength uses duration.
        if(sportData.mac == "Phone"){
            HiDataManager.saveData(
                HealthData.createStepStrength(
                    10000,
                    DateUtil.timeHourSection(sportData.time),
                    "Phone",
                    "Phone",

                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1001) StepHelp.getStrength(sportData.type, sportData.step, 0, 0) else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1001) sportData.kcal.toInt() else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1002) StepHelp.getStrength(sportData.type, sportData.step, 0, 0) else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1002) sportData.kcal.toInt() else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1003) StepHelp.getStrength(sportData.type, sportData.step, sportData.distance, 0) else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1003) sportData.kcal.toInt() else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1006) StepHelp.getStrength(sportData.type, sportData.step, 0, sportData.duration.toInt()) else 0,
                    if(SportTypeHelp.getSportCategoryID(sportData.type) == 1006) sportData.kcal.toInt() else 0,

                )
            )
        }
    }
}
