/*
 * Builds a running workout record in SportData from repeated update calls. Each dealLocationEntity
 * call adds one to duration, then updates distance and kilometre and mile splits, either from the
 * step count (type 257) or from filtered GPS points. It then refreshes kcal, speed samples,
 * per-minute cadence and altitude, course actions and broadcasts. Pause, continue and restore
 * calls keep pauseTimeStamp and pauseDuration consistent so elapsed time can be recomputed from
 * the wall clock, and saveTemporaryData keeps a snapshot of the live fields in
 * otherEntity.sportTemporaryData and stores the record through HiDataManager. dealKmPaceLocation
 * rebuilds the split lists from the stored track, and finishSportData adds the last partial
 * samples and derives the summary statistics. All state lives in the companion object, so isMute
 * and isRestoreSport are shared by every record handled in the process.
 */
package com.tormeria.module.step

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.common.network.entity.course.CourseBroadcastBean
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.UserDataCalculate
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.LocationStatisticsEntity
import com.tormeria.commponent.module.sport.SportAltitudeEntity
import com.tormeria.commponent.module.sport.SportHeartEntity
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.commponent.module.sport.SportSpeedEntity
import com.tormeria.commponent.module.sport.SportStepFrequencyEntity
import com.tormeria.commponent.module.sport.SportTemporaryData
import com.tormeria.commponent.module.sport.util.DouglasPeuckerUtil
import com.tormeria.commponent.module.sport.util.LocationUtil
import kotlin.math.abs

