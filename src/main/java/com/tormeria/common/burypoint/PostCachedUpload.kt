/*
 * Asks BuryPointManager to start an upload tagged as a Scheduled request.
 */
package com.tormeria.common.burypoint

suspend fun postCachedUpload() {
    BuryPointManager.triggerUpload(BuryPointManager.UploadRequest.Scheduled)
}
