/*
 * Holds the mutable launch and session ids that the event info classes extending it pass up.
 */
package com.tormeria.common.burypoint

/**
 * 基础扩展抽离
 */
open class BaseExtendInfo(var launchId: String, var sessionId: String) {
    override fun toString(): String {
        return "BaseExtendInfo(launchId='$launchId', sessionId='$sessionId')"
    }

}