class SportDataTool {
    companion object {

        private const val TAG = "SportDataTool"

        /**
         * Set through dealMuteVoice. While true, dealCourseBroadcast still moves past each due
         * broadcast but does not speak it.
         */
        private var isMute = false
        /**
         * Set by dealTemporaryData for every type except 257, and cleared by the next GPS point
         * that reaches dealLocationEntity. While it is set, dealSportData only accepts a speed
         * sample whose gap is exactly 10.
         */
        private var isRestoreSport = false

        /**
         * Per-tick entry point. stepAll is a running total and overwrites step. For type 257,
         * distance comes from that step count, and the kmDuration and mileDuration counters grow
         * by one each tick and reset when a split closes. For other types, a non-null location
         * feeds the GPS track and distance, and a null location leaves distance unchanged.
         */
        fun dealLocationEntity(
            location: LocationEntity?,
            sportData: SportData,
            stepAll: Int,
            mSportListener: ISportListener?) {
            sportData.duration = sportData.duration.plus(1)
            sportData.step = stepAll

            if (sportData.type == 257) {
                sportData.kmDuration = sportData.kmDuration.plus(1)
                sportData.mileDuration = sportData.mileDuration.plus(1)
                sportData.distance = UserDataCalculate.getMoveDistance(stepAll).toInt()

                // A split ends at start plus elapsed ticks, and its start is that value minus the
                // ticks it took. For example, startTime 1000, duration 400 and kmDuration 380 give
                // a split starting at 1020.
                val stopTimeStamp = sportData.startTime.plus(sportData.duration)
                // At most one kilometre split closes per tick. If distance jumps by 2000 or more,
                // the next split closes on the following tick with a duration of 1. kmDistance
                // moves only in steps of 1000, so it marks the last closed boundary.
                if (sportData.distance.minus(sportData.kmDistance) >= 1000) {
                    sportData.paceList.add(
                        SportPaceEntity(
                            stopTimeStamp.minus(sportData.kmDuration),
                            sportData.kmDuration,
                            1000))
                    sportData.kmDuration = 0
                    sportData.kmDistance = sportData.kmDistance.plus(1000)
                }

                // Same rule for mile splits of 1609, tracked independently of the kilometre
                // splits.
                if (sportData.distance.minus(sportData.mileDistance) >= 1609) {
                    sportData.milePaceList.add(
                        SportPaceEntity(
                            true,
                            stopTimeStamp.minus(sportData.mileDuration),
                            sportData.mileDuration,
                            1609))
                    sportData.mileDuration = 0
                    sportData.mileDistance = sportData.mileDistance.plus(1609)
                }
            } else if(location != null){
                // A GPS point ends the restore phase before dealSportData runs, so this tick's
                // speed sample is no longer limited.
                if (isRestoreSport) {
                    isRestoreSport = false
                }
                dealLocationData(sportData, location, mSportListener)
            }
            // These run even when location is null, so kcal, time-based samples, course progress
            // and broadcasts keep advancing without GPS.
            dealSportData(sportData, location)
            dealCourseData(sportData)
            dealCourseBroadcast(sportData)
        }

        /**
         * Opens a new, empty track segment. dealLocationData measures segments separately, so the
         * gap between them adds no distance. A segment is added only when the list is empty or the
         * last segment has points, so repeated pauses never stack empty segments.
         */
        fun dealPauseLocation(sportData: SportData) {

            if (sportData.mLocationList.isEmpty()) {
                sportData.mLocationList.add(
                    LocationStatisticsEntity(
                        arrayListOf()))
                return
            }

            val lastLocationStatisticsEntity =
                sportData.mLocationList[sportData.mLocationList.size - 1]
            if (lastLocationStatisticsEntity.statisticsList.isNotEmpty()) {
                sportData.mLocationList.add(
                    LocationStatisticsEntity(
                        arrayListOf()))
            }
        }

        /**
         * Stores the pause start in seconds and saves a snapshot. dealContinueOperation,
         * finishSportOperation or dealTemporaryData later add the paused time from this stamp.
         */
        fun dealPauseOperation(sportData: SportData) {
            sportData.pauseTimeStamp = System.currentTimeMillis() / 1000
            saveTemporaryData(sportData)
        }

        fun dealContinueOperation(sportData: SportData) {
            // Acts only while a pause is open, so a continue without a matching pause changes
            // nothing.
            if (sportData.pauseTimeStamp > 0) {
                val nowTimeStamp = System.currentTimeMillis() / 1000

                // Paused seconds are added only if the clock moved forward. The stamp is then
                // zeroed so the same interval is never counted twice.
                if (nowTimeStamp > sportData.pauseTimeStamp) {
                    sportData.pauseDuration += (nowTimeStamp - sportData.pauseTimeStamp).toInt()
                }

                sportData.pauseTimeStamp = 0
                saveTemporaryData(sportData)
            }
        }

        /**
         * Closes any open pause the same way dealContinueOperation does, then recomputes elapsed
         * time as now minus startTime minus paused time.
         */
        fun finishSportOperation(sportData: SportData) {
            val nowTimeStamp = System.currentTimeMillis() / 1000

            if (sportData.pauseTimeStamp > 0) {
                if (nowTimeStamp > sportData.pauseTimeStamp) {
                    sportData.pauseDuration += (nowTimeStamp - sportData.pauseTimeStamp).toInt()
                }
                sportData.pauseTimeStamp = 0
            }

            val duration = (nowTimeStamp - sportData.startTime - sportData.pauseDuration).toInt()
            // duration is only raised, never lowered. For example, startTime 1000, now 2000 and
            // pauseDuration 100 give 900, which replaces a tick count of 880 but would not replace
            // 905.
            if (duration > sportData.duration) {
                sportData.duration = duration
                if (sportData.type == 257) {
                    sportData.kmDuration = duration
                    sportData.mileDuration = duration
                }
            }
        }

        /**
         * Rebuilds the kilometre and mile splits. For type 257 it only appends a final partial
         * split for the distance beyond the last closed boundary. For other types it recomputes
         * both lists from every consecutive pair of points in each GPS segment.
         */
        fun dealKmPaceLocation(sportData: SportData){
            if(sportData.mLocationList.isNotEmpty()){
                val simplifyList = sportData.mLocationList.map { locationData ->
                    if(locationData.statisticsList.isNotEmpty()){
                        LocationStatisticsEntity(DouglasPeuckerUtil.douglasPeucker(locationData.statisticsList, 4.0))
                    }else{
                        LocationStatisticsEntity(locationData.statisticsList)
                    }
                }
                // All split flags are cleared first, because the recomputation below sets them
                // again from the start.
                for (locationData in sportData.mLocationList){
                    for(location in locationData.statisticsList){
                        location.isKM = false
                        location.isMile = false
                    }
                }
            }

            if (sportData.type == 257) {
                val target = sportData.distance
                // Final partial kilometre. For example, distance 2350 with kmDistance 2000 appends
                // a split of 350 whose duration is the ticks since the last split closed.
                if (target - sportData.kmDistance > 0) {
                    sportData.paceList.add(
                        SportPaceEntity(
                            sportData.startTime.plus(sportData.duration).minus(sportData.kmDuration),
                            sportData.kmDuration,
                            target - sportData.kmDistance))
                }

                // Same for miles, measured from the last closed mile boundary in mileDistance.
                val mileTarget = sportData.distance
                if (mileTarget - sportData.mileDistance > 0) {
                    sportData.milePaceList.add(
                        SportPaceEntity(
                            true,
                            sportData.startTime.plus(sportData.duration).minus(sportData.mileDuration),
                            sportData.mileDuration,
                            mileTarget - sportData.mileDistance))
                }
            }else{
                // The live lists are discarded, and splits are recomputed from the stored points
                // instead.
                sportData.paceList.clear()
                sportData.milePaceList.clear()
                val locationSize = sportData.mLocationList.size
                var kDistance = 0.0
                var kDuration = 0

                var mileDistance = 0.0
                var mileDuration = 0
                var kStartTime = 0L
                var mileStartTime = 0L

                // Distance and time carry over across segments, but a pair never spans two
                // segments, so the time and distance between segments are never added.
                for (i in 0 until locationSize){
                    val locationData = sportData.mLocationList[i]
                    if(locationData.statisticsList.isNotEmpty()){
                        // A segment with a single point gives lastPos 0, so the inner loop does
                        // not run for it.
                        val lastPos = locationData.statisticsList.size-1
                        for(j in 0 until  lastPos){
                            val pre = locationData.statisticsList[j]
                            val next = locationData.statisticsList[j+1]

                            // The split start is taken from the earlier point of the first pair in
                            // each segment, and otherwise only when no split start has been set
                            // yet.
                            if(kStartTime==0L|| j==0){
                                kStartTime = pre.timeStamp
                            }

                            if(mileStartTime == 0L || j==0){
                                mileStartTime = pre.timeStamp
                            }

                            kDuration += (next.timeStamp-pre.timeStamp).toInt()
                            kDistance+=(LocationUtil.getDistance(pre, next))

                            mileDuration += (next.timeStamp-pre.timeStamp).toInt()
                            mileDistance+=(LocationUtil.getDistance(pre, next))

                            // Overshoot is carried into the next split instead of being dropped.
                            // For example, 1012 closes a 1000 split, leaves 12, and stamps the
                            // next split from the closing point's time. One pair longer than 1000
                            // still closes only one split.
                            if (kDistance >= 1000) {
                                next.isKM = true
                                sportData.paceList.add(
                                    SportPaceEntity(
                                        kStartTime,
                                        kDuration,
                                        1000))
                                kDistance -= 1000.0
                                kStartTime = next.timeStamp
                                kDuration = 0
                            }

                            // Same rule for miles, with 1609 subtracted and the overshoot kept in
                            // mileDistance.
                            if (mileDistance >= 1609) {
                                next.isMile = true
                                sportData.milePaceList.add(
                                    SportPaceEntity(
                                        true,
                                        mileStartTime,
                                        mileDuration,
                                        1609))
                                mileDistance -= 1609.0
                                mileStartTime = next.timeStamp
                                mileDuration = 0
                            }
                        }
                    }
                }
                // Distance left below a full split becomes a final partial split, truncated to an
                // integer. It is added only when both its distance and its time are positive.
                if (kDistance > 0 && kDuration>0) {
                    sportData.paceList.add(
                        SportPaceEntity(
                            kStartTime,
                            kDuration,
                            kDistance.toInt()))
                }


                if (mileDistance > 0 && mileDuration>0) {
                    sportData.milePaceList.add(
                        SportPaceEntity(
                            true,
                            mileStartTime,
                            mileDuration,
                            mileDistance.toInt()))
                }
            }
        }

        /**
         * Final pass for a session. It clears the restore snapshot, sets syncState to 0,
         * recomputes kcal from the final step total (type 258 first converts distance to steps),
         * closes the last part-minute of cadence and altitude, and drops an empty trailing GPS
         * segment. It then derives the summary statistics.
         */
        fun finishSportData(
            sportData: SportData,
            location: LocationEntity?,
            stepAll: Int,
        ) {
            sportData.syncState = 0
            sportData.otherEntity.sportTemporaryData = null
            sportData.step = stepAll

            if (sportData.type == 258) {
                sportData.kcal = NumberUtils.formatNumber(UserDataCalculate.getKcal(UserDataCalculate.getStep(sportData.distance)).toFloat(), 2)
            } else {
                sportData.kcal = NumberUtils.formatNumber(UserDataCalculate.getKcal(stepAll).toFloat(), 2)
            }

            // dealSportData writes cadence and altitude samples only on whole minutes. A session
            // ending part way through a minute adds the leftover steps here, so the cadence
            // samples sum to the final step count. For example, duration 125 with 1900 steps
            // already sampled and 2000 in total adds 100.
            if (sportData.duration % 60 > 0) {
                val stopTimeStamp = sportData.startTime.plus(sportData.duration)
                var allCount = 0
                for (entity in sportData.stepFrequencyList) {
                    allCount += entity.stepFrequency
                }

                var residueCount = sportData.step - allCount
                // The value is clamped to zero, so a lower step total never creates a negative
                // sample.
                residueCount = if (residueCount > 0) residueCount else 0
                sportData.stepFrequencyList.add(
                    SportStepFrequencyEntity(
                        stopTimeStamp,
                        residueCount))

                // Climb and decline add only the change from the previous altitude sample, rounded
                // to one decimal. The first altitude sample adds nothing.
                if (location != null) {
                    if (sportData.altitudeList.size > 0) {
                        val altitudeLastTime = sportData.altitudeList[sportData.altitudeList.size - 1].altitude
                        if (altitudeLastTime < location.altitude) {
                            sportData.otherEntity.climb += (NumberUtils.formatNumber(abs(location.altitude - altitudeLastTime),1))
                        } else if (altitudeLastTime > location.altitude) {
                            sportData.otherEntity.decline += (NumberUtils.formatNumber(abs(altitudeLastTime - location.altitude),1))
                        }
                    }

                    sportData.altitudeList.add(
                        SportAltitudeEntity(
                            stopTimeStamp,
                            location.altitude))
                    sportData.currentAltitude = location.altitude
                }
            }

            // A pause just before finishing leaves an empty segment (see dealPauseLocation). Only
            // one trailing empty segment is removed here.
            if (sportData.mLocationList.isNotEmpty()) {
                val lastStatisticsEntity =
                    sportData.mLocationList[sportData.mLocationList.size - 1]
                if (lastStatisticsEntity.statisticsList.isNullOrEmpty()) {
                    sportData.mLocationList.removeAt(sportData.mLocationList.size - 1)
                }
            }

            // These read the finished sample and split lists, so they run after the last samples
            // above have been added.
            dealUnusuallyData(sportData)
            dealOtherSpeedAndPace(sportData)
            dealOtherHeartAndAltitude(sportData)
            dealOtherKmPace(sportData)
            dealOtherMilePace(sportData)

        }




        /**
         * Restores live values from the saved snapshot. If the snapshot holds an open pause, the
         * time from it to now counts as paused. Otherwise, the time since the last save counts as
         * elapsed when duration is recomputed below. With no snapshot, only the restore flag is
         * set.
         */
        fun dealTemporaryData(sportData: SportData) {
            val temporaryData =
                sportData.otherEntity.sportTemporaryData
            if (null != temporaryData) {
                sportData.heart = temporaryData.heart
                sportData.currentAltitude = temporaryData.currentAltitude
                sportData.speed = temporaryData.speed
                sportData.pace = temporaryData.pace
                sportData.gpsAccuracy = temporaryData.gpsAccuracy

                sportData.kmDistance = temporaryData.kmDistance
                sportData.kmDuration = temporaryData.kmDuration

                sportData.mileDistance = temporaryData.mileDistance
                sportData.mileDuration = temporaryData.mileDuration

                val nowTimeStamp = System.currentTimeMillis() / 1000
                var pauseDuration = temporaryData.pauseDuration
                if (temporaryData.pauseTimeStamp > 0) {
                    if (nowTimeStamp > temporaryData.pauseTimeStamp) {
                        pauseDuration += (nowTimeStamp - temporaryData.pauseTimeStamp).toInt()
                        temporaryData.pauseDuration = pauseDuration
                    }
                }
                // The stamp is zeroed on both the snapshot and the record, so a later continue or
                // finish cannot count this pause again.
                temporaryData.pauseTimeStamp = 0

                sportData.pauseDuration = pauseDuration
                sportData.pauseTimeStamp = 0

                // Same wall-clock rule as finishSportOperation: duration only moves forward.
                val duration = (nowTimeStamp - sportData.startTime - sportData.pauseDuration).toInt()
                if (duration > sportData.duration) {
                    sportData.duration = duration
                    if (sportData.type == 257) {
                        sportData.kmDuration = duration
                        sportData.mileDuration = duration
                    }
                }
            }
            // Set even when there is no snapshot, for every type except 257.
            if (sportData.type != 257) {
                isRestoreSport = true
            }
        }

        /**
         * Heart samples use the same clock as the other samples, startTime plus duration, which
         * does not include paused time.
         */
        fun dealSportHeart(heart: Int, sportData: SportData) {
            sportData.heart = heart
            sportData.heartRateList.add(
                SportHeartEntity(
                    sportData.startTime.plus(sportData.duration),
                    heart))
        }


        private fun dealSportData(sportData: SportData, location: LocationEntity?) {
            if (sportData.type == 258) {
                sportData.kcal = NumberUtils.formatNumber(UserDataCalculate.getKcal(UserDataCalculate.getStep(sportData.distance)).toFloat(), 2)
            } else {
                sportData.kcal = NumberUtils.formatNumber(UserDataCalculate.getKcal(sportData.step).toFloat(), 2)
            }

            // A speed sample covers the time since the previous sample's stamp, or since startTime
            // for the first sample. It is added once that gap is at least 10. After a restore
            // (types other than 257), only a gap of exactly 10 is accepted until a GPS point
            // arrives.
            val stopTimeStamp = sportData.startTime.plus(sportData.duration)
            val cur = if (sportData.speedList.isNotEmpty()) sportData.speedList[sportData.speedList.size-1].timeStamp else sportData.startTime
            val duration = stopTimeStamp.minus(cur)
            if (duration >= 10 && (sportData.type == 257 || duration <= 10 ||
                        !isRestoreSport)) {
                // The sample's distance is whatever earlier samples have not yet covered, so all
                // sample distances sum to the total. For example, distance 520 with samples
                // summing to 480 and a gap of 10 gives 40, a speed of 4.0 and a pace of 250.
                var allCount = 0
                for (entity in sportData.speedList) {
                    allCount += entity.distance
                }
                var residueCount = sportData.distance - allCount
                residueCount = if (residueCount > 0) residueCount else 0

                sportData.speedList.add(SportSpeedEntity(
                    stopTimeStamp, duration.toInt(),
                    residueCount))

                sportData.speed = NumberUtils.formatNumber((1.0f * residueCount) / duration.toFloat(), 2)
                // Pace is time per 1000 distance units. A sample with no distance gives 0 instead
                // of dividing by zero.
                sportData.pace = if (residueCount > 0) ((duration.toFloat() * 1000) / residueCount.toFloat()).toInt() else 0
            }

            // Once per 60 ticks, this adds a cadence sample with the steps not yet sampled. It
            // also adds an altitude sample when a point is present.
            if (sportData.duration % 60 == 0) {
                var allCount = 0
                for (entity in sportData.stepFrequencyList) {
                    allCount += entity.stepFrequency
                }
                var residueCount = sportData.step - allCount
                residueCount = if (residueCount > 0) residueCount else 0
                sportData.stepFrequencyList.add(SportStepFrequencyEntity(
                    stopTimeStamp, residueCount))

                if (location != null) {
                    if (sportData.altitudeList.size > 0) {
                        val altitudeLastTime = sportData.altitudeList[sportData.altitudeList.size - 1].altitude
                        if (altitudeLastTime < location.altitude) {
                            sportData.otherEntity.climb += (NumberUtils.formatNumber(abs(location.altitude - altitudeLastTime),1))
                        } else if (altitudeLastTime > location.altitude) {
                            sportData.otherEntity.decline += (NumberUtils.formatNumber(abs(altitudeLastTime - location.altitude),1))
                        }
                    }

                    sportData.altitudeList.add(SportAltitudeEntity(stopTimeStamp, location.altitude))
                    sportData.currentAltitude = location.altitude
                }
            }

            // A snapshot is saved every 10 ticks, so a restored snapshot is at most 10 ticks old.
            if (sportData.duration % 10 == 0) {
                saveTemporaryData(sportData)
            }
        }

        /**
         * Each tick adds one to courseDuration. The current action ends once courseDuration
         * reaches actionCount × count + rest, for example 10 × 3 + 20 = 50 ticks; then the
         * position moves on and the counter resets. After the last action, or with no actions, the
         * counter keeps counting.
         */
        private fun dealCourseData(sportData: SportData) {
            if (sportData.courseRecord.courseActionDetailList.isNotEmpty() &&
                sportData.courseRecord.coursePosition <
                sportData.courseRecord.courseActionDetailList.size) {
                val action =
                    sportData.courseRecord.courseActionDetailList[sportData.courseRecord.coursePosition]
                sportData.courseRecord.courseDuration += 1
                if (action.actionCount * action.count + action.rest <= sportData.courseRecord.courseDuration) {
                    sportData.courseRecord.coursePosition += 1
                    sportData.courseRecord.courseDuration = 0
                }
            } else {
                sportData.courseRecord.courseDuration += 1
            }
        }

        /**
         * Broadcasts are taken in list order, at most one per tick, once duration reaches each
         * item's point. Only operaType 2 items are spoken, and muted or other items are still
         * passed over. The speech language is zh when the system language contains zh, and en
         * otherwise.
         */
        private fun dealCourseBroadcast(sportData: SportData) {
            if (sportData.courseRecord.courseBroadcastList.isNotEmpty() && sportData.courseRecord.courseBroadcastPos < sportData.courseRecord.courseBroadcastList.size) {
                val broadcastBean =
                    sportData.courseRecord.courseBroadcastList[sportData.courseRecord.courseBroadcastPos]
                if (sportData.duration >= broadcastBean.point) {
                    if (broadcastBean.operaType == 2 && !isMute) {
                        BaiduMapToolManager.startTtsPlay(broadcastBean.content
                            ?: "",
                            if (!SystemUtils.getLanguage().language.contains("zh")) "en" else "zh"
                        )
                    }
                    sportData.courseRecord.courseBroadcastPos += 1
                }

            }
        }



        /**
         * Builds the GPS track for types other than 257 and derives distance and the live splits
         * from it.
         */
        private fun dealLocationData(sportData: SportData, location: LocationEntity, mSportListener: ISportListener?) {
            // The first point overall resets step, kcal and distance, opens the first segment and
            // is reported at indices 0, 0.
            if (sportData.mLocationList.isEmpty()) {
                initData(sportData)

                LogUtils.i(TAG, "第一个数据点：${location.longitude} ; ${location.latitude}")
                sportData.mLocationList.add(
                    LocationStatisticsEntity(
                        mutableListOf(location)))

                sportData.currentAltitude = location.altitude
                notifyGps(location, mSportListener, 0,0)
                return
            }

            val lastLocationStatisticsEntity =
                sportData.mLocationList[sportData.mLocationList.size - 1]
            // The first point after a pause starts the new segment without the distance, speed and
            // accuracy checks below.
            if (lastLocationStatisticsEntity.statisticsList.isEmpty()) {
                lastLocationStatisticsEntity.statisticsList.add(location)
                notifyGps(location, mSportListener,sportData.mLocationList.size -1, lastLocationStatisticsEntity.statisticsList.size -1)

                // Replace an inaccurate single starting point with this more accurate one
                if (sportData.mLocationList.size == 2 && sportData.mLocationList[0].statisticsList.size == 1 &&
                    sportData.mLocationList[0].statisticsList[0].accuracy > 10.0f && location.accuracy <= 10.0f) {
                    sportData.mLocationList[0].statisticsList[0] = location
                    notifyGps(location, mSportListener, 0, 0)
                }
                return
            }

            val movingDistance =
                LocationUtil.getDistance(lastLocationStatisticsEntity.statisticsList[lastLocationStatisticsEntity.statisticsList.size - 1], location)
            // Later points are dropped when they add no distance from the previous point, report
            // no speed, or have accuracy above 50.
            if (movingDistance <= 0 ||  location.speed <=0.0f || location.accuracy > 50.0f) {
                LogUtils.w(TAG, "当前速度小于0或距离小于0或精度大于30 speed = ${location.speed} ; movingDistance = $movingDistance ; accuracy = ${location.accuracy} (${location.longitude},${location.latitude})")
                return
            }

            // While the track holds only one inaccurate start point, a point with accuracy of 10
            // or better replaces it instead of being appended.
            if (sportData.mLocationList.size == 1 && lastLocationStatisticsEntity.statisticsList.size == 1 && lastLocationStatisticsEntity.statisticsList[0].accuracy > 10.0f &&
                location.accuracy<=10.0f ){
                lastLocationStatisticsEntity.statisticsList[0] = location
                notifyGps(location, mSportListener,sportData.mLocationList.size -1, 0)
                return
            }

            var sumTotalDistance = 0
            var sKm = 0

            var sMile = 0

            // Distance is recomputed from every segment on each point. The new point is appended
            // only after this sum, so distance covers the track up to the previous point. The
            // flagged points count the kilometre and mile splits already closed.
            for (statisticsEntity in sportData.mLocationList) {
                if (statisticsEntity.statisticsList.isNotEmpty()) {
                    sumTotalDistance += LocationUtil.getDistance(statisticsEntity.statisticsList).toInt()
                }

                for (locationPoint in statisticsEntity.statisticsList) {
                    if (locationPoint.isKM) {
                        sKm++
                    }

                    if (locationPoint.isMile) {
                        sMile++
                    }
                }
            }

            sportData.distance = sumTotalDistance
            // A kilometre closes when whole thousands exceed the closed splits; for example,
            // distance 2050 with one flagged point gives 2 > 1. Here kmDuration is the running
            // total of split time, so the new split gets the time since startTime not yet
            // assigned. For example, 600 − 280 gives 320.
            if (sportData.distance / 1000 > sKm) {
                location.isKM = true
                val duration = (location.timeStamp - sportData.startTime - sportData.kmDuration).toInt()
                sportData.kmDuration += duration
                sportData.paceList.add(
                    SportPaceEntity(false,location.timeStamp -duration,
                        if(duration>0) duration else 0,1000))
            }

            // Same rule for miles, using 1609 and the mile flags.
            if (sportData.distance / 1609 > sMile) {
                location.isMile = true
                val duration = (location.timeStamp - sportData.startTime - sportData.mileDuration).toInt()
                sportData.mileDuration += duration
                sportData.milePaceList.add(
                    SportPaceEntity(true,location.timeStamp -
                            duration,
                        if (duration>0) duration else 0,1609))
            }

            lastLocationStatisticsEntity.statisticsList.add(location)
            notifyGps(location, mSportListener,sportData.mLocationList.size -1, lastLocationStatisticsEntity.statisticsList.size -1)
        }

        /**
         * Reports a point with its segment index and its position within that segment. Listener
         * exceptions are logged and swallowed, so track processing continues.
         */
        private fun notifyGps(location: LocationEntity, mSportListener: ISportListener?, find: Int, posOfSon: Int) {
            try {
                mSportListener?.onSportGps(location, find, posOfSon)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "onSportGps Exception: ${e.message}")

            }
        }

