/*
 * Callback told whether the network became available or was lost.
 */
package com.prinora.mini.api.device

interface NetStateListener {
    fun onNetStateChange(isAvailable: Boolean)
}
