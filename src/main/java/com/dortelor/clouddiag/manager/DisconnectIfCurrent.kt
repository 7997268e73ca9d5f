package com.dortelor.clouddiag.manager

import kotlinx.coroutines.sync.withLock

private suspend fun CloudDiagManager.disconnectIfCurrent(generation: Long) {
    connectionLock.withLock {
        // Skip if a newer connection generation replaced this one or the manager was released.
        if (generation != connectionGeneration.get() || released.get()) {
            return
        }
        closeMqttClient(detachMqttClient(), false)
    }
}
