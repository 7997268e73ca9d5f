/*
 * Suspends while collecting the monitor's state, passing each value to a collector bound to this
 * fragment.
 */
package com.tormeria.howear.view.home

import com.tormeria.howear.view.home.connectivity.DeviceContainerConnectivityMonitor

internal suspend fun NewDeviceHomePageFragment.observeDeviceContainerConnectivity() {
    DeviceContainerConnectivityMonitor.state.collect(DeviceContainerStateCollector(this))
}
