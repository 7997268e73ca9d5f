package com.tormeria.feature.device

import com.tormeria.common.permissions.PermissionsManager

/**
 * A permission request whose answer the caller does not wait for: DeviceNotifyActivity asks for the
 * notification-related permissions and reads their state again when it comes back to the front.
 */
open class QueryPermissionsCallback : PermissionsManager.Callback() {
    override fun onGranted() {}

    override fun onDenied() {}
}
