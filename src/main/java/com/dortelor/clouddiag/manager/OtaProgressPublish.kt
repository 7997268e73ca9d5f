package com.dortelor.clouddiag.manager

import android.util.Log

import com.dortelor.clouddiag.model.OTAResultMessage

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CloudDiagManager.awaitOtaProgressPublish(
    completion: CompletableDeferred<Boolean>,
    resultMessage: OTAResultMessage
) {
    try {
        val published = completion.await()
        // False means the publish failed; the report is re-queued rather than dropped.
        if (!published) {
            enqueueOTAProgressReport(resultMessage)
            Log.w(
                "CloudDiagManager",
                "MQTT OTA progress send failed and was re-queued: " +
                    "objectDeviceId=${resultMessage.objectDeviceId}, " +
                    "progress=${resultMessage.progress}"
            )
        }
    } finally {
        // finally keeps the outstanding counter balanced even on failure or cancellation.
        outstandingOTAProgressPublishes.decrementAndGet()
    }
}
