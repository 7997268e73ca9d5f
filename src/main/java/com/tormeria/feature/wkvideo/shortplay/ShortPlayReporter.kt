/*
 * Turns the parameter map of a short-drama player callback into a VideoEntity and posts it as a
 * named drama action through BiMgr. Every report carries pageId and sourcePageId. Every report
 * method ignores a null map. Play-over and stay events also send an elapsed time in whole seconds.
 * That time is measured from playOverFromTime or stayBeginTime, which the caller sets before
 * reporting.
 */
package com.tormeria.feature.wkvideo.shortplay

import com.blankj.utilcode.util.AppUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity

class ShortPlayReporter {

    /**
     * Play start time in milliseconds; 0 means no play is pending, and reportPlayOver then sends
     * nothing.
     */
    var playOverFromTime = 0L
    /**
     * Start of the stay period in milliseconds; reportStay never resets it, so repeated calls all
     * measure from the same start.
     */
    var stayBeginTime = 0L
    var pageId: String = "shortPlayDetailPage"
    var sourcePageId: String = ""

    /**
     * 上报展示事件
     */
    fun reportShow(map: Map<String, Any>?) {
        if(map != null) {
            val videoEntity = getVideoEntity(map)
            BiMgr.postDramaAction(videoEntity, "show", "", pageId, sourcePageId)
            LogUtils.d("ShortPlayReporter", "reportShow")
        }

    }

    fun reportPlayStart(map: Map<String, Any>?) {
        if(map != null) {
            val videoEntity = getVideoEntity(map)
            BiMgr.postDramaAction(videoEntity, "playStart", "", pageId, sourcePageId)
        }
    }

    /**
     * 上报播放结束
     */
    fun reportPlayOver(map: Map<String, Any>?) {
        if(map != null) {
            // A play-over with no recorded start is dropped rather than reported with a bogus
            // duration.
            if(playOverFromTime == 0L) {
                return
            }
            val totalPlayTime = System.currentTimeMillis() - playOverFromTime
            // Integer division truncates, so 2999 ms is reported as 2 seconds.
            val playTime = (totalPlayTime / 1000)
            val videoEntity = getVideoEntity(map)
            LogUtils.d("StrongStrong", "reportPlayOver: playTime = $playTime, currentEpisode = ${videoEntity.categoryExtendStr}")
            BiMgr.postDramaAction(videoEntity, "playOver", playTime.toString(), pageId, sourcePageId)
            // Resetting to 0 means a second play-over without a new start time is ignored instead
            // of being counted twice.
            playOverFromTime = 0L
        }
    }

    /**
     * 上报停留
     */
    fun reportStay(map: Map<String, Any>?) {
        if(map != null) {
            // The elapsed time since stayBeginTime, truncated to seconds in the next step like the
            // play-over time.
            val totalStayTime = System.currentTimeMillis() - stayBeginTime
            val stayTime = (totalStayTime / 1000)
            val videoEntity = getVideoEntity(map)
            LogUtils.d("StrongStrong", "reportStay: playTime = $stayTime, currentEpisode = ${videoEntity.categoryExtendStr}")
            BiMgr.postDramaAction(videoEntity, "stay", stayTime.toString(), pageId, sourcePageId)
        }
    }

    /**
     * 上报详情页展示
     */
    fun reportDetailPageShow(map: Map<String, Any>?) {
        if(map != null) {
            val videoEntity = getVideoEntity(map)
            BiMgr.postDramaAction(videoEntity, "detailPageShow", "", pageId, sourcePageId)
        }
    }

    fun reportPlayError(map: Map<String, Any>?) {
        if(map != null) {
            val videoEntity = getVideoEntity(map)
            BiMgr.postDramaAction(videoEntity, "playError", "", pageId, sourcePageId)
        }
    }

    private fun getVideoEntity(map: Map<String, Any>): VideoEntity {
        // For a missing key, Kotlin's toString on null yields the text "null", so each field is
        // always a non-null string.
        val shortPlayId = map["drama_id"].toString()
        val currentEpisode = map["index"].toString()
        val contentId = map["group_id"].toString()
        val videoDuration = map["video_duration"].toString()
        val totalEpisode = map["total"].toString()

        // The episode details go out as one JSON string in categoryExtendStr; reqTime is taken
        // when the entity is built, not when the event happened.
        val categoryExtendStr = GsonFactory.getSingletonGson().toJson(mapOf(
            "shortPlayId" to shortPlayId,
            "currentEpisode" to currentEpisode,
            "videoDuration" to videoDuration,
            "totalEpisode" to totalEpisode,
            "reqTime" to System.currentTimeMillis(),
            "appVersion" to AppUtils.getAppVersionName(),
            "longitude" to 0.0,
            "latitude" to 0.0,
            "ip" to "",
            "refreshCnt" to null,
            "adAgency" to "",
            "adPos" to 0,
            "adStock" to null))

        // Only contentId (from group_id) and categoryExtendStr vary; the ad fields and resType are
        // the same for every report.
        return VideoEntity(
            adAgent = "",
            adAgentId = 0,
            adType = 1,
            contentId = contentId,
            resType = "101",
            categoryExtendStr = categoryExtendStr
        )
    }
}
