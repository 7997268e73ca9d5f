/*
 * Forwards analytics events from React Native to BuryPointManager under the module name
 * PhBuryPoint. Both exposed methods go through the private report method and differ only in the
 * numeric type they pass. report reads the action, page, time and extend fields, parses extend
 * into a JSON object and stamps it with the current launch and session ids. It then posts the
 * event with an app id that is read once for this channel.
 */
package com.tormeria.howear.rn.api.burypoint

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.common.config.AppIdConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.rn.api.specs.NativePhBuryPointSpec
import com.tormeria.howear.rn.utils.ReadableMapUtils

class RnBuryPointApi(reactContext: ReactApplicationContext) :
    NativePhBuryPointSpec(reactContext) {

    companion object {
        const val NAME = "PhBuryPoint"
        private const val TAG = "RnBuryPointApi"

        const val KEY_ACTION_TYPE = "actionType"
        const val KEY_ACTION_NAME = "actionName"
        const val KEY_PAGE_ID = "pageId"
        const val KEY_CURR_TIME = "currTime"
        const val KEY_EXTEND = "extend"
        const val KEY_SOURCE_PAGE_ID = "sourcePageId"

        /**
         * Initialized once, when the companion object is first used, so later changes in
         * AppIdConfig do not reach this module.
         */
        val BURY_POINT_APPID: String = AppIdConfig.getRnBuryAppId()
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    override fun reportEvent(data: ReadableMap, promise: Promise) {
        report(1, data, promise)
    }

    @ReactMethod
    override fun reportImmediately(data: ReadableMap, promise: Promise) {
        report(2, data, promise)
    }

    /**
     * tyep selects the posting call: 1 goes to postEvent and any other value to postImmediately.
     * The callers in this class pass only 1 and 2.
     */
    private fun report(tyep: Int, data: ReadableMap, promise: Promise) {
        LogUtils.d(TAG, "request, type=$tyep, data=$data")

        val actionType: String = ReadableMapUtils.getString(data, KEY_ACTION_TYPE)
        val actionName: String = ReadableMapUtils.getString(data, KEY_ACTION_NAME)
        val pageId: String = ReadableMapUtils.getString(data, KEY_PAGE_ID)
        val sourcePageId: String = ReadableMapUtils.getString(data, KEY_SOURCE_PAGE_ID)
        val currTime: Long = ReadableMapUtils.getLong(data, KEY_CURR_TIME)
        val extendStr: String = ReadableMapUtils.getString(data, KEY_EXTEND)

        val extendJson: JsonObject
        try {
            // An empty extend string gives an empty object, so an event with no extras still
            // carries launchId and sessionId: "" becomes an object holding just those two keys.
            extendJson = if (extendStr.isEmpty()) {
                JsonObject()
            } else {
                GsonFactory.getSingletonGson().fromJson(extendStr, JsonObject::class.java)
            }
        } catch (e: Exception) {
            // When extend is not valid JSON, the event is dropped and nothing is posted.
            LogUtils.e(TAG, "reportEvent fromJson error, extend=$extendStr , type=$tyep", e)
            return
        }
        // These ids are added after parsing, so they replace any launchId or sessionId keys the
        // caller put in extend.
        extendJson.addProperty("launchId", BuryPointManager.launchId)
        extendJson.addProperty("sessionId", BuryPointManager.sessionId)
        if (tyep == 1) {
            BuryPointManager.postEvent(
                actionType,
                actionName,
                pageId,
                sourcePageId,
                currTime,
                extendJson.toString(),
                BURY_POINT_APPID
            )
        } else {
            BuryPointManager.postImmediately(
                actionType,
                actionName,
                pageId,
                sourcePageId,
                currTime,
                extendJson.toString(),
                BURY_POINT_APPID
            )
        }
        // Resolves with an empty map once the post call returns; no result from the manager is
        // passed back to JS.
        promise.resolve(Arguments.createMap())
    }
}
