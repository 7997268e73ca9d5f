/*
 * Launches the full-screen video player from a React Native request that carries one serialized
 * video. jumpFullPlayer reads the nested "params" map and, inside it, the "videoEntity" map. It
 * rebuilds a VideoEntity from that map and wraps it in a one-item list for the video service's
 * range-play arguments. Those arguments go into a Bundle with channel and position extras, the app
 * navigates to the full-play route, and the promise is resolved with an empty map. The companion
 * constants give the bridge module name and the keys callers use.
 */
package com.tormeria.howear.rn.api.route

import android.content.Context
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.utils.ReadableMapUtils

/**
 * Holds no instance state; all behaviour sits in the companion so callers never need an instance.
 */
class RouterHelper {


    companion object {
        const val NAME = "PhRouter"

        const val KEY_DEVICE_MODEL = "deviceModel"
        const val KEY_JUMP_VO = "jumpVo"

        const val KEY_PARAMS = "params"

        const val KEY_PATH = "path"

        private const val TAG = "RnRouterApi"

        /**
         * Requires data to contain a "params" map and that map to contain "videoEntity"; either
         * missing makes the !! throw, so the exception reaches the caller and neither navigation
         * nor resolve happens.
         */
        fun jumpFullPlayer(context: Context, data: ReadableMap, promise: Promise) {
            val params = ReadableMapUtils.getMap(data, KEY_PARAMS)!!
            val bundle = Bundle()
            // The channel id may be absent; Kotlin's toString on a null Int? then yields the text
            // "null" in the extra below.
            val channelId = ReadableMapUtils.getInt(params, "channelId")
            val distinguishString = ReadableMapUtils.getString(params, "distinguishString")
            // Range type handed to the video service: follow, recommend or any other list
            val rangeType = when (distinguishString) {
                "follow" -> 14
                "recommend" -> 10
                else -> 15
            }

            val videoRouteVO =
                ReadableMapUtils.getMap(params, "videoEntity")!!
            // Read once into a local because it feeds both the entity and the range-play
            // arguments.
            val categoryCollectionId = ReadableMapUtils.getString(videoRouteVO, "categoryCollectionId")
            // Absent numeric fields fall back to 0, and the two id fields turn their Int into
            // text, e.g. id 42 becomes "42" and a missing id becomes "0". Strings and booleans are
            // passed as ReadableMapUtils returns them.
            val videoEntity = VideoEntity(
                id = (ReadableMapUtils.getInt(videoRouteVO, "id") ?: 0).toString(),
                categoryTitle = ReadableMapUtils.getString(videoRouteVO, "categoryTitle"),
                categoryContent = ReadableMapUtils.getString(videoRouteVO, "categoryContent"),
                categoryTime = ReadableMapUtils.getInt(videoRouteVO, "categoryTime") ?: 0,
                categoryUnit = ReadableMapUtils.getInt(videoRouteVO, "categoryUnit") ?: 0,
                categoryLevel1 = ReadableMapUtils.getInt(videoRouteVO, "categoryLevel1") ?: 0,
                commentsNumber = ReadableMapUtils.getInt(videoRouteVO, "commentsNumber") ?: 0,
                itemId = ReadableMapUtils.getString(videoRouteVO, "itemId"),
                categoryUrl = ReadableMapUtils.getString(videoRouteVO, "categoryUrl"),
                categoryPushTime = ReadableMapUtils.getLong(videoRouteVO, "categoryPushTime")
                    ?: 0L,
                categoryPushName = ReadableMapUtils.getString(videoRouteVO, "categoryPushName"),
                categoryPushAvatar = ReadableMapUtils.getString(videoRouteVO, "categoryPushAvatar"),
                categoryPushId = (ReadableMapUtils.getInt(videoRouteVO, "categoryPushId")
                    ?: 0).toString(),
                imageUrl = ReadableMapUtils.getString(videoRouteVO, "imageUrl"),
                imageWidth = ReadableMapUtils.getInt(videoRouteVO, "imageWidth") ?: 0,
                imageHigh = ReadableMapUtils.getInt(videoRouteVO, "imageHigh") ?: 0,
                categoryCollectionId = categoryCollectionId,
                collectionTitle = ReadableMapUtils.getString(videoRouteVO, "collectionTitle"),
                collectionContent = ReadableMapUtils.getString(videoRouteVO, "collectionContent"),
                collectionChapter = ReadableMapUtils.getInt(videoRouteVO, "collectionChapter") ?: 0,
                collectionOrder = ReadableMapUtils.getInt(videoRouteVO, "collectionOrder") ?: 0,
                sceneId = ReadableMapUtils.getString(videoRouteVO, "sceneId"),
                traceId = ReadableMapUtils.getString(videoRouteVO, "traceId"),
                expIds = ReadableMapUtils.getString(videoRouteVO, "expIds"),
                attentionStatus = ReadableMapUtils.getBoolean(videoRouteVO, "attentionStatus"),
                likeStatus = ReadableMapUtils.getBoolean(videoRouteVO, "likeStatus"),
                likeNumber = ReadableMapUtils.getInt(videoRouteVO, "likeNumber") ?: 0,
                storeStatus = ReadableMapUtils.getBoolean(videoRouteVO, "storeStatus"),
                storeNumber = ReadableMapUtils.getInt(videoRouteVO, "storeNumber") ?: 0,
                browseTime = ReadableMapUtils.getString(videoRouteVO, "browseTime"),
                selfClarification = ReadableMapUtils.getString(videoRouteVO, "selfClarification"),
                categoryVisibility = ReadableMapUtils.getString(videoRouteVO, "categoryVisibility"),
                shareNum = ReadableMapUtils.getInt(videoRouteVO, "shareNum") ?: 0,
                isHeightSet = ReadableMapUtils.getBoolean(videoRouteVO, "isHeightSet"),
                categoryExtendStr = ReadableMapUtils.getString(videoRouteVO, "categoryExtendStr"),
                extend = ReadableMapUtils.getString(videoRouteVO, "extend"),
                null, -1, null, null, null
            )

            // The player receives exactly this one video as its list.
            val videoList = ArrayList<VideoEntity>()
            videoList.add(videoEntity)
            val rangePlayArgs = ServiceManager.getWkVideoService().createRangePlayArgs(
                rangeType, 1,
                1, videoList,
                categoryCollectionId, 0
            )
            bundle.putParcelable("RangeArgs", rangePlayArgs)
            // The extra named "distinguishString" holds the channel id, while the
            // distinguishString read from params only chooses rangeType above.
            bundle.putString("distinguishString", channelId.toString())
            bundle.putString("biPosition", "rec_detail")
            bundle.putString("biOriginPosition", "rec_detail")
            // Navigation is started before resolving, and the resolved map is empty, so the
            // JavaScript side learns only that the launch was requested.
            Navigator.start(
                context, "/wkvideo/fullplay", bundle
            )
            promise.resolve(Arguments.createMap())

        }

    }
}
