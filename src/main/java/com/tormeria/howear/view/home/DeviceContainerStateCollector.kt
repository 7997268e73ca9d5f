/*
 * Collects container connectivity states for the home page fragment, setting its offline banner
 * visibility on each emitted value so the banner tracks the latest state.
 */
package com.tormeria.howear.view.home

import android.view.View
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageBinding
import com.tormeria.howear.view.home.connectivity.DeviceContainerNetworkState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 容器连通性状态收集器：只有 CONFIRMED_OFFLINE 才显示断连横幅。
 */
internal class DeviceContainerStateCollector(
    private val fragment: NewDeviceHomePageFragment
) : FlowCollector<DeviceContainerNetworkState> {

    override suspend fun emit(value: DeviceContainerNetworkState) {
        // The cast throws if the fragment's binding is of another type.
        val binding = fragment.mBinding as NewFragmentDeviceHomepageBinding
        binding.deviceOfflineBanner.root.visibility =
            if (value == DeviceContainerNetworkState.CONFIRMED_OFFLINE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
