package com.tormeria.module.data.entity

import com.tormeria.commponent.module.sport.OssLocationEntity
import com.tormeria.commponent.module.sport.SportAltitudeEntity
import com.tormeria.commponent.module.sport.SportCourseEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.module.data.sync.upload.OssUploadHandler
import com.google.gson.Gson
import org.json.JSONArray

/**
 * One sport record as its OSS file holds it (written by SportUploadManager with Gson, read back by
 * SportDataServiceImpl and OssDownLoadHandler). Like HealthOssUploadBean, isUpload is 1 when bit 2
 * (server) of syncState is set, else 0; a file read back may carry it as 1, 1.0 or true.
 */
class SportOssUploadBean() {
    var userId: Int? = null
    var mac: String? = null
    var startingTime: Long? = null
    var sportType: Int? = null
    var distance: Int? = null
    var step: Int? = null
    var totalTime: Int? = null
    var kcal: Float? = null
    var isUpload: Any? = null

    var altitudeArray: List<SportAltitudeEntity>? = null
    var kmPaceArray: List<SportPaceEntity>? = null
    var milePaceArray: List<SportPaceEntity>? = null
    var heartRateArray: List<SportHeartEntity>? = null
    var locationArray: List<List<OssLocationEntity>>? = null
    var cadenceArray: List<SportStepFrequencyEntity>? = null
    var paceArray: List<SportSpeedEntity>? = null
    /** The older name of paceArray; read only when a file has no paceArray. */
    var speedArray: List<SportSpeedEntity>? = null
    var courseRecord: SportCourseEntity? = null

    var name: String? = null
    var climb: Double = 0.0
    var decline: Double = 0.0
    var unusually: Int? = null
    var fastSpeed: Float = 0f
    var averageSpeed: Float = 0f
    var slowSpeed: Float = 0f
    var highHeartRate: Int = 0
    var averageHeartRate: Int = 0
    var lowHeartRate: Int = 0
    var highAltitude: Double = 0.0
    var averageAltitude: Double = 0.0
    var lowAltitude: Double = 0.0
    var slowKmPace: Int = 0
    var averageKmPace: Int = 0
    var rapidKmPace: Int = 0
    var slowMilePace: Int = 0
    var averageMilePace: Int = 0
    var rapidMilePace: Int = 0
    var slowPace: Int = 0
    var averagePace: Int = 0
    var rapidPace: Int = 0
    var sourceType: Int = 0
    var repeated: Int = 0
    var averageCadence: Int = 0

    constructor(entity: SportEntity, other: SportOtherEntity) : this() {
        userId = entity.uid
        mac = entity.mac
        startingTime = entity.time
        sportType = entity.type
        distance = entity.distance
        step = entity.step
        totalTime = entity.duration.toInt()
        kcal = entity.kcal
        isUpload = if (entity.syncState and 2 == 2) 1 else 0

        altitudeArray = OssUploadHandler.convertList(SportAltitudeEntity::class.java, entity.altitudes)
        val paces = OssUploadHandler.convertList(SportPaceEntity::class.java, entity.paces)
        kmPaceArray = paces.filter { !it.isMile }
        milePaceArray = paces.filter { it.isMile }
        heartRateArray = OssUploadHandler.convertList(SportHeartEntity::class.java, entity.heartRates)
        val segments = mutableListOf<List<OssLocationEntity>>()
        for (i in 0 until entity.locations.length()) {
            val segment = entity.locations[i]
            if (segment is JSONArray) {
                segments.add(OssUploadHandler.convertList(OssLocationEntity::class.java, segment))
            }
        }
        locationArray = segments
        cadenceArray = OssUploadHandler.convertList(SportStepFrequencyEntity::class.java, entity.stepFrequencs)
        paceArray = OssUploadHandler.convertList(SportSpeedEntity::class.java, entity.seconds)
        courseRecord = Gson().fromJson(entity.courseRecord.toString(), SportCourseEntity::class.java)

        name = other.name
        climb = other.climb
        decline = other.decline
        unusually = other.unusually
        fastSpeed = other.fastSpeed
        averageSpeed = other.averageSpeed
        slowSpeed = other.slowSpeed
        highHeartRate = other.highHeartRate
        averageHeartRate = other.averageHeartRate
        lowHeartRate = other.lowHeartRate
        highAltitude = other.highAltitude
        averageAltitude = other.averageAltitude
        lowAltitude = other.lowAltitude
        slowKmPace = other.slowKmPace
        averageKmPace = other.averageKmPace
        rapidKmPace = other.rapidKmPace
        slowMilePace = other.slowMilePace
        averageMilePace = other.averageMilePace
        rapidMilePace = other.rapidMilePace
        slowPace = other.slowPace
        averagePace = other.averagePace
        rapidPace = other.rapidPace
        sourceType = other.sourceType
        repeated = other.repeated
        averageCadence = other.averageCadence
    }
}
