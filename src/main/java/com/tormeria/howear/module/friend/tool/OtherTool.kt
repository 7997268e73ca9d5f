/*
 * Formats friend-card text: how long ago a location was reported, the distance from the device, an
 * address with a fallback string, and a styled sleep duration. Distances are straight-line
 * distances from AMapUtils, measured against the shared AMapLocationService.locationPoint. While
 * that point is empty, the distance text stays "--". All labels come from StringDao by key.
 */
package com.tormeria.howear.module.friend.tool

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.evnovio.kutil.TimeUtils
import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.howear.service.AMapLocationService
import com.tormeria.common.utils.LocationConverterUtils

object OtherTool {
    fun getDistance(latLng1: LatLng, latLng2: LatLng): Float {
        return AMapUtils.calculateLineDistance(latLng1, latLng2)
    }

    fun getAgoString(isMe: Boolean, locationBean: FriendHomeBean.FriendLocationBean?): String {
        var timeAgo = "--"
        var distanceAgo = "--"
        var unit = StringDao.getString("sport_mi")
        if (locationBean != null) {
            // Location timestamps are in seconds, so they are scaled to milliseconds to compare
            // with currentTimeMillis in getAgoTime.
            timeAgo = getAgoTime(locationBean.locationTimestamp?.times(1000))
            locationBean.getLatLng()?.let {
                var distance = getDistanceToMe(it)
                // This is integer division on an Int. For example, 2500 m gives 2 with the
                // kilometre unit, and 1000 m stays 1000 with the metre unit.
                if (distance > 1000) {
                    distance /= 1000
                    unit = StringDao.getString("unit_gongli")
                }
                // When the device position is unknown, distanceAgo stays "--", but the unit is
                // still appended.
                if (!AMapLocationService.locationPoint.isEmpty()) {
                    distanceAgo = distance.toString()
                }
            }
        }
        // For the user's own card, only the time text is returned.
        return if (isMe) timeAgo else (timeAgo + "，" + StringDao.getString("ke_21_8_20_2") + distanceAgo + unit)
    }

    fun getAgoTime(locationTimestamp: Long?): String {
        if (locationTimestamp == null || locationTimestamp == 0L) return "--"
        // Returns on the first entry whose unit label is MS, S, M or H and skips the others. Ages
        // under a minute render as "1" followed by the minute suffix. If no entry qualifies, the
        // method falls through to "--".
        for ((key, value) in TimeUtils.time2MaxUtil(System.currentTimeMillis() - locationTimestamp)) {
            return when (value) {
                "MS" -> "1" + StringDao.getString("ke_21_8_20_1")
                "S" -> "1" + StringDao.getString("ke_21_8_20_1")
                "M" -> key.toString() + StringDao.getString("ke_21_8_20_1")
                "H" -> key.toString() + StringDao.getString("ke_21_8_31_2")
                else -> continue
            }
        }
        return "--"
    }

    fun getAddressString(isMe: Boolean, locationBean: FriendHomeBean.FriendLocationBean?): String {
        // Both branches read the same key, so the fallback is identical for either value of isMe.
        var processString: String =
            if (isMe) StringDao.getString("ke_21_8_26_11") else StringDao.getString(
                "ke_21_8_26_11"
            )
        // The let has no safe call, so it also runs when locationBean is null. The value is then
        // null, and the fallback is returned.
        locationBean?.address.let {
            if(it.isNullOrEmpty()) return processString
            processString = it
        }
        return processString
    }


    fun getDistanceToMe(commonLatLng: LocationConverterUtils.LatLng): Int {
        val distance = AMapUtils.calculateLineDistance(
            LatLng(commonLatLng.latitude, commonLatLng.longitude),
            LatLng(AMapLocationService.locationPoint.latData, AMapLocationService.locationPoint.lonData)
        )
        // Returns 0 when the device location is unknown, even though a distance was already
        // computed against the empty point.
        if (distance < 0 || AMapLocationService.locationPoint.isEmpty()) {
            return 0
        }
        return distance.toInt()
    }

    fun getSleepStringBuilder(context: Context, sleepData: String): SpannableStringBuilder {
        var shuimian = StringDao.getString("shuimian_xiaoshi")
        var fenzhong = StringDao.getString("shuimian_fenzhong")
        var hourString = "--"
        var minuteString = "--"
        // sleepData is either "--" or a whole number of minutes. Any other text makes toInt throw
        // NumberFormatException. For example, 135 gives hour 2 and minute 15.
        if (sleepData != "--") {
            val timeInt = sleepData.toInt()
            val hour = timeInt / 60
            hourString = hour.toString()
            minuteString = (timeInt - 60 * hour).toString()
        }
        val spannableString = SpannableStringBuilder(hourString + shuimian + minuteString + fenzhong)
        // Separate span objects are needed, because setting the same span object again on a
        // Spannable moves it instead of adding a second span. Only the digits are coloured and
        // bolded. The ranges are [0, hourLen) and [hourLen + shuimianLen, hourLen + shuimianLen +
        // minuteLen), so the unit text stays plain.
        var fcs1 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.black))
        var fcs2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.black))

        spannableString.setSpan(fcs1, 0, hourString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            fcs2,
            hourString.length + shuimian.length,
            hourString.length + shuimian.length + minuteString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val boldSpan1 = StyleSpan(Typeface.BOLD)
        val boldSpan2 = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(boldSpan1, 0, hourString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            boldSpan2,
            hourString.length + shuimian.length,
            hourString.length + shuimian.length + minuteString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
