/*
 * The three priority levels an MQTT publish can carry, listed in the order the queue serves them.
 */
package com.dortelor.clouddiag.manager

enum class MqttPublishPriority {
    CRITICAL,
    FILE_PROGRESS,
    DEBUG_LOG
}
