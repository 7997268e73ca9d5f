/*
 * Turns one sport record fetched from the cloud, a SportOssUploadBean, into a SportEntity. Each
 * sample list in the bean is converted item by item to JSON and gathered into a JSONArray. The
 * summary figures are copied into a SportOtherEntity, which becomes the expand JSON, and missing
 * scalars are given defaults. Each call builds a fresh result and keeps no shared state.
 */
package com.tormeria.module.data.sync.download

import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.commponent.module.sport.SportOtherEntity
import com.tormeria.module.data.entity.SportEntity
import com.tormeria.module.data.entity.SportOssUploadBean
import org.json.JSONArray
import org.json.JSONObject

/**
 * 云端下载处理
 */
object OssDownLoadHandler {

    /**
     * uid is used only when the bean has no userId. A missing list becomes an empty JSONArray
     * rather than null, so every array field of the result is always set.
     */
    fun dealSportOssData(uid: Int, ossUploadBean: SportOssUploadBean): SportEntity {
        // 海拔数据
        val arrayOfAltitudeBeans = JSONArray()
        ossUploadBean.altitudeArray?.let {
            for (item in it) {
                arrayOfAltitudeBeans.put(item.toJson())
            }
        }

        // 配速数据
        val arrayOfPaceBeans = JSONArray()
        // Kilometre and mile splits go into one array. The first argument is false for entries
        // from kmPaceArray and true for those from milePaceArray, which tells them apart in the
        // merged array. All kilometre entries come before the mile ones.
        ossUploadBean.kmPaceArray?.map {
            SportPaceEntity(
                false,
                it.timeStamp,
                it.duration,
                it.distance
            )
        }?.forEach {
            arrayOfPaceBeans.put(it.toJson())
        }

        ossUploadBean.milePaceArray?.map {
            SportPaceEntity(
                true,
                it.timeStamp,
                it.duration,
                it.distance
            )
        }?.forEach {
            arrayOfPaceBeans.put(it.toJson())
        }

        // 心率数据
        val arrayOfHeartRateBeans = JSONArray()
        ossUploadBean.heartRateArray?.let {
            for (i in it) {
                arrayOfHeartRateBeans.put(i.toJson())
            }
        }

        // 定位数据  两层数据
        // [[{},{},{}], [{},{}]]  第一层数据表示自动暂停次数，第二层表示数据
        val arrayOfLocationBeans = JSONArray()
        // Each inner list is one segment between auto pauses and is kept as a nested array. Empty
        // segments are dropped, so [[a,b],[],[c]] becomes [[a,b],[c]], and the outer count can be
        // smaller than in the bean.
        ossUploadBean.locationArray?.forEach {
            if (it.isNotEmpty()) {
                val tmpArr = JSONArray()
                for (item in it) {
                    tmpArr.put(item.toJson())
                }
                arrayOfLocationBeans.put(tmpArr)
            }
        }

        // 步频 数据
        val arrayOfCadenceBeans = JSONArray()
        ossUploadBean.cadenceArray?.let {
            for (b in it) {
                arrayOfCadenceBeans.put(b.toJson())
            }
        }

        // 配速数据，没有时使用 speedArray
        val arrayOfSpeedBeans = JSONArray()
        // speedArray is read only when paceArray is null. An empty but non-null paceArray still
        // takes precedence, because the let block returns a non-null Unit, and the result is an
        // empty array.
        ossUploadBean.paceArray?.let {
            for (b in it) {
                arrayOfSpeedBeans.put(b.toJson())
            }
        } ?: run {
            ossUploadBean.speedArray?.let {
                for (b in it) {
                    arrayOfSpeedBeans.put(b.toJson())
                }
            }
        }

        // Summary values are copied as they are; only name and unusually get defaults here.
        val sportOtherBean = SportOtherEntity().apply {
            name = ossUploadBean.name ?: ""
            climb = ossUploadBean.climb
            decline = ossUploadBean.decline
            unusually = ossUploadBean.unusually ?: 0
            fastSpeed = ossUploadBean.fastSpeed
            averageSpeed = ossUploadBean.averageSpeed
            slowSpeed = ossUploadBean.slowSpeed
            highHeartRate = ossUploadBean.highHeartRate
            averageHeartRate = ossUploadBean.averageHeartRate
            lowHeartRate = ossUploadBean.lowHeartRate
            highAltitude = ossUploadBean.highAltitude
            averageAltitude = ossUploadBean.averageAltitude
            lowAltitude = ossUploadBean.lowAltitude
            slowKmPace = ossUploadBean.slowKmPace
            averageKmPace = ossUploadBean.averageKmPace
            rapidKmPace = ossUploadBean.rapidKmPace
            slowMilePace = ossUploadBean.slowMilePace
            averageMilePace = ossUploadBean.averageMilePace
            rapidMilePace = ossUploadBean.rapidMilePace
            slowPace = ossUploadBean.slowPace
            averagePace = ossUploadBean.averagePace
            rapidPace = ossUploadBean.rapidPace
            sourceType = ossUploadBean.sourceType
            repeated = ossUploadBean.repeated
            averageCadence = ossUploadBean.averageCadence
        }

        // isUpload 是否已上传: 1.0、1、true 为 3，其余为 1
        val supType = when (ossUploadBean.isUpload) {
            null -> {
                1
            }

            is Double -> {
                if (ossUploadBean.isUpload == 1.0) {
                    3
                } else {
                    1
                }
            }

            // Int 1 and Boolean true both match here by equals. Values such as 0, false or a
            // string fall to else and give 1.
            1, true -> {
                3
            }

            else -> {
                1
            }
        }

        // time, type, distance, step and kcal default to zero when absent, and totalTime is
        // widened to Long for duration. updateTime is the current time in seconds, not
        // milliseconds, taken at conversion.
        return SportEntity(
            uid = ossUploadBean.userId ?: uid,
            mac = ossUploadBean.mac ?: "",
            time = ossUploadBean.startingTime ?: 0,
            type = ossUploadBean.sportType ?: 0,
            distance = ossUploadBean.distance ?: 0,
            step = ossUploadBean.step ?: 0,
            duration = ossUploadBean.totalTime?.toLong() ?: 0,
            kcal = ossUploadBean.kcal ?: 0f,
            altitudes = arrayOfAltitudeBeans,
            paces = arrayOfPaceBeans,
            heartRates = arrayOfHeartRateBeans,
            locations = arrayOfLocationBeans,
            stepFrequencs = arrayOfCadenceBeans,
            seconds = arrayOfSpeedBeans,
            courseRecord = ossUploadBean.courseRecord?.toJson() ?: JSONObject(),
            expand = sportOtherBean.toJson(),
            syncState = supType,
            updateTime = System.currentTimeMillis() / 1000,
        )
    }

}