        /**
         * Copies the live values and pause state into the snapshot, creating one if none exists,
         * sets syncState to 64 and stores the whole record. dealTemporaryData reads back the same
         * fields.
         */
        fun saveTemporaryData(sportData: SportData) {
            sportData.syncState = 64
            var temporaryData = sportData.otherEntity.sportTemporaryData
            if (null == temporaryData) {
                temporaryData = SportTemporaryData()
            }

            temporaryData.heart = sportData.heart
            temporaryData.speed = sportData.speed
            temporaryData.pace = sportData.pace
            temporaryData.currentAltitude = sportData.currentAltitude
            temporaryData.gpsAccuracy = sportData.gpsAccuracy
            temporaryData.kmDistance = sportData.kmDistance
            temporaryData.kmDuration = sportData.kmDuration
            temporaryData.mileDistance = sportData.mileDistance
            temporaryData.mileDuration = sportData.mileDuration
            temporaryData.pauseDuration = sportData.pauseDuration
            temporaryData.pauseTimeStamp = sportData.pauseTimeStamp
            sportData.otherEntity.setSportTemporaryData(temporaryData)
            HiDataManager.replaceSportData(sportData)
        }

        fun dealMuteVoice(isMute: Boolean) {
            this.isMute = isMute
        }

        /**
         * Flags runs of implausibly fast speed samples. Types 256 and 257 flag a sample that takes
         * under 90 per 1000 of distance, and type 259 one under 180; type 258 flags a sample above
         * 70 per hour. For example, 10 for a distance of 150 is about 66.7 per 1000, which is
         * flagged for type 256.
         */
        private fun dealUnusuallyData(sportData: SportData) {
            // Some types are checked by pace (seconds per km), the rest by speed (km/h)
            val perKm: Float
            val isPace: Boolean
            when (sportData.type) {
                256, 257 -> {
                    perKm = 90f
                    isPace = true
                }
                258 -> {
                    perKm = 70f
                    isPace = false
                }
                259 -> {
                    perKm = 180f
                    isPace = true
                }
                else -> {
                    perKm = 0f
                    isPace = false
                }
            }

            var unusually = 0
            var count = 0
            for (speed in sportData.speedList) {
                // Samples with no distance are never abnormal.
                val abnormal = speed.distance > 0 && if (isPace) {
                    speed.duration * 1.0f / (speed.distance / 1000.0f) < perKm
                } else {
                    (speed.distance / 1000.0f) / (speed.duration / 3600.0f) > perKm
                }
                // Any normal sample resets the run. Four consecutive abnormal samples flag the
                // record at once; otherwise unusually ends as 1 only when the list ends with
                // abnormal samples.
                if (!abnormal) {
                    unusually = 0
                    count = 0
                    continue
                }
                count++
                if (count >= 4) {
                    sportData.otherEntity.unusually = 1
                    return
                }
                unusually = 1
            }
            sportData.otherEntity.unusually = unusually
        }

