/*
 * Lists the two outcomes for a failed device list refresh.
 */
package com.tormeria.howear.view.home.viewmodel

enum class DeviceListRefreshFailureAction {
    RETAIN_LOCAL,
    RENDER_EMPTY
}
