package com.tormeria.commponent.module.data

import android.os.Build
import com.tormeria.common.storage.UserDao
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One page view or user action recorded for the app's statistics, kept in the local store until
 * it is posted (PageEventManager).
 *
 * @param optType 1 page, 2 event
 * @param optKey the page or event id (PageEventConstants)
 * @param otherValue the event's value
 * @param timeStamp when it was recorded, in ms
 * @param residenceTime how long the page was shown
 * @param areaType 1 inside China, 2 abroad
 */
data class EventData(
    var id: Long = 0,
    val brand: String? = Build.BRAND,
    val model: String? = Build.MODEL,
    val versionSdk: Int = Build.VERSION.SDK_INT,
    val optKey: String? = "",
    val optType: Int = 0,
    val otherValue: String? = "",
    val timeStamp: Long = 0,
    val create_time: String = "",
    val userId: Int = 0,
    val userName: String? = "",
    val cityName: String? = "",
    val provinceName: String? = "",
    val deviceNumber: String? = "",
    val remainIntegral: Int = 0,
    val residenceTime: Long = 0,
    val app_version: String? = "",
    val os_type: Int = OS_ANDROID,
    val areaType: Int = 1,
    val countryName: String? = "",
    val countryCode: String? = "",
    val provinceCode: String? = "",
    val cityCode: String? = "",
    val defaultValue: JSONObject = JSONObject()
) {
    companion object {
        const val OS_ANDROID = 1

        /**
         * Records [optKey] now for the signed-in user (uid, nickname and energy points are read
         * from the stored user; 0 / "" when nobody is signed in).
         */
        @JvmStatic
        fun createEventData(
            optType: Int,
            optKey: String?,
            residenceTime: Long,
            otherValue: String?,
            deviceNumber: String?,
            cityName: String?,
            provinceName: String?,
            appVersion: String?,
            isDomestic: Boolean,
            countryName: String?,
            countryCode: String?,
            provinceCode: String?,
            cityCode: String?
        ): EventData {
            val now = System.currentTimeMillis()
            val user = UserDao.getUser()
            return EventData(
                optKey = optKey,
                optType = optType,
                otherValue = otherValue,
                timeStamp = now,
                create_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(now)),
                userId = user?.uid ?: 0,
                userName = user?.nickname ?: "",
                cityName = cityName,
                provinceName = provinceName,
                deviceNumber = deviceNumber,
                remainIntegral = user?.integralScore ?: 0,
                residenceTime = residenceTime,
                app_version = appVersion,
                areaType = if (isDomestic) 1 else 2,
                countryName = countryName,
                countryCode = countryCode,
                provinceCode = provinceCode,
                cityCode = cityCode
            )
        }
    }
}
