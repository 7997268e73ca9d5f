/*
 * Debug switches: enabled always reads false; setting it only updates _enabled.
 */
package com.tormeria.common.storage

object ConnectAnyDeviceDebug {
  private var _enabled = false
  @JvmStatic
  var enabled: Boolean
    get() = false
    set(v) {
      _enabled = v
    }
  @JvmStatic
  var forceProductId: Int = 27
}
