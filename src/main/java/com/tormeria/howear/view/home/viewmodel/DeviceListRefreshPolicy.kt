/*
 * Maps the feature flag to a failure action: enabled keeps the local devices, disabled renders an
 * empty list.
 */
package com.tormeria.howear.view.home.viewmodel

object DeviceListRefreshPolicy {
    fun onFailure(featureEnabled: Boolean): DeviceListRefreshFailureAction {
        return if (featureEnabled) {
            DeviceListRefreshFailureAction.RETAIN_LOCAL
        } else {
            DeviceListRefreshFailureAction.RENDER_EMPTY
        }
    }
}
