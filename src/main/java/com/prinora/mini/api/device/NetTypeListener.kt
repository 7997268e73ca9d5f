/*
 * Callback for connection type changes with a weak-network flag.
 */
package com.prinora.mini.api.device

interface NetTypeListener {
    fun onNetTypeChange(type: ConnectType, weakNet: Boolean)
}
