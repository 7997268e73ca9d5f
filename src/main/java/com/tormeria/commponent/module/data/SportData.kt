package com.tormeria.commponent.module.data

import com.tormeria.commponent.module.sport.LocationStatisticsEntity
import com.tormeria.commponent.module.sport.SportAltitudeEntity
import com.tormeria.commponent.module.sport.SportCourseEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import java.io.Serializable

/**
 * One sport of a user: its type, start (seconds), length (seconds), steps, kcal and distance (m),
 * with its track, samples and summary. The fields after [syncState] are the running figures of a
 * sport in progress and are not stored with it.
 */
class SportData : Serializable {
    var id: Long = 0
    var uid: Int = 0
    var mac: String = ""
    var type: Int = 0
    var startTime: Long = 0
    var duration: Int = 0
    var step: Int = 0
    var kcal: Float = 0f
    var distance: Int = 0
    var mLocationList: MutableList<LocationStatisticsEntity> = ArrayList()
    var altitudeList: MutableList<SportAltitudeEntity> = ArrayList()
    var heartRateList: MutableList<SportHeartEntity> = ArrayList()
    var paceList: MutableList<SportPaceEntity> = ArrayList()
    var milePaceList: MutableList<SportPaceEntity> = ArrayList()
    var stepFrequencyList: MutableList<SportStepFrequencyEntity> = ArrayList()
    var speedList: MutableList<SportSpeedEntity> = ArrayList()
    var otherEntity: SportOtherEntity = SportOtherEntity()
    var courseRecord: SportCourseEntity = SportCourseEntity()
    var syncState: Int = 0

    var heart: Int = 0
    var pace: Int = 0
    var speed: Float = 0f
    var currentAltitude: Double = 0.0
    var gpsAccuracy: Int = 0
    var kmDistance: Int = 0
    var kmDuration: Int = 0
    var mileDistance: Int = 0
    var mileDuration: Int = 0
    var pauseDuration: Long = 0
    var pauseTimeStamp: Long = 0

    /**
     * Fills this record with a sport the watch reported: it ended at [time] (seconds) after
     * [duration] seconds, with its average [heart] rate as its one heart sample.
     */
    fun create(
        uid: Int, mac: String, type: Int, time: Long, duration: Int, step: Int, kcal: Int,
        distance: Int, deviceName: String, heart: Int
    ): SportData {
        this.uid = uid
        this.mac = mac
        this.type = type
        this.startTime = time - duration
        this.duration = duration
        this.step = step
        this.kcal = kcal.toFloat()
        this.distance = distance
        this.heart = heart
        otherEntity.name = deviceName
        otherEntity.averageHeartRate = heart
        if (heart > 0) {
            heartRateList.add(SportHeartEntity(time, heart))
        }
        return this
    }

    /**
     * Fills this record with a course the user trained in the app (a phone sport, course type
     * 0x10): it ended at [timer] (seconds) after [duration] seconds, with [kcal], the average
     * [heartRate] as its heart sample, the source [watchDevice] and the course as [sport].
     */
    fun createCourse(
        userId: Int, courseId: Int, duration: Int, heartRate: Int, timer: Long, kcal: Double,
        watchDevice: Int, sport: SportCourseEntity
    ): SportData {
        uid = userId
        mac = "Phone"
        type = COURSE_TYPE
        startTime = timer - duration
        this.duration = duration
        this.kcal = kcal.toFloat()
        heart = heartRate
        otherEntity.name = "Phone"
        otherEntity.sourceType = watchDevice
        otherEntity.averageHeartRate = heartRate
        if (heartRate > 0) {
            heartRateList.add(SportHeartEntity(timer, heartRate))
        }
        courseRecord = sport.apply { this.courseId = courseId.toLong() }
        return this
    }

    /**
     * Fills this record with a course the watch [mac] recorded (course type 0x10): it ended at
     * [endTime] (seconds) after [length] seconds, the watch's course [index], its [step]s, total
     * calories [calAll] and heart rate [hr]; the packet's [cal] figure has no field here.
     */
    fun createCourseSport(
        mac: String, deviceName: String, length: Int, index: Int, endTime: Long, cal: Int,
        step: Float, hr: Int, calAll: Int
    ): SportData {
        this.mac = mac
        type = COURSE_TYPE
        startTime = endTime - length
        duration = length
        this.step = step.toInt()
        kcal = calAll.toFloat()
        heart = hr
        otherEntity.name = deviceName
        otherEntity.averageHeartRate = hr
        if (hr > 0) {
            heartRateList.add(SportHeartEntity(endTime, hr))
        }
        courseRecord.courseId = index.toLong()
        return this
    }

    companion object {
        /** The sport type of a course, phone or watch (SportTypeHelp's course category). */
        const val COURSE_TYPE = 0x10
    }
}
