/*
 * Collects device network states and shows the fragment's offline banner only for a
 * confirmed-offline state, hiding it for every other state.
 */
package com.tormeria.howear.view.home

import android.view.View
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.home.connectivity.DeviceContainerNetworkState
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceOfflineBannerCollector(
    private val fragment: NewDeviceHomePageFragmentV2,
) : FlowCollector<DeviceContainerNetworkState> {
    override suspend fun emit(value: DeviceContainerNetworkState) {
        // The cast throws if mBinding is not this binding type.
        val binding = fragment.mBinding as NewFragmentDeviceHomepageV2Binding
        val show = value == DeviceContainerNetworkState.CONFIRMED_OFFLINE
        binding.deviceOfflineBanner.root.visibility = if (show) View.VISIBLE else View.GONE
    }
}
