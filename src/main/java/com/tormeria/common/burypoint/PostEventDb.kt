/*
 * Records one event in the database and may follow it with a Scheduled upload. Any exception is
 * only logged and never propagated.
 */
package com.tormeria.common.burypoint

import android.util.Log

suspend fun postEventDb(
    actionType: String,
    actionName: String,
    pageId: String,
    sourcePageId: String,
    currTime: Long,
    baseExtendInfo: String,
    appId: String
) {
    try {
        // This check runs before the insert, so its result reflects state from before this event
        // was added.
        val wasList = BuryPointManager.checkAndTriggerUpload()
        BuryPointManager.saveBuryPointToDb(
            actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId
        )
        if (wasList) {
            BuryPointManager.triggerUpload(BuryPointManager.UploadRequest.Scheduled)
        }
    }catch (e: Exception) {
        Log.e("BuryPointManagerMMKV", "postEvent error: ${e.message}", e)
    }
}
