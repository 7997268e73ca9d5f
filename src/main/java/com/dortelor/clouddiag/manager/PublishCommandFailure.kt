package com.dortelor.clouddiag.manager

import android.util.Log

import java.util.concurrent.CancellationException

private suspend fun CloudDiagManager.publishCommandFailure(
    envelope: CloudCommandEnvelope,
    errorCode: String,
    errorMsg: String,
) {
    // The reply is addressed using originalObjectDeviceId from the envelope.
    val topic = "devices/" + envelope.originalObjectDeviceId + "/user/events/up"
    // Publish errors other than cancellation become published=false, so the failure is still
    // logged below.
    val published = try {
        publishControlResponseAndAwait(topic, envelope.failurePayload(errorCode, errorMsg))
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        Log.e("CloudDiagManager", "Failed to publish command failure: taskId=${envelope.taskId}", exception)
        false
    }
    Log.i(
        "CloudDiagManager",
        "Cloud command failed: serviceId=${envelope.serviceId}, taskId=${envelope.taskId}, " +
            "errorCode=$errorCode, published=$published"
    )
}
