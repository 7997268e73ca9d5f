/*
 * Saves one event, then requests an Immediate upload. If the save throws, no upload is requested
 * and the error is only logged.
 */
package com.tormeria.common.burypoint

import android.util.Log

suspend fun postImmediatelyDb(
    actionType: String,
    actionName: String,
    pageId: String,
    sourcePageId: String,
    currTime: Long,
    baseExtendInfo: String,
    appId: String
) {
    try {
        BuryPointManager.saveBuryPointToDb(actionType, actionName, pageId, sourcePageId, currTime, baseExtendInfo, appId)
        BuryPointManager.triggerUpload(BuryPointManager.UploadRequest.Immediate)
    } catch (e: Exception) {
        Log.e("BuryPointManagerDB", "postImmediately error: ${e.message}", e)
    }
}
