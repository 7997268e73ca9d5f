/*
 * Callback that FpsAlertProcessor invokes on the main thread for each alert.
 */
package com.tormeria.common.apm.fps.Processor

fun interface FpsAlertListener {
    fun onFpsAlert(data: FpsAlertData)

}
