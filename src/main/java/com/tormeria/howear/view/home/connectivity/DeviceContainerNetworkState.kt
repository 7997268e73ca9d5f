/*
 * States the monitor publishes; UNKNOWN means an offline check is pending.
 */
package com.tormeria.howear.view.home.connectivity

/**
 * 仅表达宿主机是否可被系统确认离线；不代表容器本身的真实网络连通性。
 */
enum class DeviceContainerNetworkState {
    /** 仅供请求侧遮盖的内部候选态。 */
    UNKNOWN,
    ONLINE,
    CONFIRMED_OFFLINE
}
