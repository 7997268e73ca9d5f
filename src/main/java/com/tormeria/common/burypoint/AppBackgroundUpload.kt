/*
 * Triggers a BuryPointManager upload tagged as an AppBackground request.
 */
package com.tormeria.common.burypoint

/**
 * 在应用退后台时调用，触发数据库数据上报
 */
suspend fun appBackgroundUpload() {
    BuryPointManager.triggerUpload(BuryPointManager.UploadRequest.AppBackground)
}
