/*
 * Collects the monitor's state flow and hands each emitted state to
 * updateDeviceContainerConnectivity, suspending while collection runs.
 */
package com.tormeria.howear.view.home

import com.tormeria.howear.view.home.connectivity.DeviceContainerConnectivityMonitor

internal suspend fun NewDeviceHomePageFragmentV2.observeDeviceContainerConnectivity() {
    DeviceContainerConnectivityMonitor.state.collect { state ->
        updateDeviceContainerConnectivity(state)
    }
}
