/*
 * Passes the device-matched dial for the activity's dialModel to handleMatchedDial; dialModel must
 * be non-null.
 */
package com.tormeria.feature.device.dial

internal suspend fun DialInfoDetailActivity.loadMatchedDial() {
    handleMatchedDial(
        getMatchedDialByDevice(
            dialModel!!.id.toString(),
            dialModel!!.name,
            deviceModel
        )
    )
}