        /**
         * Samples with no distance are skipped, so pace never divides by zero. Speed extremes use
         * each sample's distance over its duration. slowPace holds the smallest per-sample pace
         * and rapidPace the largest.
         */
        private fun dealOtherSpeedAndPace(sportData: SportData) {
            val speeds = sportData.speedList.filter { it.distance > 0 }
            sportData.otherEntity.fastSpeed = NumberUtils.formatNumber(speeds.map { it.distance * 1.0f / it.duration }.maxOrNull() ?: 0.0f, 2)
            sportData.otherEntity.slowSpeed = NumberUtils.formatNumber(speeds.map { it.distance * 1.0f / it.duration }.minOrNull() ?: 0.0f,2)
            sportData.otherEntity.averageSpeed = NumberUtils.formatNumber(sportData.distance * 1.0f / sportData.duration,2)
            sportData.otherEntity.slowPace = speeds.map { it.duration * 1.0f / (it.distance / 1000.0f) }.map { it.toInt() }.minOrNull() ?: 0
            sportData.otherEntity.rapidPace = speeds.map { it.duration * 1.0f / (it.distance / 1000.0f) }.map { it.toInt() }.maxOrNull() ?: 0
            sportData.otherEntity.averagePace = if (sportData.distance > 0) (sportData.duration * 1.0f / (sportData.distance / 1000.0f)).toInt() else 0
        }

