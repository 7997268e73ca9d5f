package com.tormeria.commponent.module.friends

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.utils.LocationConverterUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commponent.R

/**
 * The texts the friend screens show of a friend's location and sleep: how long ago, how far from
 * the user, where, and hours and minutes of sleep.
 */
object OtherTool {
    private fun text(id: Int) = BaseApplication.getContext().getString(id)

    /**
     * Straight-line distance in metres.
     */
    fun getDistance(latLng1: LatLng, latLng2: LatLng): Float {
        return AMapUtils.calculateLineDistance(latLng1, latLng2)
    }

    fun getAgoString(isMe: Boolean, locationBean: FriendHomeBean.FriendLocationBean?): String {
        var timeAgo = "--"
        var distanceAgo = "--"
        var unit = text(R.string.sport_mi)
        if (locationBean != null) {
            // The stored timestamp is in seconds, and getAgoTime expects milliseconds.
            timeAgo = getAgoTime(locationBean.locationTimestamp?.times(1000))
            locationBean.getLatLng()?.let {
                var distance = getDistanceToMe(it)
                // Integer division truncates, for example 2500 m gives "2" with the km unit.
                // Exactly 1000 stays in metres.
                if (distance > 1000) {
                    distance /= 1000
                    unit = text(R.string.unit_gongli)
                }
                if (!AMapLocationService.locationPoint.isEmpty()) {
                    distanceAgo = distance.toString()
                }
            }
        }
        // The own entry shows only the elapsed time. Others also get the distance and unit.
        return if (isMe) timeAgo else (timeAgo + "，" + text(R.string.ke_21_8_20_2) + distanceAgo + unit)
    }

    fun getAgoTime(locationTimestamp: Long?): String {
        // A zero or missing timestamp has no elapsed time to show.
        if (locationTimestamp == null || locationTimestamp == 0L) return "--"
        // Uses the first unit pair it recognises. Anything under a minute is shown as "1" with the
        // minute label.
        for ((key, value) in TimeUtils.time2MaxUtil(System.currentTimeMillis() - locationTimestamp)) {
            return when (value) {
                "MS" -> "1" + text(R.string.ke_21_8_20_1)
                "S" -> "1" + text(R.string.ke_21_8_20_1)
                "M" -> key.toString() + text(R.string.ke_21_8_20_1)
                "H" -> key.toString() + text(R.string.ke_21_8_31_2)
                else -> continue
            }
        }
        return "--"
    }

    fun getAddressString(isMe: Boolean, locationBean: FriendHomeBean.FriendLocationBean?): String {
        // A null or empty address falls back to the default string.
        val address = locationBean?.address
        return if (address.isNullOrEmpty()) text(R.string.ke_21_8_26_11) else address
    }

    /**
     * Result is in whole metres. Returns 0 when our own location is empty or the distance is
     * negative.
     */
    fun getDistanceToMe(commonLatLng: LocationConverterUtils.LatLng): Int {
        val distance = AMapUtils.calculateLineDistance(
            LatLng(commonLatLng.latitude, commonLatLng.longitude),
            LatLng(AMapLocationService.locationPoint.latData, AMapLocationService.locationPoint.lonData)
        )
        if (distance < 0 || AMapLocationService.locationPoint.isEmpty()) {
            return 0
        }
        return distance.toInt()
    }

    fun getSleepStringBuilder(context: Context, sleepData: String): SpannableStringBuilder {
        val hourLabel = context.getString(R.string.shuimian_xiaoshi)
        val minuteLabel = context.getString(R.string.shuimian_fenzhong)
        var hourString = "--"
        var minuteString = "--"
        if (sleepData != "--") {
            // sleepData is minutes or "--". Any other non-numeric text throws. For example 135
            // gives hour "2" and minute "15".
            val timeInt = sleepData.toInt()
            val hour = timeInt / 60
            hourString = hour.toString()
            minuteString = (timeInt - 60 * hour).toString()
        }
        val spannableString = SpannableStringBuilder(hourString + hourLabel + minuteString + minuteLabel)
        val minuteStart = hourString.length + hourLabel.length
        val minuteEnd = minuteStart + minuteString.length
        // Separate span objects are needed because setting the same span again moves it rather
        // than adding a second range.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.black)), 0, hourString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.black)), minuteStart, minuteEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, hourString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), minuteStart, minuteEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
