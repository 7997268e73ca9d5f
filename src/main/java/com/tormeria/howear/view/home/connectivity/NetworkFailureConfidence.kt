package com.tormeria.howear.view.home.connectivity

enum class NetworkFailureConfidence {
    /**
     * The error says nothing about connectivity; the monitor ignores it.
     */
    NONE,
    /** 可由 transport 瞬断或设备未入网制造的疑似离线。 */
    SUSPECTED_OFFLINE,
    /** 明确表示没有可用路由，足以确认离线。 */
    CONFIRMED_OFFLINE
}