        /**
         * Extremes fall back to 0 on empty lists. The heart-rate average of an empty list is NaN,
         * which toInt turns into 0.
         */
        private fun dealOtherHeartAndAltitude(sportData: SportData) {
            sportData.otherEntity.highHeartRate = sportData.heartRateList.maxOfOrNull { it.heart } ?: 0
            sportData.otherEntity.averageHeartRate = sportData.heartRateList.map { it.heart }.average().toInt()
            sportData.otherEntity.lowHeartRate = sportData.heartRateList.minOfOrNull { it.heart } ?: 0
            sportData.otherEntity.highAltitude = NumberUtils.formatNumber(sportData.altitudeList.maxOfOrNull { it.altitude } ?: 0.0, 2).toDouble()
            sportData.otherEntity.averageAltitude = NumberUtils.formatNumber(if(sportData.altitudeList.isNotEmpty()) sportData.altitudeList.map { it.altitude }.average() else 0.0, 2).toDouble()
            sportData.otherEntity.lowAltitude = NumberUtils.formatNumber(sportData.altitudeList.minOfOrNull { it.altitude } ?: 0.0, 2).toDouble()
            sportData.otherEntity.averageCadence = if(sportData.stepFrequencyList.isNotEmpty()) sportData.stepFrequencyList.map { it.stepFrequency }.average().toInt() else 0
        }

