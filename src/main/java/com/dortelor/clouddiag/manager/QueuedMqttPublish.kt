/*
 * Holds one MQTT message waiting to be published, with its priority, binary flag, optional
 * completion signal and progress keys.
 */
package com.dortelor.clouddiag.manager

import kotlinx.coroutines.CompletableDeferred

data class QueuedMqttPublish(
    val topic: String,
    val payload: ByteArray,
    val priority: MqttPublishPriority,
    val isBinary: Boolean,
    val completion: CompletableDeferred<Boolean>? = null,
    val progressKey: String? = null,
    val supersedesProgressKey: String? = null
)
