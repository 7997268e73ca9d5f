package com.tormeria.commponent.module.data

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.service.EventDataService
import com.tormeria.commponent.module.data.service.HealthDataService
import com.tormeria.commponent.module.data.service.SportDataService
import com.tormeria.commponent.module.data.service.UserDataService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's one door to its stored data: health records, sports, page events and the user's
 * files, each kept by its data service ("/data/health/api", "/data/sport/api", "/data/event/api",
 * "/data/users/api"). Suspend functions return the result; the callback forms run the work on the
 * IO dispatcher and hand the result back on the main thread with code 0.
 */
object HiDataManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val healthService: HealthDataService
        get() = ServiceManager.getService("/data/health/api")
    private val sportService: SportDataService
        get() = ServiceManager.getService("/data/sport/api")
    private val eventService: EventDataService
        get() = ServiceManager.getService("/data/event/api")
    private val userService: UserDataService
        get() = ServiceManager.getService("/data/users/api")

    private fun <T> launchWithCallback(callback: BaseCallback<in T>?, block: suspend () -> T) {
        scope.launch {
            val result = block()
            withContext(Dispatchers.Main) {
                callback?.callback(0, result)
            }
        }
    }

    /**
     * Sets the user whose records are read and written from now on.
     */
    fun setUid(uid: Int) {
        healthService.setUid(uid)
        sportService.setUid(uid)
    }

    // ---- health records ----

    fun startUpload(mac: String) = healthService.startUpload(mac)

    fun startUpload(mac: String, vararg dataType: Int) = healthService.startUpload(mac, *dataType)

    suspend fun queryData(config: HealthConfig): List<HealthData> = healthService.queryData(config)

    fun queryData(config: HealthConfig, callback: BaseCallback<in List<HealthData>>) =
        launchWithCallback(callback) { healthService.queryData(config) }

    /**
     * The days (seconds) of the month of [time] that have records of [type].
     */
    suspend fun queryDataDay(type: Int, time: Long, mac: String?): List<Long> =
        healthService.queryDataDay(type, time, mac)

    /**
     * The months (seconds) of the year of [time] that have records of [type].
     */
    suspend fun queryDataMonth(type: Int, time: Long, mac: String): List<Long> =
        healthService.queryDataMonth(type, time, mac)

    fun saveData(data: HealthData) = healthService.saveData(listOf(data))

    fun saveData(dataList: List<HealthData>) = healthService.saveData(dataList)

    /**
     * Saves the records and hands back the stored ones.
     */
    fun saveData(datas: Array<HealthData>, callback: BaseCallback<List<HealthData>>) =
        healthService.saveData(datas, callback)

    fun replaceData(oldData: HealthData, newData: HealthData) = healthService.replaceData(oldData, newData)

    suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int) =
        healthService.downloadOssData(startTime, endTime, healthType)

    suspend fun uploadManualSleep(
        mac: String, deviceName: String, sleepStartSec: Long, durationMin: Int, dayNo: Int
    ): Boolean = healthService.uploadManualSleep(mac, deviceName, sleepStartSec, durationMin, dayNo)

    // ---- sports ----

    suspend fun querySportData(config: SportConfig): List<SportData> = sportService.queryByData(config)

    fun querySportData(config: SportConfig, callback: BaseCallback<in MutableList<SportData>>) =
        launchWithCallback(callback) { sportService.queryByData(config).toMutableList() }

    suspend fun queryAllSportCount(config: SportConfig): Long = sportService.queryAllCount(config)

    fun saveSportData(data: SportData) {
        scope.launch { sportService.save(data) }
    }

    fun replaceSportData(data: SportData) {
        scope.launch { sportService.replace(data) }
    }

    fun deleteSportData(dataList: List<SportData>) {
        scope.launch { sportService.delete(dataList.toTypedArray()) }
    }

    fun uploadSportData(data: SportData) {
        scope.launch { sportService.uploadSport(data) }
    }

    fun uploadSportData(data: SportData, callback: BaseCallback<SportUploadRecordResponse?>) =
        launchWithCallback(callback) { sportService.uploadSport(data) }

    /**
     * Uploads the sports the watch reported that are not uploaded yet.
     */
    fun execUploadDeviceSportData() {
        scope.launch { sportService.uploadDevice() }
    }

    /**
     * The sports that were still in progress when the app stopped (sync state 64).
     */
    fun requestUncompletedData(callback: BaseCallback<in MutableList<SportData>>) =
        launchWithCallback(callback) { sportService.queryUnCompleteData(64) }

    // ---- page events ----

    fun saveEventData(data: EventData) = eventService.saveEventData(data)

    fun queryEventData(limit: Int, callback: BaseCallback<in List<EventData>>) =
        launchWithCallback(callback) { eventService.queryEventData(limit) }

    fun deleteEventData(dataList: List<EventData>) = eventService.deleteEventData(*dataList.toTypedArray())

    fun deleteAllEventData() = eventService.deleteAllEventData()

    // ---- user files ----

    /**
     * Uploads the avatar at [localFile] under [fileName]; the callback gets whether it worked and
     * the file's address.
     */
    fun uploadAvatar(fileName: String, localFile: String, callback: BaseCallback<Pair<Boolean, String>>) =
        launchWithCallback(callback) { userService.uploadAvatar(fileName, localFile) }
}