        /**
         * Only full splits of 1000 or more count, so the final partial split is ignored.
         * slowKmPace holds the shortest split duration and rapidKmPace the longest.
         */
        private fun dealOtherKmPace(sportData: SportData) {
            val kmPaces = sportData.paceList.filter { it.distance >= 1000 }.map { it.duration }
            sportData.otherEntity.slowKmPace = kmPaces.minOrNull() ?: 0
            sportData.otherEntity.rapidKmPace =  kmPaces.maxOrNull() ?: 0
            sportData.otherEntity.averageKmPace = if (kmPaces.isNotEmpty()) kmPaces.average().toInt() else 0

        }

        /**
         * Same as dealOtherKmPace, for full 1609 splits only.
         */
        private fun dealOtherMilePace(sportData: SportData) {
            val milePaces = sportData.milePaceList.filter { it.distance >= 1609 }.map { it.duration }
            sportData.otherEntity.slowMilePace = milePaces.minOrNull() ?: 0
            sportData.otherEntity.rapidMilePace = milePaces.maxOrNull() ?: 0
            sportData.otherEntity.averageMilePace = if(milePaces.isNotEmpty()) milePaces.average().toInt() else 0
        }



        /**
         * Fills only an empty action list, so repeated calls never duplicate actions.
         */
        fun dealCoursePeriodData(courseList: List<CourseActionDetail>, sportData: SportData) {
            if (sportData.courseRecord.courseActionDetailList.isEmpty() && courseList.isNotEmpty()) {
                sportData.courseRecord.courseActionDetailList.addAll(courseList)
            }
            LogUtils.i(TAG, "courseSize = ${sportData.courseRecord.courseActionDetailList.size}")
        }

        /**
         * Fills only an empty broadcast list, so repeated calls never duplicate broadcasts or
         * restart them.
         */
        fun dealCourseBroadcastData(courseBroadcastList: List<CourseBroadcastBean>, sportData: SportData) {
            if (sportData.courseRecord.courseBroadcastList.isEmpty() && courseBroadcastList.isNotEmpty()) {
                sportData.courseRecord.courseBroadcastList.addAll(courseBroadcastList)
            }
            LogUtils.i(TAG, "courseBroadcastSize = ${sportData.courseRecord.courseBroadcastList.size}")
        }

        /**
         * Runs on the first GPS point, after dealLocationEntity has set step, so this tick's kcal
         * is computed from 0 steps. The next tick restores step from the running total.
         */
        private fun initData(sportData: SportData) {
            sportData.step = 0
            sportData.kcal = 0.0f
            sportData.distance = 0
        }

    }


}
