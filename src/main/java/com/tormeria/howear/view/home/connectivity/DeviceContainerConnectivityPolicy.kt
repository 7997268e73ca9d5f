/*
 * Maps system network facts and request exceptions to connectivity verdicts, and holds no state.
 */
package com.tormeria.howear.view.home.connectivity

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object DeviceContainerConnectivityPolicy {

    /**
     * UNKNOWN 只作为内部候选遮盖态。这只是 UI/请求侧使用的宿主机判断，不是真实
     * 服务器连通性的事实状态。
     */
    fun resolveCandidateSystemState(isValidated: Boolean): DeviceContainerNetworkState {
        return if (isValidated) {
            DeviceContainerNetworkState.ONLINE
        } else {
            DeviceContainerNetworkState.UNKNOWN
        }
    }

    /**
     * 系统 Internet 能力不加 VALIDATED 时也可能是保留或代理网络。这里不静默
     * 放行，而是先进入 UNKNOWN 候选遮盖，再由稳定性窗口决定确认离线。
     */
    fun resolveStableSystemState(
        hasActiveNetwork: Boolean,
        hasInternetCapability: Boolean,
        isValidated: Boolean
    ): DeviceContainerNetworkState {
        // All three facts must hold. For example, an active network with INTERNET but not
        // validated gives CONFIRMED_OFFLINE.
        return if (hasActiveNetwork && hasInternetCapability && isValidated) {
            DeviceContainerNetworkState.ONLINE
        } else {
            DeviceContainerNetworkState.CONFIRMED_OFFLINE
        }
    }

    fun classifyFailure(error: Throwable): NetworkFailureConfidence {
        // Walks at most 8 links of the cause chain, so even a looping chain ends.
        val chain = generateSequence(error) { it.cause }.take(MAX_CAUSE_CHAIN_DEPTH)
        // Checked first because NoRouteToHostException anywhere in the chain outranks every other
        // cause.
        if (chain.any { it is NoRouteToHostException }) {
            return NetworkFailureConfidence.CONFIRMED_OFFLINE
        }
        if (chain.any {
                it is UnknownHostException ||
                    it is ConnectException ||
                    it is SocketTimeoutException
            }
        ) {
            return NetworkFailureConfidence.SUSPECTED_OFFLINE
        }
        // A catch-all for the remaining SocketException subclasses, reached only after the more
        // specific checks above have failed.
        if (chain.any { it is SocketException }) {
            return NetworkFailureConfidence.SUSPECTED_OFFLINE
        }
        return NetworkFailureConfidence.NONE
    }

    private const val MAX_CAUSE_CHAIN_DEPTH = 8
}
