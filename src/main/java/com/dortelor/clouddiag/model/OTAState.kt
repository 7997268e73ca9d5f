/*
 * Closed set of update-task stages; every stage except Idle carries the task and device
 * identifiers, so each transition keeps its task known.
 */
package com.dortelor.clouddiag.model

sealed class OTAState {
    /**
     * The one stage without identifiers, so a single shared object serves for it.
     */
    object Idle : OTAState()
    data class Preparing(val taskId: String, val deviceId: String) : OTAState()
    data class Downloading(val taskId: String, val deviceId: String, val progress: Int) : OTAState()
    data class Uploading(val taskId: String, val deviceId: String, val progress: Int) : OTAState()
    data class WaitingConfirmation(val taskId: String, val deviceId: String) : OTAState()
    data class Completed(val taskId: String, val deviceId: String, val success: Boolean) : OTAState()
    data class Failed(val taskId: String, val deviceId: String, val error: String) : OTAState()
}
